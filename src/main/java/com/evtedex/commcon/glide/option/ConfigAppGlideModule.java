/*
 * Sets up Glide for the whole app. Options are left at Glide's defaults and manifest module
 * scanning is turned off. Every GlideUrl-to-InputStream load is routed through one OkHttpClient.
 */
package com.evtedex.commcon.glide.option;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import com.bumptech.glide.Registry;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@GlideModule
public class ConfigAppGlideModule extends AppGlideModule {
    /**
     * Timeout in seconds, used for connect, write and read alike, so each phase of an image
     * request gives up after 30 seconds.
     */
    private static final int TIME_OUT = 30;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.applyOptions(context, builder);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from also scanning the manifest for modules, so only this
        // annotated module configures it.
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.Glide glide, @NonNull Registry registry) {
        // Network image loads go through OkHttp with fixed timeouts
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS).build();
        // replace, unlike append, drops the default GlideUrl loaders, so every GlideUrl load uses
        // this client.
        registry.replace(GlideUrl.class, InputStream.class,
                new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(okHttpClient));
    }
}
