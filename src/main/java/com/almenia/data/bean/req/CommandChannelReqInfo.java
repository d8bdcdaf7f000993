/*
 * Wraps an int command type and a nested CommandInfo payload over the base user request fields for
 * parceling. The payload is written with writeParcelable, which records its class name before its
 * contents. It is read back with CommandInfo's class loader so the framework can find
 * CommandInfo.CREATOR.
 */
package com.almenia.data.bean.req;

import android.os.Parcel;

import com.almenia.data.bean.base.BaseUserReqInfo;

public class CommandChannelReqInfo extends BaseUserReqInfo {

    /**
     * 消息类型 Code
     * Command
     */
    public int CommandType;
    /**
     * May be null, in which case writeParcelable writes a null marker and readParcelable then
     * returns null.
     */
    public CommandInfo Command;

    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.CommandType = source.readInt();
        // Uses CommandInfo's own class loader to resolve the class name that writeParcelable
        // recorded.
        this.Command = source.readParcelable(CommandInfo.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.CommandType);
        // Passes the flags this method received on to the nested CommandInfo.
        dest.writeParcelable(this.Command, flags);
    }

    public CommandChannelReqInfo() {
    }

    public int describeContents() {
        return 0;
    }

    public CommandChannelReqInfo(Parcel in) {
        super(in);
        this.CommandType = in.readInt();
        this.Command = in.readParcelable(CommandInfo.class.getClassLoader());
    }

    public static final Creator<CommandChannelReqInfo> CREATOR = new Creator<CommandChannelReqInfo>() {
        public CommandChannelReqInfo createFromParcel(Parcel source) {
            return new CommandChannelReqInfo(source);
        }

        public CommandChannelReqInfo[] newArray(int size) {
            return new CommandChannelReqInfo[size];
        }
    };
}
