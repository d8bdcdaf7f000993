/*
 * An ImageSpan that first shows the drawable resource passed to its constructor, then asks
 * ImageLoadManager for a bitmap from the URL, or from the fallback resource id when the URL is
 * empty. When the bitmap arrives, the listener wraps it in a BitmapDrawable and uses reflection to
 * put it into ImageSpan's private drawable field. draw and getSize both go through getDrawable, so
 * a load request is issued on every layout or draw pass until isShowed becomes true. The image is
 * drawn centred vertically within the line's top and bottom.
 */
package com.evtedex.commcon.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import com.evtedex.commcon.glide.ImageLoadManager;

import java.lang.reflect.Field;

public class VerticalNetworkImageSpan extends ImageSpan {

    /**
     * Supplies the resources for the loaded bitmap and the context for each load request.
     */
    private Context mContext;

    //默认图片的ID
    private int imageResourceId;

    //图片的宽和高
    private int imageWidth, imageHeight;

    //图片的URL
    private String mImageUrl;

    /**
     * Becomes true only after the loaded drawable has been installed by reflection. If the
     * reflection throws, it stays false and getDrawable keeps requesting the image.
     */
    private boolean isShowed;

    public VerticalNetworkImageSpan(Context context, int resourceId, String imageUrl) {
        super(context, resourceId);
        this.mContext = context;
        this.mImageUrl = imageUrl;
    }

    public VerticalNetworkImageSpan(Context context, int resourceId, String imageUrl, int imageWidth, int imageHeight) {
        super(context, resourceId);
        this.mContext = context;
        this.mImageUrl = imageUrl;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public VerticalNetworkImageSpan(Context context, int resourceId, int resourceIdDefult, int imageWidth, int imageHeight) {
        super(context, resourceId);
        this.mContext = context;
        this.imageResourceId = resourceIdDefult;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    /**
     * Bounds use the configured width and height, and fall back to the intrinsic size separately
     * for each axis. For example, with imageWidth 40, imageHeight 0 and a 100x50 intrinsic bitmap,
     * the bounds are 40x50, so the aspect ratio is not kept.
     */
    private ImageLoadManager.ResourceReadyListener<Bitmap> bitmapResourceReadyListener = new ImageLoadManager.ResourceReadyListener<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource) {

            Resources resources = mContext.getResources();
            BitmapDrawable drawable = new BitmapDrawable(resources, resource);
            int w = imageWidth == 0 ? drawable.getIntrinsicWidth() : imageWidth;
            int h = imageHeight == 0 ? drawable.getIntrinsicHeight() : imageHeight;
            drawable.setBounds(0, 0, w, h);
            try {
                Field mDrawableField = ImageSpan.class.getDeclaredField("mDrawable");
                mDrawableField.setAccessible(true);
                mDrawableField.set(VerticalNetworkImageSpan.this, drawable);
                // The cached WeakReference in DynamicDrawableSpan is cleared, so callers that use
                // the cache read the new drawable instead of the placeholder.
                Field mDrawableRefField = DynamicDrawableSpan.class.getDeclaredField("mDrawableRef");
                mDrawableRefField.setAccessible(true);
                mDrawableRefField.set(VerticalNetworkImageSpan.this, null);
                isShowed = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 按目标宽度等比缩放图片
     */
    private Bitmap zoom(@NonNull Bitmap bmp, int w) {
        // 图片本身的宽高
        int bmpW = bmp.getWidth();
        int bmpH = bmp.getHeight();
        // 目标宽度和图片本身宽度的缩放比例
        float scaleW = (float) w / bmpW;
        // Both axes get the width factor, so the height keeps the aspect ratio. For example,
        // 200x100 scaled to w=100 gives scale 0.5 and a 100x50 bitmap.
        Matrix matrix = new Matrix();
        // 按照该比例，缩放图片的宽和高
        matrix.postScale(scaleW, scaleW);
        // 缩放后的图片
        Bitmap bmpNew = Bitmap.createBitmap(bmp, 0, 0, bmpW, bmpH, matrix, true);
        return bmpNew;
    }

    /*垂直居中*/
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        // This call also starts the load if the image is not yet installed.
        Drawable drawable = getDrawable();
        canvas.save();
        // Bounds start at 0, so bounds.bottom is the image height. With top 0, bottom 60 and
        // height 40, transY is 10.
        int transY = top + (bottom - top - drawable.getBounds().bottom) / 2;
        canvas.translate(x, (float) transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * 图片未加载完成时发起加载
     */
    @Override
    public Drawable getDrawable() {
        // The URL takes priority. The resource id is loaded only when the URL is null or empty.
        if (!isShowed) {
            if (TextUtils.isEmpty(mImageUrl)) {
                ImageLoadManager.getImageLoad().loadImageAsBitmap(mContext, imageResourceId, ImageLoadManager.CacheType.CACHE_TYPE_DEFAULT, bitmapResourceReadyListener);
            } else {
                ImageLoadManager.getImageLoad().loadImageAsBitmap(mContext, mImageUrl, ImageLoadManager.CacheType.CACHE_TYPE_DEFAULT, bitmapResourceReadyListener);
            }
        }
        // Returns the installed bitmap drawable once it is set, otherwise the constructor's
        // placeholder resource.
        return super.getDrawable();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fontMetricsInt) {
        // The span's advance width is the drawable's right bound. fontMetricsInt is never written,
        // so the line height stays that of the text.
        Rect rect = getDrawable().getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom;
            int imageHeight = rect.bottom;
        }
        return rect.right;
    }
}
