/*
 * Pages a fixed list of views and takes page titles from a parallel list of strings. Each view is
 * its own page object, matched by identity. Without a getItemPosition override, the base behaviour
 * keeps existing pages when the data set is reported as changed.
 */
package com.lib.base.widget.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class CommonViewPagerAndTabAdapter extends PagerAdapter {
    private List<? extends View> views;
    private List<String> tabs;

    public CommonViewPagerAndTabAdapter(List<? extends View> views, List<String> tabs) {
        this.views = views;
        this.tabs = tabs;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by position rather than by the passed object, so the list must not change
        // between instantiation and destruction.
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are used only when both lists have the same length; otherwise the base class
        // title is returned.
        if (tabs != null && tabs.size() == views.size()) {
            return tabs.get(position);
        } else {
            return super.getPageTitle(position);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
