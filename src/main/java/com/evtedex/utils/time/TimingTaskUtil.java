/*
 * Wraps a single-thread ScheduledThreadPoolExecutor that calls a TimingCallback at a fixed rate.
 * Each startTimingTask first ends any running schedule, then builds a fresh executor and
 * TimingRunnable. endTimingTask clears the callback, shuts the executor down and drops it.
 * TimingRunnable reads the shared timingCallback on every run, so clearing it stops callbacks even
 * if a run is still pending.
 */
package com.evtedex.utils.time;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 *
 * 计时器,秒表器,专门做倒计时的类
 */
public class TimingTaskUtil {
    public interface TimingCallback{

        void intervalAction();
    }

    /**
     * 线程池定期执行任务器
     */
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;
    private TimingRunnable timingRunnable;
    private TimingCallback timingCallback;
    public TimingTaskUtil(){

    }

    /**
     * 结束计时任务
     */
    public void endTimingTask(){
        // Cleared first so a run already under way finds no callback once it reaches the check.
        timingCallback = null;
        if (scheduledThreadPoolExecutor != null && !scheduledThreadPoolExecutor.isShutdown()){
            // shutdownNow cancels queued runs and interrupts a running one; a shut-down executor
            // cannot be reused, which is why the field is set to null.
            scheduledThreadPoolExecutor.shutdownNow();
            if (timingRunnable != null){
                scheduledThreadPoolExecutor.remove(timingRunnable);
            }
            scheduledThreadPoolExecutor = null;
            timingRunnable = null;
        }else{
            timingRunnable = null;
        }
    }

    /**
     * 开启计时任务
     * @param timeInterval     计时时间间隔(毫秒)
     * @param timingCallback 计时任务回调事实执行业务接口
     */
    public void startTimingTask(long timeInterval, TimingCallback timingCallback){
        // Intervals below 1 ms are ignored and leave any current schedule running;
        // scheduleAtFixedRate does not accept a period of zero or less.
        if (timeInterval < 1){
            return;
        }
        endTimingTask();
        scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1);
        this.timingCallback = timingCallback;
        timingRunnable = new TimingRunnable();
        // At a fixed rate, a run that takes longer than the interval delays the next one, but runs
        // never overlap.
        scheduledThreadPoolExecutor.scheduleAtFixedRate(timingRunnable, 0, timeInterval, TimeUnit.MILLISECONDS);
    }

    /**
     * 开启计时任务
     * @param initialDelay        首次执行计时任务初始延时
     * @param timeInterval        计时时间间隔(毫秒)
     * @param timingCallback      计时任务回调事实执行业务接口
     */
    public void startTimingTask(long initialDelay, long timeInterval, TimingCallback timingCallback){
        if (timeInterval < 1){
            return;
        }
        endTimingTask();
        scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1);
        this.timingCallback = timingCallback;
        timingRunnable = new TimingRunnable();
        // A negative initialDelay is treated as zero by the executor.
        scheduledThreadPoolExecutor.scheduleAtFixedRate(timingRunnable, initialDelay, timeInterval, TimeUnit
                .MILLISECONDS);
    }

    /**
     * 计时任务Runnable
     */
    public class TimingRunnable implements Runnable{

        private TimingRunnable() {
        }

        @Override
        public void run() {
            // Caught here because a periodic task that throws is not run again by the executor.
            try {
                if (timingCallback != null){
                    timingCallback.intervalAction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
