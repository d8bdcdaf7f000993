/*
 * Widens the drag distance a ViewPager2 needs before it starts paging. It reads the private
 * RecyclerView inside the pager through reflection and multiplies that RecyclerView's touch slop.
 */
package com.evtedex.commcon.widget;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Field;

public class ViewPager2Help {
    public static void setTouchSlop(ViewPager2 viewpager2,int touchSlop) {
         try {
            Field recyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
            recyclerViewField.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) recyclerViewField.get(viewpager2);
             Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
             touchSlopField.setAccessible(true);
            int mTouchSlop = (int) touchSlopField.get(recyclerView);
            // touchSlop is a multiplier, not a pixel count. For example, a slop of 8 with
            // touchSlop 3 becomes 24. Any reflection failure is printed and leaves the slop
            // unchanged.
            touchSlopField.set(recyclerView, mTouchSlop * touchSlop);

         } catch (Exception e) {
             e.printStackTrace();
         }
    }
}
