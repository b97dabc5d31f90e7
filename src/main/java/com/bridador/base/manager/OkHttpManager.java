/*
 * Sends one POST per sendPostRequest call through a single shared OkHttp client with 10-second
 * connect and read timeouts. OkHttp runs the call on its own thread, and both outcomes are handed
 * to a main-looper Handler, so the CallBackListener runs on the UI thread.
 */
package com.bridador.base.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bridador.base.base.BaseManager;
import com.bridador.base.interfaces.CallBackListener;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Plain OkHttp sender for UserManager: posts a ready body to a full URL and answers on the main
 * thread, onSuccess with the body text for a 2xx reply, onFailed with the reason otherwise.
 */
public class OkHttpManager extends BaseManager {
    private static OkHttpManager mOkHttpManager;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpManager(Context context) {
        super(context);
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The first caller's context builds the instance; later contexts are ignored, and BaseManager
     * keeps only the application context.
     */
    public static OkHttpManager getInstance(Context context) {
        if (mOkHttpManager == null) {
            synchronized (OkHttpManager.class) {
                if (mOkHttpManager == null) {
                    mOkHttpManager = new OkHttpManager(context);
                }
            }
        }
        return mOkHttpManager;
    }

    public void sendPostRequest(String url, RequestBody body, final CallBackListener listener) {
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // String.valueOf turns a null exception message into the text "null"
                        // rather than passing null.
                        listener.onFailed(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean ok = response.isSuccessful();
                // The body is read here on OkHttp's thread, where network reads are allowed, and
                // before close(), after which it can no longer be read; a missing body gives "".
                final String text = response.body() != null ? response.body().string() : "";
                final int code = response.code();
                response.close();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            listener.onSuccess(text);
                        } else {
                            // Non-2xx replies drop the body and report only the status, e.g. a 404
                            // becomes onFailed("HTTP 404").
                            listener.onFailed("HTTP " + code);
                        }
                    }
                });
            }
        });
    }
}
