/*
 * Links a ViewPager to a list of page views and a parallel list of tab views. setup installs
 * CommonViewPagerAdapter, tags each tab with its index and listens for both tab clicks and page
 * changes. A click calls setCurrentItem, the pager then calls onPageSelected, and updateSelection
 * reports through SelectionCallback the page shown and each tab's selected or deselected state.
 * setup must run before any click or page event, because those handlers use the fields it sets.
 */
package com.lib.base.widget.viewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ViewPageViewHelp implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPager viewPager;
    private List<View> titles;
    private List<View> views;

    public List<View> getViews() {
        return views;
    }

    private SelectionCallback callback;

    /**
     * 初始化
     *
     * @param views
     * @param titles
     * @param startIndex
     * @param callback
     */
    public void setup(ViewPager viewPager, List<View> views, List<View> titles, int startIndex, SelectionCallback callback) {
        this.viewPager = viewPager;
        this.titles = titles;
        this.views = views;
        this.callback = callback;
        // This sets the pager's single page-change listener, replacing any earlier one.
        this.viewPager.setOnPageChangeListener(this);

        // 添加数据
        CommonViewPagerAdapter commonViewPagerAdapter = new CommonViewPagerAdapter(views);
        this.viewPager.setAdapter(commonViewPagerAdapter);

        // 添加tab选择
        for (int i = 0; i < this.titles.size(); i++) {
            View view = this.titles.get(i);
            // onClick casts this Integer tag back to the page index.
            view.setTag(i); // 设置下tag
            view.setOnClickListener(this); // 设置个点击监听
        }

        // 设置选择项
        this.viewPager.setCurrentItem(startIndex);
        if (this.callback != null) {
            if (!this.views.isEmpty()) {
                this.callback.onPageShown(this.views.get(startIndex));
            }
            if(this.titles != null && this.titles.size() > startIndex) {
                this.callback.onTabStateChanged(this.titles.get(startIndex), true);
            }
        }
    }

    /**
     * 更新选择
     */
    private void updateSelection(int index) {
        // With zero or one tab this returns early, so single-tab pagers get no callbacks after
        // setup. For example, with three tabs and index 1, tabs 0 and 2 are reported false, while
        // tab 1 is reported true and page 1 is reported shown. views needs at least as many
        // entries as titles.
        int size = this.titles.size();
        if (size <= 1) {
            return;
        }

        for (int i = 0; i < size; i++) {
            if (i == index) {
                if (callback != null) {
                    callback.onTabStateChanged(this.titles.get(i), true);
                    callback.onPageShown(this.views.get(i));
                }
                continue;
            }
            if (callback != null) {
                callback.onTabStateChanged(this.titles.get(i), false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public interface SelectionCallback {
        void onPageShown(View view);

        void onTabStateChanged(View tab, boolean select);
    }
}
