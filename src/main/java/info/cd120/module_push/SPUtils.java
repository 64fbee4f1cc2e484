/*
 * Reads and writes strings in one private SharedPreferences file named module_push; put saves with
 * apply, so the disk write happens later while reads in this process see the value at once.
 */
package info.cd120.module_push;

import android.content.Context;

/**
 * Strings kept in the app's SharedPreferences.
 */
public class SPUtils {

    private static final String FILE_NAME = "module_push";

    public static String get(Context context, String key, String defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void put(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
