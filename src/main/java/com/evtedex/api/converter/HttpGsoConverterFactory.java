/*
 * Retrofit converter factory built on Gson: request bodies use a Gson TypeAdapter for the
 * parameter type, and responses go to HttpGsonResConverter with the target type. Because the
 * constructor is private, both share the one Gson made in create().
 */
package com.evtedex.api.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 自定义GsonConverterFactory
 */

public class HttpGsoConverterFactory extends Converter.Factory {

    private Gson gson;

    private HttpGsoConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static HttpGsoConverterFactory create() {
        return new HttpGsoConverterFactory(new Gson());
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                   Annotation[] parameterAnnotations,
                                                   Annotation[] methodAnnotations,
                                                   Retrofit retrofit) {
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new HttpGsonReqConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Accepts every response type, so converter factories registered after this one are never
        // consulted for responses.
        return new HttpGsonResConverter<>(gson, type);
    }
}
