/*
 * Carries one page of MsgInfo messages with its Pages paging data, and moves both through a
 * Parcel, the list first and then Pages.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MsgListRespInfo implements Parcelable {
    public List<MsgInfo> MsgData;
    public Pages Page;

    public void readFromParcel(Parcel source) {
        // Each element is built by MsgInfo.CREATOR; a null list written by writeTypedList reads
        // back as null, not as an empty list.
        MsgData = source.createTypedArrayList(MsgInfo.CREATOR);
        Page = source.readParcelable(Pages.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.MsgData);
        dest.writeParcelable(this.Page, flags);
    }

    public MsgListRespInfo() {
    }

    public MsgListRespInfo(Parcel in) {
        this.MsgData = in.createTypedArrayList(MsgInfo.CREATOR);
        // Pages' class loader resolves the class name stored by writeParcelable; a null Page reads
        // back as null.
        this.Page = in.readParcelable(Pages.class.getClassLoader());
    }

    public static final Creator<MsgListRespInfo> CREATOR = new Creator<MsgListRespInfo>() {
        @Override
        public MsgListRespInfo createFromParcel(Parcel source) {
            return new MsgListRespInfo(source);
        }

        @Override
        public MsgListRespInfo[] newArray(int size) {
            return new MsgListRespInfo[size];
        }
    };
}
