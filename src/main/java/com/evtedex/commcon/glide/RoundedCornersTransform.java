/*
 * Glide transformation that draws the source bitmap into a same-size ARGB_8888 pool bitmap with
 * rounded corners, then paints back as square any corner switched off by setNeedCorner. The radius
 * and the four flags form one key used by equals, hashCode and the disk cache key, so Glide treats
 * differently configured instances as different results.
 */
package com.evtedex.commcon.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Glide transformation rounding only the chosen corners (radius in px). */
public class RoundedCornersTransform extends BitmapTransformation {

    private static final String ID = "com.evtedex.commcon.glide.RoundedCornersTransform";

    private final float radius;
    private boolean topLeft = true;
    private boolean topRight = true;
    private boolean bottomLeft = true;
    private boolean bottomRight = true;

    public RoundedCornersTransform(Context context, int radius) {
        this.radius = radius;
    }

    /**
     * Call this before the transform is handed to Glide: the flags feed the key, so changing them
     * afterwards changes the equals and hashCode of an instance Glide may already hold.
     */
    public void setNeedCorner(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
        // A bitmap from the pool may not have alpha; transparency is needed for the cut corners to
        // show through.
        out.setHasAlpha(true);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader paints the source's own pixels, so the squares drawn below restore exactly
        // the image content that the rounding cut away.
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // Square off the corners that stay sharp.
        if (!topLeft) canvas.drawRect(0, 0, radius, radius, paint);
        if (!topRight) canvas.drawRect(w - radius, 0, w, radius, paint);
        if (!bottomLeft) canvas.drawRect(0, h - radius, radius, h, paint);
        if (!bottomRight) canvas.drawRect(w - radius, h - radius, w, h, paint);
        return out;
    }

    private String key() {
        return ID + radius + topLeft + topRight + bottomLeft + bottomRight;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }
}
