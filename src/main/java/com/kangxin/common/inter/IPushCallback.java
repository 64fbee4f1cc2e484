package com.kangxin.common.inter;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Hears every push: an arriving message, then a tapped notification.
 */
public interface IPushCallback {

    void receiverMsg(UMessage uMessage, Context context);

    void receiverNotifyMsg(UMessage uMessage, Context context);
}
