/*
 * Reads and writes one private preferences file. putParam picks the typed setter from the value's
 * runtime class, and getParam picks the getter from the default's class, so both sides must use
 * the same type. Objects go through Gson as JSON strings.
 */
package com.syvitec.cmm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's one preferences file: plain values by the type of their default, objects as JSON.
 */
public class SPUtils {
    private static final String FILE_NAME = "cmm";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, Double and null included, is stored as its String.valueOf text; null
            // becomes the string "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory values at once and writes the file in the background.
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Integer) {
            // Reading a key with a default of a different type than it was written with makes
            // SharedPreferences throw ClassCastException, for example a value put as 1 and read
            // with default 0L.
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }

    public static boolean contains(Context context, String key) {
        return sp(context).contains(key);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void setObject(Context context, String key, Object object) {
        sp(context).edit().putString(key, new Gson().toJson(object)).apply();
    }

    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        String json = sp(context).getString(key, null);
        // An absent key returns null without calling Gson.
        return json == null ? null : new Gson().fromJson(json, clazz);
    }
}
