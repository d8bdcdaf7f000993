/*
 * Keeps the selected bitrate, fps and resolution indices for one device and stores each choice in
 * Realm, keyed by the device's DeviceOrderID. Each change is pushed to the view and, for bitrate
 * and fps, to MediaManager. init must run first: it sets mInfo, loads the option lists from
 * PreManager, and restores the saved quality and fps. The resolution index is not restored here;
 * the view reports it back through setCurrentResolution.
 */
package com.almenia.android.ui.function.yunphone;

import com.evtedex.commcon.manager.RealmManager;
import com.evtedex.media.MediaManager;
import com.lib.base.application.BaseApplication;
import com.almenia.android.PreManager;
import com.almenia.data.bean.realmBean.ChangeDeviceFpsRealmBean;
import com.almenia.data.bean.realmBean.ChangeDeviceQualityRealmBean;
import com.almenia.data.bean.realmBean.ChangeDeviceResolutionRealmBean;
import com.almenia.data.bean.resp.BitrateInfoItem;
import com.almenia.data.bean.resp.MobileDevice;

import java.util.ArrayList;
import java.util.List;

public class QualitySetPresenter extends QualitySetContract.Presenter{

    /**
     * Set in init; every setter reads DeviceOrderID from it, so init must come first.
     */
    private MobileDevice mInfo;
    private int quality = 0;
    private int fps = 0;
    /**
     * Index of the resolution slot; -1 when the current size matched none of the slots.
     */
    private int resolution = 0;
    /**
     * Filled by init; indices from the view are looked up in these lists to get the bitrate and
     * fps values.
     */
    private List<BitrateInfoItem> bitrateInfoItemList = new ArrayList<>();
    private List<Integer> fpsList = new ArrayList<>();

    private void toSetDeviceQuality(){
        mView.switchQuality(quality);
    }

    @Override
    public void init(MobileDevice info) {
        mInfo = info;

        // Clearing before refilling keeps a second init from appending duplicate entries.
        bitrateInfoItemList.clear();
        bitrateInfoItemList.addAll(PreManager.getInstance().getBitrateList(BaseApplication.getContext()));
        mView.setQlist(bitrateInfoItemList);

        fpsList.clear();
        fpsList.addAll(PreManager.getInstance().getFpsList());
        mView.setFpsList(fpsList);

        // Uses the first saved record for this device, or 0 when there is none. Only the highlight
        // is restored; MediaManager is not called here.
        List<ChangeDeviceQualityRealmBean> changeDeviceQualityRealmBeanList = RealmManager.getInstance().queryAll("MobileDeviceID", mInfo.DeviceOrderID, ChangeDeviceQualityRealmBean.class);
        if (changeDeviceQualityRealmBeanList!=null && changeDeviceQualityRealmBeanList.size()>0){
            ChangeDeviceQualityRealmBean changeDeviceQualityRealmBean = changeDeviceQualityRealmBeanList.get(0);
            if (changeDeviceQualityRealmBean!=null){
                this.quality = changeDeviceQualityRealmBean.quality;
            }else {
                this.quality = 0;
            }
        }else {
            this.quality = 0;
        }
        toSetDeviceQuality();

        // The view works out which slot matches and reports it back through setCurrentResolution.
        mView.setResolutionView(resolution);

        List<ChangeDeviceFpsRealmBean> changeDeviceFpsRealmBeans = RealmManager.getInstance().queryAll("MobileDeviceID", mInfo.DeviceOrderID, ChangeDeviceFpsRealmBean.class);
        if (changeDeviceFpsRealmBeans!=null && changeDeviceFpsRealmBeans.size()>0){
            ChangeDeviceFpsRealmBean changeDeviceFpsRealmBean = changeDeviceFpsRealmBeans.get(0);
            if (changeDeviceFpsRealmBean!=null){
                this.fps = changeDeviceFpsRealmBean.fps;
            }else {
                this.fps = 0;
            }
        }else {
            this.fps = 0;
        }
        mView.setFps(fps);
    }

    @Override
    public void setCurrentResolution(int resolution) {
        this.resolution = resolution;
    }

    /**
     * Stores the index, highlights it, and sends the matching value to changeFps. Example: with
     * fpsList [30, 60], index 1 sends 60, while index 5 is out of range and sends the first entry,
     * 30.
     */
    @Override
    public void setFps(int fps) {
        this.fps = fps;
        ChangeDeviceFpsRealmBean changeDeviceFpsRealmBean = new ChangeDeviceFpsRealmBean();
        changeDeviceFpsRealmBean.MobileDeviceID = mInfo.DeviceOrderID;
        changeDeviceFpsRealmBean.fps = fps;
        RealmManager.getInstance().add(changeDeviceFpsRealmBean);

        mView.setFps(fps);
        int fpsInt = 0;
        if (fpsList!=null && fpsList.size()>fps){
            fpsInt = fpsList.get(fps);
        }else {
            fpsInt = fpsList.get(0);
        }
        MediaManager.getInstance().changeFps(fpsInt);
    }

    /**
     * Stores the index, highlights it, and sends the item's bitrate to changeBitrate; an index at
     * or past the list size uses the first item's bitrate.
     */
    @Override
    public void setQuality(int quality) {
        this.quality = quality;
        ChangeDeviceQualityRealmBean changeDeviceQualityRealmBean = new ChangeDeviceQualityRealmBean();
        changeDeviceQualityRealmBean.MobileDeviceID = mInfo.DeviceOrderID;
        changeDeviceQualityRealmBean.quality = quality;
        RealmManager.getInstance().add(changeDeviceQualityRealmBean);

        mView.switchQuality(quality);

        int rateInt = 0;
        if (bitrateInfoItemList!=null && bitrateInfoItemList.size()>quality){
            rateInt = bitrateInfoItemList.get(quality).bitrate;
        }else {
            rateInt = bitrateInfoItemList.get(0).bitrate;
        }

        MediaManager.getInstance().changeBitrate(rateInt);
    }

    /**
     * Reached only after the user confirms in the view's dialog; it stores the index and then lets
     * the view notify the listener.
     */
    @Override
    public void setResolution(int resolution) {
        this.resolution = resolution;
        ChangeDeviceResolutionRealmBean changeDeviceResolutionRealmBean = new ChangeDeviceResolutionRealmBean();
        changeDeviceResolutionRealmBean.MobileDeviceID = mInfo.DeviceOrderID;
        changeDeviceResolutionRealmBean.resolution = resolution;
        RealmManager.getInstance().add(changeDeviceResolutionRealmBean);

        mView.switchResolution(this.resolution);
    }

    @Override
    public void toChangeResolution(int resolution) {
        // Tapping the slot that is already current does nothing; when resolution is -1, every slot
        // differs and opens the dialog.
        if (this.resolution == resolution){
            return;
        }
        mView.toShowResolutionDlg(resolution);
    }
}
