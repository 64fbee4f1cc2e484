package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Oppo's push channel, which can't be reached here: it logs the registration.
 */
public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoPush", "register " + appKey + " " + appSecret);
    }
}
