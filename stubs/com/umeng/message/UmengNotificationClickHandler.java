package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for Umeng's notification click handler: a tapped notification with a custom action.
 */
public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage uMessage) {
    }
}
