package com.evtedex.api.converter;

import j.e_2;
import j.m;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * 不解析
 */

public class HttpNoJsonConverterFactory extends e_2.a {

    public static HttpNoJsonConverterFactory create() {
        return new HttpNoJsonConverterFactory();
    }

    /**
     * Each response type gets an HttpNoJsonConverter carrying that type; no request converter is
     * supplied here.
     */
    @Override
    public e_2<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, m retrofit) {
        return new HttpNoJsonConverter<>(type);
    }

}
