/*
 * Carries screen parameters (sizes, density, modes, rotation and a root flag) through a Parcel.
 * The wire order is width and height, then vWidth and vHeight, then density, multiMode, rotate and
 * the isRoot byte, which differs from the declaration order. writeToParcel, readFromParcel and the
 * Parcel constructor must all keep that order.
 */
package com.base.cmd.data.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class CmdPrepareConnectRespInfo implements Parcelable {

    public int vWidth;
    public int vHeight;
    public int density;
    public int multiMode;
    public int width;
    public int height;
    public int rotate;
    public boolean isRoot;


    /**
     * Reads width before vWidth to match writeToParcel. All four sizes are ints, so swapping them
     * would not fail but would silently exchange the values.
     */
    public void readFromParcel(Parcel source) {
        width = source.readInt();
        height = source.readInt();
        vWidth = source.readInt();
        vHeight = source.readInt();
        density = source.readInt();
        multiMode = source.readInt();
        rotate = source.readInt();
        isRoot = source.readByte() != 0;
    }

    public CmdPrepareConnectRespInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.vWidth);
        dest.writeInt(this.vHeight);
        dest.writeInt(this.density);
        dest.writeInt(this.multiMode);
        dest.writeInt(this.rotate);
        // isRoot is the last value, one byte, 1 for true.
        dest.writeByte(this.isRoot ? (byte) 1 : (byte) 0);
    }

    public CmdPrepareConnectRespInfo(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
        this.vWidth = in.readInt();
        this.vHeight = in.readInt();
        this.density = in.readInt();
        this.multiMode = in.readInt();
        this.rotate = in.readInt();
        this.isRoot = in.readByte() != 0;
    }

    /**
     * Rebuilds objects for Android via the Parcel constructor.
     */
    public static final Parcelable.Creator<CmdPrepareConnectRespInfo> CREATOR = new Parcelable.Creator<CmdPrepareConnectRespInfo>() {
        @Override
        public CmdPrepareConnectRespInfo createFromParcel(Parcel source) {
            return new CmdPrepareConnectRespInfo(source);
        }

        @Override
        public CmdPrepareConnectRespInfo[] newArray(int size) {
            return new CmdPrepareConnectRespInfo[size];
        }
    };
}
