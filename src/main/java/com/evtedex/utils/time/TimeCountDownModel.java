/*
 * Drives many countdown listeners from one shared one-second tick. Callers run init to create the
 * TimingTaskUtil, register each callback with a TimeCfgInfo, then startTimeTask; on each tick
 * countdownTime asks every registered TimeCfgModifiedModel whether its interval has passed and, if
 * so, calls the listener with the count and total elapsed time. Map access is synchronized on this
 * instance, so registering from another thread cannot collide with a tick. stopTimeTask drops the
 * TimingTaskUtil, so init must run again before another start.
 */
package com.evtedex.utils.time;

import java.util.HashMap;
import java.util.Map;

/**
 * 默认一秒执行一次倒计时回调,任意时间的倒计时都可以按这个时间尺来计算
 * 支持多个回调,也支持每个回调倒计时的时间和次数回调
 * 有利于低耦合,不用创建不同的线程造成太多的耦合
 */
public class TimeCountDownModel {
    private static final String TAG = "TimeCountDownModel";
    /**
     * Each tick adds this amount to every model, so a delayTime of 3000 fires on every third tick.
     */
    private static final int DEF_DEALY_TIME = 1000;//一秒进行一次倒计时
    /**
     * Keyed by callback, so registering the same callback again replaces its model and restarts
     * its counters.
     */
    private final Map<TimeCountDownCallBack, TimeCfgModifiedModel> mCallBackMaps = new HashMap<>();
    private boolean isRuning;

    /**
     * 统一对外的计时器,秒表器
     */
    private TimingTaskUtil timingTaskUtil;
    private TimingTaskUtil.TimingCallback callback = new TimingTaskUtil.TimingCallback() {

        @Override
        public void intervalAction() {
            try {
                // A listener that throws ends this tick's loop for the remaining entries, but the
                // exception is printed and the next tick still runs.
                countdownTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private void countdownTime() throws Exception {
        synchronized (this) {
            for (Map.Entry<TimeCountDownCallBack, TimeCfgModifiedModel> entry : mCallBackMaps.entrySet()) {
                if (entry == null) continue;

                TimeCountDownCallBack listener = entry.getKey();
                TimeCfgModifiedModel timeCfgModifiedModel = entry.getValue();
                if(listener == null || timeCfgModifiedModel == null) continue;

                //当前有符合的时间条件就回调出去给对方
                boolean isTimeOverEffective = timeCfgModifiedModel.isLegal(DEF_DEALY_TIME);
                if(isTimeOverEffective) {
                    listener.timeCountDown(timeCfgModifiedModel.getDelayCurrCount(),timeCfgModifiedModel.getDelayCurrTime());
                }
            }

        }
    }

        public void clear () {
            synchronized (this) {
                mCallBackMaps.clear();
            }
        }

        public void init () {
            if (timingTaskUtil == null) {
                timingTaskUtil = new TimingTaskUtil();
            }
        }

        public boolean isRuning () {
            return isRuning;
        }

        public void onDestory () {
            stopTimeTask();
            clear();
        }

        public void registered (TimeCfgInfo cfgInfo, TimeCountDownCallBack callBack){
            synchronized (this) {
                mCallBackMaps.put(callBack, new TimeCfgModifiedModel(cfgInfo));
            }
        }


        /**
         * 初始化后,设置时间时调用计时器
         */
        public void startTimeTask () {
            if (timingTaskUtil != null) {
                isRuning = true;
                // The schedule starts with no initial delay, so the first tick happens at once.
                timingTaskUtil.startTimingTask(DEF_DEALY_TIME, callback);
            }
        }

        /**
         * 停止一个独立的定时器
         */
        public void stopTimeTask () {
            if (timingTaskUtil != null) {
                timingTaskUtil.endTimingTask();
                timingTaskUtil = null;
            }
            isRuning = false;
        }

        public void unregistered (TimeCountDownCallBack callBack){
            synchronized (this) {
                mCallBackMaps.remove(callBack);
            }
        }

    }
