/*
 * A text view that shrinks to 80% of its size while pressed and returns to full size on release or
 * cancel, each over 150 ms. Every touch event is then handed to the normal TextView handling, so
 * clicks still fire.
 */
package com.lib.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BtnScaleClick extends TextView {

    public BtnScaleClick(@NonNull Context context) {
        super(context);
    }

    public BtnScaleClick(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BtnScaleClick(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float pressedScale = 0.8f;
    private long animDuration = 150;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each new animate() call replaces the running scale animation, so a quick press and
        // release reverses from wherever the scale currently is.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            animate().scaleX(pressedScale).scaleY(pressedScale).setDuration(animDuration).start();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            animate().scaleX(1f).scaleY(1f).setDuration(animDuration).start();
        }
        return super.onTouchEvent(event);
    }

}
