package com.evtedex.utils.time;

public class TimeCfgModifiedModel {
    private TimeCfgInfo timeCfgInfo;
    private int delayCurrTime;//当前累计时间
    private int delayCurrCount;//当前第几次
    private int delayCurrTimeCount;//当前倒计时时间次数

    public TimeCfgModifiedModel(TimeCfgInfo timeCfgInfo) {
        this.timeCfgInfo = timeCfgInfo;
    }

    /**
     * 简要描述：获取倒计时次数
     */
    public int getDelayCurrCount() {
        return delayCurrCount;
    }

    /**
     * 简要描述：获取当前实际调用时间
     */
    public int getDelayCurrTime() {
        return delayCurrTime;
    }

    /**
     * 简要描述：倒计时约束器
     */
    public boolean isLegal(int delay) {
        // A delayCount of 0 means no limit. Because the check is <, a delayCount of 3 returns
        // true three times, for counts 0 through 2. With delayTime 3000 and delay 1000, every third
        // call returns true.
        if(timeCfgInfo.delayCount == 0 || delayCurrCount < timeCfgInfo.delayCount) {
            delayCurrTime += delay;
            delayCurrTimeCount += delay;
            if (delayCurrTimeCount < timeCfgInfo.delayTime) {
                return false;
            } else {
                // Only the per-period counter resets; delayCurrTime keeps the total across
                // periods.
                delayCurrTimeCount = 0;
                delayCurrCount++;
                return true;
            }
        } else {
            return false;
        }
    }
}
