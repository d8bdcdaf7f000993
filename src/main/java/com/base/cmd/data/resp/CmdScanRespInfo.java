/*
 * Pairs an int type with a String data value. They go through a Parcel as an int followed by a
 * string, in the same order for writing and both reading paths, and a null data string stays null.
 */
package com.base.cmd.data.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class CmdScanRespInfo implements Parcelable {

    public CmdScanRespInfo(int type, String data) {
        this.type = type;
        this.data = data;
    }
    public int type;
    public String data;


    /**
     * Refills this object in place, reading type before data as writeToParcel wrote them.
     */
    public void readFromParcel(Parcel source) {
        type = source.readInt();
        data = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.data);
    }

    public CmdScanRespInfo() {
    }

    public CmdScanRespInfo(Parcel in) {
        this.type = in.readInt();
        this.data = in.readString();
    }

    public static final Parcelable.Creator<CmdScanRespInfo> CREATOR = new Parcelable.Creator<CmdScanRespInfo>() {
        @Override
        public CmdScanRespInfo createFromParcel(Parcel source) {
            return new CmdScanRespInfo(source);
        }

        @Override
        public CmdScanRespInfo[] newArray(int size) {
            return new CmdScanRespInfo[size];
        }
    };
}
