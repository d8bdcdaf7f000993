/*
 * Carries a modified flag and two strings through Parcels: isModify as a single byte, then
 * ModifyStr, then SystemStr. The constructor and readFromParcel read in exactly that write order.
 * A change to one of the three methods must be mirrored in the others, or later fields read
 * shifted data.
 */
package com.almenia.data.bean.buildbean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonLanguageBean implements Parcelable {
    public boolean isModify;
    public String ModifyStr;
    public String SystemStr;

    public CommonLanguageBean() {
    }

    public CommonLanguageBean(Parcel in) {
        isModify = in.readByte() != 0;
        ModifyStr = in.readString();
        SystemStr = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as one byte, 1 for true and 0 for false, because the reads compare that
        // byte with zero.
        dest.writeByte((byte) (isModify ? 1 : 0));
        dest.writeString(ModifyStr);
        dest.writeString(SystemStr);
    }

    public void readFromParcel(Parcel source) {
        isModify = source.readByte() != 0;
        ModifyStr = source.readString();
        SystemStr = source.readString();
    }

    public static final Creator<CommonLanguageBean> CREATOR = new Creator<CommonLanguageBean>() {
        @Override
        public CommonLanguageBean createFromParcel(Parcel source) {
            return new CommonLanguageBean(source);
        }

        @Override
        public CommonLanguageBean[] newArray(int size) {
            return new CommonLanguageBean[size];
        }
    };
}
