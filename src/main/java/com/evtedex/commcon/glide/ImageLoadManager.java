/*
 * Declares an abstract image-loading API for Android ImageView targets, reached through one shared
 * instance from getImageLoad, which creates a GlideManager on the first call and returns that same
 * object afterwards. Callers choose an overload by source (Object, String path, resource id or
 * Bitmap), target size, placeholder resource, cache level and a TransInfo transformation. The
 * loadImageAsBitmap and load variants hand results back through ResourceReadyListener, and
 * failures through ResourceExceptionListener when that parameter is present. The nested enums give
 * the cache levels, resource kinds and transformation kinds that implementations and TransInfo
 * share.
 */
package com.evtedex.commcon.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class ImageLoadManager {

    /**
     * Public and writable, so code may assign another ImageLoadManager subclass before the first
     * getImageLoad call; getImageLoad only builds the default while this is still null.
     */
    public static ImageLoadManager mManager;

    /**
     * After the first call every caller gets the same object, so two screens that both call
     * getImageLoad share one GlideManager and whatever state it holds.
     */
    public static ImageLoadManager getImageLoad() {
        if (mManager == null) {
            mManager = new GlideManager();
        }
        return mManager;
    }

    /**
     * Returns an RxJava Disposable so the caller can cancel the clearing work; the outcome reaches
     * the caller as a Boolean through call.
     */
    public abstract Disposable cleanCache(Context context,  Consumer<Boolean> call);
    /**
     * 缓存等级
     */
    public enum CacheType {
        CACHE_TYPE_DEFAULT,// 默认
        CACHE_TYPE_ALL,//所有地方都缓存
        CACHE_TYPE_NO// 不缓存
    }

    /**
     * 资源类型
     */
    public enum ResourceType {
        R_TYPE_BITMAP,//bitmap
        R_TYPE_GIF,//gif
        R_TYPE_UNKNOWN//未知的资源类型
    }

    /**
     * 变换类型
     */
    public enum TransType {
        TRANS_TYPE_CORNERS,
        TRANS_TYPE_GRAY_SCALE,
        TRANS_TYPE_BLUR,
        TRANS_TYPE_CIRCLE_CROP
    }

    /**
     * Unlike the loadImageAsBitmap overloads below, this one takes a ResourceType and hands the
     * listener a Drawable rather than a Bitmap.
     */
    public abstract void loadImageAsBitmap(Context context, ImageView imageView, String imgUrl, ResourceType resourceType, CacheType cacheType, ResourceReadyListener<Drawable> iRes, ResourceExceptionListener exceptionListener);

    public abstract void loadImage(Context context, ImageView imageView, Object image);
    public abstract void loadImage(Context context, ImageView imageView, Object image, CacheType cacheType);

    public abstract void loadImage(Context context, ImageView imageView, Object image, int width, int height);

    public abstract void loadImage(Context context, ImageView imageView, Object image, int width, int height, int defaultImage);

    public abstract void loadcenterCropImage(Context context, ImageView imageView, Object image);

    public abstract void loadRoundImage(Context context, ImageView imageView, String imagePath, int cornerRadius,  int margin);

    //res
    public abstract void loadRoundImage(Context context, ImageView imageView, int res, int corners);

    public abstract void loadRoundImage(Context context, ImageView imageView, String imagePath, int cornerRadius);

    public abstract void loadRoundImageFitCenter(Context context, ImageView imageView, String imagePath, int cornerRadius);

    /**
     * The four booleans pick corners one by one, while the other loadRoundImage overloads take no
     * corner choice.
     */
    public abstract void loadRoundPartImage(Context context, ImageView imageView, String imagePath, int cornerRadius, int margin, boolean isTopLeft, boolean isTopRight, boolean isBottomLeft, boolean isBottomRight);

    public abstract void loadCircleImage(Context context, ImageView imageView, String imagePath, int borderColor);

    //res
    public abstract void loadCircleImage(Context context, ImageView imageView, int res);

    public abstract void loadCircleImage(Context context, ImageView imageView, String imagePath);

    /**
     * TransInfo carries the transformation kind, the corner type and an int size in one argument;
     * defaultImage is a resource id.
     */
    public abstract void loadImageTrans(Context context, ImageView imageView, Object image, int defaultImage, TransInfo transInfo);

    public abstract void loadImageTrans(Context context, ImageView imageView, Object image, int defaultImage, TransInfo transInfo,
                               CacheType cacheType);

    public abstract void loadBlurTransformationMask(Context context, MaskImageView imageView, String url);

    /**
     * The broadest overload: it takes every option in one call, including onlyRetrieveFromCache, a
     * scale type and both listeners, and its ready listener receives a Drawable.
     */
    public abstract void load(Context context, ResourceType resourceType, ImageView imageView, Object obj, int width, int height,
                     CacheType cacheType, ImageView.ScaleType scaleType,
                     boolean onlyRetrieveFromCache, TransInfo transInfo, ResourceReadyListener<Drawable> callBack, ResourceExceptionListener exceptionListener);

    public abstract void loadImage(Context ctx, ImageView imageView, String obj, int defaultImage);

    public abstract void loadBlurTransformation(Context ctx, ImageView imageView, final String obj, int defaultImage, int radius);

    public abstract void loadBlurTransformationDt(Context ctx, ImageView imageView, final String obj, int defaultImage);

    public abstract void loadBlurTransformation(Context ctx, ImageView imageView, final String obj, int defaultImage, int sampling, int radius);

    /** 显示gif */
    public abstract void loadGif(Context ctx, ImageView iv, String url);

    public abstract void loadGif(Context ctx, ImageView iv, String url, int originandroid, int cacheSize);

    // local
    public abstract void loadGif(Context ctx, ImageView iv, int res);

    /** 显示gif */
    public abstract void loadGif(Context ctx, ImageView iv, String url, CacheType cacheType);

    /* 加载本地的bitmap到imageView中 */
    public abstract void loadCircleBitmap(Context ctx, ImageView imageView, Bitmap bitmap, int borderColor);

    public abstract void loadRoundBitmap(Context ctx, ImageView imageView, Bitmap bitmap, int cornerRadius, int margin);

    public abstract void loadGif(Context ctx, ImageView imageView, String url, CacheType cacheType, int originandroid, int cacheSize);

    public abstract void loadImageAsBitmap(Context context, ImageView imageView ,Object value, CacheType cacheType, final ResourceReadyListener<Bitmap> resHandle, ResourceExceptionListener exceptionListener);

    public abstract void loadImageAsBitmap(Context context, ImageView imageView, Object value, CacheType cacheType, ResourceReadyListener<Bitmap> resHandle);

    /**
     * No ImageView is passed here, so the loaded Bitmap reaches the caller only through resHandle.
     */
    public abstract void loadImageAsBitmap(Context context, Object value, int width, int height, CacheType cacheType, ResourceReadyListener<Bitmap> resHandle);

    public abstract void loadImageAsBitmap(Context context, Object value, int width, int height, boolean disK, ResourceReadyListener<Bitmap> resHandle);

    public abstract void loadImage(View view,  ImageView imageView, String path, int defaultImage);

    public abstract void loadImageAsBitmap(Context context, Object value, CacheType cacheType, final ResourceReadyListener<Bitmap> resHandle);

    public abstract void loadImage(Context context, ImageView imageView, String img, int defaultImage, boolean disCache);

    public abstract void loadImage(Context context, ImageView imageView, String img, int defaultImage, CacheType cacheType);

    /**
     * Has a single method so callers can pass a lambda; T is Drawable or Bitmap depending on which
     * overload takes the listener.
     */
    public interface ResourceReadyListener<T> {
        void onResourceReady(T resource);
    }

    /**
     * Overloads that lack this parameter give the caller no way to learn that a load failed.
     */
    public interface ResourceExceptionListener {
        void onException(Exception e);
    }
}
