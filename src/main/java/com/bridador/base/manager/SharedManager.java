/*
 * Stores and reads strings, booleans and ints in the private preferences file named config,
 * through a singleton built from the first context passed in. Each put opens the file and writes
 * with apply. Each get returns a fixed default when the key is absent.
 */
package com.bridador.base.manager;

import android.content.Context;

import com.bridador.base.base.BaseManager;

/**
 * SharedPreferences管理器
 */
public class SharedManager extends BaseManager {
    private static SharedManager manager;

    /**
     * Private, so instances come only from getInstance.
     */
    private SharedManager(Context context) {
        super(context);
    }

    public static SharedManager getInstance(Context context) {
        if (manager == null) {
            synchronized (SharedManager.class) {
                if (manager == null) {
                    manager = new SharedManager(context);
                }
            }
        }
        return manager;
    }

    /**
     * 存储字符串
     *
     * @param key   键
     * @param value 值
     */
    public void putString(String key, String value) {
        // apply updates the in-memory values at once, so a following getString sees the new value,
        // while the disk write happens in the background.
        getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString(key, value)
                .apply();
    }

    /**
     * 获取字符串
     *
     * @param key 键
     * @return 值
     */
    public String getString(String key) {
        // A missing key and a stored empty string both return "", so a caller cannot tell them
        // apart.
        return getContext().getSharedPreferences("config", Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * 存储boolean
     *
     * @param key
     * @param value
     */
    public void putBoolean(String key, Boolean value) {
        // value is unboxed for putBoolean, so it must be non-null.
        getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean(key, value)
                .apply();
    }

    /**
     * 获取boolean
     *
     * @param key
     * @return
     */
    public boolean getBoolean(String key) {
        // Returns false for a missing key, the same as a stored false.
        return getContext().getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean(key,
                false);
    }

    /**
     * 存储int
     *
     * @param key
     * @param value
     */
    public void putInt(String key, int value) {
        getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt(key, value)
                .apply();
    }

    /**
     * 获取int
     *
     * @param key
     * @return
     */
    public int getInt(String key) {
        // Returns 0 for a missing key, the same as a stored 0.
        return getContext().getSharedPreferences("config", Context.MODE_PRIVATE).getInt(key, 0);
    }
}
