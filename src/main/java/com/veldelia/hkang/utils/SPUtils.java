package com.veldelia.hkang.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.veldelia.hkang.base.MyApp;

/**
 * SharedPreferences helper for the login data. It writes the same "config" file as SharedManager
 * and stores the token under "TOKEN", so SharedManager.getString("TOKEN") and getToken() agree.
 */
public class SPUtils {
    /**
     * Renaming FILE or TOKEN breaks the match with SharedManager's reads.
     */
    private static final String FILE = "config";
    private static final String TOKEN = "TOKEN";
    private static final String PHONE = "PHONE";
    /**
     * 淘宝授权 top access token
     */
    private static final String ACCESS_TOKEN = "ACCESS_TOKEN";

    /**
     * MyApp.context must be set before any method here is called.
     */
    private static SharedPreferences sp() {
        return MyApp.context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void saveToken(String token) {
        // apply() writes to disk in the background, but getToken sees the new value at once.
        sp().edit().putString(TOKEN, token).apply();
    }

    /**
     * Empty string when no one is signed in.
     */
    public static String getToken() {
        return sp().getString(TOKEN, "");
    }

    public static void savePhone(String phone) {
        sp().edit().putString(PHONE, phone).apply();
    }

    public static String getPhone() {
        return sp().getString(PHONE, "");
    }

    public static void saveAccessToken(String accessToken) {
        sp().edit().putString(ACCESS_TOKEN, accessToken).apply();
    }

    public static String getAccessToken() {
        return sp().getString(ACCESS_TOKEN, "");
    }

    /**
     * Writes any key into the same "config" file; there is no matching getter here.
     */
    public static void saveBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * Signed in means a token is stored.
     */
    public static boolean isLogin() {
        // Saving an empty or null token counts as signing out.
        return !TextUtils.isEmpty(getToken());
    }
}
