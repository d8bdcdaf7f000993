/*
 * Wraps Glide's RequestOptions so that every builder call, inherited or custom, returns
 * GlideOptions and chains keep their type. Instance methods call the superclass, or
 * GlideOtherExtension for cache type, scale type, signature and TransInfo, and cast what comes
 * back. Static xxxOf methods start from a new instance and apply one setting. The static
 * xxxTransform, noAnimation and noTransformation methods instead keep one shared, auto-cloned
 * instance per option in a static field, built on first call. Because those shared instances are
 * auto-cloned, chaining more calls on them yields copies and leaves the shared value as it was.
 */
package com.evtedex.commcon.glide.option;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.evtedex.commcon.glide.ImageLoadManager;
import com.evtedex.commcon.glide.TransInfo;

/**
 * Request options that return {@link GlideOptions} from every call, including the
 * custom options from {@link GlideOtherExtension}.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
  /**
   * Shared presets: each field is null until its factory's first call and then holds the same
   * auto-cloned instance for every later caller.
   */
  private static GlideOptions centerCropOptions;
  private static GlideOptions centerInsideOptions;
  private static GlideOptions circleCropOptions;
  private static GlideOptions fitCenterOptions;
  private static GlideOptions noAnimationOptions;
  private static GlideOptions noTransformationOptions;

  @Override
  @CheckResult
  @NonNull
  public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
    // Fields set in the given options replace the ones here. The cast holds because the superclass
    // returns either this object or, once auto-clone is on, a clone, and a clone keeps the
    // GlideOptions runtime class.
    return (GlideOptions) super.apply(options);
  }

  @NonNull
  @Override
  public GlideOptions autoClone() {
    // autoClone locks this object and turns on copy-on-write: each later setter returns a changed
    // clone instead of changing this object, which lets the static presets be shared.
    return (GlideOptions) super.autoClone();
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
    // Unlike the preset factories, each xxxOf factory builds a new instance on every call, so its
    // result can be changed further without touching anyone else's.
    return new GlideOptions().transform(transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions centerCrop() {
    // Fills the target and trims the overflow. As a required Bitmap transformation it replaces a
    // fit or crop set earlier on this object.
    return (GlideOptions) super.centerCrop();
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions centerCropTransform() {
    // The first call builds and stores the preset, and later calls return that same object, so
    // centerCropTransform() == centerCropTransform() is true.
    if (centerCropOptions == null) {
      // autoClone must come last. A setter on an auto-cloned object returns an unlocked copy, so
      // with the order reversed the field would hold a copy that chained calls could change.
      centerCropOptions = new GlideOptions().centerCrop().autoClone();
    }
    return centerCropOptions;
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions centerInside() {
    // Scales down only when the image is larger than the target, keeping its aspect ratio, so
    // small images stay at their own size.
    return (GlideOptions) super.centerInside();
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions centerInsideTransform() {
    if (centerInsideOptions == null) {
      centerInsideOptions = new GlideOptions().centerInside().autoClone();
    }
    return centerInsideOptions;
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions circleCrop() {
    // GlideOtherExtension.transform with TRANS_TYPE_CIRCLE_CROP reaches this override when it is
    // given a GlideOptions.
    return (GlideOptions) super.circleCrop();
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions circleCropTransform() {
    if (circleCropOptions == null) {
      circleCropOptions = new GlideOptions().circleCrop().autoClone();
    }
    return circleCropOptions;
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions clone() {
    // The copy is unlocked and not auto-cloned, so this is the way to change a locked instance or
    // a shared preset.
    return (GlideOptions) super.clone();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions decode(@NonNull Class<?> resourceClass) {
    // Records the resource class the request must decode to, e.g. decodeTypeOf(Bitmap.class)
    // starts options for a Bitmap load.
    return (GlideOptions) super.decode(resourceClass);
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions decodeTypeOf(@NonNull Class<?> resourceClass) {
    return new GlideOptions().decode(resourceClass);
  }

  @Override
  @NonNull
  @CheckResult
  public <T> GlideOptions set(
      @NonNull Option<T> option, @NonNull T value) {
    // Stores a typed value under its Option key, and setting the same Option again replaces the
    // earlier value.
    return (GlideOptions) super.set(option, value);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions disallowHardwareConfig() {
    // Stops decoding into Bitmap.Config.HARDWARE, which is needed when the pixels must be read or
    // drawn in software after loading.
    return (GlideOptions) super.disallowHardwareConfig();
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy diskCacheStrategy) {
    return new GlideOptions().diskCacheStrategy(diskCacheStrategy);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
    // setCashType below sets this together with skipMemoryCache.
    return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions noAnimation() {
    if (noAnimationOptions == null) {
      noAnimationOptions = new GlideOptions().dontAnimate().autoClone();
    }
    return noAnimationOptions;
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions dontAnimate() {
    // Sets the GIF disable-animation option, so animated GIFs show without playing.
    return (GlideOptions) super.dontAnimate();
  }

  @SuppressWarnings({"unchecked", "checkstyle:javadocmethod"})
  @NonNull
  @CheckResult
  public static GlideOptions noTransformation() {
    if (noTransformationOptions == null) {
      noTransformationOptions = new GlideOptions().dontTransform().autoClone();
    }
    return noTransformationOptions;
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions dontTransform() {
    // Clears the transformations added so far and stops into(ImageView) from adding one for the
    // view's scale type.
    return (GlideOptions) super.dontTransform();
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions timeoutOf(@IntRange(from = 0) int value) {
    return new GlideOptions().timeout(value);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions timeout(@IntRange(from = 0) int value) {
    // The value is in milliseconds and the annotation requires 0 or more.
    return (GlideOptions) super.timeout(value);
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
    return new GlideOptions().downsample(strategy);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
    // Chooses how the source is scaled while decoding, before any transformation runs.
    return (GlideOptions) super.downsample(strategy);
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
    return new GlideOptions().encodeFormat(format);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
    // Used when a transformed Bitmap is encoded for the disk cache.
    return (GlideOptions) super.encodeFormat(format);
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions encodeQualityOf(@IntRange(from = 0, to = 100) int value) {
    return new GlideOptions().encodeQuality(value);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions encodeQuality(@IntRange(from = 0, to = 100) int value) {
    // Ranges from 0 to 100 and applies to lossy formats, e.g. 90 with JPEG.
    return (GlideOptions) super.encodeQuality(value);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions error(@Nullable Drawable drawable) {
    // A null drawable is allowed. A later error call replaces this one, whether it passes a
    // drawable or a resource id.
    return (GlideOptions) super.error(drawable);
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions errorOf(@Nullable Drawable drawable) {
    return new GlideOptions().error(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions error(@DrawableRes int resourceId) {
    return (GlideOptions) super.error(resourceId);
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions errorOf(@DrawableRes int resourceId) {
    return new GlideOptions().error(resourceId);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions fallback(@Nullable Drawable drawable) {
    // Shown instead of the error image when the model itself is null, e.g. a null URL.
    return (GlideOptions) super.fallback(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions fallback(@DrawableRes int resourceId) {
    return (GlideOptions) super.fallback(resourceId);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions fitCenter() {
    return (GlideOptions) super.fitCenter();
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions fitCenterTransform() {
    if (fitCenterOptions == null) {
      fitCenterOptions = new GlideOptions().fitCenter().autoClone();
    }
    return fitCenterOptions;
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions format(@NonNull DecodeFormat format) {
    return (GlideOptions) super.format(format);
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions formatOf(@NonNull DecodeFormat format) {
    return new GlideOptions().format(format);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions frame(@IntRange(from = 0) long frameTimeMicros) {
    // Time in microseconds of the video frame to decode, e.g. 2000000 takes the frame at two
    // seconds.
    return (GlideOptions) super.frame(frameTimeMicros);
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions frameOf(@IntRange(from = 0) long frameTimeMicros) {
    return new GlideOptions().frame(frameTimeMicros);
  }

  @Override
  @NonNull
  public GlideOptions lock() {
    // Has no @CheckResult because it changes this object itself. After it, setters throw
    // IllegalStateException unless they are called on a clone.
    return (GlideOptions) super.lock();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    // With true, a miss in both the memory and disk caches fails the load instead of fetching the
    // source.
    return (GlideOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions optionalCenterCrop() {
    // The optional forms apply only to resource types that support the transformation and skip the
    // rest, unlike the required forms.
    return (GlideOptions) super.optionalCenterCrop();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions optionalCenterInside() {
    return (GlideOptions) super.optionalCenterInside();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions optionalCircleCrop() {
    return (GlideOptions) super.optionalCircleCrop();
  }

  @Override
  @NonNull
  @CheckResult
  public <T> GlideOptions optionalTransform(
      @NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
    return (GlideOptions) super.optionalTransform(resourceClass, transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideOptions) super.optionalTransform(transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions optionalFitCenter() {
    return (GlideOptions) super.optionalFitCenter();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions override(int width, int height) {
    // Fixes the decode size in pixels whatever the target view's size, e.g. 200 by 100.
    return (GlideOptions) super.override(width, height);
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions overrideOf(int width, int height) {
    return new GlideOptions().override(width, height);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions override(int size) {
    // Equal to override(size, size), so 64 requests 64 by 64.
    return (GlideOptions) super.override(size);
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions overrideOf(int size) {
    return new GlideOptions().override(size);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions placeholder(@Nullable Drawable drawable) {
    // Shown while the load runs. A drawable and a resource id replace each other.
    return (GlideOptions) super.placeholder(drawable);
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions placeholderOf(@Nullable Drawable drawable) {
    return new GlideOptions().placeholder(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions placeholder(@DrawableRes int resourceId) {
    return (GlideOptions) super.placeholder(resourceId);
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions placeholderOf(@DrawableRes int resourceId) {
    return new GlideOptions().placeholder(resourceId);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions priority(@NonNull Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions priorityOf(@NonNull Priority priority) {
    return new GlideOptions().priority(priority);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions signature(@NonNull Key signature) {
    // The signature is part of the cache key, so a new one misses entries stored under the old
    // one.
    return (GlideOptions) super.signature(signature);
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions signatureOf(@NonNull Key signature) {
    return new GlideOptions().signature(signature);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    // Scales the target size, e.g. 0.5 on a 400 by 200 target requests 200 by 100.
    return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions sizeMultiplierOf(@FloatRange(from = 0.0, to = 1.0) float value) {
    return new GlideOptions().sizeMultiplier(value);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions skipMemoryCache(boolean skipMemoryCache) {
    return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions skipMemoryCacheOf(boolean skipMemoryCache) {
    return new GlideOptions().skipMemoryCache(skipMemoryCache);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions theme(@Nullable Resources.Theme theme) {
    // Theme used when resolving drawable resource ids such as the placeholder and error.
    return (GlideOptions) super.theme(theme);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions useAnimationPool(boolean useAnimationPool) {
    return (GlideOptions) super.useAnimationPool(useAnimationPool);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions useUnlimitedSourceGeneratorsPool(boolean toggle) {
    return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(toggle);
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static <T> GlideOptions option(
      @NonNull Option<T> option, @NonNull T value) {
    return new GlideOptions().set(option, value);
  }

  @Override
  @Deprecated
  @SafeVarargs
  @CheckResult
  @NonNull
  public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
    // Same as the varargs transform below.
    return (GlideOptions) super.transforms(transformations);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
    // Required form that replaces the Bitmap transformation set earlier, so transform(a) then
    // transform(b) keeps only b.
    return (GlideOptions) super.transform(transformation);
  }

  @Override
  @NonNull
  @CheckResult
  @SafeVarargs
  public final GlideOptions transform(
      @NonNull Transformation<Bitmap>... transformations) {
    // transform(a, b) runs a first and then b on its output, one argument acts like the single
    // form, and no arguments changes nothing.
    return (GlideOptions) super.transform(transformations);
  }

  @Override
  @NonNull
  @CheckResult
  public <T> GlideOptions transform(
      @NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
    // Sets the transformation for one resource class only, e.g. GifDrawable.class, and leaves the
    // other classes as they are.
    return (GlideOptions) super.transform(resourceClass, transformation);
  }

  /**
   * Custom methods from here on delegate to GlideOtherExtension and cast its
   * BaseRequestOptions<?> result back. The cast holds only while those methods return the object
   * passed in or what its own methods return. A null transInfo returns this unchanged.
   */
  @NonNull
  @CheckResult
  public GlideOptions transform(TransInfo transInfo) {
    return (GlideOptions) GlideOtherExtension.transform(this, transInfo);
  }

  @NonNull
  @CheckResult
  public GlideOptions setCashType(ImageLoadManager.CacheType cacheType) {
    // CACHE_TYPE_NO gives skipMemoryCache(true) and DiskCacheStrategy.NONE. Any other non-null
    // type sets skipMemoryCache(false), which undoes an earlier true.
    return (GlideOptions) GlideOtherExtension.setCashType(this, cacheType);
  }

  @NonNull
  @CheckResult
  public GlideOptions setScaleType(ImageView.ScaleType type) {
    // Only FIT_CENTER and CENTER_CROP change anything. CENTER_INSIDE and the other scale types
    // return the options untouched.
    return (GlideOptions) GlideOtherExtension.setScaleType(this, type);
  }

  @NonNull
  @CheckResult
  public GlideOptions setSignature(boolean hasSignature) {
    // true adds a key built from the current millisecond, so results cached under an earlier key
    // are not reused. false changes nothing.
    return (GlideOptions) GlideOtherExtension.setSignature(this, hasSignature);
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions setScaleTypeOf(ImageView.ScaleType type) {
    // A new instance each call, so setScaleTypeOf(FIT_CENTER) is the same as new
    // GlideOptions().fitCenter().
    return new GlideOptions().setScaleType(type);
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions setSignatureOf(boolean hasSignature) {
    // Two calls in different milliseconds give different signatures and so do not share cache
    // entries.
    return new GlideOptions().setSignature(hasSignature);
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions setCashTypeOf(ImageLoadManager.CacheType cacheType) {
    // A new instance each call, so a null cacheType yields default options.
    return new GlideOptions().setCashType(cacheType);
  }

  @SuppressWarnings("checkstyle:javadocmethod")
  @NonNull
  @CheckResult
  public static GlideOptions transformOf(TransInfo transInfo) {
    // A bare null literal does not compile here or in transform, because it fits both the
    // TransInfo and the Transformation overloads.
    return new GlideOptions().transform(transInfo);
  }
}
