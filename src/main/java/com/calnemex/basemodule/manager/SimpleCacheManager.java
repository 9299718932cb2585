/*
 * Saves objects as JSON strings in shared preferences under a key and reads them back into a given
 * class, through one lazily created shared instance.
 */
package com.calnemex.basemodule.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.calnemex.basemodule.utils.SharePreUtil;

public class SimpleCacheManager {

    private static SimpleCacheManager instance;

    private SimpleCacheManager() {
    }


    public static SimpleCacheManager getInstance() {
        if (instance == null) {
            synchronized (SimpleCacheManager.class) {
                if (instance == null) {
                    instance = new SimpleCacheManager();
                }
            }
        }
        return instance;
    }

    public void put(String key, Object object) {
        // An empty key or null object is ignored, so any earlier value stored under that key stays
        // as it was.
        if (TextUtils.isEmpty(key)
                || object == null)
            return;
        SharePreUtil.putString(key, new Gson().toJson(object));
    }

    public <T> T get(String key, Class<T> clazz) {
        if (TextUtils.isEmpty(key)
                || clazz == null)
            return null;
        String value = SharePreUtil.getString(key);
        // A missing or empty stored string yields null without any parse attempt.
        if (!TextUtils.isEmpty(value)) {
            return new Gson().fromJson(value, clazz);

        }
        return null;
    }


}
