/*
 * Pairs two TxAdDeviceBuildBean values, one for the left side and one for the right. It sends them
 * through a Parcel as nested parcelables, left before right, and the Parcel constructor and
 * readFromParcel read them back in that order.
 */
package com.almenia.data.bean.bulidbeanpad;

import android.os.Parcel;
import android.os.Parcelable;

import com.almenia.data.bean.buildbean.TxAdDeviceBuildBean;

public class TxPadAdDeviceBuildBean implements Parcelable {


    /**
     * 左边信息
     */
    public TxAdDeviceBuildBean leftBean;
    /**
     * 右边信息
     */
    public TxAdDeviceBuildBean rightBean;

    public TxPadAdDeviceBuildBean() {
    }

    public void readFromParcel(Parcel source) {
        // readParcelable uses the TxAdDeviceBuildBean class loader to find the nested type's
        // CREATOR, so a null field written by writeParcelable comes back as null.
        this.leftBean = source.readParcelable(TxAdDeviceBuildBean.class.getClassLoader());
        this.rightBean = source.readParcelable(TxAdDeviceBuildBean.class.getClassLoader());
    }

    public static final Creator<TxPadAdDeviceBuildBean> CREATOR = new Creator<TxPadAdDeviceBuildBean>() {
        @Override
        public TxPadAdDeviceBuildBean createFromParcel(Parcel source) {
            return new TxPadAdDeviceBuildBean(source);
        }

        @Override
        public TxPadAdDeviceBuildBean[] newArray(int size) {
            return new TxPadAdDeviceBuildBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each nested object's class name before its data, and a null bean
        // is allowed here.
        dest.writeParcelable(this.leftBean, flags);
        dest.writeParcelable(this.rightBean, flags);
    }

    public TxPadAdDeviceBuildBean(Parcel in) {
        this.leftBean = in.readParcelable(TxAdDeviceBuildBean.class.getClassLoader());
        this.rightBean = in.readParcelable(TxAdDeviceBuildBean.class.getClassLoader());
    }
}
