package com.almenia.data.bean.realmBean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.com_almenia_data_bean_realmBean_UpLoadRealmBeanRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * One row per file, keyed by fileMD5. Two records with the same MD5 share one key, so a Realm
 * holds only one of them. The parcel layout runs fileMD5, Uid, rUpLoadFilePath, filePath,
 * totalByte, fileName, FileType, uploadUrl, progress, isSuccess, isFail, speedStr, token,
 * packageName, versionCode, logoBase64.
 */
@RealmClass
public class UpLoadRealmBean implements RealmModel, Parcelable, com_almenia_data_bean_realmBean_UpLoadRealmBeanRealmProxyInterface {

    public long Uid;
    public String rUpLoadFilePath;
    public String filePath;
    /**
     * A long, so sizes past Integer.MAX_VALUE bytes (about 2 GiB) still fit.
     */
    public long totalByte;
    public String fileName;
    public String FileType;
    public String uploadUrl;
    public int progress;
    /**
     * isSuccess and isFail are separate flags, each parcelled as its own byte. Nothing here ties
     * one to the other.
     */
    public boolean isSuccess;
    public String speedStr;
    @PrimaryKey
    public String fileMD5;
    public boolean isFail;//是否上传失败
    public String token;

    public int versionCode;//应用版本号
    public String packageName;//应用包名
    /**
     * This string travels whole through the parcel and counts toward the Binder transaction size
     * limit.
     */
    public String logoBase64;//应用图标base64

    /**
     * Follows the parcel layout, not the field declaration order. For example, packageName is read
     * before versionCode. Any change must be made the same way in writeToParcel and the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel source) {
        this.realmSet$fileMD5(source.readString());
        this.realmSet$Uid(source.readLong());
        this.realmSet$rUpLoadFilePath(source.readString());
        this.realmSet$filePath(source.readString());
        this.realmSet$totalByte(source.readLong());
        this.realmSet$fileName(source.readString());
        this.realmSet$FileType(source.readString());
        this.realmSet$uploadUrl(source.readString());
        this.realmSet$progress(source.readInt());
        this.realmSet$isSuccess(source.readByte() != 0);
        this.realmSet$isFail(source.readByte() != 0);
        this.realmSet$speedStr(source.readString());
        this.realmSet$token(source.readString());
        this.realmSet$packageName(source.readString());
        this.realmSet$versionCode(source.readInt());
        this.realmSet$logoBase64(source.readString());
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
        // This order is the parcel contract. Both readers depend on every position in it.
        dest.writeString(this.realmGet$fileMD5());
        dest.writeLong(this.realmGet$Uid());
        dest.writeString(this.realmGet$rUpLoadFilePath());
        dest.writeString(this.realmGet$filePath());
        dest.writeLong(this.realmGet$totalByte());
        dest.writeString(this.realmGet$fileName());
        dest.writeString(this.realmGet$FileType());
        dest.writeString(this.realmGet$uploadUrl());
        dest.writeInt(this.realmGet$progress());
        dest.writeByte(this.realmGet$isSuccess() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.realmGet$isFail() ? (byte) 1 : (byte) 0);
        dest.writeString(this.realmGet$speedStr());
        dest.writeString(this.realmGet$token());
        dest.writeString(this.realmGet$packageName());
        dest.writeInt(this.realmGet$versionCode());
        dest.writeString(this.realmGet$logoBase64());
    }

    /**
     * The proxy check runs before any setter, as in the no-argument constructor. Fields then
     * follow the same order as readFromParcel.
     */
    public UpLoadRealmBean(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$fileMD5(in.readString());
        this.realmSet$Uid(in.readLong());
        this.realmSet$rUpLoadFilePath(in.readString());
        this.realmSet$filePath(in.readString());
        this.realmSet$totalByte(in.readLong());
        this.realmSet$fileName(in.readString());
        this.realmSet$FileType(in.readString());
        this.realmSet$uploadUrl(in.readString());
        this.realmSet$progress(in.readInt());
        this.realmSet$isSuccess(in.readByte() != 0);
        this.realmSet$isFail(in.readByte() != 0);
        this.realmSet$speedStr(in.readString());
        this.realmSet$token(in.readString());
        this.realmSet$packageName(in.readString());
        this.realmSet$versionCode(in.readInt());
        this.realmSet$logoBase64(in.readString());
    }


    /**
     * Realm builds managed instances through this public no-argument constructor, so it must stay.
     */
    public UpLoadRealmBean() {
        // Realm 代理子类实例化时注入对象上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * On a managed proxy these accessors are overridden to read and write the database. Parcel
     * code calls them so managed and unmanaged objects behave the same.
     */
    public String realmGet$FileType() {
        return this.FileType;
    }

    public long realmGet$Uid() {
        return this.Uid;
    }

    public String realmGet$fileMD5() {
        return this.fileMD5;
    }

    public String realmGet$fileName() {
        return this.fileName;
    }

    public String realmGet$filePath() {
        return this.filePath;
    }

    public boolean realmGet$isFail() {
        return this.isFail;
    }

    public boolean realmGet$isSuccess() {
        return this.isSuccess;
    }

    public String realmGet$logoBase64() {
        return this.logoBase64;
    }

    public String realmGet$packageName() {
        return this.packageName;
    }

    public int realmGet$progress() {
        return this.progress;
    }

    public String realmGet$rUpLoadFilePath() {
        return this.rUpLoadFilePath;
    }

    public String realmGet$speedStr() {
        return this.speedStr;
    }

    public String realmGet$token() {
        return this.token;
    }

    public long realmGet$totalByte() {
        return this.totalByte;
    }

    public String realmGet$uploadUrl() {
        return this.uploadUrl;
    }

    public int realmGet$versionCode() {
        return this.versionCode;
    }

    public void realmSet$FileType(String fileType) {
        this.FileType = fileType;
    }

    public void realmSet$Uid(long uid) {
        this.Uid = uid;
    }

    public void realmSet$fileMD5(String fileMD5) {
        this.fileMD5 = fileMD5;
    }

    public void realmSet$fileName(String fileName) {
        this.fileName = fileName;
    }

    public void realmSet$filePath(String filePath) {
        this.filePath = filePath;
    }

    public void realmSet$isFail(boolean isFail) {
        this.isFail = isFail;
    }

    public void realmSet$isSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void realmSet$logoBase64(String logoBase64) {
        this.logoBase64 = logoBase64;
    }

    public void realmSet$packageName(String packageName) {
        this.packageName = packageName;
    }

    public void realmSet$progress(int progress) {
        this.progress = progress;
    }

    public void realmSet$rUpLoadFilePath(String rUpLoadFilePath) {
        this.rUpLoadFilePath = rUpLoadFilePath;
    }

    public void realmSet$speedStr(String speedStr) {
        this.speedStr = speedStr;
    }

    public void realmSet$token(String token) {
        this.token = token;
    }

    public void realmSet$totalByte(long totalByte) {
        this.totalByte = totalByte;
    }

    public void realmSet$uploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void realmSet$versionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
