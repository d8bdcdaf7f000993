/*
 * DialogFragment version of the MVP base: the presenter is bound in the hook that onCreateView
 * calls before initView, and unsubscribed and cleared in onDestroyView.
 */
package com.lib.base.mvp.page;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.lib.base.mvp.MVPException;

public abstract class BaseMVPFragmentDialog<P extends BasePresenter<V>, V extends MvpView> extends BaseFragmentDialog {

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

    @Override
    public void onDestroyView() {
        // Clearing the field lets the next onCreateView obtain a new presenter.
        super.onDestroyView();
        if(null != mPresenter){
            mPresenter.unsubscribe();
            mPresenter = null;
        }
    }
}
