/*
 * Holds one login record (account, source code, time text, province and city) and moves it through
 * a Parcel. LoginLogResponse builds a list of these with CREATOR. The order string, int, string,
 * string, string in writeToParcel must therefore match the Parcel constructor and readFromParcel.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginInfo implements Parcelable {

    public String LoginAccount;
    public int LoginSource;
    public String LoginTime;
    public String Province;
    public String City;

    public void readFromParcel(Parcel source) {
        LoginAccount = source.readString();
        // The only int sits second; changing its place here without changing writeToParcel would
        // read string bytes as the source code.
        LoginSource = source.readInt();
        LoginTime = source.readString();
        Province = source.readString();
        City = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.LoginAccount);
        dest.writeInt(this.LoginSource);
        dest.writeString(this.LoginTime);
        dest.writeString(this.Province);
        dest.writeString(this.City);
    }

    public LoginInfo() {
    }

    public LoginInfo(Parcel in) {
        this.LoginAccount = in.readString();
        this.LoginSource = in.readInt();
        this.LoginTime = in.readString();
        this.Province = in.readString();
        this.City = in.readString();
    }

    /**
     * createFromParcel uses the Parcel constructor rather than readFromParcel, so both readers
     * must be kept in step.
     */
    public static final Creator<LoginInfo> CREATOR = new Creator<LoginInfo>() {
        @Override
        public LoginInfo createFromParcel(Parcel source) {
            return new LoginInfo(source);
        }

        @Override
        public LoginInfo[] newArray(int size) {
            return new LoginInfo[size];
        }
    };
}
