/*
 * Wraps the list of device groups and moves it through a Parcel as a typed list whose elements are
 * rebuilt by GroupInfo.CREATOR.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 分组列表返回实体
 */
public class DeviceGroupListResponse  implements  Parcelable{
    public List<GroupInfo> GroupDatas; //分组列表数据
    public DeviceGroupListResponse()
    {}
    /**
     * Refills GroupDatas from a Parcel; a null list written out reads back as null, and GroupInfo
     * sets each element's layout.
     */
    public void readFromParcel(Parcel source) {
        this.GroupDatas=source.createTypedArrayList(GroupInfo.CREATOR);
    }
    public DeviceGroupListResponse(Parcel in) {
        this.GroupDatas= in.createTypedArrayList(GroupInfo.CREATOR);
    }

    /**
     * Creator used by Parcel to build responses and empty arrays of them.
     */
    public static final Parcelable.Creator<DeviceGroupListResponse> CREATOR = new Parcelable.Creator<DeviceGroupListResponse>() {
        @Override
        public DeviceGroupListResponse createFromParcel(Parcel source) {
            return new DeviceGroupListResponse(source) ;
        }

        @Override
        public DeviceGroupListResponse[] newArray(int size) {
            return new DeviceGroupListResponse[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.GroupDatas);

    }
}
