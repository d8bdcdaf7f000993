package com.almenia.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通过 Parcel 深拷贝对象
 */
public class ParcelHelper {

    public static <T extends Parcelable> T copy(T input) {
        if (input == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(input, 0);
            parcel.setDataPosition(0);
            return parcel.readParcelable(input.getClass().getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}
