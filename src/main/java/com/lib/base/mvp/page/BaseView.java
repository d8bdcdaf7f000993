/*
 * FrameLayout base that, from every constructor, inflates getLayoutId() into itself and then runs
 * the hook, initView, initData and initListener. All of this happens inside the superclass
 * constructor, so subclass field initialisers and constructor bodies have not run yet when these
 * methods are called.
 */
package com.lib.base.mvp.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseView extends FrameLayout {

    /**
     * With attachToRoot set to true, inflate returns this view itself, not the layout root.
     */
    public View mContentView;

    public BaseView(@NonNull Context context) {
        super(context);
        inflateLayout();
    }

    private void inflateLayout(){
        int layoutId = getLayoutId();
        // A layout id of zero or less leaves the view empty and skips every init call.
        if(layoutId > 0) {
            // The layout is added as a child of this FrameLayout.
            mContentView = LayoutInflater.from(getContext()).inflate(layoutId, this, true);
            doSomethingBeforeInitView();
            initView();
            initData();
            initListener();
        }
    }

    /**
     * 内容布局
     */
    public abstract int getLayoutId();

    /**
     * 布局初始化后做些事
     */
    public void doSomethingBeforeInitView(){

    }

    /**
     * @desc 初始化View
     */

    public abstract void initView();

    /**
     * @desc 初始数据
     */
    public abstract void initData();

    /**
     * @desc 初始化监听
     */
    public abstract void initListener();

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }
}
