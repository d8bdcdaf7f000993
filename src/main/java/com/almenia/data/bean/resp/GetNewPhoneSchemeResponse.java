/*
 * Carries a list of PhoneParam entries and their Pages paging data through a Parcel. The list is
 * written first and rebuilt element by element with PhoneParam.CREATOR, then Page is written as a
 * Parcelable tagged with its class name. The two readers duplicate the same steps, and each must
 * keep that order.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetNewPhoneSchemeResponse implements Parcelable {

    public List<PhoneParam> NewPhoneSchemes;
    public Pages Page;

    public static final Creator<GetNewPhoneSchemeResponse> CREATOR = new Creator<GetNewPhoneSchemeResponse>() {
        @Override
        public GetNewPhoneSchemeResponse createFromParcel(Parcel source) {
            return new GetNewPhoneSchemeResponse(source);
        }

        @Override
        public GetNewPhoneSchemeResponse[] newArray(int size) {
            return new GetNewPhoneSchemeResponse[size];
        }
    };

    public GetNewPhoneSchemeResponse() {
    }

    /**
     * Reassigns both fields; a null list or Page that was written out comes back as null.
     */
    public void readFromParcel(Parcel source) {
        this.NewPhoneSchemes = source.createTypedArrayList(PhoneParam.CREATOR);
        this.Page = source.readParcelable(Pages.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.NewPhoneSchemes);
        dest.writeParcelable(this.Page, flags);
    }

    public GetNewPhoneSchemeResponse(Parcel in) {
        this.NewPhoneSchemes = in.createTypedArrayList(PhoneParam.CREATOR);
        this.Page = in.readParcelable(Pages.class.getClassLoader());
    }


}
