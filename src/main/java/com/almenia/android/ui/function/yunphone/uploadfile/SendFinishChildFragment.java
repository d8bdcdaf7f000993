/*
 * Lists the files the presenter loads for the MobileDeviceID and DeviceOrderID given at
 * construction, with a delete and an install button on each row. Button taps go to the presenter
 * with the item and its position. The presenter can reply with setList, removeItem,
 * setAdapterIcons, a toast, or toSelectDeviceActivity, which opens AllRestartSetActivity with the
 * chosen file.
 */
package com.almenia.android.ui.function.yunphone.uploadfile;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.evtedex.utils.FastClickUtils;
import com.hjq.toast.ToastUtils;
import com.lib.base.mvp.page.BaseMVPFragment;
import com.almenia.android.R;
import com.almenia.android.ui.function.yunphone.restartset.AllRestartSetActivity;
import com.almenia.data.bean.resp.FileInfoResp;
import com.almenia.data.bean.resp.SignFilePath;

import java.util.List;

public class SendFinishChildFragment extends BaseMVPFragment<SendFinishChildFragmentContract.Presenter, SendFinishChildFragmentContract.View> implements SendFinishChildFragmentContract.View {

    private RecyclerView recyclerView;

    private SendFinishChildFragmentRvAdapter adapter;

    /**
     * Both IDs default to 0 and are set by the constructor; initData passes them to the presenter
     * once.
     */
    public long MobileDeviceID = 0;
    public long DeviceOrderID = 0;


    public SendFinishChildFragment(long mobileDeviceID, long deviceOrderID) {
        MobileDeviceID = mobileDeviceID;
        DeviceOrderID = deviceOrderID;
    }

    @Override
    public void initData() {
        mPresenter.init(MobileDeviceID, DeviceOrderID);
    }

    @Override
    public void initListener() {

        adapter.addChildClickViewIds(R.id.iv_fragment_send_finish_child_item_del, R.id.tv_fragment_send_finish_child_item_install);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                // Taps that FastClickUtils reports as too quick are dropped before either button
                // is handled.
                if (FastClickUtils.IsFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_fragment_send_finish_child_item_del:
                        // The item is read from the adapter's data at i, so the presenter gets
                        // both the row object and its position.
                        mPresenter.toDelItem(adapter.getData().get(i), i);
                        break;
                    case R.id.tv_fragment_send_finish_child_item_install:
                        mPresenter.toInstallItem(adapter.getData().get(i), i);
                        break;
                }
            }
        });
    }

    @Override
    public void initView() {
        recyclerView = mContentView.findViewById(R.id.rv_fragment_send_finish_child_list);

        adapter = new SendFinishChildFragmentRvAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void removeItem(FileInfoResp fileInfoResp) {
        if (adapter != null) {
            // Matches by UserFileID rather than by position, so the row is still found if the list
            // changed after the tap. The scan runs from the end and stops at the first match; for
            // example, IDs [5, 7, 5] with 5 removed lose only index 2.
            for (int i = adapter.getData().size() - 1; i >= 0; i--) {
                if (adapter.getData().get(i).UserFileID == fileInfoResp.UserFileID) {
                    adapter.removeAt(i);
                    return;
                }
            }
        }
    }

    @Override
    public void setAdapterIcons(List<SignFilePath> signFilePaths) {
        if(adapter != null){
            // Passes the icon paths to the adapter; a call before initView does nothing.
            adapter.setIcons(signFilePaths);
        }
    }

    @Override
    public void setList(List<FileInfoResp> list, boolean isToTop) {
        if (adapter != null) {
            if (isToTop) {
                adapter.setNewInstance(list);
            } else {
                adapter.setList(list);
            }
        }
    }

    @Override
    public void showToastUploadSuccessful() {
        ToastUtils.show(getResources().getString(R.string.upload_successful));
    }

    @Override
    public void toSelectDeviceActivity(FileInfoResp fileInfoResp) {
        Bundle bundle = new Bundle();
        // The bundle carries key "type" with the value 999 and the chosen file under
        // "FileInfoResp", which putParcelable requires to be Parcelable.
        bundle.putInt("type", 999);
        bundle.putParcelable("FileInfoResp", fileInfoResp);
        AllRestartSetActivity.toActivity(getActivity(), bundle);
    }

    @Override
    public SendFinishChildFragmentContract.Presenter getPresenter() {
        return new SendFinishChildFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_send_finish_child;
    }

    @Override
    public SendFinishChildFragmentContract.View getMvpView() {
        return this;
    }
}
