package com.umeng.message;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for Umeng's push agent, one a process. register plays the push service: it issues a
 * device token computed from the app key, the secret and the device. The handlers set here are
 * what the push service hands a message or a tap to, through their getters.
 */
public class PushAgent {

    private static final String TAG = "PushAgent";
    private static PushAgent instance;

    private boolean notificationOnForeground;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * Umeng's agent registers with its cloud and answers later; this stub answers at once, failing
     * with "-1" for an empty key or secret, otherwise giving the SHA-256 hex of
     * key|secret|ANDROID_ID.
     */
    public void register(IUmengRegisterCallback callback) {
        if (TextUtils.isEmpty(UMConfigure.appKey) || TextUtils.isEmpty(UMConfigure.pushSecret)) {
            callback.onFailure("-1", "app key or message secret is empty");
            return;
        }
        String device = Settings.Secure.getString(UMConfigure.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(
                    (UMConfigure.appKey + '|' + UMConfigure.pushSecret + '|' + device).getBytes(StandardCharsets.UTF_8));
            StringBuilder token = new StringBuilder();
            for (byte b : hash) {
                token.append(String.format("%02x", b));
            }
            callback.onSuccess(token.toString());
        } catch (NoSuchAlgorithmException e) {
            callback.onFailure("-2", e.getMessage());
        }
    }

    public void setNotificaitonOnForeground(boolean notificationOnForeground) {
        this.notificationOnForeground = notificationOnForeground;
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler notificationClickHandler) {
        this.notificationClickHandler = notificationClickHandler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void onAppStart() {
        Log.i(TAG, "onAppStart");
    }
}
