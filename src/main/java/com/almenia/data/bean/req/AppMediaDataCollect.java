/*
 * Holds a data type, the collected data and two numeric IDs on top of the fields of
 * BaseUserReqInfo, and parcels them. Every parcel method first passes the parcel to the base
 * class, so the base fields sit at the front, followed by DataType, Data, DeviceOrderID and
 * MobileDeviceID. readFromParcel and the Parcel constructor must mirror writeToParcel exactly,
 * because a Parcel carries no field names and any reorder shifts every later value.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.almenia.data.bean.base.BaseUserReqInfo;

public class AppMediaDataCollect extends BaseUserReqInfo implements Parcelable {

    /**
     * DataType : 信息类型
     */
    public String DataType;
    /**
     * Data : 采集信息
     */
    public String Data;
    /**
     * Written with writeLong and read with readLong. An instance made with the no-argument
     * constructor holds 0 until this is set.
     */
    public long DeviceOrderID;
    public long MobileDeviceID;

    /**
     * Calling super first consumes the base-class section, which leaves the read position at
     * DataType.
     */
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.DataType = source.readString();
        this.Data = source.readString();
        this.DeviceOrderID = source.readLong();
        this.MobileDeviceID = source.readLong();
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.DataType);
        dest.writeString(this.Data);
        dest.writeLong(this.DeviceOrderID);
        dest.writeLong(this.MobileDeviceID);
    }

    public AppMediaDataCollect() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the same order as readFromParcel. CREATOR uses this path, while readFromParcel
     * fills an instance that already exists.
     */
    public AppMediaDataCollect(Parcel in) {
        super(in);
        this.DataType = in.readString();
        this.Data = in.readString();
        this.DeviceOrderID = in.readLong();
        this.MobileDeviceID = in.readLong();
    }

    public static final Creator<AppMediaDataCollect> CREATOR = new Creator<AppMediaDataCollect>() {
        public AppMediaDataCollect createFromParcel(Parcel source) {
            return new AppMediaDataCollect(source);
        }

        public AppMediaDataCollect[] newArray(int size) {
            return new AppMediaDataCollect[size];
        }
    };
}
