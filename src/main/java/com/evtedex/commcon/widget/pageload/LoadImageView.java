/*
 * Image view that shows a waiting GIF from the app assets. Each time it is attached to a window,
 * it asks ImageLoadManager to load that GIF into itself, so attaching it again starts the load
 * again. Detaching only runs the default handling.
 */
package com.evtedex.commcon.widget.pageload;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.evtedex.commcon.glide.ImageLoadManager;

public class LoadImageView extends AppCompatImageView {
    public LoadImageView(@NonNull Context context) {
        super(context);
    }

    public LoadImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ImageLoadManager.getImageLoad().loadGif(getContext(),this,"file:///android_asset/gif_wait.gif");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
