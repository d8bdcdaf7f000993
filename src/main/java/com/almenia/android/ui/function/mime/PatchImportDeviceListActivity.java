/*
 * Activity that lists cloud devices so the user can pick targets for a patch import. toActivity
 * passes the patch code in the intent; initData hands the whole intent to the presenter and then
 * requests the device list. Row taps, select-all, remove-successful and import clicks go to the
 * presenter, which calls back setList, setItemData, removeItem, setHasSelect and showSelectToast
 * to update the adapter and the import button. mAdapter is created in initView, and the callbacks
 * that touch it check it for null first.
 */
package com.almenia.android.ui.function.mime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.almenia.android.R;
import com.almenia.data.bean.resp.UserMobileDevice;

import java.util.List;

/*
* 导入补丁的云机列表
* */
public class PatchImportDeviceListActivity extends LocalMVPActivity<PatchImportDeviceContract.Presenter, PatchImportDeviceContract.View> implements PatchImportDeviceContract.View, View.OnClickListener {

    private ImageView ivBack;
    private TextView tvSelectAll;
    private RecyclerView recyclerView;
    private TextView tvDelSuccess;
    private TextView tvImportingPatch;
    private PatchImportDeviceRvAdapter mAdapter;

    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforesetContentView();
    }

    /**
     * The code travels in the intent extras under the key "checkPatchCode".
     */
    public static void toActivity(Context context, String checkPatchCode) {
        Intent intent = new Intent(context, PatchImportDeviceListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("checkPatchCode", checkPatchCode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // The presenter receives the intent before the list request is made.
        mPresenter.init(getIntent());
        mPresenter.getDeviceList();
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        tvSelectAll.setOnClickListener(this);
        tvDelSuccess.setOnClickListener(this);
        tvImportingPatch.setOnClickListener(this);
        // Requires mAdapter, which is created in initView.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                UserMobileDevice userMobileDevice = mAdapter.getData().get(position);
                // Only devices whose HealthState is 1 can be toggled; taps on other rows do
                // nothing. The position is the adapter index the presenter uses.
                if (userMobileDevice.MobileDeviceInfo.HealthState == 1) {
                    mPresenter.toChangeSelect(position);
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        ivBack = findViewById(R.id.iv_activity_importing_patches_back);
        tvSelectAll = findViewById(R.id.tv_importing_patches_select_all);
        recyclerView = findViewById(R.id.rv_importing_patches_list);
        tvDelSuccess = findViewById(R.id.tv_activity_importing_patches_delete_success);
        tvImportingPatch = findViewById(R.id.tv_activity_importing_patches_to_import);
        mAdapter = new PatchImportDeviceRvAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_importing_patches_back:
                finish();
                break;
            case R.id.tv_importing_patches_select_all:
                mPresenter.selectAll();
                break;
            case R.id.tv_activity_importing_patches_delete_success:
                mPresenter.removeSuccess();
                break;
            case R.id.tv_activity_importing_patches_to_import:
                mPresenter.toImportPatch();
                break;
        }
    }

    @Override
    public void removeItem(int index) {
        // Exceptions from removeAt, such as an out-of-range index, are caught and logged so they
        // do not crash the screen.
        try {
            if (mAdapter != null) {
                mAdapter.removeAt(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setHasSelect(boolean hasSelect) {
        // Shows the active background when any device is selected and the grey one otherwise.
        tvImportingPatch.setBackgroundResource(hasSelect ? R.drawable.bg_s_4c71fd_s8197fd_c28 : R.drawable.bg_s_d1d4e2_c28);
    }

    @Override
    public void setItemData(int index, UserMobileDevice info) {
        if (mAdapter != null) {
            mAdapter.setData(index, info);
        }
    }

    @Override
    public void setList(List<UserMobileDevice> list, boolean isFirst) {
        if (mAdapter != null) {
            // setNewInstance takes the given list as the adapter's data on the first fill; later
            // calls replace the contents through setList.
            if (isFirst) {
                mAdapter.setNewInstance(list);
            } else {
                mAdapter.setList(list);
            }
        }
    }

    @Override
    public void showSelectToast() {
        // Shown when the user imports with no device selected.
        ToastUtils.show(getResources().getString(R.string.select_least_one_cloud_machine));
    }

    @Override
    public PatchImportDeviceContract.Presenter getPresenter() {
        // Each call builds a new presenter instance.
        return new PatchImportDevicePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_importing_patches_device;
    }

    @Override
    public PatchImportDeviceContract.View getMvpView() {
        return this;
    }
}
