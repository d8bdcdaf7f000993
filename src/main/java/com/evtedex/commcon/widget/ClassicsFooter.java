/*
 * Builds a load-more footer for the refresh layout that shows one animated GIF, centered in a
 * horizontal LinearLayout. The constructor creates the GifImageView and its GifDrawable and keeps
 * the drawable in a field so the callbacks can drive it: onStartAnimator starts the animation, and
 * onFinish and setNoMoreData stop it. The other callbacks are empty, so drag progress and colors
 * leave the view unchanged.
 */
package com.evtedex.commcon.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import com.evtedex.commcon.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import pl.droidsonroids.gif.GifDrawable;

import java.io.IOException;

import pl.droidsonroids.gif.GifImageView;

/**
 * 经典页脚
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    private GifImageView mProgressView;
    /**
     * Shared by the callbacks below; it stays null if decoding the GIF throws, since the
     * constructor catches the IOException.
     */
    public GifDrawable gifDrawable=null;
    public ClassicsFooter(Context context) {
        super(context);
        try {
            setGravity(Gravity.CENTER_HORIZONTAL);
            mProgressView =new GifImageView(context);
            int res= R.mipmap.gif_wait;
            mProgressView.setImageResource(res);
            // Decoding the resource into a GifDrawable replaces the image set just above and gives
            // a handle whose start and stop the callbacks use.
            gifDrawable = new GifDrawable(getResources(),res);
            mProgressView.setImageDrawable(gifDrawable);
            // getDimension returns pixels as a float and the int cast drops the fraction (80.5
            // becomes 80), giving a square with equal width and height.
            LayoutParams params = new LayoutParams((int) getResources().getDimension(R.dimen.dp32),
                    (int) getResources().getDimension(R.dimen.dp32));
            params.gravity = Gravity.CENTER;
            addView(mProgressView,params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    //<editor-fold desc="RefreshFooter">
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Stops the GIF once no more data is expected; returning false tells the layout the footer
        // does not show a no-more-data state of its own.
        gifDrawable.stop();
        return false;
    }

    //</editor-fold>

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
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the footer along with the content as it is pulled, instead of stretching
        // or fixing it in place.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onInitialized(@NonNull com.scwang.smart.refresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        // Called when loading begins, so the GIF plays only while a load is running.
        gifDrawable.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Returning 0 lets the layout close the footer without an extra delay after loading ends.
        gifDrawable.stop();
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }
    //</editor-fold>
}
