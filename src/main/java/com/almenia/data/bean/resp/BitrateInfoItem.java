/*
 * Pairs a display name with a bit rate value and carries the pair through a Parcel, name first and
 * then the int.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 码率选项
 */
public class BitrateInfoItem implements Parcelable {
    public String name; //码率名称
    public int bitrate; //码率

    public BitrateInfoItem() { }

    /**
     * Reads name then bitrate, matching writeToParcel; a null name written out comes back as null.
     */
    public void readFromParcel(Parcel source) {
        this.name = source.readString();
        this.bitrate = source.readInt();
    }

    public BitrateInfoItem(Parcel in) {
        this.name = in.readString();
        this.bitrate = in.readInt();
    }

    /**
     * Creator that Parcel uses to build single items or empty arrays of them.
     */
    public static final Parcelable.Creator<BitrateInfoItem> CREATOR = new Parcelable.Creator<BitrateInfoItem>() {
        @Override
        public BitrateInfoItem createFromParcel(Parcel source) {
            return new BitrateInfoItem(source);
        }

        @Override
        public BitrateInfoItem[] newArray(int size) {
            return new BitrateInfoItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.bitrate);
    }
}
