/*
 * Carries a response made of an integer type and a message string through a Parcel. writeToParcel
 * writes type before msg, and both the constructor and readFromParcel read them back in that
 * order.
 */
package com.evtedex.media.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaMsgRespInfo implements Parcelable {

    public int type;
    public String msg;

    public MediaMsgRespInfo() {
    }

    /**
     * Reuses an existing instance, and it must keep the read order of type then msg to match
     * writeToParcel.
     */
    public void readFromParcel(Parcel source){
        type = source.readInt();
        msg = source.readString();
    }

    public static final Parcelable.Creator<MediaMsgRespInfo> CREATOR = new Parcelable.Creator<MediaMsgRespInfo>() {

        @Override
        public MediaMsgRespInfo createFromParcel(Parcel source) {
            return new MediaMsgRespInfo(source);
        }

        @Override
        public MediaMsgRespInfo[] newArray(int size) {
            return new MediaMsgRespInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(msg);
    }

    public MediaMsgRespInfo(Parcel in) {
        type = in.readInt();
        msg = in.readString();
    }
}
