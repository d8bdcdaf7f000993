/*
 * Wraps one date string so it can cross Parcels. The date is kept as text and is not parsed here.
 */
package com.almenia.data.bean.buildbean;

import android.os.Parcel;
import android.os.Parcelable;

public class TipDateShowBean implements Parcelable {
    public String date;

    public TipDateShowBean() {
    }

    public TipDateShowBean(Parcel in) {
        // readString returns null when null was written, so date may be null after reading.
        date = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
    }

    /**
     * Replaces date on an existing instance.
     */
    public void readFromParcel(Parcel source) {
        date = source.readString();
    }

    public static final Creator<TipDateShowBean> CREATOR = new Creator<TipDateShowBean>() {
        @Override
        public TipDateShowBean createFromParcel(Parcel source) {
            return new TipDateShowBean(source);
        }

        @Override
        public TipDateShowBean[] newArray(int size) {
            return new TipDateShowBean[size];
        }
    };
}
