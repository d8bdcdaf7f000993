/*
 * Pairs a configuration command code with one int parameter, and toString renders the pair as
 * compact JSON, for example Rtc_Cmd_AutoAdjust with 1 gives {"cmd":5000, "param":1}.
 */
package com.dalberen.model;

import androidx.annotation.NonNull;

public class DRRtcVideoConfig {
    /** 视频配置命令及其参数值 */
    private int cmd;
    private int param;

    public int getCmd() {
        return cmd;
    }

    public int getParam() {
        return param;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setParam(int param) {
        this.param = param;
    }

    @Override
    @NonNull
    public String toString() {
        return String.format("{\"cmd\":%d, \"param\":%d}", getCmd(), getParam());
    }
}
