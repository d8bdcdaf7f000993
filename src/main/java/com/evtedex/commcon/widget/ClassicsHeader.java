/*
 * Builds a pull-to-refresh header that shows one animated GIF, centered in a horizontal
 * LinearLayout. The constructor decodes the GIF into a GifDrawable kept in a private field.
 * onStartAnimator starts it when a refresh begins, and onFinish stops it when the refresh ends.
 * Every other callback is empty, so pulling distance and colors leave the view unchanged.
 */
package com.evtedex.commcon.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import com.evtedex.commcon.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import pl.droidsonroids.gif.GifDrawable;

import java.io.IOException;

import pl.droidsonroids.gif.GifImageView;

/**
 * 经典页头
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private GifImageView mProgressView;
    /**
     * Private, so only this header's callbacks start and stop it; it stays null if decoding
     * throws, because the constructor catches the IOException.
     */
    private GifDrawable gifDrawable=null;
    public ClassicsHeader(Context context) {
        super(context);
        try {
            setGravity(Gravity.CENTER_HORIZONTAL);
            mProgressView =new GifImageView(context);
            int res= R.mipmap.gif_wait;
            mProgressView.setImageResource(res);
            // The decoded drawable replaces the image set just above and gives the callbacks a
            // handle to play and pause the animation.
            gifDrawable = new GifDrawable(getResources(),res);
            mProgressView.setImageDrawable(gifDrawable);
            // Both sides use the same dimension, truncated from float pixels to int, so the GIF is
            // drawn in a fixed square.
            LayoutParams params = new LayoutParams((int) getResources().getDimension(R.dimen.dp32),
                    (int) getResources().getDimension(R.dimen.dp32));
            params.gravity = Gravity.CENTER;
            addView(mProgressView,params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //<editor-fold desc="RefreshInternal">
    @Override
    @NonNull
    public View getView() {
        return this;
    }

    //</editor-fold>

    //<editor-fold desc="RefreshInternal">
    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {//改变样式
        // Translate moves the header down with the content as it is pulled, instead of stretching
        // it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
    }

    @Override
    public void onInitialized(@NonNull com.scwang.smart.refresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Runs when the refresh starts, so the GIF animates only while refreshing.
        gifDrawable.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Stops the animation; returning 0 asks the layout to close without an extra delay.
        gifDrawable.stop();
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }
    //</editor-fold>
}
