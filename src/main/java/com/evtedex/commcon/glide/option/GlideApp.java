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

import c.e.a.c_2;
import c.e.a.d_2;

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
        c_2.d();
    }

    /**
     * @see c_2#e(Context)
     */
    @NonNull
    public static c_2 get(@NonNull Context context) {
        return c_2.e(context);
    }

    /**
     * @see c_2#l(Context)
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // May return null, so callers must check before using the directory.
        return c_2.l(context);
    }

    /**
     * @see c_2#m(Context, String)
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        // Same null rule as the single-argument form.
        return c_2.m(context, cacheName);
    }

    /**
     * @see c_2#r(c_2)
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(c_2 glide) {
        // Marked deprecated and test-only; the Context and builder overload below is not
        // deprecated.
        c_2.r(glide);
    }

    /**
     * @see c_2#q(Context, d_2)
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull d_2 builder) {
        c_2.q(context, builder);
    }

    /**
     * @see c_2#y()
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // Test-only, like both init overloads.
        c_2.y();
    }

    /**
     * @see c_2#C(Activity)
     */
    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        // Every with() overload casts the result to GlideRequests. If c_2 returns any other type,
        // a ClassCastException is thrown at the call.
        return (GlideRequests) c_2.C(activity);
    }

    /**
     * @see c_2#D(android.app.Fragment)
     */
    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment fragment) {
        // Takes the platform android.app.Fragment; the AndroidX Fragment overload below is the one
        // not marked deprecated.
        return (GlideRequests) c_2.D(fragment);
    }

    /**
     * @see c_2#E(Context)
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) c_2.E(context);
    }

    /**
     * @see c_2#F(View)
     */
    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) c_2.F(view);
    }

    /**
     * @see c_2#G(Fragment)
     */
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) c_2.G(fragment);
    }

    /**
     * @see c_2#H(FragmentActivity)
     */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity fragmentActivity) {
        return (GlideRequests) c_2.H(fragmentActivity);
    }
}
