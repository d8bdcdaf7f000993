/*
 * Activity that lists permission rows, each with its own switch, under a master switch. The
 * presenter it creates fills the rows in initData. The master switch asks the presenter to set
 * every row and re-send the whole list, while a row click hands that row's bean to the presenter,
 * which flips it and refreshes just that position through setIndex. initListener dereferences the
 * views and mAdapter assigned in initView, so initView must run first.
 */
package com.almenia.android.ui.function.yunphone.apppermission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.suke.widget.SwitchButton;
import com.almenia.android.R;
import com.almenia.data.bean.buildbean.PermissionBuildBean;

import java.util.List;

public class PermissionListActivity extends LocalMVPActivity<PermissionListContract.Presenter, PermissionListContract.View> implements PermissionListContract.View, View.OnClickListener {

    private ImageView tvBack;
    private TextView tvClear;
    private SwitchButton sbAll;
    private RecyclerView recyclerView;
    private PermissionListRvAdapter mAdapter;
    private TextView tvCommit;

    /**
     * Starts this activity with the given bundle copied into the intent extras.
     */
    public static void toActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context,PermissionListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        mPresenter.init();
    }

    @Override
    public void initListener() {
        tvBack.setOnClickListener(this);
        tvClear.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        sbAll.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Checking or unchecking the master switch sets every row to that same state.
                mPresenter.toCheckAll(isChecked);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes the adapter's current data, so the bean and the position
                // passed on refer to the same row.
                mPresenter.onItemClick(mAdapter.getData().get(position),position);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        tvBack = findViewById(R.id.iv_activity_permission_list_back);
        tvClear = findViewById(R.id.tv_activity_permission_list_clear);
        sbAll = findViewById(R.id.sb_activity_permission_list_all);
        recyclerView = findViewById(R.id.rv_activity_permission_list);
        tvCommit = findViewById(R.id.tv_activity_permission_list_commit);

        mAdapter = new PermissionListRvAdapter();
        // The adapter is created here, before initListener attaches its item listener to it.
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_activity_permission_list_back:
                finish();
                break;
        }
    }

    @Override
    public void setIndex(PermissionBuildBean permissionBuildBean, int pos) {
        // That one row is fully rebound from its bean. Unlike setList, this call is not posted to
        // the UI thread.
        if(mAdapter!=null){
            mAdapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void setList(List<PermissionBuildBean> list) {
        // Posts the update to the UI thread so callers need not be on it. The null check covers a
        // call that arrives before initView has created the adapter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mAdapter!=null){
                    mAdapter.setList(list);
                }
            }
        });
    }

    @Override
    public PermissionListContract.Presenter getPresenter() {
        return new PermissionListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_list;
    }

    @Override
    public PermissionListContract.View getMvpView() {
        return this;
    }
}
