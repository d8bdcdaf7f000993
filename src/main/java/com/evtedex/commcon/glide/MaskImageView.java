/*
 * ImageView that paints a translucent black layer over whatever image it draws, plus a helper that
 * returns Glide options blurring the image it loads.
 */
package com.evtedex.commcon.glide;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

/** ImageView that shows a Gaussian-blurred picture under a dark translucent mask. */
public class MaskImageView extends AppCompatImageView {

    /**
     * Black with alpha 0x66, which is 102 of 255 or about 40% opacity.
     */
    private static final int MASK_COLOR = 0x66000000;

    public MaskImageView(Context context) {
        super(context);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Glide options that blur the loaded image (radius 25, sampling 3). */
    public RequestOptions setGaussBlur() {
        return RequestOptions.bitmapTransform(new BlurTransformation(25, 3));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw, so the mask lies on top of the image rather than under it.
        canvas.drawColor(MASK_COLOR);
    }
}
