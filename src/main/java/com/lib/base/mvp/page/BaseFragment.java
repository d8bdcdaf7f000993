/*
 * Base fragment that inflates getLayoutId() on each onCreateView and then calls the hook,
 * initView, initData and initListener in that order. A layout id of zero or less skips inflation
 * and all the init calls. In that case mContentView is returned as it stands, which is null on
 * first creation.
 */
package com.lib.base.mvp.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    /**
     * Root inflated by onCreateView; subclasses find their child views through it.
     */
    public View mContentView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if(layoutId > 0) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mContentView = inflater.inflate(layoutId, container, false);
            doSomethingBeforeInitView();
            initView();
            initData();
            initListener();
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

    /**
     * @desc 初始化监听
     */
    public abstract void initListener();

}
