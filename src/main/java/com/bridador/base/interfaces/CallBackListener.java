/*
 * Callback pair that reports either a success with a JSON string or a failure message.
 */
package com.bridador.base.interfaces;

/**
 * 文件成功或者失败，相关监听
 */
public interface CallBackListener {
    void onSuccess(String jsonData);

    void onFailed(String error);
}
