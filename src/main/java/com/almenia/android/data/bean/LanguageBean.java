package com.almenia.android.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 语言列表项
 */
public class LanguageBean implements Parcelable {
    public String name;
    public boolean isSelect;

    public LanguageBean() {
    }

    public LanguageBean(Parcel in) {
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

    public static final Creator<LanguageBean> CREATOR = new Creator<LanguageBean>() {
        @Override
        public LanguageBean createFromParcel(Parcel source) {
            return new LanguageBean(source);
        }

        @Override
        public LanguageBean[] newArray(int size) {
            return new LanguageBean[size];
        }
    };
}
