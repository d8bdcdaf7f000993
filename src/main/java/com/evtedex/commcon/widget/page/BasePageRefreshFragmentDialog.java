/*
 * Base dialog that shows a paged list inside a pull-to-refresh layout and passes user actions to a
 * paged presenter. initView builds the views and asks the subclass for the adapter and an optional
 * item decoration. initData then connects pull-down, item clicks and load-more to the presenter's
 * refresh, itemClick and loadNext. The first onResume starts an automatic refresh, and the
 * presenter reports back through the view methods below, each of which posts its change to the
 * activity's UI thread.
 */
package com.evtedex.commcon.widget.page;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.evtedex.commcon.R;
import com.evtedex.commcon.widget.CustomLoadMoreView;
import com.evtedex.commcon.widget.base.LocalMVPFragmentDialog;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 分页刷新的FragmentDialog基类
 */
public abstract class BasePageRefreshFragmentDialog<P extends BasePageRefreshContract.Presenter<V>, V extends BasePageRefreshContract.View>
        extends LocalMVPFragmentDialog<P, V> implements BasePageRefreshContract.View {
    public SmartRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    public BaseQuickAdapter mAdapter;
    /**
     * The first resume clears this so later resumes don't refresh again; an empty or failed load
     * sets it back to true so the next resume retries.
     */
    private boolean isFirst = true;//是否是第一次进来

    @Override
    public int getLayoutId() {
        return R.layout.fragment_refresh_recycler;
    }

    /**
     * May return null, in which case no decoration is added.
     */
    public abstract RecyclerView.ItemDecoration createItemDecoration();

    public abstract BaseQuickAdapter createAdapter();

    /**
     * Dereferences mRefreshLayout and mAdapter, so it relies on initView having already run.
     */
    @Override
    public void initData() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.refresh();
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mPresenter.itemClick(position);
            }
        });
        //加载列表
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // 设置预加载的位置，即倒数第6个的时候开始预加载
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        // The adapter's load-more module fires this near the end of the list, and the presenter
        // then requests the page after the current one.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadNext();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        mRefreshLayout = (SmartRefreshLayout) mContentView.findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) mContentView.findViewById(R.id.recycler_view);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        // The adapter must exist before initData, which attaches the click and load-more listeners
        // to it.
        mAdapter = createAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        resume();
    }

    /**
     * autoRefresh plays the header animation and fires the refresh listener set in initData, so
     * the first resume loads page one through the presenter.
     */
    public void resume() {
        if (isFirst) {
            isFirst = false;
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void addItem(Object info) {
        // The change is posted to the activity's UI thread so the presenter can call this from its
        // request callbacks; every view method below follows the same pattern.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.addData(info);
            }
        });
    }

    @Override
    public void addItems(List list) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.addData(list);
            }
        });
    }

    @Override
    public void deleteItem(int index) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.removeAt(index);
            }
        });
    }

    /**
     * Ends a load of page two or later. On the last page, both the refresh layout and the
     * load-more module are marked as having no more data, so reaching the end stops requesting
     * pages; otherwise the no-more flag is cleared and load-more is re-armed.
     */
    @Override
    public void showFinishLoadMore(boolean isLastPage) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isLastPage) {
                    mRefreshLayout.setNoMoreData(true);
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mRefreshLayout.resetNoMoreData();
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    /**
     * Same last-page handling as showFinishLoadMore, but it first stops the pull-down animation
     * that loaded page one.
     */
    @Override
    public void showFinishRefresh(boolean isLastPage) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //结束刷新动作
                mRefreshLayout.finishRefresh();
                if (isLastPage) {
                    mRefreshLayout.setNoMoreData(true);
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mRefreshLayout.resetNoMoreData();
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    /**
     * Replaces the adapter's whole list, so a refresh drops any pages appended earlier.
     */
    @Override
    public void showItems(List datas) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.setNewInstance(datas);
            }
        });
    }

    @Override
    public void showLoadEmpty() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //结束刷新动作
                mRefreshLayout.finishRefresh(false);
                // The refresh ends as unsuccessful and the shown list is kept; resetting isFirst
                // makes the next resume refresh again.
                isFirst = true;
            }
        });

    }

    @Override
    public void showLoadError() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //结束刷新动作
                mRefreshLayout.finishRefresh(false);
                // Also fails a pending load-more so the footer leaves its loading state.
                mAdapter.getLoadMoreModule().loadMoreFail();
                isFirst = true;
            }
        });
    }

    @Override
    public void updateItem(int position) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Redraws one row whose data changed in place; position is an adapter index.
                mAdapter.notifyItemChanged(position);
            }
        });
    }

}
