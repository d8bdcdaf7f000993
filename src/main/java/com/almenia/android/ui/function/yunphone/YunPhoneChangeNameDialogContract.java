/*
 * Rename contract: the presenter keeps the bound device and receives the typed name. The view gets
 * both back to finish the rename.
 */
package com.almenia.android.ui.function.yunphone;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.resp.UserMobileDevice;

public interface YunPhoneChangeNameDialogContract {

     abstract class Presenter extends BasePresenter<YunPhoneChangeNameDialogContract.View> {
        public abstract void toChangeName(String name);
        public abstract void toBindData(UserMobileDevice itemBean);

    }

     interface View extends MvpView {
        void toChangeName(UserMobileDevice data,String name);
    }
}
