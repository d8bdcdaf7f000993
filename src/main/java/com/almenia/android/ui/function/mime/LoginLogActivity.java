/*
 * Pages the user's login history into a RecyclerView. initData has the presenter load page 1.
 * Pull-to-refresh requests page 1 again, and nearing the end of the list requests the next page.
 * The presenter answers through setList or addList, then stops the refresh spinner and marks
 * load-more as complete or ended.
 */
package com.almenia.android.ui.function.mime;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.almenia.android.R;
import com.almenia.data.bean.resp.LoginInfo;

import java.util.List;

public class LoginLogActivity extends LocalMVPActivity<LoginLogActivityContract.Presenter, LoginLogActivityContract.View> implements LoginLogActivityContract.View, View.OnClickListener {
    private ImageView ivBack;
    private RecyclerView recyclerView;
    private LoginLogListRvAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    public LoginLogActivityContract.Presenter getPresenter() {
        return new LoginLogActivityPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_log;
    }

    @Override
    public LoginLogActivityContract.View getMvpView() {
        return this;
    }

    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforesetContentView();

    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_activity_login_log_back);
        smartRefreshLayout = findViewById(R.id.refresh_login_log_list);
        recyclerView = findViewById(R.id.rv_activity_login_log_list);
        // The adapter is attached empty, and rows arrive later through setList and addList.
        adapter = new LoginLogListRvAdapter();
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setEnableOverScrollDrag(false);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts from page 1. The initial load has already used up the
                // presenter's isFirst flag, so the presenter replaces the rows through
                // setList(data, false).
                mPresenter.getList(1);
            }
        });
    }

    @Override
    public void initData() {
        mPresenter.init();
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        // With a preload number of 20, onLoadMore fires while the user is still within 20 rows of
        // the end instead of at the very last row.
        adapter.getLoadMoreModule().setPreLoadNumber(20);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The presenter decides here between fetching the following page and calling
                // setLoadEnd at once when the last page is already known.
                mPresenter.getNestlist();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_activity_login_log_back) {
            finish();
        }
    }
    @Override
    public void setList(List<LoginInfo> data, boolean isFirst) {
        if(adapter != null){
            if(isFirst)
                adapter.setNewInstance(data);
            else
                adapter.setList(data);
        }
    }

    @Override
    public void addList(List<LoginInfo> data) {
        if(adapter != null){
            adapter.addData(data);
        }
    }

    @Override
    public void dismissRefreshLoad() {
        // Only a showing spinner is finished, because initial-load and load-more responses also
        // call this method.
        if(smartRefreshLayout != null && smartRefreshLayout.isRefreshing()){
            smartRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void setLoadComplete() {
        if(adapter != null){
            // loadMoreComplete re-arms load-more for the next page, while loadMoreEnd marks that
            // no more data will come.
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void setLoadEnd() {
        if(adapter != null){
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, LoginLogActivity.class));
    }


}
