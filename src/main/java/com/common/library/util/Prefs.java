package com.common.library.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @Description: SharedPreferences 读写工具
 * <p>
 * All keys (the Aconfig keys, "profile" of PersistenceObject and the cookie names that
 * CookieInterceptor writes) live in one store of the application.
 */

public final class Prefs {

    private static final String PREFS_NAME = "common_library_prefs";

    private final SharedPreferences preferences;

    private Prefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Any Context of the application will do; the store is the application's.
     */
    public static Prefs with(Context context) {
        return new Prefs(context);
    }

    /**
     * Returns "" when nothing is stored under the key.
     */
    public String read(String key) {
        return preferences.getString(key, "");
    }

    public String read(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * Returns 0 when nothing is stored under the key.
     */
    public int readInt(String key) {
        return preferences.getInt(key, 0);
    }

    public int readInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public boolean readBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void write(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void write(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void write(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
