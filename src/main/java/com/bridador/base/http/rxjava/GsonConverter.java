/*
 * Reads the whole response body as text and returns it unchecked as T, which suits String results.
 */
package com.bridador.base.http.rxjava;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonConverter<T> implements Converter<ResponseBody,T> {
    @Override
    public T convert(ResponseBody value) throws IOException {
        return (T)value.string();
    }
}
