/*
 * Base for page-state views that overlay a loading, empty or error view on the page's content
 * container. addView attaches such a view to the container and makes it fill the parent and sit
 * centered. It uses the layout params type that matches the container's class.
 */
package com.evtedex.commcon.widget.pageload;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;


public abstract class BaseLoadViewImp implements PageLoadView {

    public Context mContext;

    public View mContentView;

    public BaseLoadViewImp(Context context,View contentView){
        mContext=context;
        mContentView=contentView;
    }

    /**
     * Handles RelativeLayout, LinearLayout and FrameLayout containers. Any other container type
     * throws IllegalArgumentException. A null container leaves the view unattached and returns
     * without error.
     */
    public void addView(View view,View contentView){
        if(contentView!=null) {
            if (contentView instanceof RelativeLayout) {
                ((RelativeLayout) contentView).addView(view);
                // The child is added before its params are read, so the parent has already given
                // it default params for the copy constructor to start from. The rule centers the
                // child and the two sizes make it fill the parent.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(view.getLayoutParams());
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                view.setLayoutParams(layoutParams);
            } else if (contentView instanceof LinearLayout) {
                ((LinearLayout) contentView).addView(view);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(view.getLayoutParams());
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.CENTER;
                view.setLayoutParams(layoutParams);
            } else if (contentView instanceof FrameLayout) {
                ((FrameLayout) contentView).addView(view);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(view.getLayoutParams());
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.CENTER;
                view.setLayoutParams(layoutParams);
            } else {
                throw new IllegalArgumentException("ParentView must be a RelativeLayout or LinearLayout!!!");
            }
        }
    }

}
