/*
 * Wraps an ArrayList of ClipBoardBean so a whole list moves through one Parcel. Each item is
 * written by ClipBoardBean.writeToParcel and rebuilt by its CREATOR, so item fields keep their own
 * order.
 */
package com.almenia.data.bean.buildbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SpClipBoardBean implements Parcelable {
    public ArrayList<ClipBoardBean> list;

    public SpClipBoardBean() {
    }

    public SpClipBoardBean(Parcel in) {
        // Yields a new list, or null if the list was null when written.
        list = in.createTypedArrayList(ClipBoardBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    public void readFromParcel(Parcel source) {
        list = source.createTypedArrayList(ClipBoardBean.CREATOR);
    }

    public static final Creator<SpClipBoardBean> CREATOR = new Creator<SpClipBoardBean>() {
        @Override
        public SpClipBoardBean createFromParcel(Parcel source) {
            return new SpClipBoardBean(source);
        }

        @Override
        public SpClipBoardBean[] newArray(int size) {
            return new SpClipBoardBean[size];
        }
    };
}
