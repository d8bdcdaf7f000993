/*
 * Defines the calls between the file list fragment and its presenter. The view asks to init, list
 * a folder, go to the parent or upload, and the presenter replies with setList and toasts.
 */
package com.almenia.android.ui.function.yunphone.uploadfile;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface FileListChildFragmentContract {

    abstract class Presenter extends BasePresenter<View> {

        public abstract void init();

        /**
         * The fragment fills fileExt from the row's "FileType" value and fileSizeByte from its
         * "fSizeByte" value.
         */
        public abstract void toUpload(String filePath, String fileName, String fileExt, long fileSizeByte);

        public abstract void getFileList(String dirPath) throws IOException;

        public abstract void getParentFileList();


    }


    interface View extends MvpView {

        /**
         * isTopDir hides the header, and isToTop picks replacing the adapter's list instance over
         * refilling it.
         */
        void setList(List<Map<String, Object>> list, boolean isToTop, String currentPath, boolean isTopDir);

        void showToastLoading();

        void showToastSpaceNot();

        void showToastUploadSuccessful();

    }
}
