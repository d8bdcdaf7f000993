/*
 * Adds the page number and page size to the user request fields, and parcels just these two ints.
 */
package com.almenia.data.bean.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分页请求信息
 */
public class  BasePageReqInfo extends BaseUserReqInfo implements Parcelable {
    /**
     * 当前页码
     */
    public int CurrentPage;
    /**
     * 页面显示个数
     */
    public int PageSize;


    public BasePageReqInfo() {
    }

    /**
     * Must read in the order writeToParcel writes: CurrentPage, then PageSize.
     */
    public void readFromParcel(Parcel source) {
        this.CurrentPage = source.readInt();
        this.PageSize = source.readInt();
    }


    public  void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.CurrentPage);
        dest.writeInt(this.PageSize);
    }

    public BasePageReqInfo(Parcel in) {
        this.CurrentPage = in.readInt();
        this.PageSize = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

}
