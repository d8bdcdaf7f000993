/*
 * Carries a forgot-password request (email, new password, code, phone and a type number) and
 * flattens it to an Android Parcel. writeToParcel puts the five fields in a fixed order, and both
 * readFromParcel and the Parcel constructor read them back in that order. Any added field must go
 * at the same position in all three.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.almenia.data.bean.base.BaseReqInfo;

public class ForgotPassReqInfo extends BaseReqInfo implements Parcelable {

    /**
     * 用户邮箱账号
     */
    public String Email;

    /**
     * 新密码
     */
    public String PassWord;

    /**
     * 验证码
     */
    public String Code;

    /**
     * 手机号码
     */
    public String MobilePhone;

    /**
     * 忘记密码类型
     */
    public int ForgotType;



    /**
     * Refills an existing object rather than building a new one. Only this class's five fields are
     * read, with no base-class read first, which matches what writeToParcel writes.
     */
    public void readFromParcel(Parcel source) {
        this.Email = source.readString();
        this.PassWord = source.readString();
        this.Code = source.readString();
        this.MobilePhone = source.readString();
        this.ForgotType = source.readInt();
    }

    /**
     * Android looks up this exact field name to rebuild the object from a parcel, and
     * createFromParcel goes through the Parcel constructor.
     */
    public static final Creator<ForgotPassReqInfo> CREATOR = new Creator<ForgotPassReqInfo>() {
        @Override
        public ForgotPassReqInfo createFromParcel(Parcel source) {
            return new ForgotPassReqInfo(source);
        }

        @Override
        public ForgotPassReqInfo[] newArray(int size) {
            return new ForgotPassReqInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Email);
        dest.writeString(this.PassWord);
        dest.writeString(this.Code);
        dest.writeString(this.MobilePhone);
        dest.writeInt(this.ForgotType);
    }
    public ForgotPassReqInfo() {
    }
    public ForgotPassReqInfo(Parcel in) {
        this.Email = in.readString();
        this.PassWord = in.readString();
        this.Code = in.readString();
        this.MobilePhone = in.readString();
        this.ForgotType = in.readInt();
    }
}
