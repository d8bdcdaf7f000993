/*
 * Holds a text item with a selection flag and moves it across Parcels, writing content first and
 * isSelect second as one byte (1 or 0), then reading them back in that order. Equality and hash
 * depend on content alone, so two items that differ only in isSelect count as equal, and a null
 * content equals only another null content.
 */
package com.almenia.data.bean.buildbean;

import android.os.Parcel;
import android.os.Parcelable;

public class ClipBoardBean implements Parcelable {
    public String content;
    /**
     * 是否选中
     */
    public boolean isSelect;

    public ClipBoardBean() {
    }

    public ClipBoardBean(String content) {
        this.content = content;
    }

    public ClipBoardBean(Parcel in) {
        content = in.readString();
        // Any nonzero byte reads as true, and writeToParcel only writes 1 or 0.
        isSelect = in.readByte() != 0;
    }



    public static final Creator<ClipBoardBean> CREATOR = new Creator<ClipBoardBean>() {
        @Override
        public ClipBoardBean createFromParcel(Parcel in) {
            return new ClipBoardBean(in);
        }

        @Override
        public ClipBoardBean[] newArray(int size) {
            return new ClipBoardBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    public void readFromParcel(Parcel source) {
        content = source.readString();
        isSelect = source.readByte() != 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClipBoardBean)) return false;

        ClipBoardBean bean = (ClipBoardBean) o;

        return content != null ? content.equals(bean.content) : bean.content == null;
    }

    @Override
    public int hashCode() {
        // Null content hashes to 0, which keeps this consistent with equals treating two null
        // contents as equal.
        return content != null ? content.hashCode() : 0;
    }
}
