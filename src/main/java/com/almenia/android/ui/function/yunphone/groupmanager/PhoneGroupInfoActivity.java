/*
 * Shows the devices in one group and lets the user select some or all of them, then move the
 * selection to another group. The group arrives as the "GroupInfo" extra; its name becomes the
 * title, and the presenter fetches its devices. Item taps and the select-all button go to the
 * presenter, which keeps the selection state and calls back to refresh rows and update the
 * selected-count label. The move button asks the presenter for the selected IDs and opens
 * MoveOtherGroupActivity with them, or shows a toast when nothing is selected.
 */
package com.almenia.android.ui.function.yunphone.groupmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.almenia.android.R;
import com.almenia.data.bean.resp.GroupInfo;
import com.almenia.data.bean.resp.UserMobileDevice;

import java.io.Serializable;
import java.util.List;

public class PhoneGroupInfoActivity extends LocalMVPActivity<PhoneGroupInfoActivityContract.Presenter, PhoneGroupInfoActivityContract.View> implements PhoneGroupInfoActivityContract.View , View.OnClickListener {
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvAllSelect;
    private RecyclerView recyclerView;
    private TextView tvSelectCountTv;
    private TextView tvMoveGroup;

    /**
     * Copies the caller's bundle into the intent; the bundle needs a parcelable "GroupInfo" for
     * the screen to load anything.
     */
    public static void toActivity(Bundle bundle, Context context) {
        Intent intent = new Intent(context, PhoneGroupInfoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    private PhoneGroupInfoRvAdapter adapter;
    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforesetContentView();
    }


    @Override
    public PhoneGroupInfoActivityContract.Presenter getPresenter() {
        return new PhoneGroupInfoActivityPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_group_info;
    }

    @Override
    public void initData() {
        if (getIntent().getExtras()!=null){
            // Without a group, the title stays unset and no devices are requested, but the count
            // label is still reset below.
            GroupInfo group = getIntent().getExtras().getParcelable("GroupInfo");
            if (group!=null){
                tvTitle.setText(group.Name);
                mPresenter.getGroupInfoList(group);
            }
        }
        //设置选中数量为0
        toSetSelectCount(0);
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        tvAllSelect.setOnClickListener(this);
        tvMoveGroup.setOnClickListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Only the row position is forwarded; the presenter flips that device's selection
                // and reports the new count.
                mPresenter.onItemClick(i);
            }
        });
    }

    @Override
    public void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_activity_phone_group_manager_info_back);
        tvTitle = (TextView) findViewById(R.id.tv_activity_phone_group_manager_info_title);
        tvAllSelect = (TextView) findViewById(R.id.tv_activity_phone_group_manager_info_all_select);
        recyclerView = (RecyclerView) findViewById(R.id.rv_activity_phone_group_manager_group_info_list);
        tvSelectCountTv = (TextView) findViewById(R.id.tv_activity_phone_group_manager_group_info_select_count);
        tvMoveGroup = (TextView) findViewById(R.id.tv_activity_phone_group_manager_group_info_move_group);
        adapter = new PhoneGroupInfoRvAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public PhoneGroupInfoActivityContract.View getMvpView() {
        return this;
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_activity_phone_group_manager_info_back) {
            finish();
        } else if (i == R.id.tv_activity_phone_group_manager_group_info_move_group) {
            // The presenter collects the selected devices and calls back into
            // toOtherGroupActivity.
            mPresenter.toMoveOtherGroup();
        } else if (i == R.id.tv_activity_phone_group_manager_info_all_select) {
            mPresenter.toSelectAll();
        }
    }

    @Override
    public void showGroupList(List<UserMobileDevice> list, boolean isFirst) {
        // The first load installs a new adapter instance; later loads, including select-all,
        // replace the contents with setList.
        if (isFirst){
            adapter.setNewInstance(list);
        }else {
            adapter.setList(list);
        }
    }

    @Override
    public void toOtherGroupActivity(List<Long> list, GroupInfo groupInfo) {
        // An empty selection shows a toast instead of navigating, so MoveOtherGroupActivity always
        // receives at least one ID from here.
        if (list.size()>0) {
            Bundle bundle = new Bundle();
            // The cast lets the list travel as a Serializable extra; MoveOtherGroupActivity reads
            // it back under the same "DeviceOrderIDs" key and casts it to a List of Long.
            bundle.putSerializable("DeviceOrderIDs", (Serializable) list);
            bundle.putParcelable("GroupInfo", groupInfo);
            MoveOtherGroupActivity.toActivity(bundle,this);
        }else {
            ToastUtils.show(getResources().getString(R.string.select_least_one_cloud_machine));
        }
    }

    @Override
    public void onResume() {
        // On each resume the group is read from the extras again and its devices are refetched, so
        // after returning from a move the list reflects the server and the displayed count goes
        // back to 0.
        super.onResume();
        if (getIntent().getExtras()!=null){
            GroupInfo group = getIntent().getExtras().getParcelable("GroupInfo");
            if (group!=null){
                tvTitle.setText(group.Name);
                mPresenter.getGroupInfoList(group);
            }
        }
        //设置选中数量为0
        toSetSelectCount(0);
    }

    @Override
    public void toRefreshList(int position, UserMobileDevice bean) {
        // Replaces only the row at that position, so other rows keep their bound state.
        adapter.setData(position,bean);
    }

    @Override
    public void toSetSelectCount(int count) {
        // Builds a small HTML string of three font-colored spans: label, number and unit. For
        // example, a count of 3 becomes the selected text, then 3, then the unit text.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<font color='#1f1f1f'>").append(getResources().getString(R.string.selected))
                .append("</font>")
        .append("<font color='#007dff'>").append(count).append("</font>")
        .append("<font color='#1f1f1f'>").append(getResources().getString(R.string.a_cloud_mobile_phone))
                .append("</font>");
        // Html.fromHtml turns the font tags into styled spans; a plain setText would show the tags
        // literally.
        tvSelectCountTv.setText(Html.fromHtml(stringBuffer.toString()));
    }

}
