/*
 * Wraps a command result for passing through a Parcel: data text, command type, success flag, stt
 * text, request id and version. The five-argument constructor sets all but version, which stays 0
 * unless assigned. The Parcel constructor and readFromParcel read the six values in the order
 * writeToParcel writes them.
 */
package com.base.cmd.data.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class CmdWrapRespInfo implements Parcelable {
    public CmdWrapRespInfo(String data, int cmdType, boolean isSuccess, String stt, int respId) {
        this.data = data;
        this.cmdType = cmdType;
        this.isSuccess = isSuccess;
        this.stt = stt;
        this.reqid = respId;
    }

    public String data;

    public int cmdType;

    /**
     * Starts true for every constructor. The five-argument and Parcel constructors then overwrite
     * it, so only the no-argument constructor keeps this default.
     */
    public boolean isSuccess = true;

    public String stt;

    public int reqid;

    public int version;

    public  CmdWrapRespInfo(){}


    public void readFromParcel(Parcel source) {
        data = source.readString();
        cmdType = source.readInt();
        isSuccess = source.readByte() != 0;
        stt = source.readString();
        reqid = source.readInt();
        version = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.data);
        dest.writeInt(this.cmdType);
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
        dest.writeString(this.stt);
        dest.writeInt(this.reqid);
        // version is written last, so a field added after it needs the same spot in both readers.
        dest.writeInt(this.version);
    }

    public CmdWrapRespInfo(Parcel in) {
        this.data = in.readString();
        this.cmdType = in.readInt();
        this.isSuccess = in.readByte() != 0;
        this.stt = in.readString();
        this.reqid = in.readInt();
        this.version = in.readInt();
    }

    public static final Parcelable.Creator<CmdWrapRespInfo> CREATOR = new Parcelable.Creator<CmdWrapRespInfo>() {
        @Override
        public CmdWrapRespInfo createFromParcel(Parcel source) {
            return new CmdWrapRespInfo(source);
        }

        @Override
        public CmdWrapRespInfo[] newArray(int size) {
            return new CmdWrapRespInfo[size];
        }
    };
}
