/*
 * Parcelable holder for a width, a height and an isFace flag. It can be built directly with the
 * three-argument constructor, empty with the no-argument one, or from a Parcel, where the two ints
 * are followed by one byte for the flag.
 */
package com.base.cmd.data.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class CmdScanOpenInfo implements Parcelable {

    public CmdScanOpenInfo(int width, int height, boolean isFace) {
        this.width = width;
        this.height = height;
        this.isFace = isFace;
    }
    public int width;
    public int height;
    public boolean isFace;


    /**
     * Same order as writeToParcel: width, height, then a byte where any nonzero value means true.
     */
    public void readFromParcel(Parcel source) {
        width = source.readInt();
        height = source.readInt();
        isFace = source.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeByte(this.isFace ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves width and height at 0 and isFace false until they are set.
     */
    public CmdScanOpenInfo() {
    }

    public CmdScanOpenInfo(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
        this.isFace = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CmdScanOpenInfo> CREATOR = new Parcelable.Creator<CmdScanOpenInfo>() {
        @Override
        public CmdScanOpenInfo createFromParcel(Parcel source) {
            return new CmdScanOpenInfo(source);
        }

        @Override
        public CmdScanOpenInfo[] newArray(int size) {
            return new CmdScanOpenInfo[size];
        }
    };
}
