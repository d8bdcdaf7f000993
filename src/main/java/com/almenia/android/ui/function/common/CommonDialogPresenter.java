/*
 * With the countdown on, the runnable reports 5, 4, 3, 2, 1 and then 0 to the view one second
 * apart and stops after 0, so OK becomes clickable about five seconds after the start. With the
 * countdown off, 0 is reported at once. Ticking stops early once mView is null.
 */
package com.almenia.android.ui.function.common;

import android.os.Handler;

public class CommonDialogPresenter extends CommonDialogContract.Presenter {

    private int cutDownTime = 5;
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(mView != null) {
                mView.setCommitCutDown(cutDownTime);
                if(cutDownTime > 0) {
                    cutDownTime--;
                    handler.postDelayed(runnable, 1000);
                }
            }
        }
    };

    @Override
    public void setIsCommitFive(boolean commitFive) {
        if(commitFive) {
            handler.post(runnable);
        } else {
            mView.setCommitCutDown(0);
        }
    }
}
