/*
 * Runs one delayed Runnable on the main thread of a supplied Context. setContext must be called
 * first to create the Handler, because start posts nothing while the handler is null. stop removes
 * the Runnable most recently passed to start.
 */
package com.evtedex.utils.time;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class CountDownTime {
    private Context mContext;

    private Handler handler;
    private Runnable runnable;
    private long time;

    public Handler getHandler() {
        return handler;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
        // The handler is built only once, so later contexts replace mContext but keep the first
        // context's main looper.
        if (handler == null) {
            handler = new Handler(this.mContext.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                }
            };
        }

    }

    /**
     * 简要描述：开始倒计时
     */
    public void start(Runnable runnable, long time) {
        this.time = time;
        this.runnable = runnable;
        if(handler != null){
            handler.postDelayed(runnable, time);
        }

    }

    /**
     * 简要描述：停止倒计时
     */
    public void stop() {
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }


}
