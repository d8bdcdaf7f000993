/*
 * When gradientEnabled is set, skips the normal text drawing and paints the text itself with a
 * diagonal three-colour gradient. Lines are broken by summing character widths against the view
 * width. With the flag off, it draws like a plain TextView. The gradient, line height and
 * baselines are all worked out again on every draw.
 */
package com.lib.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

// 自动换行实现 -- 有待完善
public class HorizontalGradientTextView extends TextView {

    private Paint paint;
    private int lineWidth = 0;
    private Rect bounds = new Rect();
    private LinearGradient gradient;

    // 渐变色数组
    public static final int[] gradientColors = new int[]{
        Color.parseColor("#00e4ff"),
        Color.parseColor("#ffff00"),
        Color.parseColor("#ff00ff")
    };

    public HorizontalGradientTextView(Context context) {
        super(context);
    }

    public HorizontalGradientTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only onDraw reads this flag, and setting it does not request a redraw by itself.
     */
    public boolean gradientEnabled = false;

    @Override
    public void onDraw(Canvas canvas) {
        if (gradientEnabled) {
            String text = this.getText().toString();
            // Zero specs are UNSPECIFIED, so the text is measured without a size limit. The
            // resulting measured height sets both the gradient's height and the step between
            // lines.
            this.measure(0,0);
            Paint paint = new Paint(getPaint());
            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            gradient = new LinearGradient(0, 0, getWidth(), getMeasuredHeight(), gradientColors, null, Shader.TileMode.REPEAT);
            paint.setShader(gradient);

            lineWidth = 0;

            float[] widths = new float[text.length()];

            // The first baseline sits 10 pixels from the top, and each later line moves down by
            // the measured height plus 5.
            int y = 10;
            int start = 0;
            paint.getTextWidths(text, widths);
            for (int i = 0; i < text.length(); i++) {
                lineWidth += (int) (Math.ceil(widths[i]));
                // On overflow of a line holding at least one char, the line ends before char i,
                // and i-- re-adds i's width to the new line. For example, width 100 and widths
                // 40,40,40 put two chars on the first line and one on the next.
                if (lineWidth > getWidth() && i > start) {
                    canvas.drawText(text.substring(start, i), 0, y, paint);
                    lineWidth = 0;
                    start = i;
                    i--;
                    y = y + getMeasuredHeight() + 5;
                }
            }
            // Draws the last, unfinished line. Empty text leaves lineWidth at 0 and draws nothing.
            if (lineWidth > 0) {
                canvas.drawText(text.substring(start), 0, y, paint);
            }

        } else {
            super.onDraw(canvas);
        }

    }

}
