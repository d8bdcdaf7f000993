/*
 * Carries an int Op, a group ID and a group name over the base user request fields. The parcel
 * order is Op, GroupID, GroupName, which is not the declaration order, and both read paths follow
 * it.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;

import com.almenia.data.bean.base.BaseUserReqInfo;

public class DeviceGroupOpReqInfo extends BaseUserReqInfo {

    public long GroupID;
    public String GroupName;
    /**
     * Written first after the base fields, as an int, and this class gives its values no meaning.
     */
    public int Op;

    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.Op = source.readInt();
        this.GroupID = source.readLong();
        this.GroupName = source.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.Op);
        dest.writeLong(this.GroupID);
        dest.writeString(this.GroupName);
    }

    public DeviceGroupOpReqInfo() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Reads Op, then GroupID, then GroupName, exactly as writeToParcel wrote them.
     */
    public DeviceGroupOpReqInfo(Parcel in) {
        super(in);
        this.Op = in.readInt();
        this.GroupID = in.readLong();
        this.GroupName = in.readString();
    }

    public static final Creator<DeviceGroupOpReqInfo> CREATOR = new Creator<DeviceGroupOpReqInfo>() {
        public DeviceGroupOpReqInfo createFromParcel(Parcel source) {
            return new DeviceGroupOpReqInfo(source);
        }

        public DeviceGroupOpReqInfo[] newArray(int size) {
            return new DeviceGroupOpReqInfo[size];
        }
    };
}
