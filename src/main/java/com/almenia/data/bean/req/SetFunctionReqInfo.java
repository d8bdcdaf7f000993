/*
 * Request that applies a Func value, a Name and a State to a device picked out by a mobile device
 * ID and a device order ID. It is packed into a Parcel for passing between components.
 * readFromParcel, writeToParcel and the Parcel constructor each let BaseUserReqInfo handle its
 * part first, then add this class's five fields. The parcel therefore holds the base fields
 * followed by these in one fixed order.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;

import com.almenia.data.bean.base.BaseUserReqInfo;

public class SetFunctionReqInfo extends BaseUserReqInfo {
    public long MobileDeviceID;
    public long DeviceOrderID;
    public int Func;
    public String Name;
    public int State;

    public SetFunctionReqInfo() {
    }

    @Override
    public void readFromParcel(Parcel source) {
        // The base fields come first in the stream, so this call must come before the reads below,
        // matching the order in writeToParcel.
        super.readFromParcel(source);
        this.MobileDeviceID = source.readLong();
        this.DeviceOrderID = source.readLong();
        this.Func = source.readInt();
        this.Name = source.readString();
        this.State = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.MobileDeviceID);
        dest.writeLong(this.DeviceOrderID);
        dest.writeInt(this.Func);
        dest.writeString(this.Name);
        dest.writeInt(this.State);
    }

    public SetFunctionReqInfo(Parcel in) {
        super(in);
        this.MobileDeviceID = in.readLong();
        this.DeviceOrderID = in.readLong();
        this.Func = in.readInt();
        this.Name = in.readString();
        this.State = in.readInt();
    }

    public static final Creator<SetFunctionReqInfo> CREATOR = new Creator<SetFunctionReqInfo>() {
        @Override
        public SetFunctionReqInfo createFromParcel(Parcel source) {
            return new SetFunctionReqInfo(source);
        }

        @Override
        public SetFunctionReqInfo[] newArray(int size) {
            return new SetFunctionReqInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
