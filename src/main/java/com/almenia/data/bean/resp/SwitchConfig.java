/*
 * Holds an on/off switch keyed by an integer code and writes it to an Android Parcel as an int
 * followed by one byte. Lists of these arrive inside SysInitRespInfo.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class SwitchConfig implements Parcelable {
    public int ConfigCode ;
    public boolean IsOpen ;

    public SwitchConfig() {
    }

    public void readFromParcel(Parcel source) {
        ConfigCode = source.readInt();
        // Any nonzero byte reads as true, so the 1 from writeToParcel restores IsOpen as true and
        // a 0 restores it as false.
        IsOpen = source.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ConfigCode);
        dest.writeByte(IsOpen ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<SwitchConfig> CREATOR = new Parcelable.Creator<SwitchConfig>() {
        @Override
        public SwitchConfig createFromParcel(Parcel source) {
            return new SwitchConfig(source);
        }

        @Override
        public SwitchConfig[] newArray(int size) {
            return new SwitchConfig[size];
        }
    };

    public SwitchConfig(Parcel in) {
        ConfigCode = in.readInt();
        IsOpen = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
