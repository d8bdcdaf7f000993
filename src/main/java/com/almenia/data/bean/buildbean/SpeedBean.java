/*
 * Keeps two longs, lastTime and lastSize, and carries them through Parcels in that order, with
 * writeLong and readLong on both sides.
 */
package com.almenia.data.bean.buildbean;

import android.os.Parcel;
import android.os.Parcelable;

public class SpeedBean implements Parcelable {
    public long lastTime;
    public long lastSize;

    public SpeedBean() {
    }

    public SpeedBean(Parcel in) {
        lastTime = in.readLong();
        lastSize = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // lastTime must go first. Swapping the order on only one side would silently swap the two
        // values on read, since both are longs.
        dest.writeLong(lastTime);
        dest.writeLong(lastSize);
    }

    public void readFromParcel(Parcel source) {
        lastTime = source.readLong();
        lastSize = source.readLong();
    }

    public static final Creator<SpeedBean> CREATOR = new Creator<SpeedBean>() {
        @Override
        public SpeedBean createFromParcel(Parcel source) {
            return new SpeedBean(source);
        }

        @Override
        public SpeedBean[] newArray(int size) {
            return new SpeedBean[size];
        }
    };
}
