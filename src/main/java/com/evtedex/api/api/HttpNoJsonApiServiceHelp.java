/*
 * Creates a second HttpApiService Retrofit proxy that differs from HttpApiServiceHelp only in
 * using HttpNoJsonConverterFactory for bodies. getApiService returns null until init runs, and
 * each init builds a new OkHttp client and replaces the proxy.
 */
package com.evtedex.api.api;

import com.evtedex.api.converter.HttpNoJsonConverterFactory;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 接口服务：响应不解析，直接返回文本
 */
public class HttpNoJsonApiServiceHelp {

    private HttpApiService apiService;

    public void init(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient.Builder().build())
                .addConverterFactory(HttpNoJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(HttpApiService.class);
    }

    public HttpApiService getApiService() {
        return apiService;
    }
}
