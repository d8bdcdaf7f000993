/*
 * Scales and fades ViewPager2 pages by their offset from the current page: the centred page is
 * full size and opaque, and its neighbours shrink toward MIN_SCALE and fade toward MIN_ALPHA in a
 * straight line. Pages one or more positions away stay at those minimums. The horizontal pivot
 * moves with the offset, so a shrinking page stays against the edge that faces the centre page.
 */
package com.almenia.android.widget;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class MyScaleTransformer implements ViewPager2.PageTransformer {
    private float MIN_SCALE = 0.85f;
    private float MIN_ALPHA = 0.5f;
    private static final float DEFAULT_CENTER = 0.5f;

    public MyScaleTransformer() {
    }

    public MyScaleTransformer(float minScale , float minAlpha) {
        MIN_SCALE = minScale;
        MIN_ALPHA = minAlpha;
    }

    @Override
    public void transformPage(View view, float position) {
        int width = view.getWidth();
        view.setPivotY((float) (view.getHeight() >> 1));
        view.setPivotX((float) (width >> 1));
        if (position < -1f) { // [-Infinity,-1)
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
            view.setPivotX((float) width);
            view.setAlpha(MIN_ALPHA);
        } else if (position < 1f) {
            if (position < 0f) { //[-1,0)
                // With the defaults, position -0.5 gives scale 0.5 * 0.15 + 0.85 = 0.925, alpha
                // 0.75 and pivot 0.75 * width; at -1 these meet the values of the far-left branch.
                float scale = (1f + position) * (1f - MIN_SCALE) + MIN_SCALE;
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setPivotX((float) width * (DEFAULT_CENTER + (DEFAULT_CENTER * -position)));
                view.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * (1f + position));
            } else {  //[0,+1)
                float scale = (1f - position) * (1f - MIN_SCALE) + MIN_SCALE;
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setPivotX(width * ((1 - position) * DEFAULT_CENTER));
                view.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * (1f - position));
            }

            return;
        } else {  //[+1,+Infinity]
            view.setPivotX(0f);
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
            view.setAlpha(MIN_ALPHA);
            return;
        }
    }


}
