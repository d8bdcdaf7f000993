/*
 * Carries four strings describing one domain entry, written and read in the order key, Domain,
 * SLD, Protocol. That order differs from the order the fields are declared in. Reordering the
 * declarations is harmless, but any new field must be added at the same position in both
 * writeToParcel and the Parcel constructor.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class DomainItemInfo implements Parcelable {
    public String SLD;
    public String Protocol;
    public String Domain;
    public String key;

    public static final Creator<DomainItemInfo> CREATOR = new Creator<DomainItemInfo>() {
        @Override
        public DomainItemInfo createFromParcel(Parcel source) {
            return new DomainItemInfo(source);
        }

        @Override
        public DomainItemInfo[] newArray(int size) {
            return new DomainItemInfo[size];
        }
    };

    public DomainItemInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.Domain);
        dest.writeString(this.SLD);
        dest.writeString(this.Protocol);
    }

    public DomainItemInfo(Parcel in) {
        this.key = in.readString();
        this.Domain = in.readString();
        this.SLD = in.readString();
        this.Protocol = in.readString();
    }




}
