/*
 * DialogFragment counterpart of BaseFragment with no initListener step: after inflating
 * getLayoutId() it calls the hook, initView and initData. With a layout id of zero or less,
 * nothing is inflated and onCreateView returns mContentView, which is null unless it was set
 * earlier.
 */
package com.lib.base.mvp.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public abstract class BaseFragmentDialog extends DialogFragment {

    /**
     * Root inflated by onCreateView, used by subclasses to find child views.
     */
    public View mContentView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if(layoutId > 0) {
            mContentView = inflater.inflate(layoutId, container, false);
            doSomethingBeforeInitView();
            initView();
            initData();
        }
        return mContentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

}
