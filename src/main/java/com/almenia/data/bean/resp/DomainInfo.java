/*
 * Holds a default domain entry plus a list of special-case entries, and parcels them in that
 * order. DefaultSet goes first as a self-describing Parcelable, then SpecialSet as a typed list
 * rebuilt through DomainItemInfo.CREATOR. The Parcel constructor must read in the same order that
 * writeToParcel writes.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 域名信息
 */
public class DomainInfo implements Parcelable {

    public DomainItemInfo DefaultSet;
    public List<DomainItemInfo> SpecialSet;

    public static final Creator<DomainInfo> CREATOR = new Creator<DomainInfo>() {
        @Override
        public DomainInfo createFromParcel(Parcel source) {
            return new DomainInfo(source);
        }

        @Override
        public DomainInfo[] newArray(int size) {
            return new DomainInfo[size];
        }
    };

    public DomainInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.DefaultSet, flags);
        dest.writeTypedList(this.SpecialSet);
    }

    /**
     * Leaves SpecialSet null. writeTypedList and createTypedArrayList carry a null list across as
     * null, not as an empty list.
     */
    public DomainInfo(DomainItemInfo DefaultSet) {
        this.DefaultSet = DefaultSet;
    }

    public DomainInfo(Parcel in) {
        this.DefaultSet = in.readParcelable(DomainItemInfo.class.getClassLoader());
        this.SpecialSet = in.createTypedArrayList(DomainItemInfo.CREATOR);
    }



}
