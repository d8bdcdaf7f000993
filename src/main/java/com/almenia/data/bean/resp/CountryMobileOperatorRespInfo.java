/*
 * Holds the full list of countries with their operators for passing through a Parcel. Unlike the
 * typed lists in the other classes here, it uses writeList and readList, which store each element
 * together with its class name and rebuild it through the given class loader.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 国家和运营商列表返回实体
 */
public class CountryMobileOperatorRespInfo implements Parcelable {

    public List<Country> CountryList;

    public CountryMobileOperatorRespInfo() {
    }

    /**
     * Starts from a fresh empty list because readList appends into the list it is given; a null
     * list written out therefore reads back as empty, not null.
     */
    public void readFromParcel(Parcel source) {
        this.CountryList = new ArrayList<Country>();
        source.readList(this.CountryList, Country.class.getClassLoader());
    }

    public CountryMobileOperatorRespInfo(Parcel in) {
        this.CountryList = new ArrayList<Country>();
        in.readList(this.CountryList, Country.class.getClassLoader());
    }

    public static final Parcelable.Creator<CountryMobileOperatorRespInfo> CREATOR =
            new Parcelable.Creator<CountryMobileOperatorRespInfo>() {
                @Override
                public CountryMobileOperatorRespInfo createFromParcel(Parcel source) {
                    return new CountryMobileOperatorRespInfo(source);
                }

                @Override
                public CountryMobileOperatorRespInfo[] newArray(int size) {
                    return new CountryMobileOperatorRespInfo[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.CountryList);
    }
}
