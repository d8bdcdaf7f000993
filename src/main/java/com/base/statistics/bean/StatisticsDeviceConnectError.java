/*
 * Parcelable report of a failed media connection, holding device and order IDs, user ID, access
 * token and an error message. writeToParcel writes three longs and then two strings, and both the
 * Parcel constructor and readFromParcel read them in that same order. A new field must be added to
 * all three in the same position, or later values are read into the wrong fields.
 */
package com.base.statistics.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * describe   影像连接失败
 */
public class StatisticsDeviceConnectError implements Parcelable {
    public long MobileDeviceID;//  ID
    public long DeviceOrderID;//  连接码
    public long UserID;//  ID
    public String AccessToken;
    public String Msg;//报错内容


    public StatisticsDeviceConnectError(){

    }
    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public void readFromParcel(Parcel source) {
        this.MobileDeviceID = source.readLong();  
        this.DeviceOrderID = source.readLong();  
        this.UserID = source.readLong();  
        this.AccessToken = source.readString();
        this.Msg = source.readString();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.MobileDeviceID );
        dest.writeLong(this.DeviceOrderID );
        dest.writeLong(this.UserID );
        dest.writeString(this.AccessToken);
        dest.writeString(this.Msg);
    }
    public StatisticsDeviceConnectError(Parcel in) {
        this.MobileDeviceID = in.readLong();  
        this.DeviceOrderID = in.readLong();  
        this.UserID = in.readLong();  
        this.AccessToken = in.readString();
        this.Msg = in.readString();
    }
    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<StatisticsDeviceConnectError> CREATOR = new Parcelable.Creator<StatisticsDeviceConnectError>() {
        @Override
        public StatisticsDeviceConnectError createFromParcel(Parcel source) {
            return new StatisticsDeviceConnectError(source);
        }
        @Override
        public StatisticsDeviceConnectError[] newArray(int size) {
            return new StatisticsDeviceConnectError[size];
        }
    };
}
