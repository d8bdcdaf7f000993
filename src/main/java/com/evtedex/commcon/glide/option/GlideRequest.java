/*
 * Subclass of Glide's RequestBuilder whose overrides call the superclass and cast the result back
 * to GlideRequest. A chain such as load(url).placeholder(id).setScaleType(type) therefore keeps
 * this type, and the extension options stay reachable after any standard option. setScaleType,
 * setSignature and transform(TransInfo) pass this builder to GlideOtherExtension and cast what it
 * returns.
 */
package com.evtedex.commcon.glide.option;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.evtedex.commcon.glide.TransInfo;

/**
 * Glide's generated RequestBuilder for this app: the builder calls return GlideRequest and the
 * {@link GlideOtherExtension} options are available on it.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private: instances come from GlideRequests.as, which passes itself as the request
     * manager.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // Drawable resource shown while the load is in progress.
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        // Drawable resource shown when the load fails.
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Loads at this pixel size instead of the target view's measured size.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> circleCrop() {
        // Center-crops the image and masks it to a circle.
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable Object o) {
        // Any model type Glide has a loader for; the resource type stays the one chosen on
        // GlideRequests.
        return (GlideRequest<TranscodeType>) super.load(o);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable byte[] bytes) {
        return (GlideRequest<TranscodeType>) super.load(bytes);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> setScaleType(ImageView.ScaleType type) {
        // Extension option: this builder goes to GlideOtherExtension and its result is cast back,
        // so the option can sit anywhere in the chain.
        return (GlideRequest<TranscodeType>) GlideOtherExtension.setScaleType(this, type);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> setSignature(boolean hasSignature) {
        return (GlideRequest<TranscodeType>) GlideOtherExtension.setSignature(this, hasSignature);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transform(TransInfo transInfo) {
        return (GlideRequest<TranscodeType>) GlideOtherExtension.transform(this, transInfo);
    }
}
