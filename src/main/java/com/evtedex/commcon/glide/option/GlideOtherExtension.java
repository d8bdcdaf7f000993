/*
 * Supplies the custom setters that GlideOptions routes through. Each one turns an app-level value
 * (cache type, ImageView scale type, signature flag or TransInfo) into standard Glide option calls
 * on the options passed in. A null value, false or an unmapped value leaves the options as they
 * were.
 */
package com.evtedex.commcon.glide.option;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import com.evtedex.commcon.glide.ImageLoadManager;
import com.evtedex.commcon.glide.TransInfo;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Custom request options (cache type, scale type, signature and transformations)
 * exposed through {@link GlideOptions}.
 *
 * <p>Each method takes a {@link BaseRequestOptions} as its first argument and returns it with the
 * option applied.
 */
@GlideExtension
public class GlideOtherExtension {

    private GlideOtherExtension() {
    }

    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> setCashType(BaseRequestOptions<?> options,
                                          ImageLoadManager.CacheType cashType) {
        if (cashType == null) {
            return options;
        }
        // AUTOMATIC covers every cache type not listed, since the switch has no default branch.
        DiskCacheStrategy strategy = DiskCacheStrategy.AUTOMATIC;
        switch (cashType) {
            case CACHE_TYPE_ALL:
                strategy = DiskCacheStrategy.ALL;
                break;
            case CACHE_TYPE_NO:
                strategy = DiskCacheStrategy.NONE;
                break;
        }
        // skipMemoryCache is always set explicitly and is true only for CACHE_TYPE_NO, so
        // CACHE_TYPE_ALL gives skipMemoryCache(false) plus DiskCacheStrategy.ALL.
        return options.skipMemoryCache(cashType == ImageLoadManager.CacheType.CACHE_TYPE_NO)
                .diskCacheStrategy(strategy);

    }
    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> setScaleType(BaseRequestOptions<?> options,
                                           ImageView.ScaleType scaleType) {
        if (scaleType == null) {
            return options;
        }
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
    @GlideOption
    public static BaseRequestOptions<?> setSignature(BaseRequestOptions<?> options,
                                               boolean hasSignature) {
        // The key is the current time in milliseconds, so calls in different milliseconds get
        // different signatures and miss results cached under an earlier one.
        return hasSignature ? options.signature(new ObjectKey(System.currentTimeMillis())) : options;
    }

    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> transform(BaseRequestOptions<?> options,
                                           TransInfo transInfo) {
        if (transInfo == null) {
            return options;
        }
        // A null transType throws NullPointerException at this switch. A type with no case leaves
        // the options as they were.
        switch (transInfo.transType) {
            case TRANS_TYPE_CIRCLE_CROP:
                options.circleCrop();
                break;
            case TRANS_TYPE_CORNERS:
                // The radius comes from transInfo.size with zero margin, e.g. size 10 rounds the
                // corners chosen by cornerType with a 10 pixel radius.
                options.transform(new RoundedCornersTransformation(transInfo.size,
                        0, transInfo.cornerType));
                break;
            case TRANS_TYPE_GRAY_SCALE:
                options.transform(new GrayscaleTransformation());
                break;
            case TRANS_TYPE_BLUR:
                // transInfo.size is used here as the blur radius.
                options.transform(new jp.wasabeef.glide.transformations.BlurTransformation(transInfo.size));
                break;
        }
        return options;
    }
}
