/*
 * Pairs a type string with a list of BitrateInfoItem entries, and moves both through a Parcel, the
 * string first and then the typed list.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyBitrateInfo implements Parcelable {
    public String type;
    public List<BitrateInfoItem> qList;

    public void readFromParcel(Parcel source) {
        type = source.readString();
        // BitrateInfoItem.CREATOR builds each element, so BitrateInfoItem must write itself in the
        // layout its own CREATOR reads back.
        qList = source.createTypedArrayList(BitrateInfoItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        // A null qList is written as an absent list and reads back as null.
        dest.writeTypedList(this.qList);
    }

    public MyBitrateInfo() {
    }

    public MyBitrateInfo(Parcel in) {
        this.type = in.readString();
        this.qList = in.createTypedArrayList(BitrateInfoItem.CREATOR);
    }

    public static final Creator<MyBitrateInfo> CREATOR = new Creator<MyBitrateInfo>() {
        @Override
        public MyBitrateInfo createFromParcel(Parcel source) {
            return new MyBitrateInfo(source);
        }

        @Override
        public MyBitrateInfo[] newArray(int size) {
            return new MyBitrateInfo[size];
        }
    };
}
