/*
 * Carries the result of connecting to a cloud device: the nested MobileDevice record, model name
 * and id, expiry countdown and timestamp, an extension string and a multi mode value. The nested
 * device goes through writeParcelable and readParcelable with MobileDevice's class loader, so it
 * is stored with its class name and may be null. All fields keep one order across writeToParcel,
 * the Parcel constructor and readFromParcel.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Desc 连接云机返回实体类
 */
public class DeviceConnectRespInfo implements Parcelable {

    public MobileDevice  MobileDeviceInfo; //云机信息
    public String   ModelInfoName; //云机名称
    /**
     * ExpireCountDown and ExpireTime are both longs written back to back; changing their order in
     * one method but not the others would swap the two values without error.
     */
    public long   ExpireCountDown; //离到期时间
    public long ExpireTime; // 到期时间 时间戳类型
    public String Extendstring;
    public int   ModelInfoID; //模版Id
    public int MultiMode;

    public DeviceConnectRespInfo() {
    }

    public void readFromParcel(Parcel source) {
        this.MobileDeviceInfo = source.readParcelable(MobileDevice.class.getClassLoader());
        this.ModelInfoName = source.readString();
        this.ExpireCountDown = source.readLong();
        this.ExpireTime = source.readLong();
        this.Extendstring = source.readString();
        this.ModelInfoID = source.readInt();
        this.MultiMode = source.readInt();
    }

    public DeviceConnectRespInfo(Parcel in) {
        this.MobileDeviceInfo = in.readParcelable(MobileDevice.class.getClassLoader());
        this.ModelInfoName = in.readString();
        this.ExpireCountDown = in.readLong();
        this.ExpireTime = in.readLong();
        this.Extendstring = in.readString();
        this.ModelInfoID = in.readInt();
        this.MultiMode = in.readInt();
    }


    public static final Parcelable.Creator<DeviceConnectRespInfo> CREATOR =
            new Parcelable.Creator<DeviceConnectRespInfo>() {
                @Override
                public DeviceConnectRespInfo createFromParcel(Parcel source) {
                    return new DeviceConnectRespInfo(source);
                }

                @Override
                public DeviceConnectRespInfo[] newArray(int size) {
                    return new DeviceConnectRespInfo[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags received are handed on so the nested device writes itself under the same
        // conditions.
        dest.writeParcelable(this.MobileDeviceInfo, flags);
        dest.writeString(this.ModelInfoName);
        dest.writeLong(this.ExpireCountDown);
        dest.writeLong(this.ExpireTime);
        dest.writeString(this.Extendstring);
        dest.writeInt(this.ModelInfoID);
        dest.writeInt(this.MultiMode);
    }
}
