/*
 * Base fragment that wraps a subclass layout in a pull-to-refresh container and reloads it through
 * the presenter. initView inflates the child layout into the frame, initListener routes pull-down
 * to the presenter's refresh, and the first onResume starts that refresh automatically. The
 * presenter's success, empty and error callbacks end the refresh animation. Empty and error also
 * arm a new automatic refresh for the next resume.
 */
package com.evtedex.commcon.widget.page;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evtedex.commcon.R;
import com.evtedex.commcon.widget.base.LocalMVPFragment;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 下拉刷新的Fragment基类，内容由子布局填充
 */
public abstract class BaseRefreshFragment<P extends BaseRefreshContract.Presenter<V>, V extends BaseRefreshContract.View>
        extends LocalMVPFragment<P, V> implements BaseRefreshContract.View {
    public SmartRefreshLayout mRefreshLayout;
    /**
     * The first resume sets this to false; showLoadEmpty and showLoadError set it back to true so
     * the next resume retries.
     */
    public boolean isFirst = true;//是否是第一次进来
    public FrameLayout mViewSub;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_refresh_subview;
    }

    @Override
    public void initData() {

    }

    public abstract int getLayoutChildId();

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.refresh();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        mRefreshLayout = (SmartRefreshLayout) mContentView.findViewById(R.id.refresh_layout);
        mViewSub = (FrameLayout) mContentView.findViewById(R.id.view_sub);
        // The child layout is added only when the container has the view_sub frame.
        if (mViewSub != null) {
            // Inflated with no parent, so its root layout params are dropped. MATCH_PARENT in both
            // directions is applied when the view is added.
            View child = LayoutInflater.from(getContext()).inflate(getLayoutChildId(), null, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mViewSub.addView(child,params);
        }
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            // Fires the refresh listener set in initListener, which calls the presenter's refresh.
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Unlike the dialog version, these callbacks touch the refresh layout directly instead of
     * posting to the UI thread, so they have to be called on it.
     */
    @Override
    public void showLoadEmpty() {
        //结束刷新动作
        mRefreshLayout.finishRefresh(false);
        isFirst = true;
    }

    @Override
    public void showLoadError() {
        //结束刷新动作
        mRefreshLayout.finishRefresh(false);
        isFirst = true;
    }

    @Override
    public void showLoadSuccess() {
        //结束刷新动作
        mRefreshLayout.finishRefresh(true);
    }
}
