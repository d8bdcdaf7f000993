/*
 * Sends the code request and the binding request through mHttpTask, and runs the resend countdown
 * on a Handler. A code request is refused while isCountDowning is set. The flag is set before the
 * request, cleared if the request fails, and otherwise cleared when the countdown reaches zero.
 */
package com.almenia.android.ui.function.yunphone;

import android.os.Handler;

import com.evtedex.api.api.HttpManager;
import com.almenia.data.bean.base.BaseWrapperResInfo;

import io.reactivex.functions.Consumer;

public class BindPhonePresenter extends BindPhoneContract.Presenter {

    /**
     * The Handler is created with no looper argument, so the ticks run on the thread that built
     * the presenter.
     */
    private Handler handler = new Handler();

    private int countDownTime = 60;
    private boolean isCountDowning = false;

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Starting from 60, the view sees 60, 59 … 1 at one-second steps and then 0. After
            // that the counter is reset to 60 for the next request.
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

    /**
     * 绑定
     * @param phone
     * @param msgCode
     */
    @Override
    public void toBind(String phone, String msgCode) {
        mView.showWait();
        mHttpTask.startTask(HttpManager.getInstance().toBindAccount(phone, msgCode), new Consumer<BaseWrapperResInfo>() {
            @Override
            public void accept(BaseWrapperResInfo baseWrapperResInfo) throws Exception {
                mView.dismissWait();
                mView.success(phone);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure only the wait indicator is closed, and the view gets no error
                // callback.
                mView.dismissWait();
            }
        });
    }

    /**
     * 获取验证码
     * @param phone
     */
    @Override
    public void toGetCode(String phone) {
        // The flag is set before the request, so a second tap during the network call is also
        // refused.
        if (isCountDowning) return;
        isCountDowning = true;
        mView.showWait();
        mHttpTask.startTask(HttpManager.getInstance().GetEmailCode(phone, 3), new Consumer<BaseWrapperResInfo>() {
            @Override
            public void accept(BaseWrapperResInfo baseWrapperResInfo) throws Exception {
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
    public void unsubscribe() {
        super.unsubscribe();
        if (handler != null) {
            // Removes any pending tick so the runnable stops calling the view after unsubscribe.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
