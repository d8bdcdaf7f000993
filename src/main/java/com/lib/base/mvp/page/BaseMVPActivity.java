/*
 * Adds a presenter to BaseActivity. initMvp runs from the doSomethingBeforeInitView hook, so the
 * presenter is bound to its view after setContentView and before initView, and it is released in
 * onDestroy. The class also offers helpers for toasts and the loading dialog.
 */
package com.lib.base.mvp.page;

import com.hjq.toast.ToastUtils;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;
import app.widget.dialog.LoadingDialogManager;

import com.lib.base.mvp.MVPException;

public abstract class BaseMVPActivity<P extends BasePresenter<V>, V extends MvpView> extends BaseActivity {

    public P mPresenter;

    public void initMvp(){
        mPresenter = getPresenter();
        // Fails fast with MVPException if either factory returns null; getMvpView is called again
        // below, so it must return the same view each time.
        if(mPresenter == null || getMvpView() == null){
            throw new MVPException("Presenter 或者 View 未赋值");
        }
        mPresenter.setView(getMvpView());
        mPresenter.subscribe();
    }

    @Override
    public void doSomethingBeforeInitView() {
        super.doSomethingBeforeInitView();
        initMvp();
    }

    public abstract P getPresenter();

    public abstract V getMvpView();

    public void showToast(String text) {
        ToastUtils.show(text);
    }

    public void showWait() {
        // Posted through runOnUiThread so presenters can call it from background threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialogManager.getInstance().showLoading(BaseMVPActivity.this);
            }
        });
    }

    public void dismissWait() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialogManager.getInstance().dismissLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog still showing, then unsubscribes the presenter and clears
        // the field, so later null checks see it as gone.
        dismissWait();
        if(null != mPresenter){
            mPresenter.unsubscribe();
            mPresenter = null;
        }
    }
}
