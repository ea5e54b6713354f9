/*
 * Static wrapper over one SharedPreferences file; each read and save checks first whether
 * initialize has run.
 */
package com.chinamobile.ysx.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings, kept in SharedPreferences. Until initialize has run, reads give the default
 * and saves are dropped.
 */
public class PreferenceUtil {

    private static final String PREFERENCE_NAME = "ysx_sdk";

    private static SharedPreferences mPreferences;

    public static void initialize(Context context) {
        // The application context is kept rather than the caller's, so the static field does not
        // hold on to an activity.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveStringValue(String key, String value) {
        if (mPreferences != null) {
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a read right after already sees the new value.
            mPreferences.edit().putString(key, value).apply();
        }
    }

    public static String readStringValue(String key, String defValue) {
        return mPreferences != null ? mPreferences.getString(key, defValue) : defValue;
    }

    public static void saveBooleanValue(String key, boolean value) {
        if (mPreferences != null) {
            mPreferences.edit().putBoolean(key, value).apply();
        }
    }

    public static boolean readBooleanValue(String key, boolean defValue) {
        return mPreferences != null ? mPreferences.getBoolean(key, defValue) : defValue;
    }
}
