/*
 * Adds a reason string to BaseUserReqInfo. Every parcel method calls the parent first and then
 * handles reason, so the parent's fields always come before reason in the parcel. Reading in any
 * other order would shift every value.
 */
package com.base.statistics.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.almenia.data.bean.base.BaseUserReqInfo;

public class StatisticsPayReqInfo extends BaseUserReqInfo {

    public String reason;

    public StatisticsPayReqInfo(){

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.reason = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
        dest.writeString(this.reason);
    }

    public StatisticsPayReqInfo(Parcel in) {
        super(in);
        this.reason = in.readString();
    }

    /**
     * Creates instances through the Parcel constructor, so both parent and reason fields are
     * restored.
     */
    public static final Parcelable.Creator<StatisticsPayReqInfo> CREATOR = new Parcelable.Creator<StatisticsPayReqInfo>() {
        @Override
        public StatisticsPayReqInfo createFromParcel(Parcel source) {
            return new StatisticsPayReqInfo(source);
        }

        @Override
        public StatisticsPayReqInfo[] newArray(int size) {
            return new StatisticsPayReqInfo[size];
        }
    };
}
