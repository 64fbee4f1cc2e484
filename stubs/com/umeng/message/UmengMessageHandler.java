package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for Umeng's message handler: builds the notification that an arriving message shows.
 */
public class UmengMessageHandler {

    public Notification getNotification(Context context, UMessage uMessage) {
        return new Notification.Builder(context)
                .setTicker(uMessage.ticker)
                .setContentText(uMessage.text)
                .build();
    }
}
