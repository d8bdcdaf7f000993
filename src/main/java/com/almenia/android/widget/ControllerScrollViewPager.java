/*
 * Wraps ViewPager with a switch that can freeze paging. While the flag is off, the pager neither
 * intercepts touches from its pages nor reacts to touches it receives, so swipes do nothing.
 * Turning the flag back on restores normal ViewPager handling.
 */
package com.almenia.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ControllerScrollViewPager extends ViewPager {

    /**
     * Starts true, so the pager swipes normally until setScrollble(false) is called.
     */
    private boolean scrollble = true;

    public ControllerScrollViewPager(Context context) {
        super(context);
    }

    public ControllerScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否可以滑动
     */
    public boolean isScrollble() {
        return scrollble;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollble) {
            return true;   //return true，消耗触摸事件，viewpager就滑动不了。
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollble) {
            // Returning false leaves the gesture with the child views, so taps inside a page still
            // work while paging is frozen.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }
}
