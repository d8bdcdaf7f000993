/*
 * Builds a row of indicator views, one per page, inside a LinearLayout and marks one of them
 * selected. The two- and three-argument constructors read tab size and margins from XML
 * attributes. The one-argument constructor skips that step, leaving all four values at 0. setTabs
 * rebuilds the children when the count changes and otherwise only moves the selected state, which
 * the background resource can render differently.
 */
package com.lib.base.widget.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.lib.base.R;

public class PagerButtomTabView extends LinearLayout {
    /**
     * Starts at 0, so calling setTabs(0, ...) on a fresh view takes the update branch and finds no
     * children.
     */
    private int count;
    private int leftMargin;
    private int rightMargin;
    private int tabWidth;
    private int tabHeight;

    public PagerButtomTabView(Context context) {
        super(context);
    }

    /**
     * 读取属性
     *
     * @param context
     * @param attrs
     */
    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        // Defaults are dp20 wide, dp2 high and dp2 for each margin. The (int) casts truncate the
        // float pixel sizes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PagerButtomTabView);
        tabWidth = (int) (typedArray.getDimension(R.styleable.PagerButtomTabView_width, getResources().getDimension(R.dimen.dp20)));
        tabHeight = (int) (typedArray.getDimension(R.styleable.PagerButtomTabView_height, getResources().getDimension(R.dimen.dp2)));

        leftMargin = (int) (typedArray.getDimension(R.styleable.PagerButtomTabView_leftMargin, getResources().getDimension(R.dimen.dp2)));
        rightMargin = (int) (typedArray.getDimension(R.styleable.PagerButtomTabView_rightMargin, getResources().getDimension(R.dimen.dp2)));
        typedArray.recycle();
    }

    public void setTabs(int count, int select, int backgroundResId) {
        // For example, count 3 with select 1 creates three views and selects the middle one. A
        // select outside 0..count-1 leaves none selected.
        if (this.count != count) {
            // 清除所有view
            removeAllViews();
            this.count = count;

            for (int i = 0; i < count; i++) {
                View view = new View(getContext());
                LayoutParams layoutParams = new LayoutParams(tabWidth, tabHeight);
                layoutParams.leftMargin = leftMargin;
                layoutParams.rightMargin = rightMargin;
                addView(view, layoutParams);
                view.setBackgroundResource(backgroundResId);
                view.setSelected(i == select);
            }
        } else {
            // The background is applied only on rebuild, so a call with the same count but a
            // different backgroundResId keeps the old background.
            int s = getChildCount();
            for (int i = 0; i < s; i++) {
                getChildAt(i).setSelected(i == select ? true : false);
            }
        }
    }

    public PagerButtomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public PagerButtomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }
}
