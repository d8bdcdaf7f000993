/*
 * Holds an app-list query (device identifier, app type, search key and paging values) and copies
 * it into and out of a Parcel. The order string, int, string, int, int is fixed by writeToParcel
 * and mirrored by readFromParcel and the Parcel constructor. A type mismatch at any position
 * shifts every later read.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.almenia.data.bean.base.BaseReqInfo;

public class GetAppsReqInfo extends BaseReqInfo implements Parcelable {

    /**
     * 手机唯一码
     */
    public String PhoneGUID;

    /**
     * 应用类型
     */
    public int AppType;

    /**
     * 搜索关键字
     */
    public String SearchKey;

    /**
     * 当前页码
     */
    public int CurrentPage;

    /**
     * 页大小
     */
    public int PageSize;



    /**
     * Reads no base-class fields; only the five fields declared here travel in the parcel.
     */
    public void readFromParcel(Parcel source) {
        this.PhoneGUID = source.readString();
        this.AppType = source.readInt();
        this.SearchKey = source.readString();
        this.CurrentPage = source.readInt();
        this.PageSize = source.readInt();
    }

    public static final Parcelable.Creator<GetAppsReqInfo> CREATOR = new Parcelable.Creator<GetAppsReqInfo>() {
        @Override
        public GetAppsReqInfo createFromParcel(Parcel source) {
            return new GetAppsReqInfo(source);
        }

        @Override
        public GetAppsReqInfo[] newArray(int size) {
            return new GetAppsReqInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.PhoneGUID);
        dest.writeInt(this.AppType);
        dest.writeString(this.SearchKey);
        dest.writeInt(this.CurrentPage);
        dest.writeInt(this.PageSize);
    }
    public GetAppsReqInfo() {
    }
    /**
     * CurrentPage and PageSize come back exactly as written, with no range check, so zero or
     * negative values pass through unchanged.
     */
    public GetAppsReqInfo(Parcel in) {
        this.PhoneGUID = in.readString();
        this.AppType = in.readInt();
        this.SearchKey = in.readString();
        this.CurrentPage = in.readInt();
        this.PageSize = in.readInt();
    }
}
