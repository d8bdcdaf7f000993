/*
 * Custom-view base that ties a presenter to window attachment: initMvp runs in onAttachedToWindow,
 * and the presenter is unsubscribed and dropped in onDetachedFromWindow. Because BaseView runs
 * initView and the other init methods from its constructor, those methods run before the presenter
 * exists.
 */
package com.lib.base.mvp.page;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.lib.base.mvp.MVPException;

public abstract class BaseMVPView<P extends BasePresenter<V>, V extends MvpView> extends BaseView {

    public P mPresenter;

    public BaseMVPView(@NonNull Context context) {
        super(context);
    }


    public void initMvp(){
        // Reuses a presenter assigned before attach and otherwise asks getPresenter; after a
        // detach the field is null, so reattaching obtains a new one.
        if(mPresenter == null){
            mPresenter = getPresenter();
        }
        if(mPresenter == null || getMvpView() == null){
            throw new MVPException("Presenter 或者 View 未赋值");
        }
        mPresenter.setView(getMvpView());
        mPresenter.subscribe();

    }


    public abstract P getPresenter();

    public abstract V getMvpView();

    /**
     * initMvp is not called here because this hook runs inside the BaseView constructor, before
     * subclass fields are initialised.
     */
    @Override
    public void doSomethingBeforeInitView() {
        super.doSomethingBeforeInitView();

    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initMvp();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(null != mPresenter){
            mPresenter.unsubscribe();
            mPresenter = null;
        }
    }

    public BaseMVPView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseMVPView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
