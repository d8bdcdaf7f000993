package com.almenia.android.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 账号列表项
 */
public class AccountBean implements Parcelable {
    public String name;
    public boolean isSelect;

    public AccountBean() {
    }

    public AccountBean(Parcel in) {
        name = in.readString();
        isSelect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    public static final Creator<AccountBean> CREATOR = new Creator<AccountBean>() {
        @Override
        public AccountBean createFromParcel(Parcel source) {
            return new AccountBean(source);
        }

        @Override
        public AccountBean[] newArray(int size) {
            return new AccountBean[size];
        }
    };
}
