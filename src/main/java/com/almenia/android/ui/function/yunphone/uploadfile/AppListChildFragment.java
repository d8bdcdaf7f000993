/*
 * Shows a list of APK entries that can be uploaded, as the view side of an MVP pair. The presenter
 * fills the list through setList, appends through addData and reports outcomes through the toast
 * methods. Tapping a row's upload button asks the presenter to upload that entry with type apk.
 * The presenter is started in initData and released in onDestroyView.
 */
package com.almenia.android.ui.function.yunphone.uploadfile;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.evtedex.utils.FastClickUtils;
import com.lib.base.mvp.page.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.almenia.android.R;
import com.almenia.data.bean.buildbean.UploadApkInfo;

import java.util.List;

public class AppListChildFragment extends BaseMVPFragment<AppListChildFragmentContract.Presenter,
		AppListChildFragmentContract.View> implements AppListChildFragmentContract.View {

	private RecyclerView recyclerView;

	private AppListChildFragmentRvAdapter mAdapter;


	@Override
	public void initView() {
		recyclerView = (RecyclerView) mContentView.findViewById(R.id.rv_fragment_app_list_child_list);
		mAdapter = new AppListChildFragmentRvAdapter();
		recyclerView.setAdapter(mAdapter);
	}

	@Override
	public void initData() {
		mPresenter.init();
	}

	@Override
	public void initListener() {
		mAdapter.addChildClickViewIds(R.id.tv_fragment_app_list_child_item_upload);
		mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
			@Override
			public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
				// Taps repeated in quick succession are dropped, so one entry is not sent for
				// upload twice.
				if (FastClickUtils.IsFastClick()) {
					return;
				}
				UploadApkInfo uploadApkInfo = mAdapter.getData().get(position);
				if(uploadApkInfo!=null) {
					mPresenter.toUpload2(uploadApkInfo, "apk");
				}
			}
		});
	}

	@Override
	public AppListChildFragmentContract.Presenter getPresenter() {
		return new AppListChildFragmentPresenter();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_app_list_child;
	}

	@Override
	public AppListChildFragmentContract.View getMvpView() {
		return this;
	}

	@Override
	public void setList(List<UploadApkInfo> list) {
		// Replaces the adapter's data with the given list instead of appending to it.
		mAdapter.setNewInstance(list);
	}

	@Override
	public void addData(UploadApkInfo info) {
		((Activity) getContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mAdapter != null) {
					mAdapter.addData(info);
				}
			}
		});
	}

	@Override
	public void showToast(String ms) {
		ToastUtils.show(ms);
	}

	@Override
	public void showToastUploadSuccessful() {
		ToastUtils.show(getResources().getString(R.string.upload_successful));

	}

	@Override
	public void showToastSpaceNot() {
		ToastUtils.show(getResources().getString(R.string.upload_space_not_enough));

	}

	@Override
	public void showToastFileLoading() {
		ToastUtils.show(getResources().getString(R.string.file_loading));
	}


	@Override
	public void onDestroyView() {
		if (mPresenter != null) {
			// Released before super so the presenter stops pushing rows or toasts into a view that
			// is being torn down.
			mPresenter.uInit();
		}
		super.onDestroyView();
	}
}
