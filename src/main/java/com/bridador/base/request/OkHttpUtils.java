/*
 * Each with(..) starts a fresh request object, while every request shares one lazily built OkHttp
 * client with 10-second timeouts. call() turns the gathered params into a form body, enqueues the
 * request on OkHttp's thread, and routes success, HTTP failure and network failure through
 * deliver, which posts to the main looper and checks the activity only when the answer arrives.
 */
package com.bridador.base.request;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bridador.base.AppConstant;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One form request, built as OkHttpUtils.with(ctx).url(path).addParams(map)[.type(flag)][.post()]
 * .call(callback). The path is resolved against AppConstant.BASE_HTTP; params are sent as
 * a url-encoded form body (POST). The answer reaches the callback on the main thread, unless the
 * activity that started the request has finished by then.
 */
public class OkHttpUtils {
    private static OkHttpClient client;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private String url = "";
    private String type = "";
    private String method = "POST";
    /**
     * LinkedHashMap keeps form fields in the order added; a later addParams with the same key
     * replaces the earlier value.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    private OkHttpUtils(Context context) {
        this.context = context;
    }

    public static OkHttpUtils with(Context context) {
        return new OkHttpUtils(context);
    }

    /**
     * synchronized so that two requests started together still share a single client.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public OkHttpUtils url(String url) {
        // Plain concatenation onto the base address, so path and base must agree on the slash
        // between them; url(..) must come before call(), since the empty default is no URL OkHttp
        // accepts.
        this.url = AppConstant.BASE_HTTP + url;
        return this;
    }

    /**
     * Null values are left out; every other value is sent as String.valueOf(value).
     */
    public OkHttpUtils addParams(Map<String, Object> map) {
        if (map != null) {
            params.putAll(map);
        }
        return this;
    }

    /**
     * The flag echoed to the callback, so one callback can tell its requests apart.
     */
    public OkHttpUtils type(String type) {
        this.type = type == null ? "" : type;
        return this;
    }

    public OkHttpUtils post() {
        this.method = "POST";
        return this;
    }

    public void call(final HttpCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        Request request = new Request.Builder().url(url).method(method, form.build()).build();
        // Copied when the request is sent, so the callback gets the flag set at that moment.
        final String flag = type;
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e, flag);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx reply becomes an IOException so it takes the same onError path as
                    // a network failure, e.g. a 500 gives "HTTP 500 " followed by the server's
                    // reason text.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    final String body = response.body() != null ? response.body().string() : "";
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body, flag);
                        }
                    });
                } catch (final IOException e) {
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e, flag);
                        }
                    });
                } finally {
                    // Closes the response on every path, after the body has been read on this
                    // thread.
                    response.close();
                }
            }
        });
    }

    private void deliver(final Runnable r) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // A request started from a non-activity context always gets its answer; one from
                // an activity that is finishing has it dropped, so no callback touches a closing
                // screen.
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                r.run();
            }
        });
    }
}
