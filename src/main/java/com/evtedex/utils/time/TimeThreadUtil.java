/*
 * Runs a Runnable repeatedly on its own thread: an optional first sleep of delay, then a loop that
 * sleeps period and calls the Runnable until cancelled. startTimer cancels any earlier thread
 * first. cancelTimer sets a volatile flag and interrupts the thread, so the loop ends at its next
 * check or when a sleep is interrupted.
 */
package com.evtedex.utils.time;

import android.util.TimeUtils;

import com.evtedex.utils.log.MLog;

import java.util.Random;

public class TimeThreadUtil {
    private final static String TAG = TimeUtils.class.getSimpleName();

    private Thread mThread;
    private volatile boolean isCancel = false;
    private Runnable mRunnable;
    private String name;// 线程的名称
    private String msg;
    private boolean isDelay;

    /**
     * 取消倒计时,线程延迟倒计时
     */
    public void cancelTimer() {
        isCancel = true;
        if (mThread != null) {
            mThread.interrupt();
        }
    }

    /**
     * 为倒计时顺序调用传递一个名称,方便判断
     */
    public TimeThreadUtil setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * 先延迟delay,之后每隔period执行一次回调
     *
     * @param delay  延迟时间
     * @param period 执行的倒计时间隔
     * @param mr     延迟倒计时结束执行结果的回调Runnable
     */
    public void startTimer(final long delay, final long period, Runnable mr) {
        this.msg = name + new Random().nextInt();
        cancelTimer();
        // isDelay is cleared by the worker thread after its first sleep, so the delay applies once
        // per start.
        if (delay != 0)
            isDelay = true;
        isCancel = false;
        this.mRunnable = mr;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!isCancel && !Thread.currentThread().isInterrupted()) {
                    if (isDelay) {
                        isDelay = false;
                        try {
                            Thread.sleep(delay);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                        MLog.d("内置线程的倒计时延迟结束");
                    }
                    try {
                        Thread.sleep(period);
                        /**调用run方法*/
                        callRunnable();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }

            /** 执行递归后的接口函数*/
            private void callRunnable() {
                // Rechecked after the sleep so that a cancel arriving just as the sleep ends skips
                // this run.
                if (!isCancel && !Thread.currentThread().isInterrupted() && mRunnable != null) {
                    mRunnable.run();
                }
            }
        });

        // Thread.setName rejects null, so setName must be called with a name before startTimer.
        mThread.setName(name);

        mThread.start();

    }
}
