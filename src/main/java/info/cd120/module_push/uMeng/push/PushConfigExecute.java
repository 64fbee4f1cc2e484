package info.cd120.module_push.uMeng.push;

import android.app.Application;
import android.content.Context;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * Applies each channel's settings once it has started. inject must run before getInstance, or
 * getInstance returns null. PushManager.initApp does this.
 */
class PushConfigExecute {

    private static PushConfigExecute execute;
    private Application application;

    private PushConfigExecute(Application application) {
        this.application = application;
    }

    static void inject(Application application) {
        execute = new PushConfigExecute(application);
    }

    static PushConfigExecute getInstance() {
        return execute;
    }

    /**
     * A tapped notification hands its extras to the business callbacks.
     */
    void configUmeng() {
        PushAgent.getInstance(application).setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                PushBusinessExecute.getInstance().push(uMessage.extra);
            }
        });
    }

    void configXiaomi() {
    }

    void configHuawei() {
    }

    void configMeizu() {
    }

    void configOppo() {
    }

    void configVivo() {
    }
}
