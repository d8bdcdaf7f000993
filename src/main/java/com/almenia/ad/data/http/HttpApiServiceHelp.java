package com.almenia.ad.data.http;

import com.evtedex.api.converter.HttpFastConverterFactory;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 广告接口服务
 */
public class HttpApiServiceHelp {

    private HttpApiService apiService;

    public void init(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient.Builder().build())
                .addConverterFactory(HttpFastConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(HttpApiService.class);
    }

    public HttpApiService getApiService() {
        return apiService;
    }
}
