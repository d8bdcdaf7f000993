/*
 * Wraps a list of DeviceLibrary entries so it can be passed as an Android Parcelable.
 * writeToParcel stores the list with the generic writeList. Both the Parcel constructor and
 * readFromParcel read it back into a new ArrayList using DeviceLibrary's class loader, so all
 * three must agree on that single entry.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DeviceLibraryResponse implements Parcelable {

    public List<DeviceLibrary> DeviceLibrarys;


    public static final Creator<DeviceLibraryResponse> CREATOR = new Creator<DeviceLibraryResponse>() {
        @Override
        public DeviceLibraryResponse createFromParcel(Parcel source) {
            return new DeviceLibraryResponse(source);
        }

        @Override
        public DeviceLibraryResponse[] newArray(int size) {
            return new DeviceLibraryResponse[size];
        }
    };

    public DeviceLibraryResponse() {
    }

    public void readFromParcel(Parcel source) {
        // A fresh list replaces any earlier contents, because readList adds into whatever list it
        // is given rather than clearing it first.
        this.DeviceLibrarys = new ArrayList<DeviceLibrary>();
        source.readList(this.DeviceLibrarys, DeviceLibrary.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.DeviceLibrarys);
    }

    public DeviceLibraryResponse(Parcel in) {
        this.DeviceLibrarys = new ArrayList<DeviceLibrary>();
        in.readList(this.DeviceLibrarys, DeviceLibrary.class.getClassLoader());
    }


}
