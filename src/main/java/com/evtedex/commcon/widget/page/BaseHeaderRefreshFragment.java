/*
 * Fragment base for a list page with pull-to-refresh but no page-by-page loading, wiring a
 * SmartRefreshLayout and a BaseQuickAdapter to a BaseHeaderRefreshContract presenter. initView
 * builds the views from the shared layout. initListener dereferences mAdapter and mRefreshLayout,
 * so it must run after initView. The first onResume starts a refresh, the pull listener calls the
 * presenter's refresh(), and the presenter replies through the View methods below. isFirst is the
 * only state shared between those replies and onResume.
 */
package com.evtedex.commcon.widget.page;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evtedex.commcon.R;
import com.evtedex.commcon.widget.base.LocalMVPFragment;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public abstract class BaseHeaderRefreshFragment<P extends BaseHeaderRefreshContract.Presenter<V>,
        V extends BaseHeaderRefreshContract.View>
        extends LocalMVPFragment<P, V>
        implements BaseHeaderRefreshContract.View {

    /**
     * True until the first onResume calls autoRefresh(). showLoadEmpty and showLoadError set it
     * back, so the next onResume calls autoRefresh() again.
     */
    private boolean isFirst = true;

    /**
     * Public so subclasses can reach the refresh layout, list, layout manager and adapter; each
     * stays null until initView assigns it.
     */
    public SmartRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public RecyclerView.LayoutManager mLinearLayoutManager;
    public BaseQuickAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_refresh_recycler;
    }

    @Override
    public void initData() {
        // Hands the fragment's arguments Bundle to the presenter; it is null when no arguments
        // were set.
        mPresenter.initData(getArguments());
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reached both from a user pull and from the autoRefresh() in onResume. The
                // presenter must end the pull through showFinishRefresh, showLoadEmpty or
                // showLoadError, or the layout stays in its refreshing state.
                mPresenter.refresh();
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mPresenter.itemClick(position);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        mRefreshLayout = mContentView.findViewById(R.id.refresh_layout);
        mRecyclerView = mContentView.findViewById(R.id.recycler_view);
        // Subclasses may override createLayoutManager; the default is a vertical
        // LinearLayoutManager.
        mLinearLayoutManager = createLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        // createItemDecoration may return null, and then no decoration is added.
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        mAdapter = createAdapter();
        // Lets a header view and the empty view show together, so a page with a header keeps it
        // visible when the list is empty.
        mAdapter.setHeaderWithEmptyEnable(true);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            // Shows the refresh header and, through the OnRefreshListener set in initListener,
            // calls the presenter's refresh().
            mRefreshLayout.autoRefresh();
        }
    }

    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    public abstract BaseQuickAdapter createAdapter();

    public abstract RecyclerView.ItemDecoration createItemDecoration();

    @Override
    public void showFinishRefresh(boolean finish) {
        // Both branches end the pull. With finish true, the layout and the adapter's load-more
        // footer are also marked as having no more data.
        if (finish) {
            //没有更多数据了
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(true);
            mAdapter.getLoadMoreModule().loadMoreComplete();
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            //还有更多数据
            mRefreshLayout.finishRefresh();
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showItems(final List list) {
        // Posted to the main thread so the presenter may call it from any thread. setNewInstance
        // replaces the adapter's whole list with the given one.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.setNewInstance(list);
            }
        });
    }

    @Override
    public void updateItem(final int position) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void deleteItem(int position) {
        // Unlike showItems and addItems, this method and addItem touch the adapter directly, so
        // they must be called on the main thread.
        mAdapter.removeAt(position);
    }

    @Override
    public void addItem(Object info) {
        mAdapter.addData(info);
    }

    @Override
    public void addItems(final List list) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.addData(list);
            }
        });
    }

    @Override
    public void showLoadEmpty() {
        // Calls finishRefresh(false), then sets isFirst again so that the next onResume calls
        // autoRefresh().
        mRefreshLayout.finishRefresh(false);
        isFirst = true;
    }

    @Override
    public void showLoadError() {
        mRefreshLayout.finishRefresh(false);
        isFirst = true;
    }
}
