package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Xiaomi's push channel, which can't be reached here: it logs the registration.
 */
public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
        Log.i("XiaomiPush", "register " + appId + " " + appKey);
    }
}
