/*
 * Declares the contract between the presenter and the view of a device information screen. The
 * presenter side is abstract and bound to this View type through BasePresenter. Its methods take
 * the device, the user device id, key codes, rotation, root and quality values, scan results and
 * resolution choices. The view side gives the presenter its context and play view and receives
 * callbacks for connection states, tips, orientation, root and app lists, scan results, quality
 * and resolution choices, and dialogs.
 */
package com.almenia.android.ui.function.yunphone;

import android.content.Context;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.base.cmd.data.resp.CmdAppInfo;
import com.base.cmd.data.resp.CmdScanOpenInfo;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.PhonereSolutionconfigs;
import com.almenia.data.bean.resp.UserMobileDevice;

import java.util.List;

public interface YunPhoneInfoActivityContract {
    abstract class Presenter extends BasePresenter<YunPhoneInfoActivityContract.View> {

        /**
         * init and changeMedia take the same pair of arguments: a device and a user device id.
         */
        public abstract void init(MobileDevice mobileDevice, long userDeviceId);

        public abstract void changeMedia(MobileDevice mobileDevice, long userDeviceId);

        /**
         * toSwitchFunction, toSwitchFunctionNoShow and toSwitchFunctionNoChange all take a
         * position index as an int.
         */
        public abstract void toSwitchFunctionNoChange(int position);

        public abstract void toGetService();

        public abstract void onKey(int keyCode);

        //get current MobileDevice
        public abstract MobileDevice toGetCurrentInfo();

        public abstract void showDefTips();

        public abstract void setRotate(int rotate);

        public abstract void toReconnect();

        public abstract void startHeart();

        public abstract void toClipboard();

        /**
         * reConnect and toReconnect are separate abstract methods, so each implementation must
         * provide both.
         */
        public abstract void reConnect();

        public abstract void disGetRoot();

        public abstract void toShake();

        public abstract void toScan();

        public abstract void toScreenShot();

        public abstract void toSetDeviceQuality();

        public abstract void toShowRootList();

        public abstract void resetDialog();

        public abstract void setRoot(int root);

        public abstract void toRestartResolution(int type);

        public abstract void scanQrcodeResut(String content);

        public abstract void toSwitchFunction(int position);

        public abstract void toSwitchFunctionNoShow(int position);

        public abstract void scanReOpen();

        public abstract void scanOpenCamera(CmdScanOpenInfo infoResult);

        public abstract void toRootList(List<String> tempList, List<String> tempPackageList);

        public abstract void toChangeVirtual();

        public abstract void toResetRootStatus();

        public abstract void toShowTimeOutDlg();

        public abstract void setQuality(int quality);

        /**
         * The resolution item is paired with the user device it applies to, the same pair of types
         * that showChooseDialog hands to the view.
         */
        public abstract void toChangeResolution(PhonereSolutionconfigs item, UserMobileDevice userDevice);

        public abstract void closeMedia();

        public abstract void sendMediaOutTimer();

        public abstract void toQualityDlg();
    }

    interface View extends MvpView {

        /**
         * get Context
         */
        Context getMyContext();

        /**
         * get PlayView
         */
        android.view.View getPlayView();

        /**
         * toFinish has a no-argument overload declared further down; this one carries a message.
         */
        void toFinish(String msg);

        /**
         * killBackup and killreduction both take only the user device id.
         */
        void killBackup(long userDeviceId);

        void connectSuccess();

        void errorNoMsg();

        void timeout();

        void error();

        void tokenFaild();

        void showTips(String tipsTitle);

        void hideTips();

        void disconnected();

        void outLine();

        void showConnectError();

        void setMyRequestedOrientation(int me);

        void killreduction(long userDeviceId);

        void showopenCamera(CmdScanOpenInfo result1);

        void setCurrentRootMode(boolean b);

        void rootAppSuccess();

        void scanOpenSelectPic(String path);

        void showTimeOutDlg();

        void deviceExpire();

        void show5GHit();

        void showFunction(boolean isFunctionBar);

        void showRootAppList(List<CmdAppInfo> appList);

        void showScanQrcode(String result);

        void showWifiStatus(int result);

        void showInfo();

        /**
         * The resolution and multi-mode come alongside the GVIP flag, so the view gets the full
         * quality state in one call.
         */
        void showQuality(MobileDevice data, boolean isGVIP, int width, int height, int multiMode);

        void switchQuality(int type);

        void showPlayer();

        void toServiceChat(MobileDevice data);

        /**
         * The choose dialog gets the list of resolution configs together with the user device,
         * plus an isCancel flag.
         */
        void showChooseDialog(List<PhonereSolutionconfigs> data, UserMobileDevice userDevice, boolean isCancel);

        void toVibrator();

        void showToClipboardView(MobileDevice data);

        void showResetDialog(int type, List<CmdAppInfo> appList);

        void showWaitRoot();

        void setMs(int ms);

        /**
         * toOpenFileDialog takes both the device id and the user device id.
         */
        void toOpenFileDialog(long deviceId, long userDeviceId);

        void toFinish();

        void toCloseDlg();

        void toShowVirtualKey(boolean isShow);
    }
}
