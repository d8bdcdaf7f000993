/*
 * Describes a file lookup result made of an existence flag, a path string, an integer expiry in
 * seconds and a key string, and moves it through Android Parcels. The values are written as byte,
 * string, int, string, and the Parcel constructor and readFromParcel read them in that order.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 签名文件显示地址
 */

public class SignFilePath implements Parcelable {

    public boolean FileExists;// 文件是否存在
    public String FilePath;   //文件地址
    public int ExpireSecond;   //过期时间
    public String Key;        //文件路径

    public SignFilePath() {
    }

    public void readFromParcel(Parcel source) {
        // FileExists is stored as one byte, and any nonzero byte reads back as true.
        FileExists = source.readByte() != 0;
        FilePath = source.readString();
        ExpireSecond = source.readInt();
        Key = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(FileExists ? (byte) 1 : (byte) 0);
        dest.writeString(FilePath);
        // ExpireSecond is a 32-bit int, so the parcel carries whatever seconds count was set, with
        // no conversion.
        dest.writeInt(ExpireSecond);
        dest.writeString(Key);
    }

    public static final Parcelable.Creator<SignFilePath> CREATOR = new Parcelable.Creator<SignFilePath>() {
        @Override
        public SignFilePath createFromParcel(Parcel source) {
            return new SignFilePath(source);
        }

        @Override
        public SignFilePath[] newArray(int size) {
            return new SignFilePath[size];
        }
    };

    public SignFilePath(Parcel in) {
        FileExists = in.readByte() != 0;
        FilePath = in.readString();
        ExpireSecond = in.readInt();
        Key = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
