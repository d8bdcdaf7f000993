/*
 * Collects startup settings (lists of models, page urls, switches, parameter entries,
 * customer-service data and resolution options, plus plain limits) and moves them through an
 * Android Parcel. writeToParcel writes fourteen values in declaration order. It uses typed lists
 * for Parcelable items, string lists for WebRtcIP and ChannelShieldAppMarketPackages, and
 * writeParcelable for single nested objects. The Parcel constructor and readFromParcel read the
 * values back in the same order, so a new field must be added to all three methods at the same
 * position.
 */
package com.almenia.data.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SysInitRespInfo implements Parcelable {
    public List<ModelInfo> ModelInfos ;
    public int BackupLimit ;
    public List<AppOpenPageUrlInfo> AppOpenPageUrls ;
    public List<SwitchConfig> SwitchConfigs ;
    public int UploadFileSizeLimit ;
    /**
     * StorageConfig is a plain string here, not a StorageConfigRespInfo, so it is parcelled as
     * text.
     */
    public String StorageConfig ;
    public Customers Customers ;
    public List<String> WebRtcIP ;
    public List<ParamConfigsInfo> ParamConfigs ;
    public IMCustomerServiceConfigInfo IMCustomerServiceConfig ;
    public List<CustomerServiceList> IMUserSignList ;
    public boolean IsShowCustomerServiceIcon ;
    public List<String> ChannelShieldAppMarketPackages ;
    public List<PhonereSolutionconfigs> Phoneresolutionconfigs ;

    public SysInitRespInfo() {
    }

    /**
     * createTypedArrayList uses each element type's CREATOR, so every listed class must expose
     * one. A list written as null comes back as null rather than as an empty list.
     */
    public void readFromParcel(Parcel source) {
        ModelInfos = source.createTypedArrayList(ModelInfo.CREATOR);
        BackupLimit = source.readInt();
        AppOpenPageUrls = source.createTypedArrayList(AppOpenPageUrlInfo.CREATOR);
        SwitchConfigs = source.createTypedArrayList(SwitchConfig.CREATOR);
        UploadFileSizeLimit = source.readInt();
        StorageConfig = source.readString();
        // readParcelable needs a class loader that can find the nested type, and it returns null
        // when null was written.
        Customers = source.readParcelable(Customers.class.getClassLoader());
        WebRtcIP = source.createStringArrayList();
        ParamConfigs = source.createTypedArrayList(ParamConfigsInfo.CREATOR);
        IMCustomerServiceConfig = source.readParcelable(IMCustomerServiceConfigInfo.class.getClassLoader());
        IMUserSignList = source.createTypedArrayList(CustomerServiceList.CREATOR);
        // The flag is one byte, and any nonzero value reads as true.
        IsShowCustomerServiceIcon = source.readByte() != 0;
        ChannelShieldAppMarketPackages = source.createStringArrayList();
        Phoneresolutionconfigs = source.createTypedArrayList(PhonereSolutionconfigs.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(ModelInfos);
        dest.writeInt(BackupLimit);
        dest.writeTypedList(AppOpenPageUrls);
        dest.writeTypedList(SwitchConfigs);
        dest.writeInt(UploadFileSizeLimit);
        dest.writeString(StorageConfig);
        // writeParcelable records the object's class name before its data. This is what lets
        // readParcelable pick the right CREATOR on the reading side.
        dest.writeParcelable(Customers, flags);
        dest.writeStringList(WebRtcIP);
        dest.writeTypedList(ParamConfigs);
        dest.writeParcelable(IMCustomerServiceConfig, flags);
        dest.writeTypedList(IMUserSignList);
        dest.writeByte(IsShowCustomerServiceIcon ? (byte) 1 : (byte) 0);
        dest.writeStringList(ChannelShieldAppMarketPackages);
        dest.writeTypedList(Phoneresolutionconfigs);
    }

    public static final Parcelable.Creator<SysInitRespInfo> CREATOR = new Parcelable.Creator<SysInitRespInfo>() {
        @Override
        public SysInitRespInfo createFromParcel(Parcel source) {
            return new SysInitRespInfo(source);
        }

        @Override
        public SysInitRespInfo[] newArray(int size) {
            return new SysInitRespInfo[size];
        }
    };

    public SysInitRespInfo(Parcel in) {
        ModelInfos = in.createTypedArrayList(ModelInfo.CREATOR);
        BackupLimit = in.readInt();
        AppOpenPageUrls = in.createTypedArrayList(AppOpenPageUrlInfo.CREATOR);
        SwitchConfigs = in.createTypedArrayList(SwitchConfig.CREATOR);
        UploadFileSizeLimit = in.readInt();
        StorageConfig = in.readString();
        Customers = in.readParcelable(Customers.class.getClassLoader());
        WebRtcIP = in.createStringArrayList();
        ParamConfigs = in.createTypedArrayList(ParamConfigsInfo.CREATOR);
        IMCustomerServiceConfig = in.readParcelable(IMCustomerServiceConfigInfo.class.getClassLoader());
        IMUserSignList = in.createTypedArrayList(CustomerServiceList.CREATOR);
        IsShowCustomerServiceIcon = in.readByte() != 0;
        ChannelShieldAppMarketPackages = in.createStringArrayList();
        Phoneresolutionconfigs = in.createTypedArrayList(PhonereSolutionconfigs.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
