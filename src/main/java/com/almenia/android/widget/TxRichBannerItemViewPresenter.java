/*
 * Drives one cloud-phone banner item: bindData stores the item, subscribe registers a screenshot
 * listener keyed by the device order ID, and unsubscribe removes it, so bindData has to come
 * before subscribe for frames to arrive. Incoming frames are decoded, saved to a file and handed
 * to the view as bytes, turned to landscape when they are portrait. User actions become server
 * requests whose success handlers update the device's HealthState in place and post events with
 * the new state. Failures at most close the wait indicator or dialog. Web actions build a page URL
 * from user ID, token and language.
 */
package com.almenia.android.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.hjq.toast.ToastUtils;

import com.base.statistics.StatisticsManager;
import com.evtedex.api.api.HttpManager;
import com.evtedex.utils.BitmapUtil;
import com.evtedex.utils.RandomUtils;
import com.evtedex.utils.StringUtil;
import com.evtedex.utils.log.MLog;
import com.almenia.android.PreManager;
import com.almenia.android.model.screencap.ScreenCapCallBack;
import com.almenia.android.model.screencap.ScreencapManager;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.base.BaseWrapperResInfo;
import com.almenia.data.bean.buildbean.TxAdDeviceBuildBean;
import com.almenia.data.bean.req.CommandInfo;
import com.almenia.data.bean.req.WebViewReqInfo;
import com.almenia.data.bean.resp.AdInfo;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.PhonereSolutionconfigs;
import com.almenia.data.bean.resp.UserMobileDevice;
import com.almenia.data.cfg.CommandCfg;
import com.almenia.data.cfg.FileCfg;
import com.almenia.data.model.LanguageManager;
import com.almenia.data.model.UserManager;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TxRichBannerItemViewPresenter extends TxRichBannerItemViewContract.Presenter {
    /**
     * The item set by bindData, null until then; every device lookup and the screenshot key go
     * through it, and toChangeResolution reads it instead of taking a device parameter.
     */
    private TxAdDeviceBuildBean mItemBean;



    /**
     * 截图消息地址：设备IP + (ADB端口 + 256)
     */
    private String getMsgUrl(MobileDevice info) {
        // With AdbPort 5555 the address ends in :5811; a null device yields an empty string,
        // though registerScreencap checks for null before calling.
        return info != null ? info.IP + ":" + (info.AdbPort + 256) : "";
    }

    /**
     * 是否是T30
     *
     * @return true 是
     */
    private boolean isT30() {
        // False whenever the bound item, its device or the device's MobileDeviceInfo is missing,
        // even though the model ID and name come from the device itself; clickCover uses the
        // result to ask for resolution list 3 instead of 4.
        if (mItemBean != null && mItemBean.userMobileDevice != null
                && mItemBean.userMobileDevice.MobileDeviceInfo != null) {

            return PreManager.getInstance().isT30(mItemBean.userMobileDevice.ModelID
                    , mItemBean.userMobileDevice.ModelName);
        } else {
            return false;
        }
    }

    /**
     * Returns without registering unless bindData has supplied a device with MobileDeviceInfo, so
     * a subscribe before bindData registers nothing.
     */
    private void registerScreencap() {
        if (mItemBean == null) return;
        if (mItemBean.userMobileDevice == null) return;
        if (mItemBean.userMobileDevice.MobileDeviceInfo == null) {
            return;
        }
        String url = getMsgUrl(mItemBean.userMobileDevice.MobileDeviceInfo);

        // The order ID string is the registration key; unregisterScreencap builds the same string,
        // so both must keep using DeviceOrderID.
        String name = String.valueOf(mItemBean.userMobileDevice.MobileDeviceInfo.DeviceOrderID);
        ScreencapManager.getInstance().register(name, url, mScreenCapCallBack);
    }

    private void unregisterScreencap() {
        if (mItemBean != null && mItemBean.userMobileDevice != null && mItemBean.userMobileDevice.MobileDeviceInfo != null) {
            // Concatenating with an empty string gives the same text as String.valueOf in
            // registerScreencap, so this removes the entry registered there.
            String key = "" + mItemBean.userMobileDevice.MobileDeviceInfo.DeviceOrderID;
            ScreencapManager.getInstance().unregister(key);
        }
    }


    /**
     * The single listener handed to ScreencapManager for this item; image receives a Base64 frame
     * and imageFile receives a saved file path.
     */
    private ScreenCapCallBack mScreenCapCallBack = new ScreenCapCallBack() {
        @Override
        public void image(String base64) {
            // bitmapArray holds the raw decoded bytes and is what the view gets unless the frame
            // is rotated below; the Bitmap is decoded separately from a DEFAULT-flag decode of the
            // same string.
            byte[] bitmapArray = Base64.decode(base64, Base64.NO_WRAP);
            Bitmap bitmap = BitmapFactory.decodeByteArray(Base64.decode(base64, Base64.DEFAULT), 0, bitmapArray.length);
            MLog.d("bitmap==>image");
            // Every frame is also written to its own file under SCREENCAP_PATH, named by the
            // current time in milliseconds.
            String key = FileCfg.SCREENCAP_PATH + System.currentTimeMillis() + ".jpg";
            BitmapUtil.saveBitmap2file(bitmap, key);
            // Portrait frames are turned 270 degrees and re-encoded through getBitmapByte with 50,
            // so a 720 x 1280 frame reaches the view as 1280 x 720; landscape or square frames
            // keep their original bytes.
            if (bitmap.getWidth() < bitmap.getHeight()) {
                Bitmap rotated = BitmapUtil.adjustPhotoRotation2(bitmap, 270);
                bitmapArray = BitmapUtil.getBitmapByte(rotated, 50);
                // The rotated copy is released once its bytes are taken; the source bitmap is
                // released after the view call, since the view only gets bytes.
                rotated.recycle();
            }
            if (mView != null){
                mView.showCover(bitmapArray);
            }
            bitmap.recycle();

        }

        @Override
        public void imageFile(String imageFilePath) {
            MLog.d("bitmap==>imageFile");
            mView.showCover(imageFilePath);

        }
    };


    @Override
    public void init() {

    }

    @Override
    public void bindData(TxAdDeviceBuildBean itemBean) {
        // Only stores the item; subscribe registers the listener from whatever item is bound at
        // that time, and unsubscribe removes the key of the item bound when it runs.
        this.mItemBean = itemBean;
    }

    @Override
    public void clickCover() {
        // Any exception in the steps below, such as one from an unbound item, is printed and
        // swallowed, so the click then does nothing further.
        try {
            if (StringUtil.isBlank(UserManager.getInstance().getUserInfo().MobilePhone)) {

                mView.toBindPhone();
                return;
            }

            if (mItemBean.userMobileDevice != null
                    && mItemBean.userMobileDevice.MobileDeviceInfo != null) {
                // Only HealthState 1 opens the device, and any other state shows the toast; in
                // this class restart and resolution change set 3, reset sets 6 and a model change
                // sets 1.
                if (mItemBean.userMobileDevice.MobileDeviceInfo.HealthState == 1) {
                    int multiMode = mItemBean.userMobileDevice.MobileDeviceInfo.MultiMode;

                    // MultiMode 0 matches by width and height, and 2 also requires the config's
                    // MultiMode to equal the device's. 1 opens the device without checking, and
                    // any other value does nothing.
                    switch (multiMode) {
                        case 0:
                            // A 720 x 1280 device with a 720 x 1280 entry in the list opens
                            // directly; with no matching entry, or with an empty or null list, the
                            // choose dialog is shown with that list as it is.
                            List<PhonereSolutionconfigs> listBean = PreManager.getInstance().getResolutionListModel(isT30() ? 3 : 4);
                            if (listBean != null && listBean.size() > 0) {
                                for (PhonereSolutionconfigs mPhonereSolutionconfigs : listBean) {
                                    if (mPhonereSolutionconfigs.Height == mItemBean.userMobileDevice.MobileDeviceInfo.height
                                            && mPhonereSolutionconfigs.Width == mItemBean.userMobileDevice.MobileDeviceInfo.width) {
                                        mView.toCloudInfo(mItemBean.userMobileDevice.MobileDeviceInfo, mItemBean.userMobileDevice.DeviceOrderID);
                                        return;
                                    }
                                }
                            }
                            mView.showChooseDialog(listBean);
                            break;
                        case 1:
                            mView.toCloudInfo(mItemBean.userMobileDevice.MobileDeviceInfo, mItemBean.userMobileDevice.DeviceOrderID);
                            break;
                        case 2:
                            List<PhonereSolutionconfigs> listBean1 = PreManager.getInstance().getResolutionListModel(isT30() ? 3 : 4);
                            if (listBean1 != null && listBean1.size() > 0) {
                                for (PhonereSolutionconfigs mPhonereSolutionconfigs : listBean1) {
                                    if (mPhonereSolutionconfigs.Height == mItemBean.userMobileDevice.MobileDeviceInfo.height
                                            && mPhonereSolutionconfigs.Width == mItemBean.userMobileDevice.MobileDeviceInfo.width && mPhonereSolutionconfigs.MultiMode==mItemBean.userMobileDevice.MobileDeviceInfo.MultiMode) {
                                        mView.toCloudInfo(mItemBean.userMobileDevice.MobileDeviceInfo, mItemBean.userMobileDevice.DeviceOrderID);
                                        return;
                                    }
                                }
                            }
                            mView.showChooseDialog(listBean1);
                            break;
                    }


                } else {
                    ToastUtils.show("无法连接云手机，请稍后重试或联系客服");
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void collectData(String tag) {
        StatisticsManager.getInstance().toCollectUserData(tag);
    }

    @Override
    public void subscribe() {
        super.subscribe();
        registerScreencap();
    }


    @Override
    public void toBuy() {
        // A failure while recording the statistic is printed and does not stop the page from
        // opening.
        try {
            StatisticsManager.getInstance().toCollectUserData("Phone_add");
        } catch (Exception e) {
            e.printStackTrace();
        }
        WebViewReqInfo info = new WebViewReqInfo();
        info.UserID = UserManager.getInstance().getUserId();
        info.AccessToken = UserManager.getInstance().getAccessToken();
        info.Language = LanguageManager.getInstance().getLanguage();
        // toBuy asks for page 1000 and toRenew for 1001; both append the same JSON of user ID,
        // token and language to the page URL.
        String url = PreManager.getInstance().getAppOpenPageUrl(1000) + info.mapJsonForWeb();
        mView.toBuyWeb(url);
    }

    /**
     * 更换机型
     */
    @Override
    public void toChangeMobile(UserMobileDevice userMobileDevice) {
        // Sends function code 7 with an empty value and the current HealthState. Success sets the
        // passed device's HealthState to 1, clears isOpenFunction and posts the new state; failure
        // only hides the wait indicator.
        mView.showWait();

        mHttpTask.startTask(HttpManager.getInstance()
                        .toSetFunction(userMobileDevice.MobileDeviceInfo.MobileDeviceID,
                                userMobileDevice.MobileDeviceInfo.DeviceOrderID, 7,
                                "", userMobileDevice.MobileDeviceInfo.HealthState)
                , new Consumer<BaseWrapperResInfo>() {
                    @Override
                    public void accept(BaseWrapperResInfo wrapperResInfo) throws Exception {
                        mView.dismissWait();
                        userMobileDevice.MobileDeviceInfo.HealthState = 1;
                        userMobileDevice.isOpenFunction = false;
                        //云手机正常运行
                        Event.post(new Event.toAddHeartPhoneIds(userMobileDevice.MobileDeviceInfo, 1));
                        MLog.d("更换云手机");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissWait();
                    }
                });
    }

    @Override
    public void toChangeName(UserMobileDevice userMobileDevice, String newName) {
        mView.showWait();
        // Function code 1 carries the new name; on success only a RefreshDeviceItem event with the
        // order ID and name is posted, and the passed device object is not changed here.
        mHttpTask.startTask(HttpManager.getInstance()
                        .toSetFunction(userMobileDevice.MobileDeviceInfo.MobileDeviceID,
                                userMobileDevice.MobileDeviceInfo.DeviceOrderID, 1, newName,
                                userMobileDevice.MobileDeviceInfo.HealthState)
                , new Consumer<BaseWrapperResInfo>() {
                    @Override
                    public void accept(BaseWrapperResInfo wrapperResInfo) throws Exception {
                        mView.dismissWait();
                        Event.post(new Event.RefreshDeviceItem(userMobileDevice.MobileDeviceInfo.DeviceOrderID, newName));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissWait();
                    }
                });
        // Recorded as soon as the request is started, whether it later succeeds or fails.
        collectData("Phone_use_change");

    }

    @Override
    public void toChangeResolution(PhonereSolutionconfigs bean) {
        // Sends one device and one order ID, both taken from the bound item, so bindData must have
        // run; no wait indicator is shown here.
        CommandInfo info = new CommandInfo();
        info.MobileDevices = new ArrayList<>();
        info.MobileDevices.add(mItemBean.userMobileDevice.MobileDeviceInfo.MobileDeviceID);
        info.DeviceOrderIDs = new ArrayList<>();
        info.DeviceOrderIDs.add(mItemBean.userMobileDevice.MobileDeviceInfo.DeviceOrderID);
        info.IsUpdateResolution=true;
        info.ResolutionId=bean.ResolutionId;
        // RESTART with IsUpdateResolution set. toRestart sends RESTART without it, and both
        // set HealthState 3 on success.
        mHttpTask.startTask(HttpManager.getInstance().toCommandChannel(CommandCfg.RESTART, info)
                , new Consumer<BaseWrapperResInfo>() {
                    @Override
                    public void accept(BaseWrapperResInfo wrapperResInfo) throws Exception {
                        mItemBean.userMobileDevice.MobileDeviceInfo.HealthState = 3;
                        mView.toCloseDlg();
                        Event.post(new Event.toAddHeartPhoneIds(mItemBean.userMobileDevice.MobileDeviceInfo
                                , 3));

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The dialog closes on failure as well, with HealthState left unchanged.
                        mView.toCloseDlg();
                    }
                });
    }

    /**
     * 到第三方客服页面
     */
    @Override
    public void toCustomService() {
        WebViewReqInfo info = new WebViewReqInfo();
        info.UserID = UserManager.getInstance().getUserId();
        info.AccessToken = UserManager.getInstance().getAccessToken();
        info.Language = LanguageManager.getInstance().getLanguage();
        //随机网址
        int num = RandomUtils.getNum(2001, 2010);
        String url = PreManager.getInstance().getAppOpenPageUrl(num) + info.mapJsonForWeb();
        mView.toCustomService(url);
    }

    @Override
    public void toGetNewUserEvent(AdInfo adInfo) {

        // Sends the ad's JumpUrl; success shows the dialog and posts RefreshMainDevice, and a
        // failure is ignored without any view call.
        mHttpTask.startTask(HttpManager.getInstance().getNewUserEvent(adInfo.JumpUrl)
                , new Consumer<BaseWrapperResInfo>() {
                    @Override
                    public void accept(BaseWrapperResInfo wrapperResInfo) throws Exception {
                        mView.showGetNewEventDlg();
                        Event.post(new Event.RefreshMainDevice());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }


    /**
     * Empty, like init, so calling it changes nothing.
     */
    @Override
    public void toRefreshAll() {
    }


    @Override
    public void toRenew() {
        // Same parameters as toBuy but with page 1001 and no statistics call; the view's toBuyWeb
        // opens it.
        WebViewReqInfo info = new WebViewReqInfo();
        info.UserID = UserManager.getInstance().getUserId();
        info.AccessToken = UserManager.getInstance().getAccessToken();
        info.Language = LanguageManager.getInstance().getLanguage();
        String url = PreManager.getInstance().getAppOpenPageUrl(1001) + info.mapJsonForWeb();
        mView.toBuyWeb(url);
    }


    @Override
    public void toReset(UserMobileDevice userMobileDevice) {
        // Like toRestart and unlike toChangeResolution, this works on the passed device rather
        // than the bound item, and it records Phone_use_reset as soon as the request is started.
        mView.showWait();
        CommandInfo info = new CommandInfo();
        info.MobileDevices = new ArrayList<>();
        info.DeviceOrderIDs = new ArrayList<>();
        info.MobileDevices.add(userMobileDevice.MobileDeviceInfo.MobileDeviceID);
        info.DeviceOrderIDs.add(userMobileDevice.MobileDeviceInfo.DeviceOrderID);
        // RESET. On success the local state becomes 6 and is posted with the same value.
        mHttpTask.startTask(HttpManager.getInstance().toCommandChannel(CommandCfg.RESET, info)
                , new Consumer<BaseWrapperResInfo>() {
                    @Override
                    public void accept(BaseWrapperResInfo wrapperResInfo) throws Exception {
                        mView.dismissWait();
                        userMobileDevice.MobileDeviceInfo.HealthState = 6;
                        userMobileDevice.isOpenFunction = false;
                        Event.post(new Event.toAddHeartPhoneIds(userMobileDevice.MobileDeviceInfo, 6));
                        MLog.d("恢复出场设置");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissWait();
                    }
                });
        collectData("Phone_use_reset");


    }

    @Override
    public void toRestart(UserMobileDevice userMobileDevice) {
        // Same command shape as toReset but with RESTART; success sets HealthState 3 and posts the
        // toAddHeartPhoneIds event through EventBus.getDefault() rather than Event.post.
        mView.showWait();
        CommandInfo info = new CommandInfo();
        info.MobileDevices = new ArrayList<>();
        info.DeviceOrderIDs = new ArrayList<>();
        info.MobileDevices.add(userMobileDevice.MobileDeviceInfo.MobileDeviceID);
        info.DeviceOrderIDs.add(userMobileDevice.MobileDeviceInfo.DeviceOrderID);
        mHttpTask.startTask(HttpManager.getInstance().toCommandChannel(CommandCfg.RESTART, info)
                , new Consumer<BaseWrapperResInfo>() {
                    @Override
                    public void accept(BaseWrapperResInfo wrapperResInfo) throws Exception {
                        mView.dismissWait();
                        userMobileDevice.MobileDeviceInfo.HealthState = 3;
                        userMobileDevice.isOpenFunction = false;
                        EventBus.getDefault().post(new Event.toAddHeartPhoneIds(userMobileDevice.MobileDeviceInfo, 3));

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissWait();
                    }
                });
        collectData("Phone_use_restart");

    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        unregisterScreencap();
    }
}
