/*
 * Holds the registration screen's state (password visibility, agreement tick and the resend
 * countdown) and sends the code and register requests through mHttpTask. Results go back through
 * the View. toGetCode starts the countdown only after its request succeeds. toCommit refuses to
 * send until the agreement is ticked. unsubscribe removes any pending countdown ticks.
 */
package com.almenia.android.ui.function.login;

import android.os.Handler;

import com.evtedex.api.api.HttpManager;
import com.almenia.ad.AdManager;
import com.almenia.ad.data.inf.NewUserResponseListener;
import com.almenia.android.PreManager;
import com.almenia.data.bean.base.BaseWrapperResInfo;
import com.almenia.data.bean.resp.LoginResponse;
import com.almenia.data.model.UserManager;

import io.reactivex.functions.Consumer;

public class RegisterActivityPresenter extends RegisterActivityContract.Presenter {

    private Handler handler = new Handler();
    private int countDownTime = 60;
    private boolean isCountDowning = false;
    /**
     * Starts true to match a masked password field, so the first toggle reveals the password.
     */
    private boolean isHidePsd = true;
    private boolean isAgreement = false;

    /**
     * Each tick shows the remaining seconds, subtracts one and posts itself again one second
     * later. Starting from 60, the screen shows 60, 59 and so on down to 1. The tick at 0 restores
     * the label, resets the count to 60 and clears isCountDowning so another code can be
     * requested.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(countDownTime==0){
                isCountDowning=false;
                mView.setGetCount(countDownTime);
                countDownTime=60;
            }else{
                mView.setGetCount(countDownTime);
                countDownTime--;
                handler.postDelayed(runnable,1000);
            }
        }
    };

    @Override
    public void init() {

    }

    @Override
    public void toHideShowPsd() {
        if(isHidePsd){
            isHidePsd=false;
        }else{
            isHidePsd=true;
        }

        mView.toHidePsd(isHidePsd);
    }

    @Override
    public void changeAgreement() {
        isAgreement=(!isAgreement);
        mView.setAgreementView(isAgreement);
    }

    @Override
    public void toCommit(String account,String password,String code) {
        // The agreement is checked before the wait dialog appears, so an unticked box only
        // triggers the shake prompt.
        if(!isAgreement){
            mView.showNoAgree();
            return;
        }
        mView.showWait();

        Consumer<LoginResponse> onNext = response -> {
            mView.dismissWait();

            // If the response or its UserData is null, the wait dialog closes and the screen stays
            // on the form.
            if(response!=null&&response.UserData !=null){
                UserManager.getInstance().setUserInfo(response.UserData);
                // Navigation waits for the ad list request for the new user ID; success is
                // reported only from onComplete.
                AdManager.getInstance().toReqAdList(response.UserData.UserID, new NewUserResponseListener() {
                    @Override
                    public void onComplete() {
                        mView.success();
                    }
                });
            }
        };

        Consumer<Throwable> onError = throwable -> mView.dismissWait();
        mHttpTask.startTask(HttpManager.getInstance().toRegister(account,password,code),onNext,onError);
    }

    @Override
    public void toGetCode(String account) {
        // The flag is set before the request is sent, so taps while a request or countdown is
        // running are ignored. The error path clears it to allow a retry.
        if(isCountDowning){
            return;
        }
        isCountDowning=true;
        mView.showWait();

        Consumer<BaseWrapperResInfo> onNext = response -> {
            mView.dismissWait();
            handler.post(runnable);
        };

        Consumer<Throwable> onError = throwable -> {
            mView.dismissWait();
            isCountDowning=false;
        };

        mHttpTask.startTask(HttpManager.getInstance().GetEmailCode(account,1),onNext,onError);
    }

    @Override
    public void toLoadWeb(int pageCode, String title) {
        mView.loadWeb(PreManager.getInstance().getAppOpenPageUrl(pageCode),title);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        // Removing the queued ticks stops the runnable from calling mView after the view has
        // detached.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
    }
}
