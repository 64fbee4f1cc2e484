package org.android.agoo.huawei;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for Huawei's push channel, which can't be reached here: it logs the registration.
 */
public class HuaWeiRegister {

    public static void register(Application application) {
        Log.i("HuaweiPush", "register");
    }
}
