/*
 * Adds no fields of its own to the paging request base, so its parcel form is exactly the base's,
 * and every override simply passes through to super.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.almenia.data.bean.base.BasePageReqInfo;

public class GetInstallLogReqInfo extends BasePageReqInfo {


    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
    }

    /**
     * createFromParcel calls this class's Parcel constructor, so the rebuilt object has this type
     * rather than the base type.
     */
    public static final Parcelable.Creator<GetInstallLogReqInfo> CREATOR = new Parcelable.Creator<GetInstallLogReqInfo>() {
        @Override
        public GetInstallLogReqInfo createFromParcel(Parcel source) {
            return new GetInstallLogReqInfo(source);
        }

        @Override
        public GetInstallLogReqInfo[] newArray(int size) {
            return new GetInstallLogReqInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
    public GetInstallLogReqInfo() {
    }
    public GetInstallLogReqInfo(Parcel in) {
        super(in);
    }
}
