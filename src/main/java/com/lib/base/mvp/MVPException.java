/*
 * Unchecked exception that the MVP base pages throw when a presenter or its view has not been set
 * up.
 */
package com.lib.base.mvp;

/**
 * MVP模式异常
 */
public class MVPException extends RuntimeException {
    public MVPException(String msg) {
        super(msg);
    }

    public MVPException() {
        super("Please call Presenter.attachView(BaseView) before requesting data to the Presenter");
    }
}
