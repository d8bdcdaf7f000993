/*
 * Activity base for a paged list with pull-to-refresh and load-more, bound to a
 * BasePageRefreshContract presenter. initView builds the refresh layout, list and adapter from the
 * shared layout, and initListener needs that adapter to attach the click, load-more and pull
 * listeners. The first onResume starts a refresh. A pull calls the presenter's refresh(), a scroll
 * near the end calls loadNext(), and the presenter answers through the show and item methods.
 * showItems, updateItem, deleteItem, addItem and addItems are all posted to the main thread.
 */
package com.evtedex.commcon.widget.page;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.AlphaInAnimation;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.evtedex.commcon.R;
import com.evtedex.commcon.widget.CustomLoadMoreView;
import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public abstract class BasePageRefreshActivity<P extends BasePageRefreshContract.Presenter<V>,
        V extends BasePageRefreshContract.View>
        extends LocalMVPActivity<P, V>
        implements BasePageRefreshContract.View {

    /**
     * True until the first onResume calls autoRefresh(). Only showLoadEmpty sets it back;
     * showLoadError leaves it false.
     */
    private boolean isFirst = true;

    public SmartRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    /**
     * Private here, unlike the public layout-manager field in the fragment bases.
     */
    private RecyclerView.LayoutManager mLinearLayoutManager;
    public BaseQuickAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_refresh_recycler;
    }

    @Override
    public void initData() {
        // Passes the launching Intent, so presenters used with this activity override
        // initData(Intent).
        mPresenter.initData(getIntent());
    }

    @Override
    public void initListener() {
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

        // Items fade in as they appear.
        mAdapter.setAdapterAnimation(new AlphaInAnimation());
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Requests the next page once the user is within 4 items of the end, so loading starts
        // before the footer is reached.
        mAdapter.getLoadMoreModule().setPreLoadNumber(4);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The presenter must answer with showFinishLoadMore, or with showLoadError on
                // failure, to take the footer out of its loading state.
                mPresenter.loadNext();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
        // Subclasses may override createLayoutManager; the default is a vertical list.
        mLinearLayoutManager = createLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        mAdapter = createAdapter();
        // Unlike the fragment bases, setHeaderWithEmptyEnable is not called, so the adapter's
        // default applies when the list is empty.
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Only setEnableOverScrollDrag(false) is called here; the fragments also call
        // setEnableOverScrollBounce(false).
        mRefreshLayout.setEnableOverScrollDrag(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            // Shows the header and, through the listener set in initListener, calls the
            // presenter's refresh().
            mRefreshLayout.autoRefresh();
        }
    }

    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    public abstract BaseQuickAdapter createAdapter();

    public abstract RecyclerView.ItemDecoration createItemDecoration();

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
    public void showFinishRefresh(boolean finish) {
        // With finish true, the layout and the footer are marked as having no more data. Otherwise
        // resetNoMoreData clears a mark left by an earlier refresh, so loading more works again.
        mRefreshLayout.finishRefresh();
        if (finish) {
            mRefreshLayout.setNoMoreData(true);
            mAdapter.getLoadMoreModule().loadMoreComplete();
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mRefreshLayout.resetNoMoreData();
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showItems(final List list) {
        // Posted to the main thread so the presenter may call it from any thread. setNewInstance
        // swaps in the given list as the adapter's data.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.setNewInstance(list);
            }
        });
    }

    @Override
    public void updateItem(final int position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void deleteItem(final int position) {
        // removeAt drops the item from the adapter's list, so each later position moves down by
        // one. For example, removing position 2 of 5 items moves the item at 4 to 3.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.removeAt(position);
            }
        });
    }

    @Override
    public void addItem(final Object info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.addData(info);
            }
        });
    }

    @Override
    public void addItems(final List list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.addData(list);
            }
        });
    }

    @Override
    public void showLoadEmpty() {
        mRefreshLayout.finishRefresh(false);
        isFirst = true;
    }

    @Override
    public void showLoadError() {
        // Unlike showLoadEmpty, this leaves isFirst false, so after an error the next onResume
        // does not call autoRefresh() again.
        mRefreshLayout.finishRefresh(false);
        // Also puts the load-more footer into its failed state, because this one method reports
        // failure of both refresh() and loadNext().
        mAdapter.getLoadMoreModule().loadMoreFail();
    }

}
