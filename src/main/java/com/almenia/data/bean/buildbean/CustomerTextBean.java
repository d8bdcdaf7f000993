/*
 * Wraps a single int code so it can be passed through Parcels. writeToParcel writes it with
 * writeInt, and both the Parcel constructor and readFromParcel read it back with readInt.
 */
package com.almenia.data.bean.buildbean;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerTextBean implements Parcelable {
    public int code;

    /**
     * Leaves code at the Java default of 0 until a caller sets it.
     */
    public CustomerTextBean() {
    }

    public CustomerTextBean(Parcel in) {
        code = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
    }

    public void readFromParcel(Parcel source) {
        code = source.readInt();
    }

    public static final Creator<CustomerTextBean> CREATOR = new Creator<CustomerTextBean>() {
        @Override
        public CustomerTextBean createFromParcel(Parcel source) {
            return new CustomerTextBean(source);
        }

        @Override
        public CustomerTextBean[] newArray(int size) {
            return new CustomerTextBean[size];
        }
    };
}
