package com.veldelia.hkang.https;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Retrofit over BaseApi (base http://app-server.example/). Replies are parsed with Gson into the
 * type each BaseApi method declares (String stays raw text) and handed to HttpRxListener on the
 * main thread with the caller's request code: (bean, true, code) on success, (null, false, code)
 * on any failure.
 */
public class RtRxOkHttp {
    /**
     * Retrofit requires a base URL ending in '/'. Relative BaseApi paths resolve against it.
     */
    public static final String BASE_URL = "http://app-server.example/";

    private static RtRxOkHttp mInstance;
    private static BaseApi mApi;

    private RtRxOkHttp() {
    }

    public static RtRxOkHttp getInstance() {
        if (mInstance == null) {
            synchronized (RtRxOkHttp.class) {
                if (mInstance == null) {
                    mInstance = new RtRxOkHttp();
                }
            }
        }
        return mInstance;
    }

    public static BaseApi getApiService() {
        if (mApi == null) {
            synchronized (RtRxOkHttp.class) {
                if (mApi == null) {
                    // retryOnConnectionFailure lets OkHttp try a failed connection again without
                    // telling the caller.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .retryOnConnectionFailure(true)
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .build();
                    // Built once, on first use, and reused for every later call.
                    mApi = new Retrofit.Builder()
                            .baseUrl(BASE_URL)
                            .client(client)
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .addConverterFactory(new GsonFactory())
                            .build()
                            .create(BaseApi.class);
                }
            }
        }
        return mApi;
    }

    /**
     * Subscribes on io and delivers on the main thread. The listener may be null (fire and
     * forget); nothing is delivered to an Activity that is finishing.
     */
    @SuppressWarnings("unchecked")
    public <T> Subscription createRtRx(final Context context, Observable<T> observable,
                                       final HttpRxListener listener, final int requestCode) {
        // subscribeOn(io) runs the request off the main thread. observeOn posts results back so
        // the listener may touch views.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure, network or parse, ends here. The caller only learns
                        // (null, false, code).
                        e.printStackTrace();
                        if (canDeliver(context, listener)) {
                            listener.httpResponse(null, false, requestCode);
                        }
                    }

                    @Override
                    public void onNext(T t) {
                        if (canDeliver(context, listener)) {
                            // A null item is reported as failure.
                            listener.httpResponse(t, t != null, requestCode);
                        }
                    }
                });
    }

    private static boolean canDeliver(Context context, HttpRxListener listener) {
        if (listener == null) {
            return false;
        }
        // Non-Activity contexts, such as the application context, always get delivery.
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    /**
     * Body to bean by Gson; a String return type gets the body text as it is.
     */
    private static class GsonFactory extends Converter.Factory {
        /**
         * One Gson instance is reused for every body.
         */
        private final Gson gson = new Gson();

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    try {
                        // string() reads the whole body into memory.
                        String body = value.string();
                        // Compares the declared type itself, so only a plain String return type
                        // gets the raw text.
                        if (type == String.class) {
                            return body;
                        }
                        // Gson throws on malformed JSON. Rx routes that to onError, which gives
                        // (null, false, code).
                        return gson.fromJson(body, type);
                    } finally {
                        // The body is closed even when parsing throws, which frees the connection.
                        value.close();
                    }
                }
            };
        }
    }
}
