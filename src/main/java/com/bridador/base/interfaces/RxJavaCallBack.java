/*
 * Receives RxJavaManager results: the response value with its type label, or an error message.
 */
package com.bridador.base.interfaces;

public interface RxJavaCallBack<T> {
    void response(T t, String type);

    void error(String error);
}
