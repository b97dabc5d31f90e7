package com.bridador.base.request;

/**
 * Answer of an OkHttpUtils request, delivered on the main thread. flag is the request's type(..)
 * (empty when none was given).
 */
public interface HttpCallback {
    void onSuccess(String res, String flag);

    /**
     * e is the IOException of the call, or one carrying "HTTP code message" for a non-2xx reply.
     */
    void onError(Exception e, String flag);
}
