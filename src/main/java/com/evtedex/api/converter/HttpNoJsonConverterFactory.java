/*
 * Supplies HttpNoJsonConverter for every response type and, by not overriding
 * requestBodyConverter, leaves request bodies to later Retrofit factories.
 */
package com.evtedex.api.converter;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * 不解析
 */

public class HttpNoJsonConverterFactory extends Converter.Factory {

    /**
     * Holds no state, so each call gives a new, independent factory.
     */
    public static HttpNoJsonConverterFactory create() {
        return new HttpNoJsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new HttpNoJsonConverter<>(type);
    }

}
