/*
 * OkHttp interceptor that passes each request down the chain unchanged and returns its response;
 * it reads the clock before and after but keeps neither value.
 */
package com.veldelia.hkang.https;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        System.nanoTime();

        Response response = chain.proceed(request);

        System.nanoTime();

        return response;
    }
}
