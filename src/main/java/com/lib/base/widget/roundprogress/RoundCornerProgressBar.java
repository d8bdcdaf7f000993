/*
 * Clamps progress into 0..100 and draws two rounded rectangles inside the padding: a full-width
 * track, then a fill whose width is the progress share of the content width.
 */
package com.lib.base.widget.roundprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Horizontal progress bar (0..100) drawn as a filled bar with fully rounded ends. */
public class RoundCornerProgressBar extends View {

    private static final float MAX = 100f;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;

    public RoundCornerProgressBar(Context context) {
        this(context, null);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint.setColor(0xFFE8ECF5);
        progressPaint.setColor(0xFF4C71FD);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Input out of range is clamped, so 150 is stored as 100 and -5 as 0. invalidate then
        // schedules the redraw.
        this.progress = Math.max(0f, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // A radius of half the height makes both ends semicircles.
        float r = h / 2f;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        canvas.drawRoundRect(rect, r, r, bgPaint);
        float pw = w * progress / MAX;
        if (pw > 0) {
            // The fill is at least h wide, so a small nonzero progress still draws a full rounded
            // cap. For example, w 200, h 20 and progress 5 give pw 10, which is widened to 20.
            rect.right = getPaddingLeft() + Math.max(pw, h);
            canvas.drawRoundRect(rect, r, r, progressPaint);
        }
    }
}
