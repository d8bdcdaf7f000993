/*
 * Adds a Language string to the BaseUserReqInfo request fields and parcels it after them.
 * readFromParcel and the Parcel constructor read the base part first, then the language.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;

import com.almenia.data.bean.base.BaseUserReqInfo;

public class WebViewReqInfo extends BaseUserReqInfo {
   /**
    * Any string is accepted, and no default language is set here. A null value comes through
    * parceling as null.
    */
   public String Language;

    public WebViewReqInfo() {
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.Language = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.Language);
    }

    public WebViewReqInfo(Parcel in) {
        super(in);
        this.Language = in.readString();
    }

    public static final Creator<WebViewReqInfo> CREATOR = new Creator<WebViewReqInfo>() {
        @Override
        public WebViewReqInfo createFromParcel(Parcel source) {
            return new WebViewReqInfo(source);
        }

        @Override
        public WebViewReqInfo[] newArray(int size) {
            return new WebViewReqInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
