/*
 * Reads and writes values in the private SharedPreferences file "share_data" through
 * BaseApplication, with overloads that take another file name and a context. Objects pass through
 * putObject and getObject as Gson JSON strings, stored by putString and read by getString, so they
 * share one key space with plain strings.
 */
package com.calnemex.basemodule.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnemex.commonmodule.base.BaseApplication;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * SharedPreferences helpers. Objects are kept as plain Gson JSON under their key in the default file.
 */
public class SharePreUtil {

    private static final String DEFAULT_FILE = "share_data";
    private static final Gson gson = new Gson();

    private static SharedPreferences sp() {
        return BaseApplication.getInstance().getSharedPreferences(DEFAULT_FILE, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply() writes to disk asynchronously, while the new value can be read from memory at
        // once.
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        // A missing key yields null.
        return sp().getString(key, null);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public static void putInt(String spName, Context context, String key, int value) {
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int getInt(String spName, Context context, String key) {
        // A missing key in the named file yields 0.
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getInt(key, 0);
    }

    /**
     * The Type lets generic values such as lists serialize with their element type.
     */
    public static void putObject(String key, Type type, Object object) {
        putString(key, gson.toJson(object, type));
    }

    public static <T> T getObject(String key, Class<T> cls) {
        try {
            // A missing key gives null JSON, which Gson turns into null; malformed JSON or a
            // mismatched type is caught and also gives null.
            return gson.fromJson(getString(key), cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static void removeKey(String key) {
        sp().edit().remove(key).apply();
    }
}
