/*
 * Pairs the clipboard dialog with its presenter, which loads, selects, clears and sends history
 * entries while the view shows lists, toasts and local copies.
 */
package com.almenia.android.ui.function.yunphone;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.buildbean.ClipBoardBean;
import com.almenia.data.bean.resp.MobileDevice;

import java.util.List;

public interface YunPhoneClipboardDialogContract {
    interface View extends MvpView {
        void showToastCopySuccess();

        void toCopy(String copy);

        /**
         * The boolean chooses a first load (true) or a refresh of the rows already shown (false).
         */
        void setList(List<ClipBoardBean> list, boolean b);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void init();

        public abstract void OnItemClick(int position);

        public abstract void clearAll();

        public abstract void bindData(MobileDevice mobileDevice);

        public abstract void toCopy();
    }
}
