/*
 * Holds a mobile operator's name, operator code, network code and numeric code as four strings,
 * and moves them through a Parcel. All four are strings, so an order mismatch between
 * writeToParcel, the Parcel constructor and readFromParcel raises no error. The values would
 * simply land in the wrong fields.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class MobileOperator implements Parcelable {

    public String OperatorName;
    public String OperatorCode;
    public String NetworkCode;
    public String Numeric;

    public void readFromParcel(Parcel source) {
        OperatorName = source.readString();
        OperatorCode = source.readString();
        NetworkCode = source.readString();
        Numeric = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of the four may be null; writeString records null and readString returns it
        // unchanged.
        dest.writeString(this.OperatorName);
        dest.writeString(this.OperatorCode);
        dest.writeString(this.NetworkCode);
        dest.writeString(this.Numeric);
    }

    public MobileOperator() {
    }

    public MobileOperator(Parcel in) {
        this.OperatorName = in.readString();
        this.OperatorCode = in.readString();
        this.NetworkCode = in.readString();
        this.Numeric = in.readString();
    }

    public static final Creator<MobileOperator> CREATOR = new Creator<MobileOperator>() {
        @Override
        public MobileOperator createFromParcel(Parcel source) {
            return new MobileOperator(source);
        }

        @Override
        public MobileOperator[] newArray(int size) {
            return new MobileOperator[size];
        }
    };
}
