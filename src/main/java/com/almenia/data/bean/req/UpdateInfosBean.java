/*
 * Holds a nickname and a photo string and parcels them as two strings, nickname first.
 * readFromParcel refills an existing object, and the Parcel constructor builds a new one through
 * CREATOR. Both read in the order writeToParcel writes.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateInfosBean implements Parcelable {
    public String NickName;
    public String Photo;

    public UpdateInfosBean() {
    }


    public void readFromParcel(Parcel source) {
        this.NickName = source.readString();
        this.Photo = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.NickName);
        dest.writeString(this.Photo);
    }

    /**
     * A null field written by writeString comes back as null here, so neither field is guaranteed
     * to be set.
     */
    public UpdateInfosBean(Parcel in) {
        this.NickName = in.readString();
        this.Photo = in.readString();
    }

    public static final Creator<UpdateInfosBean> CREATOR = new Creator<UpdateInfosBean>() {
        @Override
        public UpdateInfosBean createFromParcel(Parcel source) {
            return new UpdateInfosBean(source);
        }

        @Override
        public UpdateInfosBean[] newArray(int size) {
            return new UpdateInfosBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
