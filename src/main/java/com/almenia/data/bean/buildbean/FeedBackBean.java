/*
 * Holds an image address and an add flag for Parcel transfer, writing imgUrl first and isAdd
 * second as one byte.
 */
package com.almenia.data.bean.buildbean;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedBackBean implements Parcelable {
    public boolean isAdd;

    public String imgUrl;
    public FeedBackBean() {
    }

    /**
     * Reads imgUrl before isAdd even though the fields are declared the other way round, because
     * the read order must follow writeToParcel, not declaration order.
     */
    public FeedBackBean(Parcel in) {
        imgUrl = in.readString();
        isAdd = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgUrl);
        dest.writeByte((byte) (isAdd ? 1 : 0));
    }

    public void readFromParcel(Parcel source) {
        imgUrl = source.readString();
        isAdd = source.readByte() != 0;
    }

    public static final Creator<FeedBackBean> CREATOR = new Creator<FeedBackBean>() {
        @Override
        public FeedBackBean createFromParcel(Parcel source) {
            return new FeedBackBean(source);
        }

        @Override
        public FeedBackBean[] newArray(int size) {
            return new FeedBackBean[size];
        }
    };
}
