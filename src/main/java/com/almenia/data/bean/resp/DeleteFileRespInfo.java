/*
 * Carries the size of the deleted file as a single double through a Parcel.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Desc 删除文件返回参数实体类
 */
public class DeleteFileRespInfo implements Parcelable {

    /**
     * Stored as a double, so fractional sizes pass through the Parcel unchanged; nothing here
     * fixes the unit.
     */
    public double UploadFileSize; //删除的文件大小

    public DeleteFileRespInfo() {
    }

    /**
     * Refills the value from a Parcel written by writeToParcel, which holds this one double and
     * nothing else.
     */
    public void readFromParcel(Parcel source) {
        this.UploadFileSize = source.readDouble();
    }

    public DeleteFileRespInfo(Parcel in) {
        this.UploadFileSize = in.readDouble();
    }


    public static final Parcelable.Creator<DeleteFileRespInfo> CREATOR =
            new Parcelable.Creator<DeleteFileRespInfo>() {
                @Override
                public DeleteFileRespInfo createFromParcel(Parcel source) {
                    return new DeleteFileRespInfo(source);
                }

                @Override
                public DeleteFileRespInfo[] newArray(int size) {
                    return new DeleteFileRespInfo[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.UploadFileSize);
    }
}
