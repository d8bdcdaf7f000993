package com.evtedex.utils.time;

/**
 * Called by TimeCountDownModel on its timer thread while it holds its lock. delayCount starts at
 * 1.
 */
public interface TimeCountDownCallBack {
    /**
     * 简要描述：回调时间
     *
     * @param delayCount 倒计时第几次
     * @param delayTime  当前倒计时时间,单位毫秒
     */
    void timeCountDown(int delayCount, int delayTime);
}
