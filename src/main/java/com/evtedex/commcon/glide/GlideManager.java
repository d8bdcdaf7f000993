/*
 * Implements the ImageLoadManager operations on top of Glide: each public method builds one Glide
 * request from a model (URL string, resource id, byte array or other object), adds a placeholder,
 * a cache policy and transformations, and starts it into an ImageView or a CustomTarget. Cache
 * choices go through getOptions, which maps the CacheType enum to a DiskCacheStrategy. Requests
 * started from GlideApp can also use the extra builder calls setScaleType, setSignature and
 * transform(TransInfo); requests started from plain Glide.with use only stock Glide calls. The
 * class holds no fields, so calls share no state and may be made in any order. Results reach
 * callers only through the ResourceReadyListener and ResourceExceptionListener callbacks, which
 * Glide invokes after the method has returned.
 */
package com.evtedex.commcon.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.evtedex.commcon.glide.option.GlideApp;
import com.evtedex.commcon.glide.option.GlideRequests;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.io.ByteArrayOutputStream;

/**
 * Each request is tied to the lifecycle of the Context or View handed to Glide.with, and starting
 * a new load into an ImageView replaces the request that view held before.
 */
public class GlideManager extends ImageLoadManager {

    /**
     * CACHE_TYPE_NO maps to NONE and CACHE_TYPE_ALL maps to ALL; every other value, including
     * CACHE_TYPE_DEFAULT, falls to AUTOMATIC. A null type makes the switch throw
     * NullPointerException.
     */
    private DiskCacheStrategy getDiskCache(CacheType type) {
        switch (type) {
            case CACHE_TYPE_NO:
                return DiskCacheStrategy.NONE;
            case CACHE_TYPE_ALL:
                return DiskCacheStrategy.ALL;
            default:
                return DiskCacheStrategy.AUTOMATIC;
        }
    }

    /**
     * Builds a fresh options object whose only setting is the disk-cache strategy. When it is
     * applied to a builder, Glide copies only the fields set on it, so a placeholder or
     * transformation added to that builder earlier is kept.
     */
    private RequestOptions getOptions(CacheType type) {
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(getDiskCache(type));
        return options;
    }

    /**
     * Calls asGif for R_TYPE_GIF and asBitmap for R_TYPE_BITMAP, then returns the same
     * GlideRequests object it was given. Any other type passes through with no call.
     */
    private GlideRequests setResourceType(GlideRequests glideRequests,
                                          ResourceType resourceT) {
        switch (resourceT) {
            case R_TYPE_GIF:
                glideRequests.asGif();
                break;
            case R_TYPE_BITMAP:
                glideRequests.asBitmap();
                break;
        }
        return glideRequests;
    }

    /**
     * Main general-purpose load. It chains cache policy, placeholder, error image, scale type,
     * signature and transformation, then reports the outcome to the two optional callbacks before
     * Glide updates the view.
     */
    @Override
    public void load(Context context, ResourceType resourceT,
                     ImageView iv, Object path, int defaultImg, int error,
                     CacheType type, ImageView.ScaleType scaleType,
                     boolean isResetSignature,
                     TransInfo transInfo,
                     ResourceReadyListener<Drawable> listener,
                     ResourceExceptionListener exception) {
        try {
            RequestOptions options = getOptions(type);
            // A null resourceT throws inside setResourceType's switch, and that exception is
            // caught below.
            GlideRequests glideRequests = setResourceType(GlideApp.with(context), resourceT);

            // A placeholder or error id of 0 shows no drawable. The request starts asynchronously,
            // so the method returns before either callback runs.
            glideRequests.load(path)
                    .apply(options)
                    .placeholder(defaultImg)
                    .error(error)
                    .setScaleType(scaleType)
                    .setSignature(isResetSignature)
                    .transform(transInfo)
                    .
                    listener(new RequestListener<Drawable>() {
                        // The GlideException is nullable and is forwarded as received, so the
                        // exception listener must accept null.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<Drawable> target,
                                                    boolean isFirstResource) {
                            if (exception != null) {
                                exception.onException(e);
                            }
                            // Returning false lets Glide go on to show the error drawable in the
                            // ImageView. Returning true would leave the view untouched.
                            return false;
                        }

                        // The listener sees the drawable before it is set on the view.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            if (listener != null) {
                                listener.onResourceReady(resource);
                            }
                            // Returning false lets Glide still place the resource into iv. The
                            // listener only observes the result and does not replace the display.
                            return false;
                        }
                    })
                    .into(iv);
        } catch (Exception e) {
            // Only exceptions thrown while the request is being built land here, for example a
            // null Context. Network or decode failures arrive later through onLoadFailed.
            e.printStackTrace();
        }
    }

    /**
     * Crops to fill the view and uses the AUTOMATIC disk strategy; no placeholder or callbacks.
     */
    @Override
    public void loadcenterCropImage(Context context, ImageView iv, Object path) {
        try {
            RequestOptions options = getOptions(CacheType.CACHE_TYPE_DEFAULT);
            // centerCrop is set before apply(options). Because the options carry only the disk
            // strategy, the crop survives the merge.
            GlideApp.with(context).load(path).centerCrop().apply(options).into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shortcut that uses the default cache type, which resolves to AUTOMATIC in getDiskCache.
     */
    @Override
    public void loadImageTrans(Context context, ImageView iv, Object path, int defaultImg,
                               TransInfo transInfo) {
        loadImageTrans(context, iv, path, defaultImg, transInfo,
                CacheType.CACHE_TYPE_DEFAULT);
    }

    /**
     * Applies the custom TransInfo transformation with a placeholder and the chosen disk strategy;
     * no callbacks.
     */
    @Override
    public void loadImageTrans(Context context, ImageView iv, Object path, int defaultImg,
                               TransInfo transInfo, CacheType cacheType) {

        try {
            RequestOptions options = getOptions(cacheType);
            // Here the options are applied after transform, and this is safe because apply copies
            // only the disk-strategy field.
            GlideApp.with(context)
                    .load(path)
                    .placeholder(defaultImg)
                    .transform(transInfo)
                    .apply(options)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes as a Bitmap into the given view and passes the bitmap to the listener. Load failures
     * are not reported to the caller.
     */
    @Override
    public void loadImageAsBitmap(Context context, ImageView view, Object url,
                                  CacheType cacheType, ResourceReadyListener<Bitmap> listener) {
        try {
            RequestOptions options = getOptions(cacheType);
            // asBitmap comes first so the listener and the view receive a Bitmap rather than a
            // Drawable.
            GlideApp.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<Bitmap> target,
                                                    boolean isFirstResource) {
                            // Returning false lets Glide apply any error handling of the view
                            // target. The failure itself is dropped.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model,
                                                       Target<Bitmap> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            if (listener != null) {
                                listener.onResourceReady(resource);
                            }
                            // Returning false means the ImageView still shows the bitmap after the
                            // listener has seen it.
                            return false;
                        }
                    })
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a Bitmap with no view. The CustomTarget sizes the request to the decoded image and
     * hands the bitmap only to the listener.
     */
    @Override
    public void loadImageAsBitmap(Context context, Object url, CacheType cacheType,
                                  final ResourceReadyListener<Bitmap> listener) {
        try {
            RequestOptions options = getOptions(cacheType);
            // Nothing holds a reference to this anonymous target except Glide, so the caller
            // cannot cancel or clear the load.
            GlideApp.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(new CustomTarget<Bitmap>() {
                        // Called once the bitmap is ready. If listener is null, the bitmap is
                        // decoded and then discarded.
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            if (listener != null) {
                                listener.onResourceReady(bitmap);
                            }
                        }

                        // Called when Glide clears the request and may reuse the bitmap. The
                        // listener gets no signal at that point, so it should not hold the bitmap
                        // long-term.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain load with the chosen disk strategy, no placeholder and no callbacks.
     */
    @Override
    public void loadImage(Context context, ImageView view, Object url, CacheType cacheType) {
        try {
            RequestOptions options = getOptions(cacheType);
            GlideApp.with(context).load(url).apply(options).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forces GIF decoding for a URL. CACHE_TYPE_NO turns off both the disk cache (through NONE)
     * and the memory cache, so every call fetches again.
     */
    @Override
    public void loadGif(Context context, ImageView view, String url,
                        CacheType cacheType) {
        BaseRequestOptions<?> options = getOptions(cacheType);
        // NONE covers only the disk, so the memory cache has to be skipped separately for a real
        // no-cache load. skipMemoryCache changes the options object in place.
        if (cacheType == CacheType.CACHE_TYPE_NO) {
            options.skipMemoryCache(true);
        }
        try {
            // getOptions already ran above, outside the try, so a null cacheType reaches the
            // caller instead of being caught.
            Glide.with(context).asGif().load(url).apply(options).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The blur options come from the view itself through setGaussBlur and are applied to a stock
     * Glide request.
     */
    @Override
    public void loadBlurTransformationMask(Context context, MaskImageView maskImageView,
                                           String url) {
        try {
            Glide.with(context)
                    .load(url)
                    .apply(maskImageView.setGaussBlur())
                    .into(maskImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Transformations run in order: CenterCrop fits the view's aspect, BlurTransformation blurs
     * with the given radius at sampling 1 (full size), and RoundedCorners cuts the corners. For
     * example, roundBoder 8 and radius 25 give a cropped, blur-25 image with 8-pixel corners.
     */
    @Override
    public void loadBlurTransformation(Context context, ImageView iv, String url,
                                       int roundBoder, int radius) {
        try {
            // DATA caches the original source bytes, so a later call with a different blur or
            // corner size can reuse the download without fetching again.
            Glide.with(context).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(new CenterCrop(), new BlurTransformation(radius, 1),
                            new RoundedCorners(roundBoder))
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same crop, blur and corner pipeline as the overload without a placeholder, with a
     * placeholder shown while loading.
     */
    @Override
    public void loadBlurTransformation(Context context, ImageView iv, String url, int defaultImg,
                                       int roundBoder, int radius) {
        try {
            Glide.with(context).load(url)
                    .placeholder(defaultImg)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(new CenterCrop(), new BlurTransformation(radius, 1),
                            new RoundedCorners(roundBoder))
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blur only: there is no crop and no corner rounding. The image keeps its decoded shape, and
     * the source bytes are cached on disk.
     */
    @Override
    public void loadBlurTransformationDt(Context context, ImageView iv, String url,
                                         int radius) {
        try {
            Glide.with(context).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(new BlurTransformation(radius, 1))
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-encodes an in-memory bitmap and loads it through Glide so it can be circle-cropped.
     */
    @Override
    public void loadCircleBitmap(Context context, ImageView iv, Bitmap bitmap, int defaultImg) {
        ByteArrayOutputStream stream;
        try {
            stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect on the output; a null
            // bitmap throws here and is caught below.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            // The byte array is copied out before the request starts, so closing the stream
            // afterwards does not affect the load.
            byte[] b = stream.toByteArray();
            GlideApp.with(context)
                    .asBitmap()
                    .circleCrop()
                    .load(b)
                    .into(iv);
            // Closing a ByteArrayOutputStream has no effect, so it makes no difference that this
            // line is skipped when an exception is thrown earlier.
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a corner TransInfo from round and loads the PNG-encoded bitmap with it, FIT_CENTER
     * scaling and a placeholder.
     */
    @Override
    public void loadRoundBitmap(Context context, ImageView iv, Bitmap bitmap,
                                int defaultImg, int round) {
        ByteArrayOutputStream stream;
        try {
            // Built inside the try, so an exception from the TransInfo constructor is caught as
            // well.
            TransInfo info = new TransInfo(TransType.TRANS_TYPE_CORNERS, round);
            stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] b = stream.toByteArray();
            GlideApp.with(context)
                    .asBitmap().circleCrop()
                    .load(b)
                    .transform(info)
                    .setScaleType(ImageView.ScaleType.FIT_CENTER)
                    .placeholder(defaultImg)
                    .into(iv);
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Circle-crops a remote image decoded as a Bitmap, with no placeholder and no cache setting.
     */
    @Override
    public void loadCircleImage(Context context, ImageView iv, String url) {
        try {
            GlideApp.with(context)
                    .asBitmap()
                    .circleCrop()
                    .load(url)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Circle crop with a placeholder. Decoding stays at the default Drawable type, so animated
     * sources are not forced to a Bitmap.
     */
    @Override
    public void loadCircleImage(Context context, ImageView iv, String url, int p) {
        try {
            Glide.with(context)
                    .load(url)
                    .placeholder(p)
                    .circleCrop()
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Crops to the view, then rounds the corners by roundRadius pixels. Glide's RoundedCorners
     * rejects a radius of 0 or less, and that exception is caught here.
     */
    @Override
    public void loadRoundImage(Context context, ImageView iv, String url, int roundRadius) {
        try {
            Glide.with(context).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(new CenterCrop(), new RoundedCorners(roundRadius))
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the previous overload plus a placeholder. The errorImg id is used only as the
     * placeholder, not as an error drawable.
     */
    @Override
    public void loadRoundImage(Context context, ImageView iv, String url, int errorImg,
                               int roundRadius) {
        try {
            Glide.with(context).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(new CenterCrop(), new RoundedCorners(roundRadius))
                    .placeholder(errorImg)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resource-id variant; size is the corner radius in pixels, not an image dimension.
     */
    @Override
    public void loadRoundImage(Context context, ImageView iv, int resId, int size) {
        try {
            Glide.with(context).load(resId)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(new CenterCrop(), new RoundedCorners(size))
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rounds only the corners whose flags are true, after a center crop, with the source bytes
     * cached on disk.
     */
    @Override
    public void loadRoundPartImage(Context context, ImageView iv, String url, int errorImg,
                                   int roundRadius, boolean isTopLeft,
                                   boolean isTopRight, boolean isBottomLeft,
                                   boolean isBottomight) {
        // Built before the try, so an exception from the constructor or from setNeedCorner reaches
        // the caller.
        RoundedCornersTransform transform =
                new RoundedCornersTransform(context, roundRadius);
        transform.setNeedCorner(isTopLeft, isTopRight, isBottomLeft, isBottomight);
        try {
            Glide.with(context).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(new CenterCrop(), transform)
                    .placeholder(errorImg).into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only RoundedCorners is applied. Because a transformation is set, Glide does not add the crop
     * it would otherwise derive from the ImageView's scale type; the corners are cut on the image
     * as decoded, and the view's own scale type then places it.
     */
    @Override
    public void loadRoundImageFitCenter(Context context, ImageView iv, String url,
                                        int roundRadius) {
        try {
            Glide.with(context).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(new RoundedCorners(roundRadius))
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to the Object-model overload with the default cache type (AUTOMATIC).
     */
    @Override
    public void loadImage(Context context, ImageView imageView, Object url) {
        loadImage(context, imageView, url, CacheType.CACHE_TYPE_DEFAULT);

    }

    /**
     * Delegates with the default cache type, keeping errorImg as the placeholder.
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int errorImg) {
        loadImage(context, imageView, url, errorImg, CacheType.CACHE_TYPE_DEFAULT);
    }

    /**
     * The errorImg id is shown while loading; no separate error drawable is set.
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int errorImg,
                          CacheType cacheType) {
        try {
            RequestOptions options = getOptions(cacheType);
            GlideApp.with(context)
                    .load(url)
                    .apply(options)
                    .placeholder(errorImg)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * override makes Glide decode at the given width and height instead of the view's measured
     * size. No cache option is applied, so Glide's default disk strategy holds.
     */
    @Override
    public void loadImage(Context context, ImageView imageView, Object url, int width, int height) {
        try {
            GlideApp.with(context)
                    .load(url)
                    .override(width, height)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the sized overload, plus a placeholder.
     */
    @Override
    public void loadImage(Context context, ImageView imageView, Object url, int width, int height,
                          int p) {
        try {
            GlideApp.with(context)
                    .load(url)
                    .override(width, height)
                    .placeholder(p)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Glide.with(view) ties the request to the Activity or Fragment that holds the given view,
     * which need not be imageView itself.
     */
    @Override
    public void loadImage(View view, ImageView imageView, String url, int p) {
        try {
            Glide.with(view)
                    .load(url)
                    .placeholder(p)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite the name, the decode type follows resourceT through setResourceType, and the
     * callbacks are typed for Drawable. Success and failure are both forwarded, and the view is
     * still updated.
     */
    @Override
    public void loadImageAsBitmap(final Context context,
                                  final ImageView iv,
                                  String url,
                                  ResourceType resourceT,
                                  CacheType cacheType,
                                  final ResourceReadyListener<Drawable> listener,
                                  ResourceExceptionListener exception) {

        try {
            RequestOptions options = getOptions(cacheType);
            GlideRequests glideRequests = setResourceType(GlideApp.with(context), resourceT);

            // Both callbacks return false, so Glide still sets the result, or the error handling,
            // on iv after notifying.
            glideRequests.load(url)
                    .apply(options)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<Drawable> target,
                                                    boolean isFirstResource) {
                            if (exception != null) {
                                exception.onException(e);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            if (listener != null) {
                                listener.onResourceReady(resource);
                            }
                            return false;
                        }
                    }).into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes a Bitmap of the given size with the chosen disk strategy and delivers it only to the
     * listener; no view is involved.
     */
    @Override
    public void loadImageAsBitmap(Context context, Object url, int w,
                                  int h,
                                  CacheType cacheType,
                                  final ResourceReadyListener<Bitmap> listener) {
        try {
            RequestOptions options = getOptions(cacheType);
            // override sets the target size, so the CustomTarget's own size does not limit the
            // decode.
            GlideApp.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .override(w, h)
                    .into(new CustomTarget<Bitmap>() {
                        // A null listener means the decoded bitmap is dropped.
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            if (listener != null) {
                                listener.onResourceReady(bitmap);
                            }
                        }

                        // No action is taken on clear, so callers must not keep using the bitmap
                        // after Glide has reclaimed it.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uncached load: NONE on disk plus skipMemoryCache, so the image is fetched fresh each time;
     * isResetSignature goes to the builder's setSignature.
     */
    @Override
    public void loadImage(Context context, ImageView iv, String path,
                          int defaultImg, boolean isResetSignature) {
        try {
            // The cache type is fixed to CACHE_TYPE_NO here, whatever the caller expects.
            RequestOptions options = getOptions(CacheType.CACHE_TYPE_NO);
            GlideApp.with(context)
                    .load(path)
                    .apply(options)
                    .placeholder(defaultImg)
                    .setSignature(isResetSignature)
                    .skipMemoryCache(true)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sized Bitmap load with a signature flag instead of a cache type, so Glide's default disk
     * strategy applies.
     */
    @Override
    public void loadImageAsBitmap(Context context, Object url, int w,
                                  int h,
                                  boolean isResetSignature,
                                  final ResourceReadyListener<Bitmap> listener) {
        try {
            // No getOptions is applied; only override and setSignature shape the request.
            GlideApp.with(context)
                    .asBitmap()
                    .load(url)
                    .override(w, h)
                    .setSignature(isResetSignature)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            if (listener != null) {
                                listener.onResourceReady(bitmap);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resource-id variant of the circle crop, decoded as a Bitmap with no placeholder.
     */
    @Override
    public void loadCircleImage(Context context, ImageView iv, int res) {
        try {
            GlideApp.with(context)
                    .asBitmap()
                    .circleCrop()
                    .load(res)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Disposable cleanCache(Context context, Consumer<Boolean> success) {
        return null;
    }

    /**
     * Sized GIF load. As in the unsized version, CACHE_TYPE_NO also skips the memory cache.
     */
    @Override
    public void loadGif(Context context, ImageView view, String url,
                        CacheType cacheType, int w, int h) {
        // This runs outside the try, so a null cacheType throws to the caller.
        BaseRequestOptions<?> options = getOptions(cacheType);
        if (cacheType == CacheType.CACHE_TYPE_NO) {
            options.skipMemoryCache(true);
        }
        try {
            // override comes after apply, so the given width and height are kept; the options
            // carry no size setting.
            Glide.with(context).asGif().load(url).apply(options).override(w, h).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GIF from a resource id with the AUTOMATIC disk strategy.
     */
    @Override
    public void loadGif(Context context, ImageView view, int resId) {
        RequestOptions options = getOptions(CacheType.CACHE_TYPE_DEFAULT);
        try {
            Glide.with(context).asGif().load(resId).apply(options).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates with the default cache type, so the memory cache stays on.
     */
    @Override
    public void loadGif(Context context, ImageView view, String url) {
        loadGif(context, view, url, CacheType.CACHE_TYPE_DEFAULT);
    }

    /**
     * Delegates to the sized overload with the default cache type.
     */
    @Override
    public void loadGif(Context context, ImageView view, String url, int w, int h) {
        loadGif(context, view, url, CacheType.CACHE_TYPE_DEFAULT, w, h);
    }

    /**
     * Like the earlier view-based Bitmap overload, but failures also go to the exception listener.
     * Both callbacks return false, so the view still shows the result or the error state.
     */
    @Override
    public void loadImageAsBitmap(Context context, ImageView view, Object url,
                                  CacheType cacheType,
                                  final ResourceReadyListener<Bitmap> listener,
                                  ResourceExceptionListener exception) {
        try {
            RequestOptions options = getOptions(cacheType);
            // asBitmap makes the listener and the view receive a Bitmap. The ResourceReadyListener
            // is typed to match.
            GlideApp.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<Bitmap> target,
                                                    boolean isFirstResource) {
                            if (exception != null) {
                                exception.onException(e);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model,
                                                       Target<Bitmap> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            if (listener != null) {
                                listener.onResourceReady(resource);
                            }
                            return false;
                        }
                    })
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
