/*
 * Drives one cloud-phone list item. bindData stores the item bean and registers a live screenshot
 * stream with ScreencapManager, keyed by the device's DeviceOrderID and addressed by the device IP
 * plus a shifted port. Decoded frames flow through mScreenCapCallBack to the view's cover. Device
 * actions (rename, reset, restart, change device) send HTTP requests through mHttpTask, show and
 * hide the view's wait indicator, and post events on success, while the web actions build a URL
 * from user id, token and language. subscribe joins the event bus; unsubscribe leaves it and drops
 * the screenshot registration of whatever item is bound at that moment.
 */
package com.almenia.android.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.hjq.toast.ToastUtils;

import com.base.statistics.StatisticsManager;
import com.evtedex.api.api.HttpManager;
import com.evtedex.utils.BitmapUtil;
import com.evtedex.utils.RandomUtils;
import com.evtedex.utils.log.MLog;
import com.lib.base.application.BaseApplication;
import com.almenia.android.PreManager;
import com.almenia.android.R;
import com.almenia.android.model.screencap.ScreenCapCallBack;
import com.almenia.android.model.screencap.ScreencapManager;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.base.BaseWrapperResInfo;
import com.almenia.data.bean.buildbean.TxAdDeviceBuildBean;
import com.almenia.data.bean.req.CommandInfo;
import com.almenia.data.bean.req.WebViewReqInfo;
import com.almenia.data.bean.resp.AdInfo;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.UserMobileDevice;
import com.almenia.data.cfg.CommandCfg;
import com.almenia.data.model.LanguageManager;
import com.almenia.data.model.UserManager;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

public class TxSimpleItemViewPresenter extends TxSimpleItemViewContract.Presenter {
    /**
     * Item currently shown; set by bindData and read by the screenshot, path and full-screen code,
     * which return early when it or its nested device info is null.
     */
    private TxAdDeviceBuildBean mItemBean;

    /**
     * 获取消息地址
     */
    private String getMsgUrl(MobileDevice item) {
        // Builds IP:port, where port is AdbPort plus 256; e.g. IP x with AdbPort 5555 gives
        // "x:5811". A null device yields an empty string.
        if (item != null) {
            String IP = item.IP;
            String Port = String.valueOf(item.AdbPort + 256);
            return IP + ":" + Port;
        }
        return "";
    }

    /**
     * Receives frames from ScreencapManager either as Base64 image data or as a file path and
     * forwards either form to the view as its cover.
     */
    private ScreenCapCallBack mScreenCapCallBack = new ScreenCapCallBack() {
        @Override
        public void image(String base64Code) {
            try {
                // Empty payloads and data that BitmapFactory cannot decode are dropped, so no
                // cover update happens for them.
                if (TextUtils.isEmpty(base64Code)) {
                    return;
                }
                //let's decode
                byte[] bytes = Base64.decode(base64Code, Base64.NO_WRAP);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                if (null == bitmap) {
                    return;
                }

                //rotate
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    Bitmap rotated = BitmapUtil.adjustPhotoRotation(bitmap, 90);
                    bytes = BitmapUtil.getBitmapByte(rotated, 50);
                    // The rotated copy is recycled only after its bytes have been extracted, since
                    // recycling frees its pixels.
                    rotated.recycle();
                }
                if (mView != null) {
                    mView.showCover(bytes);
                }
                // The decoded bitmap only serves to measure and rotate, so it is freed once the
                // bytes are handed to the view.
                bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void imageFile(String filePath) {
            if (mView != null) {
                mView.showCover(filePath);
            }
        }
    };

    /**
     * 注册实时截图
     */
    private void registerScreencap() {
        // Registration needs the device info for both the key and the address; without it nothing
        // is registered and no covers arrive.
        if (mItemBean == null) {
            return;
        }
        if (mItemBean.userMobileDevice == null) {
            return;
        }
        if (mItemBean.userMobileDevice.MobileDeviceInfo == null) {
            return;
        }
        String msgUrl = getMsgUrl(mItemBean.userMobileDevice.MobileDeviceInfo);
        String path = String.valueOf(mItemBean.userMobileDevice.MobileDeviceInfo.DeviceOrderID);
        // The DeviceOrderID string is the key that unregisterScreencap, getCurrentPath,
        // toShowFullScreen and updateScrencap also use for this device.
        ScreencapManager.getInstance().register(path, msgUrl, mScreenCapCallBack);
    }

    /**
     * 取消注册
     */
    private void unregisterScreencap() {
        if (mItemBean == null) {
            return;
        }
        if (mItemBean.userMobileDevice == null) {
            return;
        }
        if (mItemBean.userMobileDevice.MobileDeviceInfo == null) {
            return;
        }
        String fileName = String.valueOf(mItemBean.userMobileDevice.MobileDeviceInfo.DeviceOrderID);
        // Uses the same DeviceOrderID key as registerScreencap, so only the stream of the item
        // bound at this moment is dropped.
        ScreencapManager.getInstance().unregister(fileName);
    }

    @Override
    public void init() {

    }

    @Override
    public void bindData(TxAdDeviceBuildBean itemBean) {
        // Registers the new item's stream; a previous item's key is only dropped through
        // unsubscribe, which reads whatever mItemBean holds then.
        mItemBean = itemBean;
        registerScreencap();
    }

    @Override
    public void collectData(String name) {
        StatisticsManager.getInstance().toCollectUserData(name);
    }
    @Override
    public String getCurrentPath() {
        // Returns the DeviceOrderID as text, or an empty string when any link of the chain is
        // null.
        if (mItemBean != null) {
            UserMobileDevice userMobileDevice = mItemBean.userMobileDevice;
            if (userMobileDevice != null) {
                MobileDevice mobileDeviceInfo = userMobileDevice.MobileDeviceInfo;
                if (mobileDeviceInfo != null) {
                    return String.valueOf(mobileDeviceInfo.DeviceOrderID);
                }
            }
        }
        return "";
    }

    @Override
    public void toChangeName(final UserMobileDevice userMobileDevice, final String Name) {
        // The wait indicator is shown before the request and dismissed in both the success and the
        // failure consumer.
        mView.showWait();
        // Sends function code 1 with the new name and the current HealthState; on success a
        // RefreshDeviceItem event carries the order id and name so listeners can update.
        mHttpTask.startTask(HttpManager.getInstance().toSetFunction(userMobileDevice.MobileDeviceInfo.MobileDeviceID, userMobileDevice.MobileDeviceInfo.DeviceOrderID, 1, Name, userMobileDevice.MobileDeviceInfo.HealthState), new Consumer<BaseWrapperResInfo>() {
            @Override
            public void accept(BaseWrapperResInfo baseWrapperResInfo) throws Exception {
                mView.dismissWait();
                Event.post(new Event.RefreshDeviceItem(userMobileDevice.MobileDeviceInfo.DeviceOrderID, Name));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.dismissWait();
            }
        });
        // Statistics are recorded as soon as the request is started, whatever its outcome.
        collectData("Phone_use_change");

    }

    @Override
    public void toReset(UserMobileDevice userMobileDevice) {
        mView.showWait();
        // The command targets a single device, passed as one-element lists of device id and order
        // id.
        CommandInfo commandInfo = new CommandInfo();
        commandInfo.MobileDevices = new ArrayList<>();
        commandInfo.MobileDevices.add(userMobileDevice.MobileDeviceInfo.MobileDeviceID);
        commandInfo.DeviceOrderIDs = new ArrayList<>();
        commandInfo.DeviceOrderIDs.add(userMobileDevice.MobileDeviceInfo.DeviceOrderID);
        mHttpTask.startTask(HttpManager.getInstance().toCommandChannel(CommandCfg.RESET, commandInfo), new Consumer<BaseWrapperResInfo>() {
            @Override
            public void accept(BaseWrapperResInfo baseWrapperResInfo) throws Exception {
                mView.dismissWait();
                // On success the local HealthState is set to 6 before the event is posted, so
                // listeners see the updated value on the same MobileDeviceInfo object.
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
    public void toRefreshAll() {

    }

    @Override
    public void toRestart(UserMobileDevice userMobileDevice) {
        mView.showWait();
        CommandInfo commandInfo = new CommandInfo();
        commandInfo.MobileDevices = new ArrayList<>();
        commandInfo.MobileDevices.add(userMobileDevice.MobileDeviceInfo.MobileDeviceID);
        commandInfo.DeviceOrderIDs = new ArrayList<>();
        commandInfo.DeviceOrderIDs.add(userMobileDevice.MobileDeviceInfo.DeviceOrderID);
        mHttpTask.startTask(HttpManager.getInstance().toCommandChannel(CommandCfg.RESTART, commandInfo), new Consumer<BaseWrapperResInfo>() {
            @Override
            public void accept(BaseWrapperResInfo baseWrapperResInfo) throws Exception {
                mView.dismissWait();
                // Same flow as toReset but with the RESTART command and state 3; failure is also
                // logged.
                userMobileDevice.MobileDeviceInfo.HealthState = 3;
                userMobileDevice.isOpenFunction = false;
                Event.post(new Event.toAddHeartPhoneIds(userMobileDevice.MobileDeviceInfo, 3));
                MLog.d("重启");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.dismissWait();
                MLog.d("重启失败");
            }
        });
        collectData("Phone_use_restart");
    }

    @Override
    public void toShowFullScreen() {
        try {
            if (mItemBean.userMobileDevice == null) {
                return;
            }
            if (mItemBean.userMobileDevice.MobileDeviceInfo == null) {
                return;
            }
            int healthState = mItemBean.userMobileDevice.MobileDeviceInfo.HealthState;
            // Only state 1 opens the full-screen view with the image ScreencapManager holds for
            // this DeviceOrderID; states 0, 2, 4, 5 and 7 show an error toast, and any other state
            // does nothing.
            if (healthState == 1) {
                if (mItemBean != null && mItemBean.userMobileDevice != null && mItemBean.userMobileDevice.MobileDeviceInfo != null) {
                    mView.showFullScreen(mItemBean.userMobileDevice, ScreencapManager.getInstance().getImage(String.valueOf(mItemBean.userMobileDevice.MobileDeviceInfo.DeviceOrderID)));
                }
            } else if (healthState == 0 || healthState == 2 || healthState == 4 || healthState == 5 || healthState == 7) {
                ToastUtils.show(BaseApplication.getContext().getResources().getString(R.string.phone_error_tip));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void toChangeMobile(final UserMobileDevice userMobileDevice) {
        mView.showWait();
        // Sends function code 7 with an empty name; success sets HealthState to 1 locally and
        // posts it. Unlike rename, reset and restart, no statistics are collected.
        mHttpTask.startTask(HttpManager.getInstance().toSetFunction(userMobileDevice.MobileDeviceInfo.MobileDeviceID, userMobileDevice.MobileDeviceInfo.DeviceOrderID, 7, "", userMobileDevice.MobileDeviceInfo.HealthState), new Consumer<BaseWrapperResInfo>() {
            @Override
            public void accept(BaseWrapperResInfo baseWrapperResInfo) throws Exception {
                mView.dismissWait();
                userMobileDevice.MobileDeviceInfo.HealthState = 1;
                userMobileDevice.isOpenFunction = false;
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
    public void toGetNewUserEvent(final AdInfo adInfo) {
        // Requests with the ad's JumpUrl; success shows a dialog and asks the main device list to
        // refresh, while failure leaves the view unchanged.
        mHttpTask.startTask(HttpManager.getInstance().getNewUserEvent(adInfo.JumpUrl), new Consumer<BaseWrapperResInfo>() {
            @Override
            public void accept(BaseWrapperResInfo baseWrapperResInfo) throws Exception {
                mView.showGetNewEventDlg();
                Event.post(new Event.RefreshMainDevice());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    @Override
    public void subscribe() {
        super.subscribe();
        // Registration lets updateScrencap receive UpdateScrencap events on the main thread.
        Event.register(this);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        Event.unregister(this);
        // The screenshot registration is removed together with the event-bus subscription, so an
        // unsubscribed item stops receiving frames.
        unregisterScreencap();
    }

    @Override
    public void toCustomService() {
        WebViewReqInfo webViewReqInfo = new WebViewReqInfo();
        webViewReqInfo.UserID = UserManager.getInstance().getUserId();
        webViewReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        webViewReqInfo.Language = LanguageManager.getInstance().getLanguage();
        // A random page id between 2001 and 2010 is chosen per call, so repeated calls may open
        // different pages; the user parameters from mapJsonForWeb are appended to the page URL.
        int pagerId = RandomUtils.getNum(2001, 2010);
        String url = PreManager.getInstance().getAppOpenPageUrl(pagerId) + webViewReqInfo.mapJsonForWeb();
        mView.toCustomService(url);
    }

    @Override
    public void toBuy() {
        try {
            // A statistics failure is caught so it cannot stop the purchase page from opening.
            StatisticsManager.getInstance().toCollectUserData("Phone_add");
        } catch (Exception e) {
            e.printStackTrace();
        }
        WebViewReqInfo webViewReqInfo = new WebViewReqInfo();
        webViewReqInfo.UserID = UserManager.getInstance().getUserId();
        webViewReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        webViewReqInfo.Language = LanguageManager.getInstance().getLanguage();
        // Page id 1000 is used for purchase; toRenew uses 1001 with the same parameters and the
        // same view method.
        String url = PreManager.getInstance().getAppOpenPageUrl(1000L) + webViewReqInfo.mapJsonForWeb();
        mView.toBuyWeb(url);
    }

    @Override
    public void toRenew() {
        WebViewReqInfo webViewReqInfo = new WebViewReqInfo();
        webViewReqInfo.UserID = UserManager.getInstance().getUserId();
        webViewReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        webViewReqInfo.Language = LanguageManager.getInstance().getLanguage();
        String url = PreManager.getInstance().getAppOpenPageUrl(1001L) + webViewReqInfo.mapJsonForWeb();
        mView.toBuyWeb(url);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateScrencap(Event.UpdateScrencap updateScrencap) {
        if (updateScrencap == null) {
            return;
        }
        long deviceOrderID = updateScrencap.DeviceOrderID;
        if (mItemBean == null) {
            return;
        }
        if (mItemBean.userMobileDevice == null) {
            return;
        }
        if (mItemBean.userMobileDevice.MobileDeviceInfo == null) {
            return;
        }
        MobileDevice mobileDeviceInfo = mItemBean.userMobileDevice.MobileDeviceInfo;
        // Events for other devices are ignored; for this device the stream is registered again
        // with the extra true flag, keyed and addressed as in registerScreencap.
        if (deviceOrderID == mobileDeviceInfo.DeviceOrderID) {
            String path = String.valueOf(mobileDeviceInfo.DeviceOrderID);
            String msgUrl = getMsgUrl(mItemBean.userMobileDevice.MobileDeviceInfo);
            ScreencapManager.getInstance().register(path, msgUrl, mScreenCapCallBack, true);
        }
    }
}
