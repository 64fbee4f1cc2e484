package com.kangxin.common.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdUtil {

    /**
     * Apps can no longer read the IMEI, so this is the device's ANDROID_ID.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
