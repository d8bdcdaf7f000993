/*
 * Counts down once per second on a Handler and asks the view to exit when the count reaches zero.
 * unsubscribe cancels any tick still pending.
 */
package com.almenia.android.ui.function.yunphone;

import android.os.Handler;

public class TimeOutDialogPresenter extends TimeOutDialogContract.Presenter {
    /**
     * Seconds left. The value is decremented before each display, so the view sees 9 down to 0.
     */
    private int MaxTime = 10;
    /**
     * Bound to the Looper of the thread that constructs the presenter.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable(){
        @Override
        public void run() {
            if (MaxTime > 0) {
                MaxTime--;
                if (mView != null) {
                    mView.toSetCountDownTv(MaxTime);
                }
                // Trace: the run at 0 s shows 9, the run at 9 s shows 0, and at 10 s MaxTime is 0,
                // so toExit is called and nothing further is posted.
                handler.postDelayed(this, 1000);
            } else {
                mView.toExit();
            }
        }
    };

    @Override
    public void init(){
        // Must be called before unsubscribe, which sets handler to null.
        handler.post(runnable);
    }
    @Override
    public void unsubscribe() {
        super.unsubscribe();
        if(handler!=null){
            // Removing all callbacks stops the pending runnable, so it never runs against the
            // nulled handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
