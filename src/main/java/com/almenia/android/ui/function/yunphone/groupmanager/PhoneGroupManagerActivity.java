/*
 * Screen for managing phone groups. It lists groups in a RecyclerView and lets the user create,
 * rename and delete groups, open a group's transfer screen, and expand a row to load the phones in
 * that group. Create, rename, delete and expand requests go to the presenter, which calls the
 * server and sends results back through setGroupList for the whole list or setItemData for a
 * single row. The group list is fetched again in onResume, so it reloads each time the screen
 * comes back to the foreground. initListener uses the views and the adapter that initView creates,
 * so the base class must call initView first.
 */
package com.almenia.android.ui.function.yunphone.groupmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.almenia.android.R;
import com.almenia.android.ui.function.yunphone.YunPhoneChangeNameDialog;
import com.almenia.android.ui.function.yunphone.inf.YunPhoneChangeNameDialogListener;
import com.almenia.data.bean.buildbean.GroupManagerListBean;
import com.almenia.data.bean.resp.UserMobileDevice;

import java.util.List;

//分组管理
public class PhoneGroupManagerActivity extends LocalMVPActivity<PhoneGroupManagerActivityContract.Presenter, PhoneGroupManagerActivityContract.View> implements PhoneGroupManagerActivityContract.View, View.OnClickListener {

    /**
     * Launches this screen from any Context and carries the given bundle as intent extras.
     */
    public static void toActivity(Bundle bundle, Context context){
        Intent intent = new Intent(context,PhoneGroupManagerActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 返回按钮
     */
    private ImageView ivBack;

    /**
     * 新建分组
     */
    private ImageView ivCreateGroup;

    /**
     * 组列表
     */
    private RecyclerView recyclerView;

    /**
     * Adapter for the parent rows, holding GroupManagerListBean items. The click handlers below
     * look up its data by adapter position.
     */
    private PhoneGroupManagerListRvAdapter adapter;

    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforesetContentView();
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        ivCreateGroup.setOnClickListener(this);
        // Only the views registered here produce child-click callbacks, so a new row button must
        // be added both to this list and to the switch below.
        adapter.addChildClickViewIds(R.id.iv_activity_group_manager_list_item_move,
                R.id.iv_activity_group_manager_list_item_change_name,
                R.id.iv_activity_group_manager_list_item_del,R.id.iv_activity_group_manager_list_item_open);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()){
                    //转移
                    case R.id.iv_activity_group_manager_list_item_move:

                        Bundle bundle = new Bundle();
                        // Passes the row's GroupInfo as a Parcelable under the key GroupInfo, and
                        // the transfer screen must read it with that same key.
                        bundle.putParcelable("GroupInfo",PhoneGroupManagerActivity.this.adapter.getData().get(position).groupInfo);
                        PhoneGroupInfoActivity.toActivity(bundle,PhoneGroupManagerActivity.this);


                        break;
                    //改名
                    case R.id.iv_activity_group_manager_list_item_change_name:
                        // Creating and renaming share this name dialog. The callback's device
                        // argument is ignored and only the entered name is used.
                        YunPhoneChangeNameDialog dialog = new YunPhoneChangeNameDialog(PhoneGroupManagerActivity.this);
                        dialog.show();
                        dialog.toBindData(new YunPhoneChangeNameDialogListener() {
                            @Override
                            public void setName(UserMobileDevice yunPhoneBean, String name) {
                                // position is the row index captured at click time, and it is
                                // looked up again only when the dialog returns a name.
                                mPresenter.toChangeGroupName(PhoneGroupManagerActivity.this.adapter.getData().get(position).groupInfo,name);
                            }
                        },10);

                        break;
                    //删除
                    case R.id.iv_activity_group_manager_list_item_del:

                        // A group ID of -1 marks the default group. That group is refused here
                        // with a toast and no delete request is sent.
                        if (PhoneGroupManagerActivity.this.adapter.getData().get(position).groupInfo.ID == -1){
                            ToastUtils.show("默认分组无法删除");
                            return;
                        }

                        mPresenter.toDelGroup(PhoneGroupManagerActivity.this.adapter.getData().get(position).groupInfo);


                        break;
                    case R.id.iv_activity_group_manager_list_item_open:

                        // Collapsing only flips isOpen and rebinds the row with the devices it
                        // already holds. Expanding sets isOpen first and then asks the presenter
                        // for the group's phones, which arrive later through setItemData for this
                        // position.
                        if (PhoneGroupManagerActivity.this.adapter.getData().get(position).isOpen){
                            PhoneGroupManagerActivity.this.adapter.getData().get(position).isOpen = false;
                            PhoneGroupManagerActivity.this.adapter.setData(position,PhoneGroupManagerActivity.this.adapter.getData().get(position));
                        }else {
                            PhoneGroupManagerActivity.this.adapter.getData().get(position).isOpen = true;
                            mPresenter.getGroupPhoneList(PhoneGroupManagerActivity.this.adapter.getData().get(position),position);
                        }

                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_activity_phone_group_manager_back);
        ivCreateGroup = findViewById(R.id.iv_activity_phone_group_manager_create_group);
        recyclerView = findViewById(R.id.rv_activity_phone_group_manager_group_list);

        adapter = new PhoneGroupManagerListRvAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_group_manager;
    }

    @Override
    public PhoneGroupManagerActivityContract.Presenter getPresenter() {
        return new PhoneGroupManagerActivityPresenter();
    }

    @Override
    public PhoneGroupManagerActivityContract.View getMvpView() {
        return this;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_activity_phone_group_manager_back:
                finish();
                break;
            case R.id.iv_activity_phone_group_manager_create_group:

                // Create reuses the rename dialog. The entered name goes straight to
                // toCreateGroup, and the refreshed list comes back through setGroupList.
                YunPhoneChangeNameDialog dialog = new YunPhoneChangeNameDialog(PhoneGroupManagerActivity.this);
                dialog.show();
                dialog.toBindData(new YunPhoneChangeNameDialogListener() {
                    @Override
                    public void setName(UserMobileDevice yunPhoneBean, String name) {
                        mPresenter.toCreateGroup(name);
                    }
                },10);

                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here means the list is rebuilt with every row collapsed whenever the screen
        // resumes, including after returning from the transfer screen.
        mPresenter.getGroupList();
    }

    @Override
    public void setGroupList(List<GroupManagerListBean> list, boolean isFirst) {
        // The first load replaces the adapter's list with setNewInstance and later loads use
        // setList. The presenter chooses between them with its own isFirst flag.
        if (adapter != null){
            if (isFirst){
                adapter.setNewInstance(list);
            }else {
                adapter.setList(list);
            }

        }
    }

    @Override
    public void setItemData(GroupManagerListBean groupManagerListBean, int position) {
        // Replaces the row at position and refreshes it. Any exception, such as a position that is
        // out of range after the list changed, is printed and otherwise dropped.
        try {
            adapter.setData(position,groupManagerListBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
