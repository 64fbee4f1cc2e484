package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Vivo's push channel, which can't be reached here: it logs the registration.
 */
public class VivoRegister {

    public static void register(Context context) {
        Log.i("VivoPush", "register");
    }
}
