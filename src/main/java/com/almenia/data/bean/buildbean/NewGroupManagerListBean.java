/*
 * Has the same shape as GroupManagerListBean but uses a GroupInoAggData as its group. It carries a
 * group object, the UserMobileDevice list, and open and selected flags through Parcels.
 * writeToParcel writes the group with writeParcelable, then the list with writeTypedList, then two
 * flag bytes. The Parcel constructor and readFromParcel read them in that order, so each must
 * change along with the others.
 */
package com.almenia.data.bean.buildbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.almenia.data.bean.resp.GroupInoAggData;
import com.almenia.data.bean.resp.UserMobileDevice;

import java.util.List;

/**
 * 设备组列表项（新版）
 */
public class NewGroupManagerListBean implements Parcelable {
    /**
     * 设备组
     */
    public GroupInoAggData groupInfo;
    /**
     * 设备列表
     */
    public List<UserMobileDevice> userMobileDeviceList;
    /**
     * 是否打开
     */
    public boolean isOpen;
    /**
     * 是否选中
     */
    public boolean isSelect;

    public NewGroupManagerListBean() {
    }

    public NewGroupManagerListBean(Parcel in) {
        // The GroupInoAggData class loader is passed so readParcelable can resolve the class name
        // stored by writeParcelable. A null group written there reads back as null.
        groupInfo = in.readParcelable(GroupInoAggData.class.getClassLoader());
        userMobileDeviceList = in.createTypedArrayList(UserMobileDevice.CREATOR);
        isOpen = in.readByte() != 0;
        isSelect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(groupInfo, flags);
        // Each device is written through its own writeToParcel without a class name, which is why
        // the readers must supply UserMobileDevice.CREATOR.
        dest.writeTypedList(userMobileDeviceList);
        dest.writeByte((byte) (isOpen ? 1 : 0));
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    public void readFromParcel(Parcel source) {
        groupInfo = source.readParcelable(GroupInoAggData.class.getClassLoader());
        userMobileDeviceList = source.createTypedArrayList(UserMobileDevice.CREATOR);
        isOpen = source.readByte() != 0;
        isSelect = source.readByte() != 0;
    }

    public static final Creator<NewGroupManagerListBean> CREATOR = new Creator<NewGroupManagerListBean>() {
        @Override
        public NewGroupManagerListBean createFromParcel(Parcel source) {
            return new NewGroupManagerListBean(source);
        }

        @Override
        public NewGroupManagerListBean[] newArray(int size) {
            return new NewGroupManagerListBean[size];
        }
    };
}
