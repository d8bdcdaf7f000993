/*
 * Runs the password-reset and code requests through mHttpTask, toggles password visibility, and
 * drives a 60-second resend countdown. The countdown is posted on a Handler tied to the thread
 * that creates the presenter. Each step reports the remaining seconds to the view, and the state
 * shared between toGetCode and the Runnable blocks a new code request until the countdown ends.
 */
package com.almenia.android.ui.function.login;

import android.os.Handler;

import com.evtedex.api.api.HttpManager;
import com.almenia.data.bean.base.BaseWrapperResInfo;

import io.reactivex.functions.Consumer;

public class ForgotPsdActivityPresenter extends ForgotPsdActivityContract.Presenter {
    private Handler handler = new Handler();
    /**
     * Counts down from 60 and is reset to 60 once it reaches 0, ready for the next request.
     */
    private int countDownTime = 60;
    private boolean isCountDowning = false;
    private boolean isHidePsd = true;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace: the first run shows 60, decrements to 59 and reposts one second later. This
            // continues down to 0, which clears the busy flag, restores the label and resets the
            // count. So there are 61 ticks in all, from 60 to 0.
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
    public void init() {

    }

    @Override
    public void toCommit(String phone, String PassWord, String code) {
        // Both the success and the error path dismiss the wait dialog, but only success calls
        // mView.success.
        mView.showWait();
        mHttpTask.startTask(HttpManager.getInstance().ForgotPass(phone, PassWord, code), new Consumer<BaseWrapperResInfo>() {
            @Override
            public void accept(BaseWrapperResInfo response) throws Exception {
                mView.dismissWait();
                mView.success();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.dismissWait();
            }
        });
    }

    @Override
    public void toGetCode(String email) {
        // The flag is set before the request, so repeated taps are ignored while the request is
        // pending or the countdown is running. On error it is cleared so the user can retry.
        if (isCountDowning) {
            return;
        }
        isCountDowning = true;
        mView.showWait();
        mHttpTask.startTask(HttpManager.getInstance().GetEmailCode(email, 2), new Consumer<BaseWrapperResInfo>() {
            @Override
            public void accept(BaseWrapperResInfo response) throws Exception {
                mView.dismissWait();
                // The countdown starts only once the request has succeeded.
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
        // The flag starts true, so the first tap shows the password.
        if(isHidePsd){
            isHidePsd = false;
        }else{
            isHidePsd = true;
        }
        mView.toHidePsd(isHidePsd);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        // Removing all pending callbacks stops the countdown Runnable from reaching the view after
        // unsubscribe.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
