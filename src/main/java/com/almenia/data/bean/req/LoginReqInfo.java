/*
 * Collects every input for a login, whichever LoginType is used: third-party identifiers, profile
 * name and photo, email and password, phone and code. It writes them to a Parcel after the base
 * user fields as one int followed by eight strings. Both readFromParcel and the Parcel constructor
 * consume them in that order. Fields that a given login type does not use are still written, as
 * null if unset.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.almenia.data.bean.base.BaseUserReqInfo;

public class LoginReqInfo extends BaseUserReqInfo implements Parcelable {

    /**
     * 登录类型
     */
    public int LoginType;

    /**
     * 三方登录后台返回的唯一标识
     */
    public String OpenID;

    /**
     * 三方登录后台返回的唯一标识
     */
    public String UniqueID;

    /**
     * 昵称
     */
    public String NickName;

    /**
     * 头像地址
     */
    public String Photo;

    /**
     * 登录邮箱
     */
    public String EmailAccount;

    /**
     * 密码
     */
    public String Password;

    /**
     * 手机号码
     */
    public String MobilePhone;

    /**
     * 验证码
     */
    public String Code;




    @Override
    public void readFromParcel(Parcel source) {
        // The int LoginType is read first, right after the base fields, and every later string
        // depends on this position.
        super.readFromParcel(source);
        this.LoginType = source.readInt();
        this.OpenID = source.readString();
        this.UniqueID = source.readString();
        this.NickName = source.readString();
        this.Photo = source.readString();
        this.EmailAccount = source.readString();
        this.Password = source.readString();
        this.MobilePhone = source.readString();
        this.Code = source.readString();
    }

    public static final Parcelable.Creator<LoginReqInfo> CREATOR = new Parcelable.Creator<LoginReqInfo>() {
        @Override
        public LoginReqInfo createFromParcel(Parcel source) {
            return new LoginReqInfo(source);
        }

        @Override
        public LoginReqInfo[] newArray(int size) {
            return new LoginReqInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.LoginType);
        // Eight strings follow the type. Adding a field in the middle here requires the same
        // insertion in both readers.
        dest.writeString(this.OpenID);
        dest.writeString(this.UniqueID);
        dest.writeString(this.NickName);
        dest.writeString(this.Photo);
        dest.writeString(this.EmailAccount);
        dest.writeString(this.Password);
        dest.writeString(this.MobilePhone);
        dest.writeString(this.Code);
    }
    public LoginReqInfo() {
    }
    /**
     * Mirrors readFromParcel for CREATOR, which builds a new LoginReqInfo from the parcel.
     */
    public LoginReqInfo(Parcel in) {
        super(in);
        this.LoginType = in.readInt();
        this.OpenID = in.readString();
        this.UniqueID = in.readString();
        this.NickName = in.readString();
        this.Photo = in.readString();
        this.EmailAccount = in.readString();
        this.Password = in.readString();
        this.MobilePhone = in.readString();
        this.Code = in.readString();
    }
}
