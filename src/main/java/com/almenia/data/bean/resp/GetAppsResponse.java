/*
 * Bundles a page of AppInfo entries with its Pages paging data for parcelling. The list goes first
 * as a typed list rebuilt through AppInfo.CREATOR, then Page as a Parcelable that records its own
 * class. Both readers must read the list before the Page, or the stream is misaligned.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 获取用户所有应用列表
 */
public class GetAppsResponse implements Parcelable {

    public List<AppInfo> AppInfos;
    public Pages Page;

    public static final Creator<GetAppsResponse> CREATOR = new Creator<GetAppsResponse>() {
        @Override
        public GetAppsResponse createFromParcel(Parcel source) {
            return new GetAppsResponse(source);
        }

        @Override
        public GetAppsResponse[] newArray(int size) {
            return new GetAppsResponse[size];
        }
    };

    public GetAppsResponse() {
    }

    /**
     * A null list or a null Page that was written out is read back as null.
     */
    public void readFromParcel(Parcel source) {
        this.AppInfos = source.createTypedArrayList(AppInfo.CREATOR);
        this.Page = source.readParcelable(Pages.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.AppInfos);
        dest.writeParcelable(this.Page, flags);
    }

    public GetAppsResponse(Parcel in) {
        this.AppInfos = in.createTypedArrayList(AppInfo.CREATOR);
        this.Page = in.readParcelable(Pages.class.getClassLoader());
    }


}
