/*
 * Reads a Retrofit response body fully as UTF-8 text, logs it through MLog, then lets Gson build
 * an object of the stored type.
 */
package com.evtedex.api.converter;

import com.evtedex.utils.log.MLog;
import com.google.gson.Gson;

import retrofit2.Converter;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

/**
 * 使用 Gson 解析响应
 */

public class HttpGsonResConverter<T> implements Converter<ResponseBody, T> {

    private Gson gson;
    private Type type;

    public HttpGsonResConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        BufferedSource bufferedSource = Okio.buffer(value.source()) ;
        String data;
        try {
            data = bufferedSource.readUtf8();
        } finally {
            // Closed in finally so the body is released even when reading throws.
            bufferedSource.close();
        }
        MLog.d(HttpGsonResConverter.class.getSimpleName(), data);
        // An empty body yields null from Gson rather than an exception.
        return gson.fromJson(data,this.type);
    }
}
