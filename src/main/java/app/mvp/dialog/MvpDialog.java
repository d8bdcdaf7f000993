package app.mvp.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.lib.base.mvp.MVPException;

/**
 * 集成MVP
 **/

public abstract class MvpDialog<P extends BasePresenter<V>, V extends MvpView> extends BaseDialog {

    public P mPresenter;

    public MvpDialog(@NonNull Context context) {
        super(context);
    }

    public MvpDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public MvpDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 获取Presenter
     */
    public abstract P getPresenter();


    /**
     * 获取View
     */
    public abstract V getMvpView();


    /**
     * The presenter is released after the dialog is dismissed and then set to null, so a second
     * dismiss does not touch it.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter = null;
        }
    }


    /**
     * Sets up the presenter again when the dialog is shown after a dismiss released it.
     */
    @Override
    public void show() {
        super.show();
        if (mPresenter == null) {
            initMvp();
        }
    }

    /**
     * 在initView之前做点事情
     */
    @Override
    public void doSomethingBeforeInitView() {
        super.doSomethingBeforeInitView();
        initMvp();
    }

    /**
     * Called from doSomethingBeforeInitView, and from show after a dismiss, so the presenter
     * exists and is subscribed before initView runs. Throws MVPException if either getter returns
     * null. getMvpView is called twice, so it must return the same view both times.
     */
    public void initMvp() {
        mPresenter = getPresenter();
        if (mPresenter == null || getMvpView() == null) {
            throw new MVPException("Presenter 或者 View 未赋值");
        }
        mPresenter.setView(getMvpView());
        mPresenter.subscribe();
    }
}
