/*
 * Lets the user move a set of selected devices from their current group into another group. The
 * device order IDs and the source group come in through the intent extras under the keys
 * "DeviceOrderIDs" and "GroupInfo", and are passed to the presenter. The presenter then loads the
 * candidate groups and pushes them back through showOtherGroupList into OtherGroupListRvAdapter.
 * Tapping a row's move button sends that group's ID to the presenter, and a successful move shows
 * a toast and closes the screen.
 */
package com.almenia.android.ui.function.yunphone.groupmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.toast.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.almenia.android.R;
import com.almenia.data.bean.resp.GroupInfo;

import java.util.List;

public class MoveOtherGroupActivity extends LocalMVPActivity<MoveOtherGroupActivityContract.Presenter, MoveOtherGroupActivityContract.View> implements MoveOtherGroupActivityContract.View , View.OnClickListener {
    private ImageView ivBack;
    private RecyclerView recyclerView;

    /**
     * Starts this screen with the given extras copied into the intent; the caller must supply the
     * two extras that initData reads, or no group list is loaded.
     */
    public static void toActivity(Bundle bundle, Context context) {
        Intent intent = new Intent(context, MoveOtherGroupActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    private OtherGroupListRvAdapter adapter;
    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforesetContentView();
    }


    @Override
    public MoveOtherGroupActivityContract.Presenter getPresenter() {
        return new MoveOtherGroupActivityPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_move_other_group;
    }

    @Override
    public void initData() {
        // The cast is unchecked: the list must have been stored as a Serializable List of Long, as
        // PhoneGroupInfoActivity does.
        if (getIntent().getExtras()!=null){
            List<Long> moveList = (List<Long>) getIntent().getExtras().getSerializable("DeviceOrderIDs");
            GroupInfo groupInfo = getIntent().getExtras().getParcelable("GroupInfo");
            // The presenter call runs only when both extras are present, because it both stores
            // the move selection and issues the group-list request.
            if (moveList != null && groupInfo!=null) {
                mPresenter.initData(moveList,groupInfo);
            }
        }
        mPresenter.getOtherGroupList();
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        // The adapter dispatches child clicks only for view IDs registered here, so the move
        // button must be added before the listener can fire.
        adapter.addChildClickViewIds(R.id.tv_move_other_group_list_item_move);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Position i indexes the adapter's current data, so the ID sent is that of the
                // tapped target group.
                if (view.getId()==R.id.tv_move_other_group_list_item_move){
                    mPresenter.toMoveGroup(adapter.getData().get(i).ID);
                }
            }
        });
    }

    @Override
    public void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_activity_move_other_group_back);
        recyclerView = (RecyclerView) findViewById(R.id.rv_activity_move_other_group_list);
        adapter = new OtherGroupListRvAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public MoveOtherGroupActivityContract.View getMvpView() {
        return this;
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_activity_move_other_group_back) {
            finish();
        }
    }

    @Override
    public void showOtherGroupList(List<GroupInfo> groupInfos, boolean isFirst) {
        if (isFirst){
            adapter.setNewInstance(groupInfos);
        }else {
            adapter.setList(groupInfos);
        }
    }

    @Override
    public void moveSuccess() {
        ToastUtils.show(getString(R.string.move_success));
       finish();
    }

    @Override
    public void toFinish() {
        finish();
    }
}
