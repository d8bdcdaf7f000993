/*
 * Carries one page of LoginInfo login records together with their Pages paging data, and moves
 * both through a Parcel, the list first and then the Pages object.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LoginLogResponse implements Parcelable {
    public List<LoginInfo> LoginData;
    public Pages Page;

    public void readFromParcel(Parcel source) {
        LoginData = source.createTypedArrayList(LoginInfo.CREATOR);
        // Pages' class loader lets readParcelable find the class named in the parcel; a null Page
        // written by writeParcelable reads back as null.
        Page = source.readParcelable(Pages.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.LoginData);
        // The flags passed in are handed on, so Page is written in the same context as this
        // object.
        dest.writeParcelable(this.Page, flags);
    }

    public LoginLogResponse() {
    }

    public LoginLogResponse(Parcel in) {
        this.LoginData = in.createTypedArrayList(LoginInfo.CREATOR);
        this.Page = in.readParcelable(Pages.class.getClassLoader());
    }

    public static final Creator<LoginLogResponse> CREATOR = new Creator<LoginLogResponse>() {
        @Override
        public LoginLogResponse createFromParcel(Parcel source) {
            return new LoginLogResponse(source);
        }

        @Override
        public LoginLogResponse[] newArray(int size) {
            return new LoginLogResponse[size];
        }
    };
}
