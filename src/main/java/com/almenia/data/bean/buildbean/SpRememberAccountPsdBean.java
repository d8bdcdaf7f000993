/*
 * Carries a remember flag with an account string and a psd string through Parcels, in the order
 * flag byte, account, psd. Its fields and write order match LoginRecordItemBean field for field,
 * but the two are separate types with separate CREATORs.
 */
package com.almenia.data.bean.buildbean;

import android.os.Parcel;
import android.os.Parcelable;

public class SpRememberAccountPsdBean implements Parcelable {
    public boolean isRemerber;
    public String account;
    public String psd;


    public SpRememberAccountPsdBean() {
    }

    public SpRememberAccountPsdBean(Parcel in) {
        isRemerber = in.readByte() != 0;
        account = in.readString();
        psd = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isRemerber ? 1 : 0));
        dest.writeString(account);
        dest.writeString(psd);
    }

    /**
     * Refills this instance in the write order of writeToParcel, replacing all three fields.
     */
    public void readFromParcel(Parcel source) {
        isRemerber = source.readByte() != 0;
        account = source.readString();
        psd = source.readString();
    }

    public static final Creator<SpRememberAccountPsdBean> CREATOR = new Creator<SpRememberAccountPsdBean>() {
        @Override
        public SpRememberAccountPsdBean createFromParcel(Parcel source) {
            return new SpRememberAccountPsdBean(source);
        }

        @Override
        public SpRememberAccountPsdBean[] newArray(int size) {
            return new SpRememberAccountPsdBean[size];
        }
    };
}
