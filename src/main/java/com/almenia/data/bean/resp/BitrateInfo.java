/*
 * Holds a default bit rate and four alternative bit rates as plain ints and moves them through a
 * Parcel in the order default, then bitrate1 to bitrate4.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 码率配置
 */
public class BitrateInfo implements Parcelable {
    public int defBitrate; //默认码率
    public int bitrate1; //码率1
    public int bitrate2; //码率2
    public int bitrate3; //码率3
    public int bitrate4; //码率4

    public BitrateInfo() {
    }

    /**
     * Reads five ints back in the order writeToParcel wrote them; since all five share one type, a
     * mismatched order would not fail but would silently swap values between fields.
     */
    public void readFromParcel(Parcel source) {
        this.defBitrate = source.readInt();
        this.bitrate1 = source.readInt();
        this.bitrate2 = source.readInt();
        this.bitrate3 = source.readInt();
        this.bitrate4 = source.readInt();
    }

    public BitrateInfo(Parcel in) {
        this.defBitrate = in.readInt();
        this.bitrate1 = in.readInt();
        this.bitrate2 = in.readInt();
        this.bitrate3 = in.readInt();
        this.bitrate4 = in.readInt();
    }

    /**
     * Rebuilds instances through the Parcel constructor, which repeats the read order of
     * readFromParcel.
     */
    public static final Parcelable.Creator<BitrateInfo> CREATOR = new Parcelable.Creator<BitrateInfo>() {
        @Override
        public BitrateInfo createFromParcel(Parcel source) {
            return new BitrateInfo(source);
        }

        @Override
        public BitrateInfo[] newArray(int size) {
            return new BitrateInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.defBitrate);
        dest.writeInt(this.bitrate1);
        dest.writeInt(this.bitrate2);
        dest.writeInt(this.bitrate3);
        dest.writeInt(this.bitrate4);
    }
}
