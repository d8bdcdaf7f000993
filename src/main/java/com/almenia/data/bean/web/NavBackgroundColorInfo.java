package com.almenia.data.bean.web;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 导航背景色：透明度 a，颜色 r、g、b
 */
public class NavBackgroundColorInfo implements Parcelable {
    public float a;
    public int r;
    public int g;
    public int b;

    public NavBackgroundColorInfo() {
    }

    public NavBackgroundColorInfo(Parcel in) {
        a = in.readFloat();
        r = in.readInt();
        g = in.readInt();
        b = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(a);
        dest.writeInt(r);
        dest.writeInt(g);
        dest.writeInt(b);
    }

    public static final Creator<NavBackgroundColorInfo> CREATOR = new Creator<NavBackgroundColorInfo>() {
        @Override
        public NavBackgroundColorInfo createFromParcel(Parcel source) {
            return new NavBackgroundColorInfo(source);
        }

        @Override
        public NavBackgroundColorInfo[] newArray(int size) {
            return new NavBackgroundColorInfo[size];
        }
    };
}
