package com.almenia.android.ui.function.toolsbox;

import com.evtedex.api.api.HttpManager;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.req.CommandInfo;
import com.almenia.data.bean.resp.DeviceLibraryResponse;
import com.almenia.data.bean.resp.GetNewPhoneSchemeResponse;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.PhoneParam;
import com.almenia.data.bean.resp.RandomDeviceLibraryResponse;
import com.almenia.data.cfg.CommandCfg;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the device library and the phone's schemes, and sends CommandChannel type 8 with the chosen parameters.
 */
public class OneKeyNewActivityPresenter extends OneKeyNewActivityContract.Presenter {

    private MobileDevice mobileDevice;
    private long deviceOrderId;
    private PhoneParam phoneParam;

    @Override
    public void init(MobileDevice mobileDevice, long deviceOrderId) {
        this.mobileDevice = mobileDevice;
        this.deviceOrderId = deviceOrderId;
        mHttpTask.startTask(HttpManager.getInstance().GetDeviceLibrary(), (DeviceLibraryResponse data) -> {
            if (data != null && mView != null) {
                mView.setLibrary(data.DeviceLibrarys);
            }
        }, throwable -> {
        });
        mHttpTask.startTask(HttpManager.getInstance().GetNewPhoneScheme(deviceOrderId, 1, 100), (GetNewPhoneSchemeResponse data) -> {
            if (data != null && mView != null) {
                mView.setSchemes(data.NewPhoneSchemes);
            }
        }, throwable -> {
        });
    }

    @Override
    public void setPhoneParam(PhoneParam phoneParam) {
        this.phoneParam = phoneParam;
        mView.setPhoneParam(phoneParam);
    }

    @Override
    public void toRandom(String vendor, String phoneModel) {
        mView.showWait();
        mHttpTask.startTask(HttpManager.getInstance().RandomDeviceLibrary(vendor, phoneModel), (RandomDeviceLibraryResponse data) -> {
            if (mView != null) {
                mView.dismissWait();
                if (data != null && data.PhoneParamInfo != null) {
                    setPhoneParam(data.PhoneParamInfo);
                }
            }
        }, throwable -> {
            if (mView != null) mView.dismissWait();
        });
    }

    @Override
    public void toCommit() {
        // Without chosen parameters the server picks the new identity itself, as in the batch one-key new.
        CommandInfo info = new CommandInfo();
        info.MobileDeviceID = mobileDevice != null ? mobileDevice.MobileDeviceID : 0;
        info.DeviceOrderID = deviceOrderId;
        info.MobileDeviceIDs = new ArrayList<>();
        info.MobileDeviceIDs.add(info.MobileDeviceID);
        info.DeviceOrderIDs = new ArrayList<>();
        info.DeviceOrderIDs.add(deviceOrderId);
        if (phoneParam != null) {
            info.Name = phoneParam.MobileName;
            info.Manufactuer = phoneParam.Vendor;
            info.DevicceType = phoneParam.PhoneModel;
            info.SerialNumber = phoneParam.SerialNumber;
            info.OSVersion = phoneParam.SystemVersion;
            info.TelNumber = phoneParam.PhoneNumber;
            info.IMEI = phoneParam.IMEI;
            info.IMSI = phoneParam.IMSI;
            info.ICCid = phoneParam.ICCID;
            info.WifiName = phoneParam.WIFI;
            info.OAID = phoneParam.OAID;
            info.CountryCode = phoneParam.CountryCode;
            info.OperatorCode = phoneParam.OperatorCode;
            info.NetworkCode = phoneParam.NetworkCode;
            info.Numeric = phoneParam.Numeric;
            info.IsSIM = phoneParam.IsSIM;
        }
        mView.showWait();
        mHttpTask.startTask(HttpManager.getInstance().toCommandChannel(CommandCfg.KEYNEW, info), data -> {
            if (mView != null) {
                mView.dismissWait();
                if (data != null) {
                    List<Long> list = new ArrayList<>();
                    list.add(deviceOrderId);
                    mView.showToastKeyNew();
                    Event.post(new Event.toRefreshList(list, 8));
                    mView.toFinishActivity();
                }
            }
        }, throwable -> {
            if (mView != null) mView.dismissWait();
        });
    }
}
