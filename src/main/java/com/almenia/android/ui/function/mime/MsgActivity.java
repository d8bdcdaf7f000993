/*
 * Shows the message list with pull-to-refresh and paged loading. initView binds the views, the
 * adapter and the refresh header; initListener wires the clicks and the load-more callback;
 * initData asks the presenter to start. A pull calls getList(1) and nearing the list end calls
 * getNestlist. The presenter answers through setList or addList, then setLoadComplete, setLoadEnd
 * or dismissRefreshLoad to close the running load.
 */
package com.almenia.android.ui.function.mime;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.almenia.android.R;
import com.almenia.data.bean.resp.MsgInfo;

import java.util.List;

/**
 * 消息列表页
 */
public class MsgActivity extends LocalMVPActivity<MsgActivityContract.Presenter, MsgActivityContract.View> implements MsgActivityContract.View, View.OnClickListener {
    private ImageView ivBack;
    private TextView tvClear;
    private ImageView ivClear;//清除图标
    private RecyclerView recyclerView;
    private MsgActivityListRvAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Starts the page with a plain intent and no extras; MimeFragment calls it with its host
     * activity.
     */
    public static void toActivity(Context cx) {
        Intent intent = new Intent(cx, MsgActivity.class);
        cx.startActivity(intent);
    }


    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforesetContentView();
    }

    @Override
    public void initData() {

        mPresenter.init();
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_activity_msg_back);
        tvClear = findViewById(R.id.tv_activity_msg_clear);
        ivClear = findViewById(R.id.iv_activity_msg_clear);

        smartRefreshLayout = findViewById(R.id.refresh_activity_msg_list);
        recyclerView = findViewById(R.id.rv_activity_msg_list);
        adapter = new MsgActivityListRvAdapter();
        recyclerView.setAdapter(adapter);

        // Over-scroll drag is off, so the list only moves past its edge for a real refresh.
        smartRefreshLayout.setEnableOverScrollDrag(false);//是否启用越界拖动（仿苹果效果）
        smartRefreshLayout.setEnableAutoLoadMore(true);//设置刷新是否自动加载更多
        // The header has to be set before a pull can show refresh progress.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));//设置头部视图
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新
                mPresenter.getList(1);
            }
        });

    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        tvClear.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        // Load-more is asked for the next page once the list is within 20 items of its end.
        adapter.getLoadMoreModule().setPreLoadNumber(20);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks the presenter for the page after the last one loaded; it answers through
                // addList.
                mPresenter.getNestlist();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the back button has a case here.
        switch (v.getId()) {
            case R.id.iv_activity_msg_back:
                finish();
                break;
        }
    }


    //------------------------------------以下是view接口重写
    /**
     * 首次进入加载
     * @param list
     */
    @Override
    public void setList(List<MsgInfo> list, boolean isRefresh) {
        if (adapter != null) {
            // Both branches replace the shown rows; a refresh uses setNewInstance, other loads use
            // setList.
            if (isRefresh) {
                adapter.setNewInstance(list);
            } else {
                adapter.setList(list);
            }
        }
    }

    /**
     * 设置加载完成
     */
    @Override
    public void setLoadComplete() {
        if (adapter != null) {
            // Marks the current page as loaded so load-more can fire again.
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * 设置加载结束
     */
    @Override
    public void setLoadEnd() {
        if (adapter != null) {
            // Marks that no pages remain, so load-more stops firing.
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }
    /**
     * 追加列表数据
     *
     * @param list
     */
    @Override
    public void addList(List<MsgInfo> list) {
        if (adapter != null) {
            // Appends after the rows already shown, keeping earlier pages.
            adapter.addData(list);
        }
    }

    @Override
    public void dismissRefreshLoad() {
        // The refresh is finished only while one is running, so calls after a load-more leave the
        // header alone.
        if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh(true);
        }
    }


    @Override
    public MsgActivityContract.Presenter getPresenter() {
        // Each call creates a new presenter instance.
        return new MsgActivityPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    public MsgActivityContract.View getMvpView() {
        return this;
    }


}
