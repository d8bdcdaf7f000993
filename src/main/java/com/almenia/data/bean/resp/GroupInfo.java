/*
 * Parcels one device group as its long ID, its name, an int device count and a selection flag.
 * writeToParcel, readFromParcel and the Parcel constructor all write and read these in that order.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备分组
 */
public class GroupInfo implements Parcelable {
    public long ID;
    public String Name;
    public int DeviceCount;
    /**
     * isSelect is parcelled along with the other fields, so a selection state survives being
     * passed through a Parcel. It goes out as byte 1 or 0, and any nonzero byte reads back as
     * true.
     */
    public boolean isSelect;

    public static final Creator<GroupInfo> CREATOR = new Creator<GroupInfo>() {
        @Override
        public GroupInfo createFromParcel(Parcel source) {
            return new GroupInfo(source);
        }

        @Override
        public GroupInfo[] newArray(int size) {
            return new GroupInfo[size];
        }
    };

    public GroupInfo() {
    }

    public void readFromParcel(Parcel source) {
        this.ID = source.readLong();
        this.Name = source.readString();
        this.DeviceCount = source.readInt();
        this.isSelect = source.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeString(this.Name);
        dest.writeInt(this.DeviceCount);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public GroupInfo(Parcel in) {
        this.ID = in.readLong();
        this.Name = in.readString();
        this.DeviceCount = in.readInt();
        this.isSelect = in.readByte() != 0;
    }


}
