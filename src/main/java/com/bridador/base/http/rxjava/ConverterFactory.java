package com.bridador.base.http.rxjava;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter factory for RxJavaApi: every response body is handed over as its raw text
 * (GsonConverter); the screens parse it themselves with Gson. Request bodies use Retrofit's own
 * RequestBody handling.
 */
public class ConverterFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The requested type is ignored, so every RxJavaApi method gets the same converter
        // whatever return type it declares.
        return new GsonConverter<>();
    }
}
