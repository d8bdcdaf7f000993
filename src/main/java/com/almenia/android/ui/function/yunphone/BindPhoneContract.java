/*
 * Pairs the phone-binding screen with its presenter. The presenter requests a code and submits the
 * binding, and it reports back through a per-second countdown value and a success callback that
 * carries the bound number.
 */
package com.almenia.android.ui.function.yunphone;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

public interface BindPhoneContract {
    interface View extends MvpView {

        void setGetCount(int countDownTime);

        void success(String phone);

    }

    abstract class Presenter extends BasePresenter<BindPhoneContract.View> {

        //获取验证码
        public abstract void toGetCode(String phone);

        //提交绑定
        public abstract void toBind(String phone, String code);
    }
}
