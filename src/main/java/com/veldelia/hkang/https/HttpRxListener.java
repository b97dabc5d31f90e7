/*
 * Callback that receives a parsed entity together with an upToken flag and a request code for the
 * call it answers.
 */
package com.veldelia.hkang.https;

public interface HttpRxListener<T>  {
    void httpResponse(T entity, boolean upToken, int requestCode);
}
