/*
 * Serves fragments by position from a list the caller owns, with a parallel title list for the
 * tabs. Only the page on screen is resumed.
 */
package com.lib.base.widget.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** ViewPager adapter over a list of fragments with one tab title each. */
public class CommonFragmentViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public CommonFragmentViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list may be null or shorter than the fragment list; those pages get a null
        // title instead of throwing.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
