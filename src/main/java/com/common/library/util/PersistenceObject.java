/*
 * Stores any object as a Gson JSON string in preferences under a key and reads it back as a given
 * class.
 */
package com.common.library.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * @Description: 序列化工具
 */

public final class PersistenceObject {


    public static void saveObject(Context context, String keyName, Object obj) {
        Gson gson = new Gson();
        Prefs.with(context).write(keyName, gson.toJson(obj));
    }

    public static <T> T readObject(Context context, String keyName, Class<T> clazz) {
        Gson gson = new Gson();
        String value = Prefs.with(context).read(keyName, "");
        // An absent or empty stored value gives null without calling Gson, since the read falls
        // back to an empty string.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return gson.fromJson(value, clazz);
    }

}
