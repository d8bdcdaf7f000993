package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginResponse implements Parcelable {

    public UserInfo UserData;

    public LoginResponse() {
    }

    public LoginResponse(Parcel in) {
        UserData = in.readParcelable(UserInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(UserData, flags);
    }

    public static final Creator<LoginResponse> CREATOR = new Creator<LoginResponse>() {
        @Override
        public LoginResponse createFromParcel(Parcel source) {
            return new LoginResponse(source);
        }

        @Override
        public LoginResponse[] newArray(int size) {
            return new LoginResponse[size];
        }
    };
}
