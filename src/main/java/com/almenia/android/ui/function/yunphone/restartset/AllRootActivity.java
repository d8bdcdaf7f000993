/*
 * Screen for switching root on or off for many cloud phones at once, picked by group or one by
 * one. initView builds the views and adapter, initListener wires the clicks, and initData asks the
 * presenter to load the groups. The presenter owns the group list and the selected ids and answers
 * only through the View callbacks here. Both root buttons ask for confirmation in a dialog before
 * the presenter sends the command, and a successful command toasts and closes the screen.
 * initListener uses mAdapter, so initView must have run before it.
 */
package com.almenia.android.ui.function.yunphone.restartset;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.toast.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.almenia.android.R;
import com.almenia.android.ui.function.common.CommonDialog;
import com.almenia.android.ui.function.common.CommonDialogListener;
import com.almenia.android.ui.function.yunphone.inf.AllRestartSetRvAdapterChildItemClickListener;
import com.almenia.data.bean.buildbean.NewGroupManagerListBean;

import java.util.List;
import java.util.Set;

/**
 * 批量root;
 */
public class AllRootActivity extends LocalMVPActivity<AllRootActivityContract.Presenter, AllRootActivityContract.View> implements AllRootActivityContract.View, View.OnClickListener {

    /**
     * Starts the screen with a plain intent carrying no extras; it loads everything itself in
     * initData.
     */
    public static void toActivity(Context context) {
        Intent intent = new Intent(context, AllRootActivity.class);
        context.startActivity(intent);
    }

    private ImageView ivBack;
    private TextView tvSelectAll;
    private RecyclerView recyclerView;
    private AllRootRvAdapter mAdapter;
    private TextView tvSelectCount;
    private TextView tvOpenRoot;
    private TextView tvCloseRoot;

    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforesetContentView();
    }

    @Override
    public void initData( ) {
        mPresenter.getGroupList();
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        tvSelectAll.setOnClickListener(this);
        tvOpenRoot.setOnClickListener(this);
        tvCloseRoot.setOnClickListener(this);
        // Only these two ids raise item-child clicks: the group header and the group checkbox.
        mAdapter.addChildClickViewIds(R.id.vg_activity_all_root_item_group, R.id.iv_activity_all_root_item_select);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Expanding or collapsing is handled here without the presenter: the bean's isOpen
                // is flipped in the adapter data, and setData rebinds that one row.
                if (view.getId() == R.id.vg_activity_all_root_item_group) {
                    //点击分组item
                    if (mAdapter.getData().get(position).isOpen) {
                        mAdapter.getData().get(position).isOpen = false;
                    } else {
                        mAdapter.getData().get(position).isOpen = true;
                    }
                    // setData puts the same bean back at its position, which makes the adapter
                    // redraw that row with the new isOpen.
                    mAdapter.setData(position, mAdapter.getData().get(position));
                } else if (view.getId() == R.id.iv_activity_all_root_item_select) {
                    //点击分组 选中状态按钮
                    mPresenter.toChangeGroupSelectStatus(position);
                }
            }
        });

        // Nested device clicks arrive as a group position and a device position within that group,
        // and the presenter toggles that device's id.
        mAdapter.setMyChildItemClickListener(new AllRestartSetRvAdapterChildItemClickListener() {
            @Override
            public void childItemClick(int pos, int childPos) {
                //分组 子类item的响应事件
                mPresenter.toChangeChildStatus(pos, childPos);
            }
        });
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_activity_all_root_back);
        tvSelectAll = findViewById(R.id.tv_activity_all_root_all_select);
        recyclerView = findViewById(R.id.rv_activity_all_root_group_list);
        tvSelectCount = findViewById(R.id.tv_activity_all_root_select_count);
        tvOpenRoot = findViewById(R.id.tv_activity_all_root_open);
        tvCloseRoot = findViewById(R.id.tv_activity_all_root_close);
        mAdapter = new AllRootRvAdapter( );
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_root;
    }

    @Override
    public AllRootActivityContract.View getMvpView() {
        return this;
    }

    @Override
    public AllRootActivityContract.Presenter getPresenter() {
        // Returns a new presenter instance on each call.
        return new AllRootActivityPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_all_root_back:
                finish();
                break;
            case R.id.tv_activity_all_root_all_select:
                //全选按钮
                mPresenter.setGroupAllSelect();
                break;
            case R.id.tv_activity_all_root_open:
                //root开 按钮
                CommonDialog openDlg = new CommonDialog(this, getResources( ).getString(R.string.batch_root), getResources( ).getString(R.string.root_dlg_content), true, new CommonDialogListener() {
                    @Override
                    public void commit() {
                        mPresenter.openSelectRoot();
                    }
                });
                openDlg.show();
                break;
            case R.id.tv_activity_all_root_close:
                //root关 按钮
                CommonDialog closeDlg = new CommonDialog(this, getResources( ).getString(R.string.batch_root), getResources( ).getString(R.string.root_dlg_content), true, new CommonDialogListener() {
                    @Override
                    public void commit() {
                        mPresenter.closeSelectRoot();
                    }
                });
                closeDlg.show();
                break;
        }
    }

    @Override
    public void setAdapterSelectIds(Set<Long> selectIds) {
        mAdapter.setSelectIds(selectIds);
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void setGroupList(List<NewGroupManagerListBean> list, int allDeviceCount, boolean isFirst) {
        // Guards against callbacks arriving before initView has created the adapter.
        if (mAdapter != null) {
            if (isFirst) {
                mAdapter.setNewInstance(list);
            } else {
                mAdapter.setList(list);
            }
        }
    }

    @Override
    public void setItemData(int pos, NewGroupManagerListBean itemBean) {
        if (mAdapter != null) {
            mAdapter.setData(pos, itemBean);
        }
    }

    @Override
    public void setSelectCount(int selectCount) {
        // Builds three font spans in the same colour: selected label, count, unit. For a count of
        // 5 the middle span holds "5". Html.fromHtml turns this into styled text.
        StringBuffer sb = new StringBuffer();
        sb.append("<font color='#5578fd'>");
        sb.append(getResources( ).getString(R.string.selected));
        sb.append("</font>");
        sb.append("<font color='#5578fd'>");
        sb.append(selectCount);
        sb.append("</font>");
        sb.append("<font color='#5578fd'>");
        sb.append(getResources( ).getString(R.string.ard));
        sb.append("</font>");
        tvSelectCount.setText(Html.fromHtml(sb.toString()));
    }

    @Override
    public void toFinishActivity() {
        ToastUtils.show(getResources( ).getString(R.string.devices_being_root_batches_toast));
        finish();
    }

}
