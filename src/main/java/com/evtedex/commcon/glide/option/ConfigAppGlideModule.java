package com.evtedex.commcon.glide.option;

import android.content.Context;

import androidx.annotation.NonNull;

import c.e.a.d_2;
import c.e.a.l.c_2;
import c.e.a.p.l.g_2;
import c.e.a.r.a;

import com.bumptech.glide.Registry;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@c_2
public class ConfigAppGlideModule extends a {
    /**
     * Seconds, applied separately to the connect, write and read phases.
     */
    private static final int TIME_OUT = 30;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull d_2 builder) {
        super.applyOptions(context, builder);
    }

    /**
     * Returning false skips reading Glide modules declared in AndroidManifest.xml.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull c.e.a.c_2 glide, @NonNull Registry registry) {
        // Network image loads go through OkHttp with fixed timeouts
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS).build();
        // A new client is built on every call here. Each 30-second limit covers one phase only and
        // no overall call timeout is set, so a whole load can run longer than 30 seconds.
        registry.y(g_2.class, InputStream.class,
                new c.e.a.o.a.c_2.a(okHttpClient));
    }
}
