package com.evtedex.api.converter;

import j.e_2;
import j.m;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 使用阿里的 fastjson 解析
 */

public class HttpFastConverterFactory extends e_2.a {

    public static HttpFastConverterFactory create() {
        return new HttpFastConverterFactory();
    }

    @Override
    public e_2<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, m retrofit) {
        // The same converter is returned for every type and annotation set; the requested type is
        // not passed on.
        return new HttpFastReqConverter<>();
    }

    @Override
    public e_2<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, m retrofit) {
        // The response converter receives the target type, so each declared return type gets its
        // own instance.
        return new HttpFastResConverter<>(type);
    }

}
