/*
 * Routes push extras to per-business callbacks. For each business code, regCusBusiness records the
 * class that the remaining extras are parsed into and the callback that receives them. push later
 * picks both by the message's businessCode.
 */
package info.cd120.module_push.uMeng.push;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PushBusinessExecute {

    private static final String TAG = "PushBusinessExecute";

    private static class Holder {
        static PushBusinessExecute execute = new PushBusinessExecute();
    }

    private PushBusinessExecute() {
    }

    public static PushBusinessExecute getInstance() {
        return Holder.execute;
    }

    private static HashMap<String, PushCallBack<?>> callBackMap = new HashMap<>();
    private static HashMap<String, Type> typeTokenMap = new HashMap<>();

    public <T> void regCusBusiness(String busiCode, Class<T> t, PushCallBack<PushBaseBean<T>> pushCallBack) {
        typeTokenMap.put(busiCode, t);
        callBackMap.put(busiCode, pushCallBack);
    }


    /**
     * Mutates the caller's map: businessCode and actionCode are removed before the rest is
     * serialized. For {businessCode:"A", actionCode:"open", id:"5"}, only {"id":"5"} is parsed
     * into the class registered for "A".
     */
    public void push(Map<String, String> extra) {
        //接收推送，判断是否解析。
        String businessCode = extra.get("businessCode");
        if (TextUtils.isEmpty(businessCode)) {
            return;
        }
        Type t = typeTokenMap.get(businessCode);
        // Codes that were never registered are ignored silently.
        if (t == null) {
            return;
        }
        PushBaseBean pushBaseBean = new PushBaseBean();
        pushBaseBean.setBusinessCode(businessCode);
        pushBaseBean.setActionCode(extra.get("actionCode"));
        extra.remove("businessCode");
        extra.remove("actionCode");
        //想要构造新的泛型数据，在配置的时候提供数据即可。
        try {
            JSONObject jsonObject = new JSONObject(extra);
            Object extraT = GsonUtils.fromJson(jsonObject.toString(), t);
            pushBaseBean.setExtra(extraT);
            PushCallBack<PushBaseBean> callBack = (PushCallBack<PushBaseBean>) callBackMap.get(businessCode);
            callBack.callBack(pushBaseBean);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "推送参数解析失败");
        }

    }
}
