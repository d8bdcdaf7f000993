/*
 * Holds one customer service contact, an IM account and a nickname, parceled in that order.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 客服数据
 */
public class CustomerServiceList implements Parcelable {
    public String IMAccount;//客服账号
    public String NickName; //客服昵称


    public CustomerServiceList() {
    }

    /**
     * Reads the account then the nickname, as writeToParcel wrote them; swapping the two would not
     * fail but would exchange their values.
     */
    public void readFromParcel(Parcel source) {
        this.IMAccount = source.readString();
        this.NickName = source.readString();
    }
    public CustomerServiceList(Parcel in) {
        this.IMAccount = in.readString();
        this.NickName = in.readString();
    }

    /**
     * Creator used by Parcel to rebuild contacts and allocate arrays of them.
     */
    public static final Parcelable.Creator<CustomerServiceList> CREATOR = new Parcelable.Creator<CustomerServiceList>() {
        @Override
        public CustomerServiceList createFromParcel(Parcel source) {
            return new CustomerServiceList(source);
        }

        @Override
        public CustomerServiceList[] newArray(int size) {
            return new CustomerServiceList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.IMAccount);
        dest.writeString(this.NickName);
    }
}
