/*
 * Wraps one BatchGUID string and moves it through a Parcel as a single string entry.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class LoadingPatchRespInfo implements Parcelable {
    public String BatchGUID;


    public void readFromParcel(Parcel source) {
        BatchGUID = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null BatchGUID is written as a null string, and both readers return it as null.
        dest.writeString(this.BatchGUID);
    }

    public LoadingPatchRespInfo() {
    }

    public LoadingPatchRespInfo(Parcel in) {
        this.BatchGUID = in.readString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray only sizes an empty array for
     * typed-array reads.
     */
    public static final Creator<LoadingPatchRespInfo> CREATOR = new Creator<LoadingPatchRespInfo>() {
        @Override
        public LoadingPatchRespInfo createFromParcel(Parcel source) {
            return new LoadingPatchRespInfo(source);
        }

        @Override
        public LoadingPatchRespInfo[] newArray(int size) {
            return new LoadingPatchRespInfo[size];
        }
    };
}
