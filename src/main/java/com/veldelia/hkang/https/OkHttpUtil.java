/*
 * Sends GET or form POST requests without blocking, and results reach the caller's Callback. Both
 * kinds of request go through one shared client.
 */
package com.veldelia.hkang.https;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Plain asynchronous OkHttp calls; callbacks arrive on OkHttp's worker thread.
 */
public class OkHttpUtil {
    /**
     * One client serves every call, so connections and threads are shared; connect and read each
     * time out after 10 seconds.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    public static void getAsynHttp(String url, Callback callback) {
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Posts the form built by the caller.
     */
    public static void postHttp(String url, FormBody.Builder builder, Callback callback) {
        // The form body is built here from the builder, so the caller fills the builder before
        // calling.
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        client.newCall(request).enqueue(callback);
    }
}
