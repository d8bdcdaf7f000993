/*
 * Holds a group ID and a model ID over BasePageReqInfo's page fields, and parcels them as two
 * longs after the page section. DeviceGroupListReqInfo uses the same layout.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;

import com.almenia.data.bean.base.BasePageReqInfo;

public class DeviceGroupPhoneReqInfo extends BasePageReqInfo {

    public long GroupID;
    public long ModelID;

    /**
     * Calling super first matches writeToParcel, which also writes the page fields before GroupID
     * and ModelID.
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

    public DeviceGroupPhoneReqInfo() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR's path for new instances, repeating readFromParcel's order.
     */
    public DeviceGroupPhoneReqInfo(Parcel in) {
        super(in);
        this.GroupID = in.readLong();
        this.ModelID = in.readLong();
    }

    /**
     * createFromParcel hands off to the Parcel constructor, and newArray gives an array of null
     * slots.
     */
    public static final Creator<DeviceGroupPhoneReqInfo> CREATOR = new Creator<DeviceGroupPhoneReqInfo>() {
        public DeviceGroupPhoneReqInfo createFromParcel(Parcel source) {
            return new DeviceGroupPhoneReqInfo(source);
        }

        public DeviceGroupPhoneReqInfo[] newArray(int size) {
            return new DeviceGroupPhoneReqInfo[size];
        }
    };
}
