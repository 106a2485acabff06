/*
 * Static wrappers around one private preferences file. Each put writes through apply, and each get
 * reads with a fixed default: 0 for ints, an empty string for strings, or the caller's choice for
 * booleans.
 */
package com.lanrelio.microschool.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 功能：SharedPreferences 存取工具类
 */
public class AbSharedUtil {

    /**
     * Every key in the app lives in this one file.
     */
    private static final String SHARED_PATH = "microschool_shared";

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SHARED_PATH, Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // already sees the new value.
        getSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // A stored 0 and a missing key both read as 0.
        return getSharedPreferences(context).getInt(key, 0);
    }

    public static void putString(Context context, String key, String value) {
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    // "" when absent: callers call equals on the result
    public static String getString(Context context, String key) {
        return getSharedPreferences(context).getString(key, "");
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSharedPreferences(context).getBoolean(key, defValue);
    }
}
