/*
 * Carries an object-storage configuration made of thirteen strings (host names, a bucket, a domain
 * and a key pair) and moves it through Android Parcels. writeToParcel writes the strings in
 * declaration order, and the Parcel constructor and readFromParcel read them back in that order.
 * Because every field has the same type, a mismatch in the order would not fail. Instead it would
 * silently put one value into another field.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class StorageConfigRespInfo implements Parcelable {


    public String ClassName ;
    public String S3Domain ;
    /**
     * UseHttps is a String, not a boolean, so the parcel carries its text unchanged and nothing in
     * this class parses it.
     */
    public String UseHttps ;
    public String RsfHost ;
    public String ApiHost ;
    public String IovipHost ;
    public String SrcUpHosts ;
    public String CdnUpHosts ;
    public String RsHost ;
    public String BucketName ;
    public String Domain ;
    /**
     * AccessKey and SecretKey are written into the parcel as plain strings like every other field,
     * so whoever receives the parcel gets them too.
     */
    public String AccessKey ;
    public String SecretKey ;

    public StorageConfigRespInfo() {
    }

    /**
     * Reads the thirteen strings in the same order writeToParcel wrote them. A null field
     * round-trips as null because readString returns null for a string written as null.
     */
    public void readFromParcel(Parcel source) {
        ClassName = source.readString();
        S3Domain = source.readString();
        UseHttps = source.readString();
        RsfHost = source.readString();
        ApiHost = source.readString();
        IovipHost = source.readString();
        SrcUpHosts = source.readString();
        CdnUpHosts = source.readString();
        RsHost = source.readString();
        BucketName = source.readString();
        Domain = source.readString();
        AccessKey = source.readString();
        SecretKey = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ClassName);
        dest.writeString(S3Domain);
        dest.writeString(UseHttps);
        dest.writeString(RsfHost);
        dest.writeString(ApiHost);
        dest.writeString(IovipHost);
        dest.writeString(SrcUpHosts);
        dest.writeString(CdnUpHosts);
        dest.writeString(RsHost);
        dest.writeString(BucketName);
        dest.writeString(Domain);
        dest.writeString(AccessKey);
        dest.writeString(SecretKey);
    }

    public static final Parcelable.Creator<StorageConfigRespInfo> CREATOR = new Parcelable.Creator<StorageConfigRespInfo>() {
        @Override
        public StorageConfigRespInfo createFromParcel(Parcel source) {
            return new StorageConfigRespInfo(source);
        }

        @Override
        public StorageConfigRespInfo[] newArray(int size) {
            return new StorageConfigRespInfo[size];
        }
    };

    public StorageConfigRespInfo(Parcel in) {
        ClassName = in.readString();
        S3Domain = in.readString();
        UseHttps = in.readString();
        RsfHost = in.readString();
        ApiHost = in.readString();
        IovipHost = in.readString();
        SrcUpHosts = in.readString();
        CdnUpHosts = in.readString();
        RsHost = in.readString();
        BucketName = in.readString();
        Domain = in.readString();
        AccessKey = in.readString();
        SecretKey = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
