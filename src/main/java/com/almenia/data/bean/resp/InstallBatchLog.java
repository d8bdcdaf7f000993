/*
 * Holds one device's install state within a batch (device id, order id, state code) and parcels it
 * as two longs followed by an int. InstallBatchInfo rebuilds a list of these through CREATOR, so
 * writeToParcel, the Parcel constructor and readFromParcel must keep the same order.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class InstallBatchLog implements Parcelable {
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
    public int InstallState;

    public InstallBatchLog() {
    }

    public void readFromParcel(Parcel source) {
        MobileDeviceID = source.readLong();
        DeviceOrderID = source.readLong();
        InstallState = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two longs, then one int; readers depend on exactly this layout.
        dest.writeLong(this.MobileDeviceID);
        dest.writeLong(this.DeviceOrderID);
        dest.writeInt(this.InstallState);
    }

    /**
     * Reads in write order; swapping the two long reads would exchange the ids without any error,
     * since both have the same size.
     */
    public InstallBatchLog(Parcel in) {
        this.MobileDeviceID = in.readLong();
        this.DeviceOrderID = in.readLong();
        this.InstallState = in.readInt();
    }

    public static final Creator<InstallBatchLog> CREATOR = new Creator<InstallBatchLog>() {
        @Override
        public InstallBatchLog createFromParcel(Parcel source) {
            return new InstallBatchLog(source);
        }

        @Override
        public InstallBatchLog[] newArray(int size) {
            return new InstallBatchLog[size];
        }
    };
}
