package org.android.agoo.mezu;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Meizu's push channel, which can't be reached here: it logs the registration.
 */
public class MeizuRegister {

    public static void register(Context context, String appId, String appKey) {
        Log.i("MeizuPush", "register " + appId + " " + appKey);
    }
}
