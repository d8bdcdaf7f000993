/*
 * Pairs a list of InstallBatchInfo records with paging data of type PageInfo. PageInfo comes from
 * the separate page package, not the Pages type used by the other list responses here.
 * writeToParcel sends the typed list, then the Page, and readFromParcel and the Parcel constructor
 * read them back in that order.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.almenia.data.bean.page.PageInfo;

import java.util.List;

/**
 * 安装历史日志
 */
public class GetInstallLogResponse implements Parcelable {


    public List<InstallBatchInfo> InstallBatchInfos;
    public PageInfo Page;

    public static final Creator<GetInstallLogResponse> CREATOR = new Creator<GetInstallLogResponse>() {
        @Override
        public GetInstallLogResponse createFromParcel(Parcel source) {
            return new GetInstallLogResponse(source);
        }

        @Override
        public GetInstallLogResponse[] newArray(int size) {
            return new GetInstallLogResponse[size];
        }
    };

    public GetInstallLogResponse() {
    }

    public void readFromParcel(Parcel source) {
        // createTypedArrayList relies on InstallBatchInfo.CREATOR, and returns null rather than an
        // empty list when a null list was written.
        this.InstallBatchInfos = source.createTypedArrayList(InstallBatchInfo.CREATOR);
        this.Page = source.readParcelable(PageInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.InstallBatchInfos);
        dest.writeParcelable(this.Page, flags);
    }

    public GetInstallLogResponse(Parcel in) {
        this.InstallBatchInfos = in.createTypedArrayList(InstallBatchInfo.CREATOR);
        this.Page = in.readParcelable(PageInfo.class.getClassLoader());
    }


}
