package com.almenia.data.bean.buildbean;

import android.os.Parcel;
import android.os.Parcelable;

public class MimeServiceBean implements Parcelable {
    public String name;
    public int type;

    public MimeServiceBean() {
    }

    public MimeServiceBean(Parcel in) {
        name = in.readString();
        type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(type);
    }

    public static final Creator<MimeServiceBean> CREATOR = new Creator<MimeServiceBean>() {
        @Override
        public MimeServiceBean createFromParcel(Parcel source) {
            return new MimeServiceBean(source);
        }

        @Override
        public MimeServiceBean[] newArray(int size) {
            return new MimeServiceBean[size];
        }
    };
}
