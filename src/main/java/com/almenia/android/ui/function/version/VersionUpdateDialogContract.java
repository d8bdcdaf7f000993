/*
 * Pairs the update dialog's view callbacks with the presenter's actions: the presenter takes the
 * version info and the update, retry and install requests, and it reports back through setInfo and
 * the download-state methods.
 */
package com.almenia.android.ui.function.version;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.resp.GetAppVersionRespInfo;

import java.io.File;

public interface VersionUpdateDialogContract {
    interface View extends MvpView {
        void setInfo(GetAppVersionRespInfo updateInfo);

        void onPrepare();

        void onProgress(int percent);

        void onComplete(File file);

        void onFail();
    }

    abstract class Presenter extends BasePresenter<VersionUpdateDialogContract.View> {
        public abstract void toUpdate();

        public abstract void toInstallApk(String apkPath);

        public abstract void setVersionData(GetAppVersionRespInfo data);

        public abstract void toRetry();
    }
}
