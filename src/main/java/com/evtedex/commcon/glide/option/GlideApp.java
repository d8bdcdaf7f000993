package com.evtedex.commcon.glide.option;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static entry points that delegate to {@link c_2} and return this app's
 * {@link GlideRequests}.
 */

public final class GlideApp {

    /**
     * Static entry points only, so this class is never instantiated.
     */
    private GlideApp() {}

    /**
     * @see c_2#d()
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void enableHardwareBitmaps() {
        Glide.enableHardwareBitmaps();
    }

    /**
     * @see c_2#e(Context)
     */
    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * @see c_2#l(Context)
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // May return null, so callers must check before using the directory.
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * @see c_2#m(Context, String)
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        // Same null rule as the single-argument form.
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    /**
     * @see c_2#r(c_2)
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(Glide glide) {
        // Marked deprecated and test-only; the Context and builder overload below is not
        // deprecated.
        Glide.init(glide);
    }

    /**
     * @see c_2#q(Context, d_2)
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    /**
     * @see c_2#y()
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // Test-only, like both init overloads.
        Glide.tearDown();
    }

    /**
     * @see c_2#C(Activity)
     */
    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        // Every with() overload casts the result to GlideRequests. If Glide returns any other type,
        // a ClassCastException is thrown at the call.
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * @see c_2#D(android.app.Fragment)
     */
    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment fragment) {
        // Takes the platform android.app.Fragment; the AndroidX Fragment overload below is the one
        // not marked deprecated.
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * @see c_2#E(Context)
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    /**
     * @see c_2#F(View)
     */
    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }

    /**
     * @see c_2#G(Fragment)
     */
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * @see c_2#H(FragmentActivity)
     */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity fragmentActivity) {
        return (GlideRequests) Glide.with(fragmentActivity);
    }
}
