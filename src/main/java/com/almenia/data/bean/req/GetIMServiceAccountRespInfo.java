/*
 * Wraps one customer-service IM account string so it can cross an Android Parcel. That single
 * field is the whole payload, written once and read once.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;
import android.os.Parcelable;

public class GetIMServiceAccountRespInfo implements Parcelable {

    /**
     * 客服IM账号
     */
    public String CustomerServiceIMAccount;


    /**
     * Overwrites the field on an existing instance instead of creating a new one.
     */
    public void readFromParcel(Parcel source) {
        this.CustomerServiceIMAccount = source.readString();
    }

    /**
     * Required by the Parcelable contract; newArray only sizes an array of nulls.
     */
    public static final Creator<GetIMServiceAccountRespInfo> CREATOR = new Creator<GetIMServiceAccountRespInfo>() {
        @Override
        public GetIMServiceAccountRespInfo createFromParcel(Parcel source) {
            return new GetIMServiceAccountRespInfo(source);
        }

        @Override
        public GetIMServiceAccountRespInfo[] newArray(int size) {
            return new GetIMServiceAccountRespInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.CustomerServiceIMAccount);
    }
    public GetIMServiceAccountRespInfo() {
    }
    public GetIMServiceAccountRespInfo(Parcel in) {
        this.CustomerServiceIMAccount = in.readString();
    }
}
