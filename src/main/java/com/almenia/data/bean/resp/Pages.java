/*
 * Holds paging data (page count, current page, page size, data count and a last-page flag) and
 * moves it through a Parcel as four ints followed by one byte. LoginLogResponse and
 * MsgListRespInfo nest it through writeParcelable and readParcelable.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class Pages implements Parcelable {

    public int PageCount;
    public int CurrentPage;
    public int PageSize;
    public int DataCount;
    public boolean IsLastPage;

    public void readFromParcel(Parcel source) {
        PageCount = source.readInt();
        CurrentPage = source.readInt();
        PageSize = source.readInt();
        DataCount = source.readInt();
        // writeToParcel writes only 1 or 0 here, so the flag round-trips exactly.
        IsLastPage = source.readByte() != 0;     //myBoolean == true if byte != 0
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.PageCount);
        dest.writeInt(this.CurrentPage);
        dest.writeInt(this.PageSize);
        dest.writeInt(this.DataCount);
        // The flag byte comes last; any new field must be added after it in all three methods, or
        // both readers misread the flag.
        dest.writeByte(this.IsLastPage ? (byte) 1 : (byte) 0);
    }

    public Pages() {
    }

    /**
     * Used by CREATOR when a containing response calls readParcelable; it reads the four ints in
     * write order before the flag byte.
     */
    public Pages(Parcel in) {
        this.PageCount = in.readInt();
        this.CurrentPage = in.readInt();
        this.PageSize = in.readInt();
        this.DataCount = in.readInt();
        //myBoolean == true if byte != 0
        this.IsLastPage = in.readByte() != 0;
    }

    public static final Creator<Pages> CREATOR = new Creator<Pages>() {
        @Override
        public Pages createFromParcel(Parcel source) {
            return new Pages(source);
        }

        @Override
        public Pages[] newArray(int size) {
            return new Pages[size];
        }
    };
}
