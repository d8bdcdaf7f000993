/*
 * Wraps a single string of storage upload configuration and carries it through a Parcel.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Desc 平台上传方式配置信息返回参数实体类
 */
public class ConfigRespInfo implements Parcelable {

    /**
     * Kept as one raw string; this class never parses or checks its content.
     */
    public String StorageConfig; //平台上传配置信息

    public ConfigRespInfo() {
    }

    /**
     * Refills the one field from a Parcel written by writeToParcel; a null written out reads back
     * as null.
     */
    public void readFromParcel(Parcel source) {
        this.StorageConfig = source.readString();
    }

    public ConfigRespInfo(Parcel in) {
        this.StorageConfig = in.readString();
    }



    public static final Creator<ConfigRespInfo> CREATOR =
            new Creator<ConfigRespInfo>() {
                @Override
                public ConfigRespInfo createFromParcel(Parcel source) {
                    return new ConfigRespInfo(source);
                }

                @Override
                public ConfigRespInfo[] newArray(int size) {
                    return new ConfigRespInfo[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.StorageConfig);
    }
}
