/*
 * Sends JSON POST requests: getShopList serializes a parameter map with a shared Gson and hands
 * the body, url and listener to OkHttpManager. The instance is created on the first getInstance
 * call from that call's context, and its constructor also fetches the OkHttpManager it keeps.
 */
package com.bridador.base.manager;

import android.content.Context;

import com.bridador.base.base.BaseManager;
import com.bridador.base.interfaces.CallBackListener;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Manager管理
 */
public class UserManager extends BaseManager {
    private static UserManager mUserManager;
    private OkHttpManager mOkHttpManager;
    /**
     * Static and created lazily by getGson, so every UserManager and any other caller share one
     * Gson.
     */
    private static Gson mGson;
    private MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public UserManager(Context context) {
        super(context);
        mOkHttpManager = OkHttpManager.getInstance(context);
    }

    public static UserManager getInstance(Context context) {
        if (mUserManager == null) {
            synchronized (UserManager.class) {
                mUserManager = new UserManager(context);
            }
        }
        return mUserManager;
    }

    public static Gson getGson() {
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson;
    }

    /**
     * For example, the map {page=1} becomes the body {"page":1}, posted with the utf-8 JSON media
     * type; the listener receives whatever OkHttpManager reports.
     */
    public void getShopList(String url, Map<String, Object> maps, CallBackListener listener) {
        String jsonData = getGson().toJson(maps);
        RequestBody requestBody = RequestBody.create(JSON, jsonData);
        mOkHttpManager.sendPostRequest(url
                , requestBody, listener);
    }
}
