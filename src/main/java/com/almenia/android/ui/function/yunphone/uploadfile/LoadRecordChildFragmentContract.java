/*
 * Defines the calls between the install record fragment and its presenter. init loads the batches
 * and openItem toggles one, while the view takes either the whole list or one updated row.
 */
package com.almenia.android.ui.function.yunphone.uploadfile;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.resp.InstallBatchInfo;

import java.util.List;

public interface LoadRecordChildFragmentContract {

    abstract class Presenter extends BasePresenter<View> {

        public abstract void init();

        /**
         * i is the adapter position, which is also the index into the presenter's list.
         */
        public abstract void openItem(int i);
    }


    interface View extends MvpView {

        void setList(List<InstallBatchInfo> list, boolean isToTop);

        void setData(int pos, InstallBatchInfo installRecordTestBean);

    }
}
