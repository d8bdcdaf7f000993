/*
 * Turns a Retrofit request argument into a request body by serializing it with fastjson to JSON
 * bytes sent as application/json in UTF-8.
 */
package com.evtedex.api.converter;

import com.alibaba.fastjson.JSON;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * 使用 fastjson 生成请求体
 */
public class HttpFastReqConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public RequestBody convert(T value) {
        return RequestBody.create(MEDIA_TYPE, JSON.toJSONBytes(value));
    }
}
