/*
 * Performs SDK-level registration for Umeng and for each vendor push channel on the Application
 * handed to inject. It also keeps the Umeng device token once registration reports it. inject must
 * run before getInstance, which returns null until then; the uMeng PushManager calls it in
 * initApp.
 */
package info.cd120.module_push.uMeng.push;

import android.app.Application;
import android.util.Log;

import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.Utils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

class PushInitExecute {
    
    private static PushInitExecute execute;
    private Application application;

    private PushInitExecute(Application application) {
        this.application = application;
    }
    
    static void inject(Application application) {
        execute = new PushInitExecute(application);
    }
    
    public static PushInitExecute getInstance() {
        return execute;
    }

    /**
     * Channel name passed to UMConfigure.init.
     */
    private String channel = "PATEINT_ANDROID";
    private final String TAG = "PushManager";
    /**
     * Sentinel that getDeviceToken returns until the registration callback delivers a real token.
     */
    private String deviceToken = "-1";

    void initUMengServer(String uMengAppKey, String uMengSecret) {
        UMConfigure.setLogEnabled(false);
        // Enables notifications while the app is in the foreground; this is set on the agent
        // before UMConfigure.init runs.
        getPushAgent().setNotificaitonOnForeground(true);
        UMConfigure.init(application, uMengAppKey, channel, UMConfigure.DEVICE_TYPE_PHONE, uMengSecret);
        getPushAgent().register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String token) {
                // Written from the SDK callback, so a read of getDeviceToken right after
                // initUMengServer may still see "-1".
                deviceToken = token;
                Log.i(TAG, "onSuccess: " + token);
            }

            @Override
            public void onFailure(String code, String message) {
                Log.e(TAG, "友盟初始化失败: " + code + "," + message);
            }
        });
    }

    void initXiaomiServer(String xiaomiId, String xiaomiKey) {
        // 仅在主进程中注册
        if (ProcessUtils.isMainProcess()) {
            MiPushRegistar.register(application, xiaomiId, xiaomiKey);
        }
    }

    void initHuaweiServer() {
        HuaWeiRegister.register(application);
    }


    void initMeizuServer(String meizuAppId, String meizuAppKey) {
        MeizuRegister.register(application, meizuAppId, meizuAppKey);

    }

    void initOppoServer(String oppoKey, String oppoSecret) {
        OppoRegister.register(application, oppoKey, oppoSecret);
    }


    void initVivoServer() {
        VivoRegister.register(application);
    }


    /**
     * Fetches the agent through Utils.getApp() rather than the injected application field.
     */
    protected PushAgent getPushAgent() {
        return PushAgent.getInstance(Utils.getApp());
    }

    protected String getDeviceToken() {
        return deviceToken;
    }


}
