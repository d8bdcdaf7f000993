/*
 * Pairs an int with a string and makes them Parcelable. writeToParcel writes the int first and
 * then the string, and the Parcel constructor reads them back in that order.
 */
package com.almenia.android.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ToolsBoxBean implements Parcelable {
    public int Res;
    public String str;

    public ToolsBoxBean() {
    }

    public ToolsBoxBean(Parcel in) {
        Res = in.readInt();
        str = in.readString();
    }

    public static final Creator<ToolsBoxBean> CREATOR = new Creator<ToolsBoxBean>() {
        @Override
        public ToolsBoxBean createFromParcel(Parcel in) {
            return new ToolsBoxBean(in);
        }

        @Override
        public ToolsBoxBean[] newArray(int size) {
            return new ToolsBoxBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Res);
        dest.writeString(str);
    }
}
