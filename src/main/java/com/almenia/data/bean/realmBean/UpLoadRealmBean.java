/*
 * Records one file upload as a Realm object keyed by the file's MD5 string. It covers the paths,
 * size, target URL, progress, success and failure flags, speed text and token, plus app version,
 * package and icon data. It also passes through a Parcel: writeToParcel sets a fixed field order,
 * and readFromParcel and the Parcel constructor must read that order exactly.
 */
package com.almenia.data.bean.realmBean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class UpLoadRealmBean implements RealmModel, Parcelable {

    public long Uid;
    public String rUpLoadFilePath;
    public String filePath;
    public long totalByte;
    public String fileName;
    public String FileType;
    public String uploadUrl;
    public int progress;
    public boolean isSuccess;
    public String speedStr;
    /**
     * fileMD5 is the primary key, so stored upload records are unique per MD5 string, not per path
     * or Uid.
     */
    @PrimaryKey
    public String fileMD5;
    public boolean isFail;//是否上传失败
    public String token;

    public int versionCode;//应用版本号
    public String packageName;//应用包名
    public String logoBase64;//应用图标base64

    /**
     * The read order follows writeToParcel, not the field declarations: fileMD5 comes first and
     * packageName comes before versionCode.
     */
    public void readFromParcel(Parcel source) {
        this.fileMD5 = source.readString();
        this.Uid = source.readLong();
        this.rUpLoadFilePath = source.readString();
        this.filePath = source.readString();
        this.totalByte = source.readLong();
        this.fileName = source.readString();
        this.FileType = source.readString();
        this.uploadUrl = source.readString();
        this.progress = source.readInt();
        this.isSuccess = source.readByte() != 0;
        this.isFail = source.readByte() != 0;
        this.speedStr = source.readString();
        this.token = source.readString();
        this.packageName = source.readString();
        this.versionCode = source.readInt();
        this.logoBase64 = source.readString();
    }

    public static final Creator<UpLoadRealmBean> CREATOR = new Creator<UpLoadRealmBean>() {
        @Override
        public UpLoadRealmBean createFromParcel(Parcel source) {
            return new UpLoadRealmBean(source);
        }

        @Override
        public UpLoadRealmBean[] newArray(int size) {
            return new UpLoadRealmBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is fileMD5, Uid, rUpLoadFilePath, filePath, totalByte, fileName, FileType,
        // uploadUrl, progress, isSuccess, isFail, speedStr, token, packageName, versionCode,
        // logoBase64. Any field added must go at the same position in both readers.
        dest.writeString(this.fileMD5);
        dest.writeLong(this.Uid);
        dest.writeString(this.rUpLoadFilePath);
        dest.writeString(this.filePath);
        dest.writeLong(this.totalByte);
        dest.writeString(this.fileName);
        dest.writeString(this.FileType);
        dest.writeString(this.uploadUrl);
        dest.writeInt(this.progress);
        // Each flag takes one byte, 1 or 0, and isSuccess and isFail are stored apart, so both can
        // be false.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFail ? (byte) 1 : (byte) 0);
        dest.writeString(this.speedStr);
        dest.writeString(this.token);
        dest.writeString(this.packageName);
        dest.writeInt(this.versionCode);
        // writeString accepts null, and readString returns it as null, so unset string fields stay
        // null after a round trip.
        dest.writeString(this.logoBase64);
    }

    /**
     * Fields follow the same order as readFromParcel.
     */
    public UpLoadRealmBean(Parcel in) {
        this.fileMD5 = in.readString();
        this.Uid = in.readLong();
        this.rUpLoadFilePath = in.readString();
        this.filePath = in.readString();
        this.totalByte = in.readLong();
        this.fileName = in.readString();
        this.FileType = in.readString();
        this.uploadUrl = in.readString();
        this.progress = in.readInt();
        this.isSuccess = in.readByte() != 0;
        this.isFail = in.readByte() != 0;
        this.speedStr = in.readString();
        this.token = in.readString();
        this.packageName = in.readString();
        this.versionCode = in.readInt();
        this.logoBase64 = in.readString();
    }


    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public UpLoadRealmBean() {
    }

}
