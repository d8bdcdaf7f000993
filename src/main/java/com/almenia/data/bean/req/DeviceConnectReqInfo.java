/*
 * Holds a mobile device ID and a device order ID on top of the paging fields of BasePageReqInfo,
 * with read and write methods that mirror each other.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;

import com.almenia.data.bean.base.BasePageReqInfo;

/**
 * Extends BasePageReqInfo and parcels its page fields first, then the two IDs, as
 * DeviceGroupPhoneReqInfo does.
 */
public class DeviceConnectReqInfo extends BasePageReqInfo {

    /**
     * Parceled before DeviceOrderID. Both are longs, so swapping their order in only one method
     * would exchange their values without any error.
     */
    public long MobileDeviceID;
    public long DeviceOrderID;

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.MobileDeviceID = source.readLong();
        this.DeviceOrderID = source.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.MobileDeviceID);
        dest.writeLong(this.DeviceOrderID);
    }

    public DeviceConnectReqInfo() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Used by CREATOR. It reads the page fields through super(in) and then the two longs, matching
     * writeToParcel.
     */
    public DeviceConnectReqInfo(Parcel in) {
        super(in);
        this.MobileDeviceID = in.readLong();
        this.DeviceOrderID = in.readLong();
    }

    /**
     * newArray returns an array of null slots for the framework to fill.
     */
    public static final Creator<DeviceConnectReqInfo> CREATOR = new Creator<DeviceConnectReqInfo>() {
        public DeviceConnectReqInfo createFromParcel(Parcel source) {
            return new DeviceConnectReqInfo(source);
        }

        public DeviceConnectReqInfo[] newArray(int size) {
            return new DeviceConnectReqInfo[size];
        }
    };
}
