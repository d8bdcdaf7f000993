/*
 * Drives the password change through three actions. A code request starts a one-second countdown
 * on success, a toggle switches password visibility, and a final call submits the change.
 * isCountDowning blocks new code requests from the moment one is sent until that request fails or
 * the countdown ends.
 */
package com.almenia.android.ui.function.mime;

import android.os.Handler;

import com.evtedex.api.api.HttpManager;
import com.almenia.data.bean.base.BaseWrapperResInfo;

import io.reactivex.functions.Consumer;

public class ChangePsdActivityPresenter extends ChangePsdActivityContract.Presenter{
    /**
     * Bound to the looper of the thread that constructs the presenter, and cleared in unsubscribe.
     */
    private Handler handler = new Handler();
    private int countDownTime = 60;
    private boolean isCountDowning = false;
    /**
     * Starts true, so the first toggle reports false and the password becomes visible.
     */
    private boolean isHidePsd = true;
    @Override
    public void toCommit(String emailAccount, String passWord, String emailCode) {
        mView.showWait();
        mHttpTask.startTask(HttpManager.getInstance().ForgotPass(emailAccount,
                passWord, emailCode), new Consumer<BaseWrapperResInfo>() {
            @Override
            public void accept(BaseWrapperResInfo o) throws Exception {
                mView.dismissWait();
                mView.success();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed submit only hides the wait dialog and the view is not told, so the
                // screen stays open with its inputs.
                mView.dismissWait();
            }
        });
    }
    @Override
    public void toGetCode(String emailAccount) {
        if(isCountDowning) return;
        isCountDowning = true;
        mView.showWait();
        mHttpTask.startTask(HttpManager.getInstance().GetEmailCode(emailAccount,
                2), new Consumer<BaseWrapperResInfo>() {
            @Override
            public void accept(BaseWrapperResInfo o) throws Exception {
                mView.dismissWait();
                handler.post(runnable);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.dismissWait();
                isCountDowning = false;
            }
        });
    }
    @Override
    public void toHideShowPsd() {
        if (isHidePsd) {
            isHidePsd = false;
        } else {
            isHidePsd = true;
        }
        mView.toHidePsd(isHidePsd);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace: the first run shows 60 and stores 59, repeating each second until it shows 1.
            // The next run sees 0, shows the reset label, clears the flag and restores 60 for the
            // next request.
            if (countDownTime == 0) {
                isCountDowning = false;
                mView.setGetCount(countDownTime);
                countDownTime = 60;
            } else {
                mView.setGetCount(countDownTime);
                countDownTime--;
                handler.postDelayed(runnable, 1000);
            }
        }
    };

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        if (handler != null) {
            // Removing all callbacks stops a running countdown, so it cannot touch the view after
            // teardown.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void init() {
    }

}
