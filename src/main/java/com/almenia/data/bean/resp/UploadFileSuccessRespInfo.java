/*
 * Wraps the single double returned after an upload and moves it through Android Parcels as one
 * 8-byte value.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上传文件成功返回的数据
 */

public class UploadFileSuccessRespInfo implements Parcelable {
    public double UploadFileSize;

    public UploadFileSuccessRespInfo() {
    }

    /**
     * Reads the double back into an existing object. A value such as 12.5 returns unchanged
     * because writeDouble and readDouble keep full double precision.
     */
    public void readFromParcel(Parcel source) {
        UploadFileSize = source.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(UploadFileSize);
    }

    public static final Parcelable.Creator<UploadFileSuccessRespInfo> CREATOR = new Parcelable.Creator<UploadFileSuccessRespInfo>() {
        @Override
        public UploadFileSuccessRespInfo createFromParcel(Parcel source) {
            return new UploadFileSuccessRespInfo(source);
        }

        @Override
        public UploadFileSuccessRespInfo[] newArray(int size) {
            return new UploadFileSuccessRespInfo[size];
        }
    };

    public UploadFileSuccessRespInfo(Parcel in) {
        UploadFileSize = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
