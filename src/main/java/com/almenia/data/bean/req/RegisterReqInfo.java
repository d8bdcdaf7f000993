/*
 * Carries the sign-up details (email account, password, code, mobile phone and a numeric register
 * type) and moves them between Android components as a Parcel. writeToParcel flattens exactly
 * these five fields in a fixed order. Both readFromParcel and the Parcel constructor, which
 * CREATOR calls, read them back in that same order.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.almenia.data.bean.base.BaseReqInfo;

public class RegisterReqInfo extends BaseReqInfo implements Parcelable {
    public String EmailAccount;
    public String PassWord;
    public String Code;
    public String MobilePhone;
    public int RegisterType;

    public RegisterReqInfo() {
    }


    /**
     * Refills an existing instance. The reads must keep the order and types of writeToParcel, or
     * each value lands in the wrong field.
     */
    public void readFromParcel(Parcel source) {
        this.EmailAccount = source.readString();
        this.PassWord = source.readString();
        this.Code = source.readString();
        this.MobilePhone = source.readString();
        this.RegisterType = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.EmailAccount);
        dest.writeString(this.PassWord);
        dest.writeString(this.Code);
        dest.writeString(this.MobilePhone);
        dest.writeInt(this.RegisterType);
    }

    public RegisterReqInfo(Parcel in) {
        this.EmailAccount = in.readString();
        this.PassWord = in.readString();
        this.Code = in.readString();
        this.MobilePhone = in.readString();
        this.RegisterType = in.readInt();
    }

    /**
     * Android finds this by its field name when rebuilding instances. newArray only sizes the
     * array, and its slots start as null.
     */
    public static final Creator<RegisterReqInfo> CREATOR = new Creator<RegisterReqInfo>() {
        @Override
        public RegisterReqInfo createFromParcel(Parcel source) {
            return new RegisterReqInfo(source);
        }

        @Override
        public RegisterReqInfo[] newArray(int size) {
            return new RegisterReqInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
