/*
 * Wraps an ArrayList of LoginRecordItemBean so the whole list can cross a Parcel as one object.
 * Each element is written and rebuilt through LoginRecordItemBean's own writeToParcel and CREATOR.
 */
package com.almenia.data.bean.buildbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LoginRecordBuildBean implements Parcelable {
    public ArrayList<LoginRecordItemBean> list;

    public LoginRecordBuildBean() {
    }

    public LoginRecordBuildBean(Parcel in) {
        // A null list written by writeTypedList comes back as null, and an empty list comes back
        // as a new empty ArrayList.
        list = in.createTypedArrayList(LoginRecordItemBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    public void readFromParcel(Parcel source) {
        list = source.createTypedArrayList(LoginRecordItemBean.CREATOR);
    }

    public static final Creator<LoginRecordBuildBean> CREATOR = new Creator<LoginRecordBuildBean>() {
        @Override
        public LoginRecordBuildBean createFromParcel(Parcel source) {
            return new LoginRecordBuildBean(source);
        }

        @Override
        public LoginRecordBuildBean[] newArray(int size) {
            return new LoginRecordBuildBean[size];
        }
    };
}
