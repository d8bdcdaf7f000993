/*
 * Defines the calls between the sent-file fragment and its presenter. init takes the two IDs, and
 * the delete and install requests carry both the item and its position. The view can replace the
 * list, remove one file, set icons, show a toast or hand a file to another activity.
 */
package com.almenia.android.ui.function.yunphone.uploadfile;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.resp.FileInfoResp;
import com.almenia.data.bean.resp.SignFilePath;

import java.util.List;

public interface SendFinishChildFragmentContract {

    abstract class Presenter extends BasePresenter<View> {

        public abstract void init(long mobileDeviceID, long deviceOrderID);

        public abstract void toDelItem(FileInfoResp fileInfoResp, int i);

        public abstract void toInstallItem(FileInfoResp fileInfoResp, int i);

    }


    interface View extends MvpView {

        void setList(List<FileInfoResp> list, boolean isToTop);

        /**
         * The fragment finds the row to remove by UserFileID, not by index.
         */
        void removeItem(FileInfoResp fileInfoResp);

        void toSelectDeviceActivity(FileInfoResp fileInfoResp);

        void showToastUploadSuccessful();

        void setAdapterIcons(List<SignFilePath> signFilePaths);
    }
}
