package com.lib.base.application;

import android.app.Application;
import android.content.Context;

/** Base application: keeps the running instance as the app-wide context. */
public class BaseApplication extends Application {

    private static BaseApplication sInstance;

    public static Context getContext() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
