package com.almenia.android.ui.function.yunphone.uploadfile;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.buildbean.UploadApkInfo;

import java.util.List;

/**
 * Links the app list fragment to its presenter for listing and uploading APK files.
 */
public interface AppListChildFragmentContract {


	interface View extends MvpView {
		/***
		 * 设置数据源
		 * @param list
		 */
		void setList(List<UploadApkInfo> list);

		/***
		 * 添加数据源
		 * @param info
		 */
		void addData(UploadApkInfo info);

		/**
		 * The presenter calls these to report upload success, lack of space, or a file that is
		 * still loading.
		 */
		void showToastUploadSuccessful();
		void showToastSpaceNot();
		void showToastFileLoading();


	}

	/**
	 * init runs from the fragment's initData and uInit from its onDestroyView.
	 */
	public abstract class Presenter extends BasePresenter<View> {
		/***
		 * 初始化
		 */
		public abstract void init();

		/**
		 * 销毁
		 */
		public abstract void uInit();

		/**
		 * 旧的上传方式
		 * @param url
		 * @param path
		 * @param md5
		 * @param fileSize
		 */
		@Deprecated
		abstract public void toUpload(String url, String path, String md5, long fileSize,UploadApkInfo apkInfo);

		/***
		 * 上传
		 * @param type 上传类型
		 */
		abstract  public void toUpload2(UploadApkInfo apkInfo, String type);



	}
}
