/*
 * Groups a country's name and code with its list of mobile operators and moves them through a
 * Parcel. The operator list is written with writeTypedList and read through
 * MobileOperator.CREATOR, so MobileOperator defines each element's format, while the two strings
 * come first.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 国家及其运营商
 */
public class Country implements Parcelable {
    
    public String CountryName;//国家名
    public String CountryCode;
    public List<MobileOperator>  MobileOperatorList; //运营商列表


    public Country() {
    }

    /**
     * Reads name, code, then the operator list in the order writeToParcel wrote them; a null list
     * comes back null.
     */
    public void readFromParcel(Parcel source) {
        this.CountryName = source.readString();
        this.CountryCode = source.readString();
        this.MobileOperatorList = source.createTypedArrayList(MobileOperator.CREATOR);
    }

    public Country(Parcel in) {
        this.CountryName = in.readString();
        this.CountryCode = in.readString();
        this.MobileOperatorList = in.createTypedArrayList(MobileOperator.CREATOR);
    }



    /**
     * Lets Parcel create Country objects and empty arrays of them.
     */
    public static final Parcelable.Creator<Country> CREATOR =
            new Parcelable.Creator<Country>() {
                @Override
                public Country createFromParcel(Parcel source) {
                    return new Country(source);
                }

                @Override
                public Country[] newArray(int size) {
                    return new Country[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.CountryName);
        dest.writeString(this.CountryCode);
        dest.writeTypedList(this.MobileOperatorList);
    }
}
