/*
 * Holds one configuration entry, an integer code paired with a string value, and moves it through
 * Android Parcels. writeToParcel writes the int and then the string, and both the Parcel
 * constructor and readFromParcel read them back in that same order.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class ParamConfigsInfo implements Parcelable {
    public int ConfigCode ;
    public String Value ;

    public ParamConfigsInfo() {
    }

    /**
     * Refills an existing instance. It must read in the exact order writeToParcel writes, or the
     * int and the string would be misaligned.
     */
    public void readFromParcel(Parcel source) {
        ConfigCode = source.readInt();
        Value = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ConfigCode);
        dest.writeString(Value);
    }

    public static final Parcelable.Creator<ParamConfigsInfo> CREATOR = new Parcelable.Creator<ParamConfigsInfo>() {
        @Override
        public ParamConfigsInfo createFromParcel(Parcel source) {
            return new ParamConfigsInfo(source);
        }

        @Override
        public ParamConfigsInfo[] newArray(int size) {
            return new ParamConfigsInfo[size];
        }
    };

    public ParamConfigsInfo(Parcel in) {
        ConfigCode = in.readInt();
        Value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
