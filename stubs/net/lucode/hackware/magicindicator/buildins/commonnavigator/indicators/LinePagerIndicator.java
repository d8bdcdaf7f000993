/** Stand-in for MagicIndicator's LinePagerIndicator (not served here): a rounded line under the selected title that follows the pager. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<Rect> mBounds = new ArrayList<>();
    private List<Integer> mColors;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private float mYOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mBounds = titleBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mBounds.isEmpty()) {
            return;
        }
        Rect current = mBounds.get(Math.min(position, mBounds.size() - 1));
        Rect next = mBounds.get(Math.min(position + 1, mBounds.size() - 1));
        float cl = mLineWidth > 0 ? current.exactCenterX() - mLineWidth / 2 : current.left;
        float cr = mLineWidth > 0 ? current.exactCenterX() + mLineWidth / 2 : current.right;
        float nl = mLineWidth > 0 ? next.exactCenterX() - mLineWidth / 2 : next.left;
        float nr = mLineWidth > 0 ? next.exactCenterX() + mLineWidth / 2 : next.right;
        // Both edges move linearly with positionOffset here, whereas LinePagerIndicator runs them
        // through its start and end interpolators.
        mLineRect.left = cl + (nl - cl) * positionOffset;
        mLineRect.right = cr + (nr - cr) * positionOffset;
        mLineRect.bottom = getHeight() - mYOffset;
        mLineRect.top = mLineRect.bottom - mLineHeight;
        // The colour jumps to the current position's entry here; LinePagerIndicator blends the
        // current and next colours by positionOffset.
        if (mColors != null && !mColors.isEmpty()) {
            mPaint.setColor(mColors.get(position % mColors.size()));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }
}
