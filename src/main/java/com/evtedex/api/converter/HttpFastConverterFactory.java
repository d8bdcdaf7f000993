/*
 * Retrofit converter factory that hands request bodies to HttpFastReqConverter and response bodies
 * to HttpFastResConverter, which receives the target type.
 */
package com.evtedex.api.converter;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 使用阿里的 fastjson 解析
 */

public class HttpFastConverterFactory extends Converter.Factory {

    public static HttpFastConverterFactory create() {
        return new HttpFastConverterFactory();
    }

    /**
     * Returns a converter for every type and annotation set, so Retrofit never asks factories
     * added after this one for request bodies.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new HttpFastReqConverter<>();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new HttpFastResConverter<>(type);
    }

}
