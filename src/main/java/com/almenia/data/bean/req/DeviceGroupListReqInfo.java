/*
 * Holds a group ID and a model ID on top of BasePageReqInfo's page fields, with the same parcel
 * layout and code as DeviceGroupPhoneReqInfo.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.almenia.data.bean.base.BasePageReqInfo;

/**
 * The inherited page fields are parceled first, then GroupID and then ModelID.
 */
public class DeviceGroupListReqInfo extends BasePageReqInfo implements Parcelable {

    /**
     * Both IDs are longs with no marker between them, so the reader tells them apart only by
     * position.
     */
    public long GroupID;
    public long ModelID;

    /**
     * super consumes the page fields, so the next readLong lands on GroupID.
     */
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.GroupID = source.readLong();
        this.ModelID = source.readLong();
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.GroupID);
        dest.writeLong(this.ModelID);
    }

    public DeviceGroupListReqInfo() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The constructor path used by CREATOR, which must stay in step with readFromParcel and
     * writeToParcel.
     */
    public DeviceGroupListReqInfo(Parcel in) {
        super(in);
        this.GroupID = in.readLong();
        this.ModelID = in.readLong();
    }

    public static final Creator<DeviceGroupListReqInfo> CREATOR = new Creator<DeviceGroupListReqInfo>() {
        public DeviceGroupListReqInfo createFromParcel(Parcel source) {
            return new DeviceGroupListReqInfo(source);
        }

        public DeviceGroupListReqInfo[] newArray(int size) {
            return new DeviceGroupListReqInfo[size];
        }
    };
}
