package com.evtedex.commcon.glide.option;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import c.e.a.l.b_2;
import c.e.a.l.d_2;
import c.e.a.p.k.j_2;
import c.e.a.t.a;
import c.e.a.u.e_2;

import com.evtedex.commcon.glide.ImageLoadManager;
import com.evtedex.commcon.glide.TransInfo;

import e.a.a.a.g_2;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Custom request options (cache type, scale type, signature and transformations)
 * exposed through {@link GlideOptions}.
 *
 * <p>Each method takes a {@link a} as its first argument and returns it with the
 * option applied.
 */
@b_2
public class GlideOtherExtension {

    /**
     * Static helpers only; never instantiated.
     */
    private GlideOtherExtension() {
    }

    @NonNull
    @d_2
    public static a<?> setCashType(a<?> options,
                                          ImageLoadManager.CacheType cashType) {
        if (cashType == null) {
            return options;
        }
        // Kept for every CacheType other than CACHE_TYPE_ALL and CACHE_TYPE_NO, since the switch
        // has no default.
        j_2 strategy = j_2.e;
        switch (cashType) {
            case CACHE_TYPE_ALL:
                strategy = j_2.a;
                break;
            case CACHE_TYPE_NO:
                strategy = j_2.b;
                break;
        }
        // The memory cache is skipped only for CACHE_TYPE_NO. The disk strategy is set for every
        // non-null type.
        return options.skipMemoryCache(cashType == ImageLoadManager.CacheType.CACHE_TYPE_NO)
                .diskCacheStrategy(strategy);

    }
    @NonNull
    @d_2
    public static a<?> setScaleType(a<?> options,
                                           ImageView.ScaleType scaleType) {
        if (scaleType == null) {
            return options;
        }
        // Other scale types, such as CENTER_INSIDE, return options with no transform added.
        switch (scaleType) {
            case FIT_CENTER:
                return options.fitCenter();
            case CENTER_CROP:
                return options.centerCrop();
            default:
                return options;
        }
    }

    @NonNull
    @d_2
    public static a<?> setSignature(a<?> options,
                                               boolean hasSignature) {
        // Milliseconds, so calls in different milliseconds get different signatures; two calls in
        // the same millisecond get equal values.
        return hasSignature ? options.signature(new e_2(System.currentTimeMillis())) : options;
    }

    @NonNull
    @d_2
    public static a<?> transform(a<?> options,
                                           TransInfo transInfo) {
        if (transInfo == null) {
            return options;
        }
        // Switching on a null transType throws NullPointerException. Types not listed return
        // options as passed.
        switch (transInfo.transType) {
            case TRANS_TYPE_CIRCLE_CROP:
                options.circleCrop();
                break;
            case TRANS_TYPE_CORNERS:
                // size is used as the corner radius, with a margin of 0.
                options.transform(new RoundedCornersTransformation(transInfo.size,
                        0, transInfo.cornerType));
                break;
            case TRANS_TYPE_GRAY_SCALE:
                options.transform(new g_2());
                break;
            case TRANS_TYPE_BLUR:
                options.transform(new e.a.a.a.b_2(transInfo.size));
                break;
        }
        return options;
    }
}
