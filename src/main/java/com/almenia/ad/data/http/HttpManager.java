/*
 * Singleton that builds an HttpApiServiceHelp when it is first created and initialises it with a
 * fixed base URL. It exposes no other members.
 */
package com.almenia.ad.data.http;

public class HttpManager {

    private HttpApiServiceHelp loadApiServiceHelp;

    public static HttpManager getInstance() {
        if (manager == null) {
            synchronized (HttpManager.class) {
                if (manager == null) {
                    manager = new HttpManager();
                }
            }
        }
        return manager;
    }
    private static volatile HttpManager manager;

    private HttpManager() {
        loadApiServiceHelp = new HttpApiServiceHelp();
        loadApiServiceHelp.init("http://api.vendor.example/");
    }
}
