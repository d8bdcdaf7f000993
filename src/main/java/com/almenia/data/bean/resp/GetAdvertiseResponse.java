/*
 * Wraps a list of AdInfo entries for parcelling. The list is written with writeTypedList and
 * rebuilt with createTypedArrayList through AdInfo.CREATOR, so no class name is stored per
 * element. A null list comes back as null rather than empty.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetAdvertiseResponse implements Parcelable {


    public List<AdInfo> AdList;

    public static final Creator<GetAdvertiseResponse> CREATOR = new Creator<GetAdvertiseResponse>() {
        @Override
        public GetAdvertiseResponse createFromParcel(Parcel source) {
            return new GetAdvertiseResponse(source);
        }

        @Override
        public GetAdvertiseResponse[] newArray(int size) {
            return new GetAdvertiseResponse[size];
        }
    };

    public GetAdvertiseResponse() {
    }

    /**
     * Replaces AdList with a newly created list, dropping whatever it held before.
     */
    public void readFromParcel(Parcel source) {
        this.AdList = source.createTypedArrayList(AdInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.AdList);
    }

    public GetAdvertiseResponse(Parcel in) {
        this.AdList = in.createTypedArrayList(AdInfo.CREATOR);
    }


}
