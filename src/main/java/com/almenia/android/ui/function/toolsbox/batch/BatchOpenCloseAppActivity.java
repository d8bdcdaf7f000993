/*
 * First step of the batch start, batch close and batch permission flows. It lists groups that
 * expand to show child items and lets the user pick entries. The presenter owns the selection,
 * reads its setup from the intent extras, loads the groups, and drives the view through
 * setGroupList, setItemData, setSelectCount and initType. On next, the presenter gathers the
 * chosen devices, and toNextActivity opens either the permission screen or BatchSelectAppActivity.
 */
package com.almenia.android.ui.function.toolsbox.batch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.almenia.android.R;
import com.almenia.android.ui.function.yunphone.apppermission.AppPermissionActivity;
import com.almenia.android.ui.function.yunphone.inf.AllRestartSetRvAdapterChildItemClickListener;
import com.almenia.android.ui.function.yunphone.restartset.AllRestartSetRvAdapter;
import com.almenia.data.bean.buildbean.NewGroupManagerListBean;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.cfg.ToolBoxCfg;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * <pre>
 *      desc   : 批量启动，批量关闭应用第一页
 *      第二页为 BatchSelectAppActivity
 * </pre>
 */
public class BatchOpenCloseAppActivity extends LocalMVPActivity<BatchOpenCloseAppContract.Presenter, BatchOpenCloseAppContract.View>
        implements BatchOpenCloseAppContract.View, View.OnClickListener {
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvAllSelect; //全选
    private TextView tvSelectCount;
    private TextView tvNext;
    private RecyclerView recyclerView;
    /**
     * Created in initView. initListener attaches the select, expand and child-item handlers to it.
     */
    private AllRestartSetRvAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_batch_open_close_app;
    }

    @Override
    public BatchOpenCloseAppContract.Presenter getPresenter() {
        return new BatchOpenCloseAppPresenter();
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        tvAllSelect.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        // Only these two child views raise onItemChildClick. The select icon makes the presenter
        // toggle the whole group; the row itself toggles expansion.
        adapter.addChildClickViewIds(R.id.vg_activity_all_restart_set,R.id.iv_activity_all_restart_set_item_select);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int pos) {
                int viewId = view.getId();
                if(viewId == R.id.iv_activity_all_restart_set_item_select){
                    mPresenter.toChangeGroupSelectStatus(pos);
                }else if(viewId == R.id.vg_activity_all_restart_set){
                    // Expansion is stored on the item itself, not in the presenter. Calling
                    // setData at the same position rebinds only that row, so it opens or
                    // collapses.
                    if(adapter.getData().get(pos).isOpen){
                        adapter.getData().get(pos).isOpen = false;
                    }else {
                        adapter.getData().get(pos).isOpen = true;
                    }
                    adapter.setData(pos, adapter.getData().get(pos));
                }
            }
        });

        // Taps on a child item inside an expanded group reach the presenter with both the group
        // position and the child position.
        adapter.setMyChildItemClickListener(new AllRestartSetRvAdapterChildItemClickListener() {
            @Override
            public void childItemClick(int parentPos,int childPos) {
                mPresenter.toChangeChildStatus(parentPos,childPos);
            }
        });

    }

    @Override
    public void initData() {
        // Extras are optional. Without them, presenter.init is skipped, but the group list is
        // still requested.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mPresenter.init(getIntent().getExtras());
        }
        mPresenter.getGroupList();
    }

    @Override
    public void initType(int type) {
        // Each of the three types sets its own title, and next reads the same in all three. Any
        // other type leaves the layout's own text.
        if (type == ToolBoxCfg.ALL_OPEN) {
            tvTitle.setText(getResources().getString(R.string.batch_open_app));
            tvNext.setText(getResources().getString(R.string.next_step));
        } else if (type == ToolBoxCfg.ALL_CLOSE) {
            tvTitle.setText(getResources().getString(R.string.batch_close_app));
            tvNext.setText(getResources().getString(R.string.next_step));
        }else if(type == ToolBoxCfg.ALL_Permission){
            tvTitle.setText(getResources().getString(R.string.batch_permission));
            tvNext.setText(getResources().getString(R.string.next_step));
        }
    }

    @Override
    public void initView() {
        super.initView();
        ivBack = findViewById(R.id.iv_activity_all_restart_set_back);
        tvTitle = findViewById(R.id.tv_activity_phone_group_manager_info_title);
        tvAllSelect = findViewById(R.id.tv_activity_all_restart_set_all_select);
        recyclerView = findViewById(R.id.rv_activity_all_restart_set_group_list);
        tvSelectCount = findViewById(R.id.tv_activity_all_restart_set_select_count);
        tvNext = findViewById(R.id.tv_activity_all_restart_set_to_restart_set);

        adapter = new AllRestartSetRvAdapter();
        recyclerView.setAdapter(adapter);

    }

    @Override
    public BatchOpenCloseAppContract.View getMvpView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_all_restart_set_back://返回
                finish();
                break;

            case R.id.tv_activity_all_restart_set_all_select://全选
                mPresenter.setGroupAllSelect();
                break;

            case R.id.tv_activity_all_restart_set_to_restart_set://下一步
                // The presenter's selected ids gate the next step. With none selected, a toast
                // asks the user to choose a host and nothing opens.
                if(mPresenter.selectIds().size()>0){
                    mPresenter.toNext();
                }else {
                    ToastUtils.show(getResources().getString(R.string.please_choose_host));
                }
                break;
        }
    }

    /**
     * 设置数据
     */
    @Override
    public void setGroupList(List<NewGroupManagerListBean> list, int allDeviceCount, boolean flag) {
        if (adapter != null) {
            // flag true hands the list itself to the adapter as its data; false replaces the
            // adapter's current contents with the list's items.
            if (flag) {
                adapter.setNewInstance(list);
            } else {
                adapter.setList(list);
            }

        }
    }

    @Override
    public void setItemData(int pos, NewGroupManagerListBean groupListBean) {
        if (adapter != null) {
            adapter.setData(pos,groupListBean);
        }
    }

    @Override
    public void setAdapterSelectIds(Set<Long> mSelectId) {
        adapter.setSelectIds(mSelectId);
    }

    /**
     * 显示toast
     */
    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 关闭页面
     */
    @Override
    public void toFinish() {
        finish();
    }

    /**
     * 下一步
     */
    @Override
    public void toNextActivity(ArrayList<MobileDevice> deviceList,int type) {
        // A second check on the devices the presenter actually gathered, with the same toast when
        // there are none.
        if (deviceList.size() == 0) {
            ToastUtils.show(getResources().getString(R.string.please_choose_host));
            return;
        }

        // The permission flow opens AppPermissionActivity with the devices only. Start and close
        // flows also pass the type to BatchSelectAppActivity, so the type stays with the devices.
        if(type == ToolBoxCfg.ALL_Permission){
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("selectDevices", deviceList);
            AppPermissionActivity.toActivity(this,bundle);
        }else {
            Bundle bundle = new Bundle();
            bundle.putInt("type",type);
            bundle.putParcelableArrayList("selectDevices", deviceList);
            BatchSelectAppActivity.toActivity(this, bundle);
        }
    }

    @Override
    public void setSelectCount(int selectCount) {
        // Label, count and unit are three font spans in the same colour. For example, a count of 3
        // renders the selected string, "3" and the unit string all in #5578fd, and Html.fromHtml
        // turns the tags into spans.
        String text = "<font color='#5578fd'>"+getResources().getString(R.string.selected)+"</font><font color='#5578fd'>"+selectCount+"</font><font color='#5578fd'>"+getResources().getString(R.string.ard)+"</font>";
        tvSelectCount.setText(Html.fromHtml(text));
    }

    /**
     * The bundle becomes the intent extras, which initData later passes to presenter.init.
     */
    public static void toActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, BatchOpenCloseAppActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
