/*
 * Parcelable holder of a countdown setting: interval in milliseconds, total number of firings, and
 * a first-delay value. writeToParcel and the Parcel constructor use the same order, delayTime then
 * delayCount then firDelayTime, and must stay aligned or the values come back swapped.
 */
package com.evtedex.utils.time;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeCfgInfo implements Parcelable {
    public int delayTime; //倒计时时间：单位(毫秒)
    public int delayCount; //倒计时总次数
    public int firDelayTime; //首次倒计时
    /**
     * Android's Parcelable contract requires this static field to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<TimeCfgInfo> CREATOR = new Creator<TimeCfgInfo>() {
        public TimeCfgInfo createFromParcel(Parcel source) {
            return new TimeCfgInfo(source);
        }

        public TimeCfgInfo[] newArray(int size) {
            return new TimeCfgInfo[size];
        }
    };

    /**
     * 构造方法,初始化一些数据
     */
    public TimeCfgInfo(int delayTime, int delayCount, int firDelayTime) {
        this.delayTime = delayTime;
        this.delayCount = delayCount;
        this.firDelayTime = firDelayTime;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.delayTime);
        dest.writeInt(this.delayCount);
        dest.writeInt(this.firDelayTime);

    }

    public TimeCfgInfo(Parcel parcel) {
        this.delayTime = parcel.readInt();
        this.delayCount = parcel.readInt();
        this.firDelayTime = parcel.readInt();
    }
}
