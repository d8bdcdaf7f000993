/*
 * Wraps a list of FileInfoResp items and moves it through Android Parcels, using FileInfoResp's
 * CREATOR to rebuild each element.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *  用户文件列表
 */

public class UserFilesResponse implements Parcelable {

    public List<FileInfoResp> FileDatas;

    public UserFilesResponse() {
    }

    public void readFromParcel(Parcel source) {
        FileDatas = source.createTypedArrayList(FileInfoResp.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records the list size before the items. An empty list therefore
        // round-trips as empty, and a null list comes back as null.
        dest.writeTypedList(FileDatas);
    }

    public static final Parcelable.Creator<UserFilesResponse> CREATOR = new Parcelable.Creator<UserFilesResponse>() {
        @Override
        public UserFilesResponse createFromParcel(Parcel source) {
            return new UserFilesResponse(source);
        }

        @Override
        public UserFilesResponse[] newArray(int size) {
            return new UserFilesResponse[size];
        }
    };

    public UserFilesResponse(Parcel in) {
        FileDatas = in.createTypedArrayList(FileInfoResp.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
