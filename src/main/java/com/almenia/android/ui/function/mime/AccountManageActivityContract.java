/*
 * Declares the view and presenter pair for the account list screen: the presenter builds and
 * updates the list, and the view renders it.
 */
package com.almenia.android.ui.function.mime;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.android.data.bean.AccountBean;

import java.util.List;

/**
 * 账户管理
 */
public interface AccountManageActivityContract {
    interface View extends MvpView {
        void setList(List<AccountBean> strings, boolean isInit);
    }
    abstract class Presenter extends BasePresenter<View> {
        //选择账户
        public abstract void chooseAccount(int potion);

        public abstract void init();

    }
}
