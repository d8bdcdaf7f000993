/*
 * Packs a verification-code request into a Parcel as two strings (email and phone) followed by two
 * ints (template type and code type). writeToParcel and both readers share this order, and no
 * base-class fields are included.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.almenia.data.bean.base.BaseReqInfo;

public class GetEmailCodeReqInfo extends BaseReqInfo implements Parcelable {
    public String Email;
    public String MobilePhone;
    /**
     * 获取验证码的模板类型
     */
    public int GetCodeModel;
    /**
     * 验证码类型
     */
    public int CodeType;



    /**
     * Either string may be null, because readString returns null where writeString stored null. An
     * unset email or phone therefore survives the round trip as null.
     */
    public void readFromParcel(Parcel source) {
        this.Email = source.readString();
        this.MobilePhone = source.readString();
        this.GetCodeModel = source.readInt();
        this.CodeType = source.readInt();
    }

    public static final Creator<GetEmailCodeReqInfo> CREATOR = new Creator<GetEmailCodeReqInfo>() {
        @Override
        public GetEmailCodeReqInfo createFromParcel(Parcel source) {
            return new GetEmailCodeReqInfo(source);
        }

        @Override
        public GetEmailCodeReqInfo[] newArray(int size) {
            return new GetEmailCodeReqInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Email);
        dest.writeString(this.MobilePhone);
        dest.writeInt(this.GetCodeModel);
        dest.writeInt(this.CodeType);
    }
    public GetEmailCodeReqInfo() {
    }
    /**
     * Uses the same sequence as readFromParcel and is called by CREATOR to build a new instance.
     */
    public GetEmailCodeReqInfo(Parcel in) {
        this.Email = in.readString();
        this.MobilePhone = in.readString();
        this.GetCodeModel = in.readInt();
        this.CodeType = in.readInt();
    }
}
