/*
 * Carries the list of signed file paths returned for an upload through a Parcel, using writeList
 * and readList with SignFilePath's class loader to rebuild each element.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件上传凭证返回实体
 */
public class CreateSignUrlResponse implements Parcelable {

    public List<SignFilePath>  SignFilePaths;

    public CreateSignUrlResponse() {
    }

    /**
     * A new empty list is created first since readList adds to the list passed in; calling this on
     * a reused instance therefore drops any entries it held before.
     */
    public void readFromParcel(Parcel source) {
        this.SignFilePaths = new ArrayList<SignFilePath>();
        source.readList(this.SignFilePaths, SignFilePath.class.getClassLoader());
    }

    public CreateSignUrlResponse(Parcel in) {
        this.SignFilePaths = new ArrayList<SignFilePath>();
        in.readList(this.SignFilePaths, SignFilePath.class.getClassLoader());
    }



    public static final Parcelable.Creator<CreateSignUrlResponse> CREATOR =
            new Parcelable.Creator<CreateSignUrlResponse>() {
                @Override
                public CreateSignUrlResponse createFromParcel(Parcel source) {
                    return new CreateSignUrlResponse(source);
                }

                @Override
                public CreateSignUrlResponse[] newArray(int size) {
                    return new CreateSignUrlResponse[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the list as generic values, each tagged with its type, which readList needs to pick
     * the class.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.SignFilePaths);
    }
}
