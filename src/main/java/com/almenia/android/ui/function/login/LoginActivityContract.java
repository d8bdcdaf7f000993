/*
 * Pairs the abstract Presenter the login activity drives with the View callbacks the presenter
 * uses to redraw it. The activity turns clicks into Presenter calls and reads GetLoginType and
 * isRemember directly, while the presenter holds the View through BasePresenter and answers with
 * methods such as loginSuccess, setGetCount or toChangeLoginType.
 */
package com.almenia.android.ui.function.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.buildbean.LoginRecordItemBean;
import com.almenia.data.bean.buildbean.SpRememberAccountPsdBean;
import com.almenia.data.bean.eunm.ELogin;

import java.util.List;

/**
 *   登录界面接口
 */
public interface LoginActivityContract  {

    abstract class Presenter extends BasePresenter<LoginActivityContract.View> {

        //获取当前登录类型
        public abstract int GetLoginType();

        //记录埋点数据
        public abstract void collectData(String event);

        //初始化
        public abstract void init();

        //普通登录
        public abstract void toLogin();

        //记住密码
        public abstract void toRememberPsd();

        //手机号密码登录
        public abstract void toPhonePsdLogin(String account, String authorization);

        //切换登录方式（账户登录，验证码登录）
        public abstract void toChangeLoginType();

        //隐藏或者显示密码
        public abstract void toHideShowPsd();

        //切换扫码，输入登录
        public abstract void changeScanOrAccountLogin();

        //显示登录记录
        public abstract void showLoginRecord();

        /**
         * The activity calls both overloads for every result, the Activity-taking one first, so
         * each result code reaches both.
         */
        public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

        public abstract void onActivityResult(Activity context, int requestCode, int resultCode, Intent data);

        //登录facebook
        public abstract void loginFaceBook(Context context);

        //登录谷歌
        public abstract void loginGoogle(Context context);

        //微信登录
        public abstract void wxLogin();

        //qq登录
        public abstract void qqLogin();

        /**
         * The activity calls this when the agreement row is tapped; setAgreementView and
         * showNoAgree are the View side of that state.
         */
        public abstract void changeAgreement();

        //获取验证码
        public abstract void getMsgCode(String accountNumber);

        //查询当前是否记住密码
        public abstract boolean isRemember();

        /**
         * bussType is a numeric document type; the activity passes 3007 and 3008 from its footer
         * links.
         */
        public abstract void toLoadWeb(int bussType, String title);

        /**
         * Counterpart of View.toCustomService, which opens a given address.
         */
        public abstract void toCustomService();

    }

    interface View extends MvpView {

        /**
         * Only loginSuccess stores the remembered account and password; qqwxLoginSuccess moves on
         * without saving.
         */
        void loginSuccess();

        void showLoginError();

        void thirdLogin(ELogin loginType);

        void qqwxLoginSuccess();

        /**
         * 1 means account and password; any other value means code login, matching GetLoginType.
         */
        void toChangeLoginType(int mLoginType);

        void toHidePsd(boolean isHindPsd);

        void setAgreementView(boolean isAgreement);

        void showNoAgree();

        void toCustomService(String docUrl);

        void setShowLoginRecordView(boolean isShow);

        void setScanBitmap(Bitmap scanBitmap);

        void setLoginRecord(List<LoginRecordItemBean> loginRecord);

        void setAccountPsd(SpRememberAccountPsdBean psdBean);

        void rememberPsd(boolean isRemember);

        /**
         * A positive value is shown as seconds, zero or below restores the get-code label.
         */
        void setGetCount(int countDownTime);

        //设置扫码登录或者账号登录
        void setScanLogin(boolean isScanLogin);

        /**
         * When isDone is true the record's password is filled in; when false the password field is
         * emptied.
         */
        void setAccountPsdLast(LoginRecordItemBean model, boolean isDone);

        void loadWeb(String url, String title);

        void WxAuthSuccess();
    }


}
