/*
 * Reads the whole response body as a string, logs it with MLog.d, then lets fastjson parse it into
 * the Type given at construction. The body is closed in finally even when reading or parsing
 * throws.
 */
package com.evtedex.api.converter;

import com.alibaba.fastjson.JSON;
import com.evtedex.utils.log.MLog;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * 使用 fastjson 解析响应
 */
public class HttpFastResConverter<T> implements Converter<ResponseBody, T> {

    private Type type;

    public HttpFastResConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            String data = value.string();
            MLog.d(HttpFastResConverter.class.getSimpleName(), data);
            return JSON.parseObject(data, type);
        } finally {
            value.close();
        }
    }
}
