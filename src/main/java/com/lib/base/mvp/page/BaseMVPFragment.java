/*
 * Fragment counterpart of BaseMVPActivity: the presenter is created and subscribed in the hook
 * that onCreateView calls before initView, and unsubscribed and cleared in onDestroyView. Each new
 * view therefore gets a fresh presenter from getPresenter.
 */
package com.lib.base.mvp.page;

import com.hjq.toast.ToastUtils;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;
import app.widget.dialog.LoadingDialogManager;

import com.lib.base.mvp.MVPException;

public abstract class BaseMVPFragment<P extends BasePresenter<V>, V extends MvpView> extends BaseFragment {

    public P mPresenter;

    public void initMvp(){
        mPresenter = getPresenter();
        if(mPresenter == null || getMvpView() == null){
            throw new MVPException("Presenter 或者 View 未赋值");
        }
        mPresenter.setView(getMvpView());
        mPresenter.subscribe();

    }



    public abstract P getPresenter();

    public abstract V getMvpView();

    @Override
    public void doSomethingBeforeInitView() {
        super.doSomethingBeforeInitView();
        initMvp();
    }

    public void showToast(String text) {
        ToastUtils.show(text);
    }

    /**
     * Unlike the activity version, these run on the calling thread, not through runOnUiThread.
     */
    public void showWait() {
        LoadingDialogManager.getInstance().showLoading(getActivity());
    }

    public void dismissWait() {
        LoadingDialogManager.getInstance().dismissLoading();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tied to the view lifecycle rather than onDestroy, matching the point where initMvp runs.
        dismissWait();
        if(null != mPresenter){
            mPresenter.unsubscribe();
            mPresenter = null;
        }
    }
}
