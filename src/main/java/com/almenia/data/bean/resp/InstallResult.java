/*
 * Holds one device's install result (device id, order id, status code) and parcels it as two longs
 * followed by an int. LoopPatchStatusRespInfo builds its list of these through CREATOR, so
 * writeToParcel, the Parcel constructor and readFromParcel must keep one field order.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class InstallResult implements Parcelable {
    /**
     * ID
     */
    public long MobileDeviceID;
    /**
     * DeviceOrderID
     */
    public long DeviceOrderID;
    /**
     * 安装状态
     */
    public int Status;

    public InstallResult() {
    }

    public void readFromParcel(Parcel source) {
        MobileDeviceID = source.readLong();
        DeviceOrderID = source.readLong();
        Status = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.MobileDeviceID);
        dest.writeLong(this.DeviceOrderID);
        dest.writeInt(this.Status);
    }

    /**
     * Reads in write order; a reordered write would swap the two ids with no error, since both are
     * longs.
     */
    public InstallResult(Parcel in) {
        this.MobileDeviceID = in.readLong();
        this.DeviceOrderID = in.readLong();
        this.Status = in.readInt();
    }

    public static final Creator<InstallResult> CREATOR = new Creator<InstallResult>() {
        @Override
        public InstallResult createFromParcel(Parcel source) {
            return new InstallResult(source);
        }

        @Override
        public InstallResult[] newArray(int size) {
            return new InstallResult[size];
        }
    };
}
