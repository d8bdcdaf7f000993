/*
 * Holds a width, a height and a selection flag, and sends them through a Parcel. writeToParcel
 * writes two longs and then one byte. The Parcel constructor, which CREATOR calls, and
 * readFromParcel read them back in that same order.
 */
package com.almenia.data.bean.bulidbeanpad;

import android.os.Parcel;
import android.os.Parcelable;

public class ChooseResolutionBuildBean implements Parcelable {

    public long width;
    public long height;


    public boolean isSelect;

    public ChooseResolutionBuildBean() {
    }

    public void readFromParcel(Parcel source) {
        this.width = source.readLong();
        this.height = source.readLong();
        this.isSelect = source.readByte() != 0;
    }

    public static final Creator<ChooseResolutionBuildBean> CREATOR = new Creator<ChooseResolutionBuildBean>() {
        @Override
        public ChooseResolutionBuildBean createFromParcel(Parcel source) {
            return new ChooseResolutionBuildBean(source);
        }

        @Override
        public ChooseResolutionBuildBean[] newArray(int size) {
            return new ChooseResolutionBuildBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.width);
        dest.writeLong(this.height);
        // The flag is written as byte 1 or 0, and any nonzero byte reads back as true. The three
        // reads must stay in the same order as these writes.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public ChooseResolutionBuildBean(Parcel in) {
        this.width = in.readLong();
        this.height = in.readLong();
        this.isSelect = in.readByte() != 0;
    }
}
