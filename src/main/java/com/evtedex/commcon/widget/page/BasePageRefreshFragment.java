/*
 * Fragment base for a paged list with pull-to-refresh and load-more, bound to a
 * BasePageRefreshContract presenter. initView creates the views and adapter from the shared
 * layout. initListener dereferences them, so it must run after initView to attach the pull, click
 * and load-more listeners. The first onResume starts a refresh; pulls go to the presenter's
 * refresh() and scrolling near the end goes to loadNext(), with results coming back through the
 * View methods. isFirst ties the empty and error replies to the next onResume.
 */
package com.evtedex.commcon.widget.page;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.evtedex.commcon.R;
import com.evtedex.commcon.widget.CustomLoadMoreView;
import com.evtedex.commcon.widget.base.LocalMVPFragment;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 下拉刷新,上拉加载
 */
public abstract class BasePageRefreshFragment<P extends BasePageRefreshContract.Presenter<V>,
        V extends BasePageRefreshContract.View>
        extends LocalMVPFragment<P, V>
        implements BasePageRefreshContract.View {

    /**
     * True until the first onResume calls autoRefresh(). showLoadEmpty and showLoadError set it
     * back, so autoRefresh() is called again on the next onResume.
     */
    private boolean isFirst = true;

    /**
     * Public for subclasses; each field is null until initView assigns it.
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
        // Passes the fragment's arguments, which are null if none were set, so presenters read
        // them in initData(Bundle).
        mPresenter.initData(getArguments());
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Also reached from the autoRefresh() in onResume. The reply must end the pull
                // through showFinishRefresh, showLoadEmpty or showLoadError.
                mPresenter.refresh();
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mPresenter.itemClick(position);
            }
        });

        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Asks for the next page once the user is within 6 items of the end, two more than the
        // activity base's 4.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Answered by showFinishLoadMore, or by showLoadError, whose loadMoreFail takes
                // the footer out of its loading state.
                mPresenter.loadNext();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        mRefreshLayout = mContentView.findViewById(R.id.refresh_layout);
        mRecyclerView = mContentView.findViewById(R.id.recycler_view);
        // Subclasses may override createLayoutManager for a different layout; the default is a
        // vertical list.
        mLinearLayoutManager = createLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        mAdapter = createAdapter();
        // Keeps any header view visible while the empty view is shown.
        mAdapter.setHeaderWithEmptyEnable(true);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // Both setEnableOverScrollBounce and setEnableOverScrollDrag are called with false; the
        // activity base only calls setEnableOverScrollDrag.
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            // Starts the refresh animation and, through the listener set in initListener, calls
            // the presenter's refresh().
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
        // Unlike the activity base, the false branch does not call resetNoMoreData, so a
        // no-more-data mark from an earlier refresh stays on the layout.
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
    public void showFinishLoadMore(boolean finish) {
        if (finish) {
            //加载下一页，没有更多数据了
            mAdapter.getLoadMoreModule().loadMoreComplete();
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            //加载下一页成功，还有更多数据
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showItems(final List list) {
        // Posted through the host activity so callers on any thread are served. setNewInstance
        // replaces the adapter's list.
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
        // Runs on the calling thread, unlike showItems and addItems, so callers must already be on
        // the main thread. Removal shifts every later position down by one.
        mAdapter.removeAt(position);
    }

    @Override
    public void addItem(Object info) {
        // Also runs directly on the calling thread, appending one item to the end of the adapter's
        // list.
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
        // finishRefresh(false) ends the pull as unsuccessful. Nothing is sent to the adapter, so
        // the previous items stay on screen.
        mRefreshLayout.finishRefresh(false);
        isFirst = true;
    }

    @Override
    public void showLoadError() {
        mRefreshLayout.finishRefresh(false);
        // Also fails the load-more footer, because this one method reports failure of both
        // refresh() and loadNext().
        mAdapter.getLoadMoreModule().loadMoreFail();
        isFirst = true;
    }

}
