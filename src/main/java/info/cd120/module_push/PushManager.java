/*
 * Wires Umeng push into the app: initPush initializes the SDK, registers the device and installs a
 * message handler and a click handler that both dispatch on each message's custom field. Business
 * handlers are looked up by that field when a message arrives, so registerHandler may be called
 * before or after initPush. setMessageHandler supplies the fallback used when no business handler
 * matches, and registerPushCallback adds a listener that is told of every message before dispatch.
 * The token saved on successful registration is what getDeviceId returns from then on.
 */
package info.cd120.module_push;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.kangxin.common.inter.IPushCallback;
import com.kangxin.common.util.DeviceIdUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;

/**
 * 消息推送管理类
 */
public class PushManager {

    private static final String TAG = "PushManager";

    private static final String DEVICE_ID_SP_KEY = "umeng_device_id_sp_key";

    public static void start() {
    }

    public static void destory() {
    }

    /**
     * Holder idiom: the singleton is created when getInstance first touches Holder, and class
     * initialization makes that happen once.
     */
    private static class Holder {
        private static PushManager instance = new PushManager();
    }

    /**
     * Keyed by the value carried in UMessage.custom; registering the same code twice replaces the
     * earlier handler.
     */
    private HashMap<String, NotificationHandler> mHandler = new HashMap<>();

    private PushAgent agent;

    private IPushCallback pushCallback;

    public void registerPushCallback(IPushCallback pushCallback) {
        this.pushCallback = pushCallback;
    }

    public void registerHandler(String businessCode, NotificationHandler handler) {
        mHandler.put(businessCode, handler);
    }

    private NotificationHandler mCommonHandler;

    public void setMessageHandler(NotificationHandler handler) {
        this.mCommonHandler = handler;
    }


    public static PushManager getInstance() {
        return Holder.instance;
    }

    /**
     * Prefers the token saved by initPush's registration callback, and falls back to DeviceIdUtil
     * while none is stored (null or empty), so the returned id can change once registration
     * succeeds.
     */
    public static String getDeviceId(Context context) {
        String devNum = SPUtils.get(context.getApplicationContext(), DEVICE_ID_SP_KEY, "");
        Log.i(TAG, "getDeviceId: devid:" + devNum);
        if (!TextUtils.isEmpty(devNum)) {
            return devNum;
        }
        devNum = DeviceIdUtil.getDeviceId(context);
        Log.i(TAG, "getDeviceId: imei:" + devNum);
        return devNum;
    }

    public void initPush(Config config) {
        Context applicationContext = config.context.getApplicationContext();
        //初始化
        UMConfigure.init(applicationContext, config.appKey, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, config.messageSecret);
        //获取消息推送代理实例
        agent = PushAgent.getInstance(applicationContext);

        // A successful registration persists the token under DEVICE_ID_SP_KEY, where getDeviceId
        // reads it.
        agent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //存储deviceToken
                SPUtils.put(applicationContext, DEVICE_ID_SP_KEY, deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });

        agent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                LogUtils.i("收到了消息");
                Log.i(TAG, "getNotification: 收到了消息=custom==>" + uMessage.custom);
                Log.i(TAG, "getNotification: 收到了消息==extra=>" + uMessage.extra);
                Log.i(TAG, "getNotification: 收到了消息==text=>" + uMessage.text);
                Log.i(TAG, "getNotification: 收到了消息=ticker==>" + uMessage.ticker);
                Log.i(TAG, "getNotification: 收到了消息=msg_id==>" + uMessage.msg_id);
                // For example, a message whose custom is "order" goes to the handler registered
                // for "order"; an unmatched or null value falls through to mCommonHandler.
                NotificationHandler notificationHandler = mHandler.get(uMessage.custom);
                // Exceptions from the app-wide callback are swallowed so they cannot stop the
                // notification being built below.
                try {
                    if (pushCallback != null) {
                        pushCallback.receiverMsg(uMessage, context);
                    }
                } catch (Exception e) {
                }
                // A matched business handler that returns null goes straight to the SDK default,
                // without consulting mCommonHandler.
                if (notificationHandler != null) {
                    Notification notification = notificationHandler.getNotification(uMessage);
                    if (notification != null) {
                        return notification;
                    }
                } else if (mCommonHandler != null) {
                    //通用
                    Notification notification = mCommonHandler.getNotification(uMessage);
                    if (notification != null) {
                        return notification;
                    }
                }
                // The default notification from UmengMessageHandler, used whenever no handler
                // produced one.
                return super.getNotification(context, uMessage);
            }
        });

        agent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                NotificationHandler notificationHandler = mHandler.get(uMessage.custom);
                // Here the callback runs outside any try, so an exception from it also skips the
                // handler dispatch below.
                if (pushCallback != null) {
                    pushCallback.receiverNotifyMsg(uMessage, context);
                }
                if (notificationHandler != null) {
                    notificationHandler.dealWithCustomAction(uMessage);
                } else if (mCommonHandler != null) {
                    mCommonHandler.dealWithCustomAction(uMessage);
                }

            }
        });
    }


    /**
     * Builder for initPush: the constructor takes the context, while appKey and messageSecret go
     * to UMConfigure.init as given, so unset ones arrive as null.
     */
    public static class Config {
        private Context context;
        private String appKey;
        private String messageSecret;

        public Config(Context context) {
            this.context = context;
        }

        public Config appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Config messageSecret(String messageSecret) {
            this.messageSecret = messageSecret;
            return this;
        }
    }
}
