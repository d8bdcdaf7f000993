/*
 * Paints a fixed-colour overlay after the superclass draw. The overlay is a band from a settable
 * top edge down to the bottom, plus a rounded rectangle over the whole view with 20-pixel corners.
 * setOverlayTop moves the band and asks for a redraw.
 */
package com.lib.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DownImageView extends View {

    private Paint paint;
    private PorterDuffXfermode xferMode;
    private int spareD;
    private int spareE;
    private int overlayTop;

    public DownImageView(@NonNull Context context) {
        super(context);
        initPaint(null);
    }

    public DownImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(attrs);
    }

    public DownImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(attrs);
    }

    private void initPaint(AttributeSet attrs) {
        paint = new Paint();
        xferMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawOverlay(canvas);
    }

    private void drawOverlay(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#552EA4F2"));
        // For a view 200 pixels tall with overlayTop 150, the band covers y 150 to 200. The
        // default overlayTop of 0 makes the band cover the whole view.
        canvas.drawRect(new RectF(0, overlayTop, getWidth(), getHeight()), paint);

        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), 20,20, paint);

    }

    public void setOverlayTop(int top){
        overlayTop = top;
        // postInvalidate queues the redraw on the UI thread, so this setter may be called from
        // other threads.
        postInvalidate();
    }
}
