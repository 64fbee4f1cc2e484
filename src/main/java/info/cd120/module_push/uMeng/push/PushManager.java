/*
 * Entry point for configuring push. initApp creates the instance, hooks activity lifecycle
 * callbacks and injects the Application into PushInitExecute and PushConfigExecute. The bind
 * methods store vendor credentials. Each start method hands the stored credentials to
 * PushInitExecute, then runs the matching PushConfigExecute step. Calls must follow that order,
 * because start methods read the keys at call time and rely on the executors that initApp
 * injected.
 */
package info.cd120.module_push.uMeng.push;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.umeng.message.PushAgent;

public class PushManager {

    /**
     * Replaced on every initApp call, and each call also registers one more lifecycle callback on
     * the application.
     */
    static PushManager pushManager;
    String uMengKey;
    String uMengSecret;
    String xiaoMiId;
    String xiaoMiKey;

    String meizuAppId;
    String meizuAppKey;

    String oppoKey;
    String oppoSecret;

    private PushManager(Application application) {
        application.registerActivityLifecycleCallbacks(new Impl());
    }

    /**
     * Must precede autoStart and the start methods, which reach PushInitExecute.getInstance and
     * PushConfigExecute.getInstance.
     */
    public static PushManager initApp(Application application) {
        pushManager = new PushManager(application);
        PushInitExecute.inject(application);
        PushConfigExecute.inject(application);
        return pushManager;
    }

    /**
     * Credentials are only stored here; a bind made after the corresponding start does not affect
     * that registration.
     */
    public PushManager bindUMengKey(String uMengKey, String uMengSecret) {
        this.uMengKey = uMengKey;
        this.uMengSecret = uMengSecret;
        return this;
    }

    public PushManager bindXiaomiKey(String xiaoMiId, String xiaoMiKey) {
        this.xiaoMiId = xiaoMiId;
        this.xiaoMiKey = xiaoMiKey;
        return this;
    }

    public PushManager bindMeizuKey(String meizuAppId, String meizuAppKey) {
        this.meizuAppId = meizuAppId;
        this.meizuAppKey = meizuAppKey;
        return this;
    }

    public PushManager bindOPPOKey(String oppoKey, String oppoSecret) {
        this.oppoKey = oppoKey;
        this.oppoSecret = oppoSecret;
        return this;
    }


    /**
     * 仅启动友盟推送
     */
    public void autoStart() {
        // Vendor channels are not started here; each one needs its own start method.
        startUMengServer();
    }

    private void startUMengServer() {
        PushInitExecute.getInstance().initUMengServer(uMengKey, uMengSecret);
        PushConfigExecute.getInstance().configUmeng();
    }

    public void startXiaomiServer() {
        PushInitExecute.getInstance().initXiaomiServer(xiaoMiId, xiaoMiKey);
        PushConfigExecute.getInstance().configXiaomi();
    }

    /**
     * Huawei and Vivo take no credentials here; their register calls receive only the application.
     */
    public void startHuaweiServer() {
        PushInitExecute.getInstance().initHuaweiServer();
        PushConfigExecute.getInstance().configHuawei();
    }

    public void startMeizuServer() {
        PushInitExecute.getInstance().initMeizuServer(meizuAppId, meizuAppKey);
        PushConfigExecute.getInstance().configMeizu();
    }

    public void startOPPOServer() {
        PushInitExecute.getInstance().initOppoServer(oppoKey, oppoSecret);
        PushConfigExecute.getInstance().configOppo();
    }

    public void startVivoServer() {
        PushInitExecute.getInstance().initVivoServer();
        PushConfigExecute.getInstance().configVivo();
    }


    /**
     * Returns "-1" until Umeng registration succeeds.
     */
    public static String getDeviceToken() {
        return PushInitExecute.getInstance().getDeviceToken();
    }

    private static class Impl implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Every created activity reports onAppStart to the agent.
            PushAgent.getInstance(activity).onAppStart();
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

}
