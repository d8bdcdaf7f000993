/*
 * Holds the signed-in user's identity, token, contact fields and storage usage, and moves them
 * through Android Parcels. writeToParcel writes a long, six strings, a double and an int in
 * declaration order, and the Parcel constructor and readFromParcel read them in that same order.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {
    public long UserID;//用户id
    public String AccessToken;//访问token
    public String UserName;
    public String Photo;
    public String NickName;
    public String EmailAccount;
    public String MobilePhone;
    /**
     * Used space is a double and total space is an int, so they go through writeDouble and
     * writeInt. Reading either one with the other's method would misread the rest of the stream.
     */
    public double UploadFileSize; //已用空间
    public int UploadTotalSize;  //总空间  单位为 M

    public UserInfo() {
    }

    /**
     * Refills this object, and the read order must mirror writeToParcel. With six strings in a
     * row, reordering two reads would silently swap their values, for example putting NickName
     * into Photo.
     */
    public void readFromParcel(Parcel source) {
        UserID = source.readLong();
        AccessToken = source.readString();
        UserName = source.readString();
        Photo = source.readString();
        NickName = source.readString();
        EmailAccount = source.readString();
        MobilePhone = source.readString();
        UploadFileSize = source.readDouble();
        UploadTotalSize = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(UserID);
        dest.writeString(AccessToken);
        dest.writeString(UserName);
        dest.writeString(Photo);
        dest.writeString(NickName);
        dest.writeString(EmailAccount);
        dest.writeString(MobilePhone);
        dest.writeDouble(UploadFileSize);
        dest.writeInt(UploadTotalSize);
    }

    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public UserInfo(Parcel in) {
        UserID = in.readLong();
        AccessToken = in.readString();
        UserName = in.readString();
        Photo = in.readString();
        NickName = in.readString();
        EmailAccount = in.readString();
        MobilePhone = in.readString();
        UploadFileSize = in.readDouble();
        UploadTotalSize = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
