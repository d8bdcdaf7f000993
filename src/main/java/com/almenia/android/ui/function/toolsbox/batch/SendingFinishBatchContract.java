/*
 * Pairs a view and a presenter for a batch file list. The presenter loads files and toggles
 * selection by row position. It calls back into the view with the file list, the selected files
 * keyed by id, and signed icon paths.
 */
package com.almenia.android.ui.function.toolsbox.batch;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.resp.FileInfoResp;
import com.almenia.data.bean.resp.SignFilePath;

import java.util.HashMap;
import java.util.List;

public interface SendingFinishBatchContract {
    interface View extends MvpView {
        void setView1();

        void setList(List<FileInfoResp> mList, boolean isFirst);

        void setAdapterSelect(HashMap<Long, FileInfoResp> selectFiles);

        void setAdapterIcons(List<SignFilePath> signFilePaths);

    }

    abstract class Presenter extends BasePresenter<SendingFinishBatchContract.View> {
        public abstract void init();

        public abstract void onItemClick(int position);
    }
}
