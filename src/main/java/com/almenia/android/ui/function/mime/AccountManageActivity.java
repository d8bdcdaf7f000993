/*
 * Shows a list of account entries and lets the user mark one as chosen. The presenter builds the
 * AccountBean list and pushes it through setList, and the RecyclerView adapter renders it. Tapping
 * an item's check icon sends the row position back to the presenter, which flips the selection
 * flags and pushes the same list again. initView must run before initListener and before any
 * setList call, because both use the adapter that initView creates.
 */
package com.almenia.android.ui.function.mime;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.almenia.android.R;
import com.almenia.android.data.bean.AccountBean;

import java.util.List;

/**
 * 账户管理
 */
public class AccountManageActivity extends LocalMVPActivity<AccountManageActivityContract.Presenter, AccountManageActivityContract.View> implements AccountManageActivityContract.View, View.OnClickListener {
    private ImageView ivBack;
    private TextView tvNewAdd;
    private RecyclerView recyclerView;
    private AccountManageActivityListRvAdapter adapter;

    /**
     * 启动
     */
    public static void toActivity(Context context) {
        Intent intent = new Intent(context, AccountManageActivity.class);
        context.startActivity(intent);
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
    public void initListener() {
        ivBack.setOnClickListener(this);
        tvNewAdd.setOnClickListener(this);
        // Child-click events only fire for the ids registered here, and the listener below then
        // filters them by view id.
        adapter.addChildClickViewIds(R.id.iv_activity_account_manage_item_check, R.id.iv_activity_account_manage_item_del);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_activity_account_manage_item_check) {
                    // The position is the adapter position, which matches the index in the
                    // presenter's list because the adapter shows that list in the same order.
                    mPresenter.chooseAccount(position);
                }
            }
        });
    }
    @Override
    public void initView() {
        ivBack=findViewById(R.id.iv_activity_account_manage_back);
        tvNewAdd=findViewById(R.id.tv_activity_account_manage_add_account);
        recyclerView = findViewById(R.id.rv_activity_account_manage_list);
        adapter = new AccountManageActivityListRvAdapter();
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_activity_account_manage_back){
            finish();
        }
    }
    @Override
    public void showToast(String s) {

    }

    @Override
    public void setList(List<AccountBean> list, boolean isFirst) {
        // The null check drops any list that arrives before initView has created the adapter.
        if (adapter != null) {
            // The first push installs the list with setNewInstance. Later pushes, such as after a
            // selection change, go through setList so the rows redraw with the updated flags.
            if (isFirst) {
                adapter.setNewInstance(list);
            } else {
                adapter.setList(list);
            }
        }
    }

    @Override
    public AccountManageActivityContract.Presenter getPresenter() {
        return new AccountManageActivityPresenter();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_account_manage;
    }
    @Override
    public AccountManageActivityContract.View getMvpView() {
        return this;
    }
}
