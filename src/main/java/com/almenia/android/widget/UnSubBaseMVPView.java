/*
 * Custom view base that connects its presenter each time the view is attached to a window: initMvp
 * reuses mPresenter if set, otherwise asks getPresenter, then hands it the view from getMvpView
 * and calls subscribe.
 */
package com.almenia.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.lib.base.mvp.MVPException;
import com.lib.base.mvp.page.BaseView;

/**
 * 不会在 {@link #onDetachedFromWindow()} 中销毁 Presenter，
 * 以便让 Presenter 不与 View 的生命周期绑定。
 */
public abstract class UnSubBaseMVPView<P extends BasePresenter<V>,
        V extends MvpView> extends BaseView {

    public UnSubBaseMVPView(@NonNull Context context) {
        super(context);
    }

    public UnSubBaseMVPView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UnSubBaseMVPView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public P mPresenter;

    public abstract P getPresenter();

    public abstract V getMvpView();

    @Override
    public void doSomethingBeforeInitView() {
        super.doSomethingBeforeInitView();
    }

    /**
     * Throws MVPException when the presenter or the view is missing; since it runs on every
     * attach, a reattached view calls setView and subscribe again on the same presenter.
     */
    public void initMvp() {
        if (mPresenter==null) {
            mPresenter = getPresenter();
        }
        if (mPresenter == null || getMvpView() == null) {
            throw new MVPException("Presenter 或者 View 未赋值");
        }
        mPresenter.setView(getMvpView());
        mPresenter.subscribe();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initMvp();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
