/*
 * Parcelable holder for width, height, rotate and multiMode, sent as four ints in that order.
 * writeToParcel, readFromParcel and the Parcel constructor share the order. Every value is an int,
 * so a mismatch would not fail but would put values in the wrong fields.
 */
package com.base.cmd.data.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class CmdRoateRespInfo implements Parcelable {
    public int width;
    public int height;
    public int rotate;
    public int multiMode;

    public CmdRoateRespInfo() {
    }

    /**
     * Refills an existing instance instead of creating one through CREATOR.
     */
    public void readFromParcel(Parcel source) {
        width = source.readInt();
        height = source.readInt();
        rotate = source.readInt();
        multiMode = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.rotate);
        dest.writeInt(this.multiMode);
    }

    public CmdRoateRespInfo(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
        this.rotate = in.readInt();
        this.multiMode = in.readInt();
    }

    /**
     * newArray returns a null-filled array of the requested length.
     */
    public static final Parcelable.Creator<CmdRoateRespInfo> CREATOR = new Parcelable.Creator<CmdRoateRespInfo>() {
        @Override
        public CmdRoateRespInfo createFromParcel(Parcel source) {
            return new CmdRoateRespInfo(source);
        }

        @Override
        public CmdRoateRespInfo[] newArray(int size) {
            return new CmdRoateRespInfo[size];
        }
    };
}
