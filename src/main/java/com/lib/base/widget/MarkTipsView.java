/*
 * A speech-bubble label: onDraw fills a rounded rectangle and a downward triangular notch centred
 * under it in one colour, then lets TextView draw the text on top. initAttrs takes the bubble
 * colour from android:background and clears the real background, so only the drawn bubble shows.
 * onMeasure stores the size that onDraw uses. onFinishInflate adds the notch height to the bottom
 * padding, which keeps the text inside the rounded body. The setters change the colour, notch size
 * or corner radius and request a redraw.
 */
package com.lib.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lib.base.R;

public class MarkTipsView extends TextView {

    private Paint paint;
    private int markWidth = 12;
    private int markHeight = 12;
    private float radius = 16;
    private int backgroundColor = Color.parseColor("#FF2794");

    private int viewWidth;
    private int viewHeight;

    public MarkTipsView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // For every constructor, the dp16 dimension replaces the field's default radius of 16.
        radius = getContext().getResources().getDimension(R.dimen.dp16);
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // A colour given as android:background becomes the bubble fill, and the view keeps no
        // background of its own. Without the attribute the field default stays.
        TypedArray ta = context.obtainStyledAttributes(
                attrs,
                new int[]{
                        android.R.attr.background,
                }
        );
        backgroundColor = ta.getInt(0, backgroundColor);
        ta.recycle();
        setBackground(null);
    }

    public MarkTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public MarkTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public int getMarkHeight() {
        return markHeight;
    }

    public int getMarkWidth() {
        return markWidth;
    }

    public float getRadius() {
        return radius;
    }

    @Override
    public void onDraw(Canvas canvas) {

        paint.setColor(backgroundColor);
        //标注文本的背景
        Path pathRound = new Path();
        // The body stops markHeight above the bottom, leaving that strip for the notch, whose base
        // is twice markWidth. For a 100 by 60 view with a 12 by 12 mark, the body spans y 0 to 48,
        // and the notch runs from (38,48) down to (50,60) and back to (62,48).
        RectF rect = new RectF(0, 0, viewWidth, viewHeight - markHeight);
        pathRound.addRoundRect(rect, radius, radius, Path.Direction.CCW);
        //绘制气泡的尖头
        Path pathNotch = new Path();
        //绘制三角形
        pathNotch.moveTo(viewWidth / 2 - markWidth, rect.height());
        pathNotch.lineTo(viewWidth / 2, viewHeight);
        pathNotch.lineTo(viewWidth / 2 + markWidth, rect.height());
        pathNotch.close();

        pathRound.addPath(pathNotch);
        canvas.drawPath(pathRound, paint);
        super.onDraw(canvas);

        setText(getText());
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The padding is widened once, at inflate time, so a later setMarkHeight does not move the
        // text.
        setPadding(
                getPaddingLeft(),
                getPaddingTop(),
                getPaddingRight(),
                getPaddingBottom() + markHeight
        );
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Overrides the View method so the colour goes to the bubble paint instead of the view
        // background.
        this.backgroundColor = backgroundColor;
        invalidate();
    }

    public void setMarkHeight(int markHeight) {
        this.markHeight = markHeight;
        invalidate();
    }

    public void setMarkWidth(int markWidth) {
        this.markWidth = markWidth;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }
}
