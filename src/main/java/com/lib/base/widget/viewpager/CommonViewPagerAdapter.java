/*
 * Pages a fixed list of ready-made views, using each view itself as its page object. A view is
 * added to the container when instantiated and removed when destroyed. Because getItemPosition
 * returns POSITION_NONE, notifyDataSetChanged makes the pager drop and rebuild every page, which
 * is what lets setViews swap the list.
 */
package com.lib.base.widget.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class CommonViewPagerAdapter extends PagerAdapter {
    private List<? extends View> views;

    public CommonViewPagerAdapter(List<? extends View> views) {
        this.views = views;
    }

    public List<? extends View> getViews() {
        return views;
    }

    public void setViews(List<? extends View> mViews) {
        this.views = mViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view that already has another parent cannot be added, so each list entry can back only
        // one page at a time.
        container.addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
