/** Stand-in for MagicIndicator's ClipPagerTitleView (not served here): a title text in its normal colour, or the clip colour while selected. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ClipPagerTitleView extends TextView implements IPagerTitleView {

    private int mTextColor;
    private int mClipColor;
    private boolean mSelected;

    public ClipPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void setTextColor(int color) {
        mTextColor = color;
        if (!mSelected) {
            super.setTextColor(color);
        }
    }

    public void setClipColor(int clipColor) {
        mClipColor = clipColor;
        if (mSelected) {
            super.setTextColor(clipColor);
        }
    }

    /**
     * The colour switches all at once here, while ClipPagerTitleView paints the clip colour over a
     * region that grows with the scroll fraction.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        mSelected = true;
        super.setTextColor(mClipColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        mSelected = false;
        super.setTextColor(mTextColor);
    }
}
