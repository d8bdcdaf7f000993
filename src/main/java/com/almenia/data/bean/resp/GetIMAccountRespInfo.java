/*
 * Wraps a single IMInfo object for parcelling, writing it with writeParcelable and reading it back
 * with readParcelable. A null IMInfo round-trips as null.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class GetIMAccountRespInfo implements Parcelable {

    /**
     * The field shares its name with its type, so the readers name the class by its full package
     * path to make clear that the type is meant.
     */
    public IMInfo IMInfo;


    public static final Creator<GetIMAccountRespInfo> CREATOR = new Creator<GetIMAccountRespInfo>() {
        @Override
        public GetIMAccountRespInfo createFromParcel(Parcel source) {
            return new GetIMAccountRespInfo(source);
        }

        @Override
        public GetIMAccountRespInfo[] newArray(int size) {
            return new GetIMAccountRespInfo[size];
        }
    };

    public GetIMAccountRespInfo() {
    }

    public void readFromParcel(Parcel source) {
        this.IMInfo = source.readParcelable(com.almenia.data.bean.resp.IMInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.IMInfo, flags);
    }

    public GetIMAccountRespInfo(Parcel in) {
        this.IMInfo = in.readParcelable(com.almenia.data.bean.resp.IMInfo.class.getClassLoader());
    }


}
