/*
 * Returns the whole response body as text without parsing, cast to the call's result type, and
 * closes the body in finally even if reading fails.
 */
package com.evtedex.api.converter;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * 不解析，响应原文返回
 */
public class HttpNoJsonConverter<T> implements Converter<ResponseBody, T> {

    private Type type;

    public HttpNoJsonConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            return (T) value.string();
        } finally {
            value.close();
        }
    }
}
