/*
 * Holds an account string, a psd string and a remember flag for Parcel transfer, and is the
 * element type of LoginRecordBuildBean's list. Fields go out as the flag byte, then account, then
 * psd, and every reader follows that order.
 */
package com.almenia.data.bean.buildbean;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginRecordItemBean implements Parcelable {
    public boolean isRemember;
    public String account;
    public String psd;

    public LoginRecordItemBean() {
    }

    public LoginRecordItemBean(Parcel in) {
        // Must stay first so it matches the first write in writeToParcel.
        isRemember = in.readByte() != 0;
        account = in.readString();
        psd = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isRemember ? 1 : 0));
        dest.writeString(account);
        dest.writeString(psd);
    }

    public void readFromParcel(Parcel source) {
        isRemember = source.readByte() != 0;
        account = source.readString();
        psd = source.readString();
    }

    public static final Creator<LoginRecordItemBean> CREATOR = new Creator<LoginRecordItemBean>() {
        @Override
        public LoginRecordItemBean createFromParcel(Parcel source) {
            return new LoginRecordItemBean(source);
        }

        @Override
        public LoginRecordItemBean[] newArray(int size) {
            return new LoginRecordItemBean[size];
        }
    };
}
