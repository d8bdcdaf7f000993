/*
 * Wraps the default EventBus and groups the payload classes sent through it. An object registers
 * to receive events and unregisters when done. Senders pass payload instances to post. All three
 * calls use the single default bus, so each posted object reaches the registered subscribers for
 * its type. The nested classes have no behaviour: each holds its constructor arguments in public
 * fields, and the empty ones signal by their type alone.
 */
package com.almenia.data.bean;

import com.almenia.data.bean.buildbean.LoginRecordItemBean;
import com.almenia.data.bean.eunm.ELoginStaute;
import com.almenia.data.bean.eunm.ELoginType;
import com.almenia.data.bean.eunm.EShare;
import com.almenia.data.bean.eunm.inf.ShareResultCallback;
import com.almenia.data.bean.realmBean.UpLoadRealmBean;
import com.almenia.data.bean.resp.AreaServerInfo;
import com.almenia.data.bean.resp.FileInfoResp;
import com.almenia.data.bean.resp.GroupInfo;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.MsgInfo;
import com.almenia.data.bean.resp.UserInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

public class Event {
    /**
     * Checks isRegistered first, so calling this again for an object already on the default bus
     * does nothing. Without the check, EventBus would throw.
     */
    public static void register(Object o) {
        if (!EventBus.getDefault().isRegistered(o)) {
            EventBus.getDefault().register(o);
        }
    }

    /**
     * Only unregisters an object that is currently registered, so repeated calls are harmless.
     */
    public static void unregister(Object o) {
        if (EventBus.getDefault().isRegistered(o)) {
            EventBus.getDefault().unregister(o);
        }
    }

    /**
     * Sends o through the same default bus that register and unregister use, so only objects
     * registered there receive it.
     */
    public static void post(Object o) {
        EventBus.getDefault().post(o);
    }


    public static class UpdateUserInfoEvent {
        public UpdateUserInfoEvent(UserInfo userInfo) {
            mUserInfo = userInfo;
        }

        public UserInfo mUserInfo;
    }

    public static class RefreshDeviceItem {
        public long DeviceOrderID;
        public String MobileName;

        public RefreshDeviceItem(long deviceOrderID, String mobileName) {
            DeviceOrderID = deviceOrderID;
            MobileName = mobileName;
        }
    }


    public static class toRefreshSendingList {
        public UpLoadRealmBean bean;
        public toRefreshSendingList(UpLoadRealmBean bean){
            this.bean = bean;
        }
    }

    /**
     * Carries the upload record plus an isSuccess flag, so one event type covers both outcomes.
     */
    public static class removeSendItem {
        public  UpLoadRealmBean bean;
        public boolean isSuccess;
        public removeSendItem(UpLoadRealmBean bean,boolean isSuccess){
            this.bean = bean;
            this.isSuccess = isSuccess;
        }

    }

    /**
     * Has no fields; receivers react to the type alone.
     */
    public static class toRefreshFileList {
    }

    public static class toChangeGroupName {
        public GroupInfo groupInfo;
        public String name;
        public toChangeGroupName(GroupInfo groupInfo, String name){
            this.groupInfo = groupInfo;
            this.name = name;
        }
    }

    public static class toShowMsgCount {
        public boolean show;
        public MsgInfo msgInfo;
        public toShowMsgCount(boolean show, MsgInfo msgInfo) {
            this.show = show;
            this.msgInfo = msgInfo;
        }
    }

    public static class toReUpLoad {
        public UpLoadRealmBean upLoadRealmBean;

        public toReUpLoad(UpLoadRealmBean upLoadRealmBean) {
            this.upLoadRealmBean = upLoadRealmBean;
        }

    }


    //需要加入心跳的机器信息
    public static class toAddHeartPhoneIds {
        /**
         * mobileDevice and HealthState are stored as given; nothing here checks or converts the
         * state value.
         */
        public MobileDevice mobileDevice;
        public int HealthState;
        public toAddHeartPhoneIds(MobileDevice mobileDevice,int HealthState) {
            this.mobileDevice = mobileDevice;
            this.HealthState = HealthState;
        }
    }

    //刷新item
    public static class toRefreshItem {
        public MobileDevice mobileDeviceInfo;
        public toRefreshItem(MobileDevice mobileDeviceInfo) {
            this.mobileDeviceInfo = mobileDeviceInfo;
        }
    }

    //刷新列表
    public static class toRefreshList {
        /**
         * The list is stored by reference, not copied, so receivers see any change the sender
         * makes to it after posting.
         */
        public List<Long> selectIds;
        public int Command;
        public toRefreshList(List<Long> selectIds,int Command){
            this.selectIds = selectIds;
            this.Command = Command;
        }
    }


    public static class FileVpToPage {
        public int pos;
        public FileVpToPage(int pos) {
            this.pos = pos;
        }
    }

    //刷新图片
    public static class toRefreshCurrentImages {
        public long DeviceID;
        public toRefreshCurrentImages(long DeviceID) {
            this.DeviceID = DeviceID;
        }
    }

    //刷新容量
    public static class toRefreshCapacity {
        /**
         * uploadFileSize is a double, so fractional sizes pass through without rounding.
         */
        public double uploadFileSize;
        public toRefreshCapacity(double uploadFileSize) {
            this.uploadFileSize = uploadFileSize;
        }
    }

    //刷新封面
    public static class toRefreshCover {
        public int fragmentPHashCode;
        public int vpPos;
        /**
         * Arguments come as position first, then hash code, which is the reverse of the field
         * declarations. Both are int, so a swapped call still compiles.
         */
        public toRefreshCover(int pos,int fragmentPHashCode) {
            this.vpPos = pos;
            this.fragmentPHashCode = fragmentPHashCode;
        }
    }

    //机器状态
    public static class toChangeDeviceState {
        public long DeviceOrderID;
        public int changeState;
        public toChangeDeviceState(long DeviceOrderID,int changeState) {
            this.DeviceOrderID = DeviceOrderID;
            this.changeState = changeState;
        }
    }


    public static class LoginResultEvent {
        public ELoginStaute loginStaute;
        public ELoginType loginType;

        /**
         * Leaves loginType null, so receivers that read it must handle that case.
         */
        public LoginResultEvent(ELoginStaute resultType) {
            loginStaute = resultType;
        }

        public LoginResultEvent(ELoginStaute resultType, ELoginType loginType) {
            loginStaute = resultType;
            this.loginType = loginType;
        }
    }

    /**
     * Fields that a constructor does not take stay null, so callback and eShare may each be absent
     * depending on the overload used.
     */
    public static class ShareResultEvent {
        public int ShareType;

        public ShareResultCallback callback;

        public EShare eShare;

        /**
         * Result codes 1, 2 and 3; the constructors store whatever int is passed without checking
         * it against these.
         */
        public static final int success = 1;
        public static final int error = 2;
        public static final int cancel = 3;

        public ShareResultEvent(int shareType) {
            ShareType = shareType;
        }

        public ShareResultEvent(int shareType, ShareResultCallback callback) {
            ShareType = shareType;
            this.callback = callback;
        }

        public ShareResultEvent(int shareType, EShare eShare) {
            ShareType = shareType;
            this.eShare = eShare;
        }


        public ShareResultEvent(int shareType, EShare eShare, ShareResultCallback callback) {
            ShareType = shareType;
            this.eShare = eShare;
            this.callback = callback;
        }
    }


    public static class QQWXLoginSucess {
    }

    public static class CloseImDlgEvent {

    }

    public static class ChatContent {
        public String ImagePath;
        public String ChatContent;

        /**
         * Parameters come as content, then image path, while the fields are declared path first.
         * Both are String, so a swapped call still compiles.
         */
        public ChatContent(String chatContent, String imagePath) {
            this.ChatContent = chatContent;
            this.ImagePath = imagePath;
        }
    }

    public static class ChatTip {
        public String tip;

        public ChatTip(String tip) {
            this.tip = tip;
        }
    }

    public static class ChatTipHide {
    }


    //更新剪切板的结果
    public static class ClipBoardEvent {
        public boolean isSuccess;

        public ClipBoardEvent(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }
    }

    //cmd发送事件
    public static class CmdSendEvent {
        public String data;

        public CmdSendEvent(String data) {
            this.data = data;
        }
    }

    public static class toRefreshAll {

    }

    //截屏成功
    public static class ActivityShotEvent {

    }

    public static class RefreshMobileDeviceListEvent {
    }


    public static class RefreshMainDevice {
    }

    //刷新截屏
    public static class UpdateScrencap {
        public long DeviceOrderID;

        public UpdateScrencap(long deviceOrderID) {
            DeviceOrderID = deviceOrderID;
        }
    }


    /**
     * Not static, unlike the other events, so an instance can only be made through an enclosing
     * Event object, as in new Event().new AdItemClick().
     */
    public class AdItemClick {
    }

    public static class ChatYTran {
        public boolean isTran;

        public ChatYTran(boolean isTran) {
            this.isTran = isTran;
        }
    }

    //更新粘贴板
    public static class UpdateClip {
        public String pasteString;

        public UpdateClip(String pasteString) {
            this.pasteString = pasteString;
        }
    }

    public static class BatchInstallChangeEvent {
        public int pos;
        /**
         * Both maps are keyed by long and stored by reference, not copied, together with pos.
         */
        public HashMap<Long, FileInfoResp> map0;
        public HashMap<Long, AreaServerInfo> map1;

        public BatchInstallChangeEvent(int pos,
                HashMap<Long, FileInfoResp> map0,
                HashMap<Long, AreaServerInfo> map1
        ) {
            this.pos = pos;
            this.map0 = map0;
            this.map1 = map1;
        }
    }

    public static class FinishSelectDevices {
    }


    public static class SimCode {
        public int type;
        public String CountryCode;
        public String OperatorCode;
        public String NetworkCode;
        public String Numeric;

        public SimCode(int type, String countryCode, String operatorCode, String networkCode, String numeric) {
            this.type = type;
            CountryCode = countryCode;
            OperatorCode = operatorCode;
            NetworkCode = networkCode;
            Numeric = numeric;
        }
    }


    //登录日志
    public static class LoginRecord {
        public LoginRecordItemBean loginRecordItemBean;
        public boolean isDel;

        public LoginRecord(LoginRecordItemBean loginRecordItemBean, boolean isDel) {
            this.loginRecordItemBean = loginRecordItemBean;
            this.isDel = isDel;
        }
    }


    public static class PermissionSetFinish {
    }

    public static class ScanLoginSuccess {
    }

    public static class PadItemClick {
    }
}
