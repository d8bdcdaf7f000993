/*
 * Drives the screen that streams and controls one remote phone. init asks the HTTP API for
 * connection data, keeps the token from it, then starts three channels: the media stream through
 * MediaManager, a command socket through CmdClient1Manager keyed by "IP:(AdbPort+256)", and a ping
 * monitor. Media connect, touch ready and command-socket connect each call connectDeviceSuccess,
 * and the third call cancels a 15 s connect timeout. Command replies arrive in the @CmdAnnotation
 * methods, which share mInfo, mMsgUrl and the size and rotation fields. init must run before
 * anything that sends or reads mInfo, and unsubscribe tears everything down.
 */
package com.almenia.android.ui.function.yunphone;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.hjq.toast.ToastUtils;

import com.base.cmd.CmdAnnotation;
import com.base.cmd.connect.client.CmdClient1Manager;
import com.base.cmd.data.CmdWrapModel;
import com.base.cmd.data.req.CmdAppPermissionReqInfo;
import com.base.cmd.data.req.CmdAppReqInfo;
import com.base.cmd.data.req.CmdPrepareConnectReqInfo;
import com.base.cmd.data.req.CmdRoateReqInfo;
import com.base.cmd.data.req.CmdRooAppReqInfo;
import com.base.cmd.data.req.CmdTochpointInfo;
import com.base.cmd.data.resp.CmdAppInfo;
import com.base.cmd.data.resp.CmdPrepareConnectRespInfo;
import com.base.cmd.data.resp.CmdRoateRespInfo;
import com.base.cmd.data.resp.CmdScanOpenInfo;
import com.base.cmd.data.resp.CmdScanRespInfo;
import com.base.statistics.StatisticsManager;
import com.base.statistics.bean.StatisticsDeviceConnectError;
import com.blankj.utilcode.util.NetworkUtils;
import com.evtedex.api.HttpError;
import com.evtedex.api.api.HttpManager;
import com.evtedex.camera.CameraWebrtcHelper;
import com.evtedex.commcon.manager.ClipboardMManager;
import com.evtedex.commcon.manager.PingManager;
import com.evtedex.commcon.manager.RealmManager;
import com.evtedex.media.MediaManager;
import com.evtedex.media.MediaManagerCallBack;
import com.evtedex.media.data.bean.MediaInfo;
import com.evtedex.utils.JsonUtil;
import com.evtedex.utils.SharedPreUtil;
import com.evtedex.utils.StringUtil;
import com.evtedex.utils.Util;
import com.evtedex.utils.log.MLog;
import com.lib.base.application.BaseApplication;
import com.almenia.android.PreManager;
import com.almenia.android.ui.function.customerservice.TodayUtil;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.base.BaseWrapperResInfo;
import com.almenia.data.bean.base.ReqCfg;
import com.almenia.data.bean.realmBean.ChangeDeviceFpsRealmBean;
import com.almenia.data.bean.realmBean.ChangeDeviceQualityRealmBean;
import com.almenia.data.bean.req.CommandInfo;
import com.almenia.data.bean.resp.DeviceConnectRespInfo;
import com.almenia.data.bean.resp.GetUserDeviceResponse;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.PhonereSolutionconfigs;
import com.almenia.data.bean.resp.UserMobileDevice;
import com.almenia.data.cfg.CommandCfg;
import com.almenia.data.model.UserManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YunPhoneInfoActivityPresenter extends YunPhoneInfoActivityContract.Presenter {

    private static String TAG = YunPhoneInfoActivityPresenter.class.getSimpleName();
    /**
     * Number of connect signals seen in the current attempt. stopConnectDeviceTimeout resets it to
     * 0, so each new attempt needs its three signals again.
     */
    private int mConnectCount = 0;
    /**
     * Created lazily by startConnectDeviceTimeout. Message 102644 on it runs the full
     * disconnect-and-show-error path, and outLine, closeClient and prepareConnectNew send that
     * message at once to force the same teardown.
     */
    private Handler mConnectDeviceHandler;
    /**
     * Three sources call this: the media connectSuccess callback, touchState 1, and the
     * command-socket connectSuccess. They may arrive in any order, and repeats count too. Example:
     * media reports 1, socket reports 2, touch reports 3, so the timeout is cancelled, the count
     * drops back to 0 and the view shows the connected state.
     */
    private void connectDeviceSuccess() {
        if (++mConnectCount>=3){
            //链接成功后进行提示
            stopConnectDeviceTimeout();
            mView.connectSuccess();
            isRuning = false;
            pointEvent("connect_comp");
            // Applies the stored frame-rate choice only once all three channels are up.
            initFps();
        }
    }

    /**
     * 心跳请求
     */
    private Runnable heartSeRunnable = new Runnable() {
        @Override
        public void run() {
            //接口获取有没有过期
            List<Long> list = new ArrayList<>();
            list.add(mInfo.DeviceOrderID);
            mHttpTask.startTask(HttpManager.getInstance().GetUserDevice(list), new Consumer<GetUserDeviceResponse>() {
                @Override
                public void accept(GetUserDeviceResponse response) throws Exception {
                    if (response!=null){
                        List<UserMobileDevice> userPhones = response.UserPhones;
                        if (userPhones!=null&&userPhones.size()>0){
                            UserMobileDevice userMobileDevice = response.UserPhones.get(0);
                            if (userMobileDevice!=null){
                                if (userMobileDevice.ExpireTime<=0){
                                    if(mView!=null){
                                        MLog.d("进入云机时间到啦");
                                        mView.error();
                                    }
                                }
                                MobileDevice mobileDevice = userMobileDevice.MobileDeviceInfo;
                                if(mobileDevice!=null&&mobileDevice.HealthState!=1){
                                    if(mView!=null){
                                        MLog.d("进入云机时间到啦");
                                        mView.error();
                                    }
                                }
                            }

                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
            // Rescheduled outside the callbacks, so the 10 s loop keeps going whether the request
            // succeeds or fails. It ends only when unsubscribe removes the handler's callbacks.
            handler.postDelayed(this, 10 * 1000);
        }
    };


    /**
     * Device being shown. init first sets it to the caller's copy, then replaces it with
     * MobileDeviceInfo from the connect reply. prepareConnectNew updates its size, MultiMode and
     * IsRoot fields.
     */
    private MobileDevice mInfo;
    /**
     * Idle-timeout handler. sendMediaOutTimer creates it, and removeMediaOutTimer clears it back
     * to null.
     */
    private Handler mHandler;
    /**
     * Token taken from the third comma field of the connect reply. It is sent in the
     * prepare-connect request and in MediaInfo.
     */
    private String mTk;
    /**
     * roate() acts only on 1 (portrait) and 2 (landscape). It is set by prepareConnectNew, by
     * command 110002 and by the connect timeout.
     */
    private int mCurrDeviceRoate;//目前设备是横屏还是竖屏
    /**
     * Degrees (0, 90, 180 or 270) last sent by setRotate. It starts at 0 and only setRotate
     * changes it.
     */
    private int mCurrRoate;//当前横屏还是竖屏
    /**
     * Order ID used for the media log statistics. init sets it.
     */
    private long DeviceOrderID;
    /**
     * Passed to the quality dialog and never reassigned in this class.
     */
    private boolean isGVIP = true;
    /**
     * Function panel visibility, flipped by toSwitchFunction.
     */
    private boolean isShowFunction = false;
    private int controlMode = 0;
    /**
     * Bridges MediaManager events back into this presenter: input goes out as commands, and
     * connection events feed the success counter, the timeout and statistics.
     */
    private MediaManagerCallBack mMediaManagerCallBack = new MediaManagerCallBack() {
        @Override
        public void touch(int type, int index, List<CmdTochpointInfo> list) {
            // Forwards a touch gesture from the player to the remote device as a command.
            send(CmdWrapModel.createCmdWrapReqInfoForTouch(type, index, list));
        }

        @Override
        public void finsh(String msg) {
            // Stream failure: logs the statistic, then closes the screen with the media layer's
            // message.
            pointEvent("connect_media_error");
            if (mView!=null){
                mView.toFinish(msg);
            }
        }

        @Override
        public void log(String msg) {
            StatisticsManager.getInstance().toStatisticsData(DeviceOrderID,mInfo.MobileDeviceID,"connect_media_log",msg);
        }

        @Override
        public void fps(int fps) {
        }

        @Override
        public void onKeyEvent(int keyEvent) {
            // Key events from the player go out through onKey, the same path the view uses.
            onKey(keyEvent);
        }

        @Override
        public void touchState(int touchState) {
            // Only 1 and 0 are handled. 1 counts as one of the three connect signals.
            if (touchState == 1) {
                connectDeviceSuccess();
                pointEvent("connect_touch_success");
            }else if(touchState == 0){
                pointEvent("connect_touch_error");
            }
        }

        @Override
        public void connectSuccess() {
            // Looks up the rate that PreManager gives for the current fps field and applies it as
            // soon as the stream is up. initFps applies the stored choice again later.
            int fps = PreManager.getInstance().getFps(YunPhoneInfoActivityPresenter.this.fps);
            MediaManager.getInstance().changeFps(fps);
            pointEvent("connect_media_success");
            connectDeviceSuccess();
        }

        @Override
        public void outLine() {
            // Sends the timeout message at once instead of waiting, which runs the same disconnect
            // and reconnect prompt as a 15 s timeout. Removing the message first leaves only one
            // pending.
            if (mView != null) {
                mConnectDeviceHandler.removeMessages(102644);
                mConnectDeviceHandler.sendEmptyMessage(102644);
            }
        }

        @Override
        public void touchOrKeyDownEvent() {
            // Any touch or key press restarts the 180 s idle countdown.
            sendMediaOutTimer();
        }

    };

    /**
     * Guard so changeMedia cannot start a second connect while one is running. It is cleared on
     * connect success and on the failure paths in init.
     */
    private boolean isRuning;

    /**
     * Index into PreManager's preset frame-rate list, loaded from Realm by initFps. 0 means the
     * first preset.
     */
    private int fps = 0;
    private int time = 50;
    /**
     * init resets this to false. Only prepareConnectNew sets it to true, so rotation pushes
     * (110002) before the prepare reply update the fields but do not rotate the screen.
     */
    private boolean isRoate;//是否自动更新横屏竖屏
    /**
     * Runs the heartbeat, tips and delayed rotation. unsubscribe sets it to null, which is why
     * callers check it first.
     */
    private Handler handler = new Handler();
    private boolean isShowVirtualKey = true;//虚拟键是否显示
    /**
     * Passed to showResetDialog. The function-switch methods set it, and toShowTimeOutDlg sets it
     * to 4.
     */
    private int showDlgCount = 0;//判断弹窗应该显示哪一个
    /**
     * Key for every CmdClient1Manager call. It stays null until init's connect reply arrives.
     */
    private String mMsgUrl;
    /**
     * Quality index stored per device in Realm. PreManager maps it to a bitrate.
     */
    private int quality = 0;
    /**
     * Latest app list from command 100003. It is reused by resetDialog.
     */
    private List<CmdAppInfo> mInfos = new ArrayList<>();
    /**
     * Current remote size and mode, filled by prepareConnectNew and by rotation pushes. They are
     * shown in the quality dialog.
     */
    private int currentWidth = 0;
    private int currentHeight = 0;
    private int multiMode = 0;
    /**
     * Request code of the latest prepare-connect request. prepareConnectNew drops into teardown
     * when a non-zero reply code differs from it.
     */
    private int mCountReqCode;//当前请求count
    /**
     * Null until init's connect reply arrives. Until then isT30 returns false, and
     * createCmdPrepareConnectReqInfo would fail on it.
     */
    private DeviceConnectRespInfo mDeviceConnectRespInfo;
    /**
     * Stream size reported by the device. When both are non-zero, toMediaInfo uses them instead of
     * mInfo.width and mInfo.height.
     */
    private int vCurrWidth;
    private int vCurrHeight;

    /**
     * Clears any pending refresh and starts pinging the host. The first latency update reaches the
     * view after 2 s.
     */
    private void startPing(String ip) {
        if (mPingHandler != null) {
            mPingHandler.removeMessages(12464);
        }
        PingManager.getInstance().startPing(ip);
        mPingHandler.sendEmptyMessageDelayed(12464, 2000);
    }

    /**
     * Each message pushes the latest ping value to the view and re-posts itself 5 s later. The
     * loop runs until stopPing removes message 12464.
     */
    private Handler mPingHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (mView != null) mView.setMs((int) PingManager.getInstance().getPing());
            sendEmptyMessageDelayed(12464, 5000);
        }
    };


    /**
     * Stops the refresh loop and the ping manager. diconnect calls it on every teardown.
     */
    public void stopPing() {
        if (mPingHandler != null) {
            mPingHandler.removeMessages(12464);
        }
        PingManager.getInstance().onDestory();
    }


    /**
     * Builds the preset frame-rate list, then picks the stored index from Realm, or 0. Example:
     * presets of 3 and stored index 2 give presets[2]; stored index 5 falls back to presets[0].
     * The preset list must not be empty, because the fallback reads element 0.
     */
    private void initFps() {
        List<Integer> fpsList = new ArrayList<>();
        fpsList.addAll(PreManager.getInstance().getFpsList());//添加上预制的数据
        List<ChangeDeviceFpsRealmBean> changeDeviceFpsRealmBeanList = RealmManager.getInstance().queryAll("MobileDeviceID", mInfo.DeviceOrderID, ChangeDeviceFpsRealmBean.class);
        if (changeDeviceFpsRealmBeanList != null && changeDeviceFpsRealmBeanList.size() > 0) {
            ChangeDeviceFpsRealmBean changeDeviceFpsRealmBean = changeDeviceFpsRealmBeanList.get(0);
            if (changeDeviceFpsRealmBean != null) {
                fps = changeDeviceFpsRealmBean.fps;
            } else {
                fps = 0;
            }
        } else {
            fps = 0;
        }
        int realFps = fpsList.size() > fps ? fpsList.get(fps) : fpsList.get(0);
        MediaManager.getInstance().changeFps(realFps);
    }

    /**
     * 处理init
     */
    private void initQuality() {
        // Reads this device's stored quality index, or 0 if none or null, then has the view show
        // it.
        List<ChangeDeviceQualityRealmBean> changeDeviceQualityRealmBeanList = RealmManager.getInstance().queryAll("MobileDeviceID", mInfo.MobileDeviceID, ChangeDeviceQualityRealmBean.class);
        if (changeDeviceQualityRealmBeanList != null && changeDeviceQualityRealmBeanList.size() > 0) {
            ChangeDeviceQualityRealmBean changeDeviceQualityRealmBean = changeDeviceQualityRealmBeanList.get(0);
            if (changeDeviceQualityRealmBean != null) {
                quality = changeDeviceQualityRealmBean.quality;
            } else {
                quality = 0;
            }
        } else {
            quality = 0;
        }
        toSetDeviceQuality();
    }

    private void initVirtualKey() {
        // Missing preference defaults to showing the virtual keys.
        isShowVirtualKey = SharedPreUtil.getBoolean(BaseApplication.getContext(), "sp_is_show_virtual_key", true);
        mView.toShowVirtualKey(isShowVirtualKey);
    }

    private void initRoot() {
        // Sets the view's root switch from the device's IsRoot flag.
        mView.setCurrentRootMode(mInfo.IsRoot);
    }

    /**
     * Re-fetches the device record before reconnecting. It ends with the view error when the
     * device is expired or unhealthy and the view exists. If the device's width and height exactly
     * match a preset resolution, it re-runs init with that device. Otherwise it opens the
     * resolution chooser. A failed request is ignored.
     */
    @Override
    public void reConnect() {
        List<Long> list = new ArrayList<>();
        list.add(mInfo.DeviceOrderID);
        mHttpTask.startTask(HttpManager.getInstance().GetUserDevice(list), new Consumer<GetUserDeviceResponse>() {
            @Override
            public void accept(GetUserDeviceResponse response) throws Exception {
                if (response!=null){
                    List<UserMobileDevice> userPhones = response.UserPhones;
                    if (userPhones!=null&&userPhones.size()>0){
                        UserMobileDevice userMobileDevice = response.UserPhones.get(0);
                        if (userMobileDevice!=null){
                            if (userMobileDevice.ExpireTime<=0){
                                if(mView!=null){
                                    MLog.d("进入云机时间到啦");
                                    mView.error();
                                    return;
                                }
                            }
                            MobileDevice mobileDevice = userMobileDevice.MobileDeviceInfo;
                            if(mobileDevice!=null&&mobileDevice.HealthState!=1){
                                if(mView!=null){
                                    MLog.d("异常状态退出");
                                    mView.error();
                                    return;
                                }
                            }
                            // The preset list is chosen by isT30, which stays false until a
                            // connect reply has been stored.
                            List<PhonereSolutionconfigs> resolutionList = PreManager.getInstance().getResolutionListModel(isT30()?3:4);
                            if (resolutionList != null && resolutionList.size() > 0) {
                                for (PhonereSolutionconfigs bean : resolutionList) {//先匹配是不是服务器返回的设置
                                    if (bean.Height == userMobileDevice.MobileDeviceInfo.height && bean.Width == userMobileDevice.MobileDeviceInfo.width) {
                                        mobileDevice.DeviceOrderID = userMobileDevice.DeviceOrderID;
                                        init(mobileDevice, mobileDevice.DeviceOrderID);
                                        return;
                                    }
                                }
                            }
                            // Also reached when the preset list is null or empty. The chooser then
                            // gets that list as it is.
                            mView.showChooseDialog(resolutionList,userMobileDevice,true);

                        }
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    @Override
    public void toReconnect() {
        List<Long> list = new ArrayList<>();
        list.add(mInfo.DeviceOrderID);
        mHttpTask.startTask(HttpManager.getInstance().GetUserDevice(list), new Consumer<GetUserDeviceResponse>() {
            @Override
            public void accept(GetUserDeviceResponse response) throws Exception {
                if (response!=null){
                    List<UserMobileDevice> userPhones = response.UserPhones;
                    if (userPhones!=null&&userPhones.size()>0){
                        UserMobileDevice userMobileDevice = response.UserPhones.get(0);
                        if (userMobileDevice!=null){
                            if (userMobileDevice.ExpireTime<=0){
                                if(mView!=null){
                                    MLog.d("进入云机时间到啦");
                                    mView.error();
                                    return;
                                }
                            }
                            MobileDevice mobileDevice = userMobileDevice.MobileDeviceInfo;
                            if(mobileDevice!=null&&mobileDevice.HealthState!=1){
                                if(mView!=null){
                                    MLog.d("异常状态退出");
                                    mView.error();
                                    return;
                                }
                            }
                            List<PhonereSolutionconfigs> resolutionList = PreManager.getInstance().getResolutionListModel(isT30()?3:4);
                            if (resolutionList != null && resolutionList.size() > 0) {
                                for (PhonereSolutionconfigs bean : resolutionList) {//先匹配是不是服务器返回的设置
                                    if (bean.Height == userMobileDevice.MobileDeviceInfo.height && bean.Width == userMobileDevice.MobileDeviceInfo.width) {
                                        mobileDevice.DeviceOrderID = userMobileDevice.DeviceOrderID;
                                        init(mobileDevice, mobileDevice.DeviceOrderID);
                                        return;
                                    }
                                }
                            }
                            mView.showChooseDialog(resolutionList,userMobileDevice,true);

                        }
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MLog.d("异常状态退出");
                mView.error();
            }
        });
    }

    @Override
    public void changeMedia(MobileDevice mi, long deviceOrderID) {
        if(isRuning)return;
        isRuning = true;
        diconnect();
        init(mi,deviceOrderID);
    }

    /**
     * Cancels the connect timeout and the idle timer, stops the stream and the ping loop, and
     * closes the command socket for the current mMsgUrl. The heartbeat is left running.
     */
    private void diconnect() {
        stopConnectDeviceTimeout();
        removeMediaOutTimer();
        stopConnectMedia();
        stopPing();
        CmdClient1Manager.getInstance().onDestoryCmdClientModel(mMsgUrl);
    }

    /**
     * A null device ends at once with the view error. Otherwise local settings (quality, virtual
     * keys, root switch) are applied from the passed device before the connect request. The
     * channels start only in the success callback, once the token and addresses are known.
     */
    @Override
    public void init(MobileDevice info, long orderID) {
        if (info == null) {
            MLog.d("进入云机列表空啦");
            mView.error();
            isRuning = false;
            return;
        }
        isRoate = false;
        if (mView != null) {
            mView.showPlayer();
        }
        if(NetworkUtils.is4G() || NetworkUtils.is5G()){
            mView.show5GHit();
        }
        mInfo = info;
        DeviceOrderID = orderID;
        initQuality();
        initVirtualKey();
        initRoot();
        mHttpTask.startTask(HttpManager.getInstance().toConnectPhone(orderID), new Consumer<DeviceConnectRespInfo>() {
            @Override
            public void accept(DeviceConnectRespInfo deviceConnectRespInfo) throws Exception {
                // A missing or malformed token aborts the connect with the view error.
                String tk = parseToken(deviceConnectRespInfo.Extendstring, deviceConnectRespInfo.MobileDeviceInfo);
                if (TextUtils.isEmpty(tk)) {
                    mView.error();
                    isRuning = false;
                    return;
                }
                mTk = tk;
                mDeviceConnectRespInfo = deviceConnectRespInfo;
                // mInfo is replaced by the server's copy, and the order ID is written back onto it
                // because later calls read mInfo.DeviceOrderID.
                mInfo = mDeviceConnectRespInfo.MobileDeviceInfo;
                mInfo.DeviceOrderID = orderID;
                // Command socket port is AdbPort + 256. Example: AdbPort 5555 gives port 5811.
                mMsgUrl = mInfo.IP + ":" + (mInfo.AdbPort + 256);
                // Fallback when the reply has no size: 1920x1080 when isT30 is true, otherwise
                // 1280x720.
                if (mInfo.width == 0 || mInfo.height == 0) {
                    if(isT30()){
                        mInfo.width = 1920;
                        mInfo.height = 1080;
                    }else{
                        mInfo.width = 1280;
                        mInfo.height = 720;
                    }

                }

                pointEvent("connect_start");
                startConnectDeviceTimeout();//超时未连接成功则断开
                startPing(mInfo.WebRTCIP);
                //对于t30 分辨率没返回 先别链接
                if (!isT30()|| mDeviceConnectRespInfo.MultiMode!=1){
                    startConnectMedia();
                }
                // This presenter is handed to the command client, and its annotated handlers below
                // take the replies.
                CmdClient1Manager.getInstance().createCmdClientModel(mMsgUrl, YunPhoneInfoActivityPresenter.this);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof HttpError) {
                    HttpError error = (HttpError) throwable;
                    BaseWrapperResInfo wrapper = error.wrapper;
                    if (wrapper != null) {
                        // Error code 1004 shows the error view without a message and returns
                        // before isRuning is cleared.
                        if (wrapper.Code == 1004) {
                            mView.errorNoMsg();
                            return;
                        }
                    }
                }
                MLog.d("进入云机接口异常"+throwable.getMessage());
                mView.error();
                isRuning = false;
                //显示失败页面
            }
        });
        // The idle countdown starts right away, before the connect reply arrives.
        sendMediaOutTimer();
    }

    private final static int CONNECT_DEVICE_TIMEOUT = 15000;

    /**
     * The handler is created once on the main looper. When it fires, it disconnects, shows the
     * reconnect prompt and forces landscape by setting mCurrDeviceRoate to 2. Each call
     * reschedules the 15 s deadline rather than adding a second one.
     */
    private void startConnectDeviceTimeout() {
        if (mConnectDeviceHandler == null) {
            mConnectDeviceHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    // 超时,断开链接
                    diconnect();
                    //显示重连
                    mView.showConnectError();
                    mCurrDeviceRoate = 2;
                    roate();
                }
            };
        }
        mConnectDeviceHandler.removeMessages(102644);
        mConnectDeviceHandler.sendEmptyMessageDelayed(102644, CONNECT_DEVICE_TIMEOUT);
    }


    /**
     * Also resets the success counter, so leftover signals from an aborted attempt cannot complete
     * a new one.
     */
    private void stopConnectDeviceTimeout() {
        mConnectCount = 0;
        if (mConnectDeviceHandler != null) {
            mConnectDeviceHandler.removeMessages(102644);
        }
    }

    /**
     * Requires mInfo and mTk from init's reply. toMediaInfo reads them together with the reported
     * virtual size and the quality.
     */
    private void startConnectMedia() {
        MediaManager.getInstance().init(mView.getMyContext(), toMediaInfo(mInfo), mView.getPlayView());
        MediaManager.getInstance().setMediaManagerModelCallBack(mMediaManagerCallBack);
        MediaManager.getInstance().play();
    }

    @Override
    public void closeMedia() {

    }

    /**
     * Passes the current connectivity state to the media teardown.
     */
    private void stopConnectMedia() {
        if(NetworkUtils.isConnected()){
            MediaManager.getInstance().onDestory(true);
        }else{
            MediaManager.getInstance().onDestory(false);
        }

    }

    /**
     * Reply to the app-list request sent by toShowRootList. The list is cleared even when parsing
     * yields null, so resetDialog then shows an empty list. Parse errors are caught and printed.
     */
    @CmdAnnotation(cmdCode = 100003)
    public void getInstallInfos(boolean isSuccess, int reqCode, int version, String data) {
        try {
            if (mView == null) return;

            List<CmdAppInfo> infos = JsonUtil.parseToList(data, CmdAppInfo.class);
            mInfos.clear();
            if (infos != null && mView != null) {
                mInfos.addAll(infos);
                mView.showRootAppList(mInfos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the third comma-separated field. Example: "a,b,tok,d" gives "tok". Null or empty
     * input, or fewer than three fields (the index error is caught), gives "", which init treats
     * as a failed connect.
     */
    private String parseToken(String value, MobileDevice mobileDevice) {
        try {
            if (!TextUtils.isEmpty(value)) {
                String[] split = value.split(",");
                value = split[2];
                return value;
            } else {
                return "";

            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return "";
    }

    private void testSend() {
        CmdAppPermissionReqInfo info = new CmdAppPermissionReqInfo();
        info.open = true;
        info.packageNames = new ArrayList<>();
        info.packageNames.add("com.almenia.android");
        CmdWrapModel.createCmdWrapRespInfo(100038, "", true, 1);
        send(CmdWrapModel.createCmdWrapReqInfoForStr(100037, JsonUtil.toJson(info)));
    }

    /**
     * Remote close request. Empty data only closes the screen. Codes 1 to 5 pick expiry, backup,
     * restore, forced exit or token failure, and any other value is ignored.
     */
    @CmdAnnotation(cmdCode = 110001)
    public void closeClient(boolean isSuccess, int reqCode, int version, String data) {
        if (mView != null) {
            if (TextUtils.isEmpty(data)) {//如果只是关闭就扭头
                mView.toFinish();
            } else {
                if (data.equals(String.valueOf(1))) {//过期
                    mView.deviceExpire();
                } else if (data.equals(String.valueOf(2))) {//备份
                    mView.killBackup(mInfo.DeviceOrderID);
                } else if (data.equals(String.valueOf(3))) {//还原
                    mView.killreduction(mInfo.DeviceOrderID);
                } else if (data.equals(String.valueOf(4))) {//退出
                    if (mView != null) {
                        // Exit code 4 runs the timeout teardown at once and also closes the
                        // command socket.
                        mConnectDeviceHandler.removeMessages(102644);
                        mConnectDeviceHandler.sendEmptyMessage(102644);
                        CmdClient1Manager.getInstance().onDestoryCmdClientModel(mMsgUrl);
                    }
                } else if (data.equals(String.valueOf(5))) {//token失效
                    mView.tokenFaild();
                }
            }
        }
    }


    /**
     * Opens the file dialog for the current device, passing 0 IDs when mInfo is null.
     */
    @CmdAnnotation(cmdCode = 100038)
    public void openUpFile(boolean isSuccess, int reqCode, int version, String data) {
        if (mView != null) {
            mView.toOpenFileDialog(mInfo != null ? mInfo.MobileDeviceID : 0, mInfo != null ? mInfo.DeviceOrderID : 0);
        }
    }


    /**
     * Setting the handler to null makes the next sendMediaOutTimer build a fresh one.
     */
    private void removeMediaOutTimer() {
        if (mHandler != null) {
            mHandler.removeMessages(102645);
            mHandler = null;
        }
    }

    /**
     * Command socket is up. It sends the prepare-connect request (phone screen size, clipboard,
     * token) under a new request code and counts as one of the three connect signals.
     */
    @CmdAnnotation(cmdCode = 999999)
    public void connectSuccess(boolean isSuccess, int reqCode, int version, String data) {
        // Millisecond clock truncated to int. It can be negative and is only compared for equality
        // in prepareConnectNew.
        mCountReqCode = (int) System.currentTimeMillis();
        String cmdWrapReqInfo = CmdWrapModel.createCmdWrapReqInfoForStr(100008, JsonUtil.toJson(createCmdPrepareConnectReqInfo(0, 0, 0)),mCountReqCode);
        send(cmdWrapReqInfo);
        connectDeviceSuccess();
        pointEvent("connect_msg_success");

    }


    /**
     * Socket error is only recorded as a statistic. It does not count toward the connect signals
     * or trigger teardown.
     */
    @CmdAnnotation(cmdCode = 999997)//报错
    public void connectError(boolean isSuccess, int reqCode, int version, String data) {
        pointEvent("connect_msg_error");
    }


    @CmdAnnotation(cmdCode = 100008)
    public void prepareConnectNew(boolean isSuccess, int reqCode, int version, String data) {
        // A reply code of 0 is always accepted. A non-zero code other than mCountReqCode forces
        // the timeout teardown.
        if(reqCode!=0 &&mCountReqCode!=reqCode){
            //说明切换链接信息 断开
            mConnectDeviceHandler.removeMessages(102644);
            mConnectDeviceHandler.sendEmptyMessage(102644);
            return;
        }
        if (!StringUtil.isBlank(data)) {
            CmdPrepareConnectRespInfo cmdPrepareConnectRespInfo = JsonUtil.parsData(data, CmdPrepareConnectRespInfo.class);
            if (cmdPrepareConnectRespInfo != null) {
                // The device's reported size, mode and rotation overwrite the values from the HTTP
                // reply.
                mInfo.height = cmdPrepareConnectRespInfo.height;
                mInfo.width = cmdPrepareConnectRespInfo.width;

                mInfo.MultiMode = cmdPrepareConnectRespInfo.multiMode;
                currentHeight = mInfo.height;
                currentWidth = mInfo.width;
                multiMode = mInfo.MultiMode;
                mCurrDeviceRoate = cmdPrepareConnectRespInfo.rotate;
                vCurrWidth = cmdPrepareConnectRespInfo.vWidth;
                vCurrHeight = cmdPrepareConnectRespInfo.vHeight;
                if(version!=0){//说明是连接了新的
                    mInfo.IsRoot = cmdPrepareConnectRespInfo.isRoot;
                }
                // Auto-rotation is enabled only from here on, and the reported orientation is
                // applied right away.
                isRoate = true;
                roate();
                if(isT30()&& multiMode ==1){
                    // Posts startConnectMedia onto the main thread. Because vCurrWidth and
                    // vCurrHeight are set by now, the stream opens at the reported size.
                    Single.just(1).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            startConnectMedia();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void resetDialog() {
        // Shows the reset dialog with the current dialog selector and the last app list.
        mView.showResetDialog(showDlgCount,mInfos);
    }

    /**
     * False until init's connect reply is stored.
     */
    private boolean isT30(){
        if(mDeviceConnectRespInfo ==null) {
            return false;
        }
      return   PreManager.getInstance().isT30(mDeviceConnectRespInfo.ModelInfoID, mDeviceConnectRespInfo.ModelInfoName);
    }

    /**
     * Sends the local screen size with width as the shorter side. Example: 2400x1080 is sent as
     * width 1080, height 2400. Requires mDeviceConnectRespInfo to be set for deviceLevel.
     */
    private CmdPrepareConnectReqInfo createCmdPrepareConnectReqInfo(int inWidth, int inHeight, int inDensity) {
        CmdPrepareConnectReqInfo info = new CmdPrepareConnectReqInfo();
        info.deviceType = 1;
        info.width = ScreenUtils.getScreenWidth();
        info.height = ScreenUtils.getScreenHeight();
        if (info.width > info.height) {
            int temp = info.width;
            info.width = info.height;
            info.height = temp;
        }
        info.cilpContent = ClipboardMManager.getInstance().newContent();
        info.channel = ReqCfg.ChannelName;
        info.hidePackageNames = PreManager.getInstance().getChannelShieldAppMarketPackages();
        info.deviceLevel = mDeviceConnectRespInfo.ModelInfoID;
        info.inWidth = inWidth;
        info.inHeight = inHeight;
        info.inDensity = inDensity;
        info.tk = mTk;
        return info;
    }


    /**
     * Copies addresses and ports from the device and the token from mTk. The size comes from the
     * device-reported virtual size when both values are non-zero. Example: vWidth 720 and vHeight
     * 1280 override an mInfo size of 1920x1080. The bitrate comes from the current quality index.
     */
    private MediaInfo toMediaInfo(MobileDevice info) {
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.mobileDeviceID = info.MobileDeviceID;
        mediaInfo.DeviceOrderID = info.DeviceOrderID;
        mediaInfo.phoneGuid = info.PhoneGUID;
        mediaInfo.token = mTk;
        mediaInfo.webRTCIP = info.WebRTCIP;
        mediaInfo.iP = info.IP;
        mediaInfo.localIP = info.LocalIP;
        mediaInfo.webRTCPort = info.WebRTCPort;
        mediaInfo.aVPort = info.AVPort;
        mediaInfo.controlPort = info.ControlPort;
        mediaInfo.adbPort = info.AdbPort;
        mediaInfo.useWebRTC = info.UseWebRTC;
        //返回分辨率修改后用返回的分辨率走
        if(vCurrWidth!=0 && vCurrHeight!=0){
            mediaInfo.width = vCurrWidth;
            mediaInfo.height = vCurrHeight;
        }else{
            mediaInfo.width = info.width;
            mediaInfo.height = info.height;
        }
        mediaInfo.bitrate = PreManager.getInstance().getBitrate(quality);
        mediaInfo.isNewDataType = PreManager.getInstance().openCode(1005);

        return mediaInfo;
    }


    /**
     * EventBus delivers this off the main thread, and the payload goes to the device as it is.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void cmdSendEvent(Event.CmdSendEvent event) {
        send(event.data);
    }

    /**
     * Forwards non-blank pasted text to the device as command 100017.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void toUpdateClip(Event.UpdateClip event) {
        if (event != null) {
            if (!StringUtil.isBlank(event.pasteString)) {
                CmdClient1Manager.getInstance().send(mMsgUrl, CmdWrapModel.createCmdWrapReqInfoForStr(100017, event.pasteString));
            }
        }
    }

    /**
     * Rotation push from the device. Size and orientation are always stored, but the screen turns
     * only after prepareConnectNew has enabled isRoate.
     */
    @CmdAnnotation(cmdCode = 110002)
    public void roate(boolean isSuccess, int reqCode, int version, String data) {
        CmdRoateRespInfo cmdRoateRespInfo = JsonUtil.parsData(data, CmdRoateRespInfo.class);
        if (cmdRoateRespInfo != null) {
            mCurrDeviceRoate = cmdRoateRespInfo.rotate;
            currentWidth = cmdRoateRespInfo.width;
            currentHeight = cmdRoateRespInfo.height;
            if (isRoate) {
                roate();
            }
        }
    }

    /**
     * 向设备发送命令
     *
     * @param info
     */
    private void send(String info) {
        CmdClient1Manager.getInstance().send(mMsgUrl, info);
    }


    @Override
    public void onKey(int keyCode) {
        String cmdWrapReqInfo = CmdWrapModel.createCmdWrapReqInfoForKeyCode(keyCode);
        send(cmdWrapReqInfo);
    }

    /**
     * Builds the camera relay addresses from the device host. localufrag uses LocalIP, ":10" and
     * AVPort without its first two digits. Example: AVPort 52345 gives "345", so the result ends
     * ":10345". An AVPort shorter than two digits makes substring throw, and the exception is
     * caught and printed.
     */
    @Override
    public void scanOpenCamera(CmdScanOpenInfo cmdScanOpenInfo) {
        if (mInfo == null) return;
        try {
            String stun = "stun:" + mInfo.IP + ":3478";
            String text = String.valueOf(mInfo.AVPort);
            String substring = text.substring(2, text.length());
            String localufrag = mInfo.LocalIP + ":10" + substring;
            String sinnalAddr = "ws://" + mInfo.IP + ":25001";
            CameraWebrtcHelper.getInstance().start(mView.getMyContext(), cmdScanOpenInfo.width, cmdScanOpenInfo.height, cmdScanOpenInfo.isFace, stun, sinnalAddr, localufrag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the device to reopen the scanner (scan type 8).
     */
    @Override
    public void scanReOpen() {
        CmdScanRespInfo cmdScanRespInfo = new CmdScanRespInfo();
        cmdScanRespInfo.type = 8;
        CmdClient1Manager.getInstance().send(mMsgUrl, CmdWrapModel.createCmdWrapReqInfoForStr(140002, JsonUtil.toJson(cmdScanRespInfo)));
    }

    /**
     * Shows the decoded text locally, then sends it to the device as scan type 7.
     */
    @Override
    public void scanQrcodeResut(String result) {
        mView.showToast(result);
        CmdScanRespInfo cmdScanRespInfo = new CmdScanRespInfo();
        cmdScanRespInfo.type = 7;
        cmdScanRespInfo.data = result;
        CmdClient1Manager.getInstance().send(mMsgUrl, CmdWrapModel.createCmdWrapReqInfoForStr(140002, JsonUtil.toJson(cmdScanRespInfo)));
    }

    @Override
    public void toClipboard() {
        mView.showToClipboardView(mInfo);
    }

    @Override
    public void toGetService() {
        mView.toServiceChat(mInfo);
    }

    /**
     * Shows at most one random preset tip, and only if TodayUtil reports none shown today. The tip
     * is posted through runnable so that it appears on handler's thread.
     */
    @Override
    public void showDefTips() {
        boolean todayIsShow = TodayUtil.getTodayIsShow();
        if (!todayIsShow) {
            List<String> ls = PreManager.getInstance().getCustomString();
            if (ls != null && ls.size() > 0) {
                int num = ls.size();
                int anInt = new Random().nextInt(num);
                tip = ls.get(anInt);
                handler.removeCallbacks(runnable);
                handler.post(runnable);
            }
        }
    }

    /**
     * Shared between showDefTips and toShowTip. runnable always shows the latest value.
     */
    private String tip = "";
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mView.showTips(tip);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toShowTip(Event.ChatTip event) {
        if (event != null) {
            if (!StringUtil.isBlank(event.tip)) {
                tip = event.tip;
                handler.post(runnable);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toHideTip(Event.ChatTipHide event) {
        MLog.d("dev", "收到退出客服弹窗");
        if (mView != null) {
            mView.hideTips();
        }
    }

    /**
     * Opens the quality dialog with the size and mode last reported by the device.
     */
    @Override
    public void toQualityDlg() {
        mView.showQuality(mInfo, isGVIP, currentWidth, currentHeight, multiMode);
    }

    @Override
    public void disGetRoot() {

    }

    /**
     * Asks the server to change root for this device. On success the device is marked resetting
     * (HealthState 3), the heartbeat list is told, and the screen closes. On failure the root
     * switch is restored from mInfo, and a toast appears only for non-HTTP errors.
     */
    @Override
    public void setRoot(int RootStaus) {
        CommandInfo info = new CommandInfo();
        info.MobileDevices = new ArrayList<>();
        info.DeviceOrderIDs = new ArrayList<>();
        info.RootStaus = RootStaus;
        info.MobileDevices.add(mInfo.MobileDeviceID);
        info.DeviceOrderIDs.add(mInfo.DeviceOrderID);
        mHttpTask.startTask(HttpManager.getInstance().toCommandChannel(CommandCfg.ROOT, info), new Consumer<BaseWrapperResInfo>() {
            @Override
            public void accept(BaseWrapperResInfo resp) throws Exception {
                //更新状态为重置中
                mInfo.HealthState = 3;
                mInfo.IsRoot = RootStaus==1;
                // 3重置  更新状态为重置中
                Event.post(new Event.toAddHeartPhoneIds(mInfo, 3));
                mView.toFinish();
                //刷新
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                toResetRootStatus();
                if (!(throwable instanceof HttpError)) {
                    ToastUtils.show("操作失败");
                }
            }
        });

    }

    /**
     * Sends only a change between portrait and landscape groups. Example: from 0, a request for
     * 180 is ignored, while 90 is stored and sent with isLandscape true.
     */
    @Override
    public void setRotate(int rotate) {
        if (mInfo == null) return;
        if((mCurrRoate ==0 || mCurrRoate==180) && (rotate == 0 || rotate == 180)){
            return;
        }
        if((mCurrRoate ==90 || mCurrRoate==270) && (rotate == 90 || rotate == 270)){
            return;
        }
        mCurrRoate = rotate;
        CmdRoateReqInfo cmdRoateReqInfo = new CmdRoateReqInfo();
        cmdRoateReqInfo.isLandscape = mCurrRoate == 90 || mCurrRoate == 270;
        String cmdWrapReqInfo = CmdWrapModel.createCmdWrapReqInfoForStr(100009, JsonUtil.toJson(cmdRoateReqInfo));
        send(cmdWrapReqInfo);
    }


    @Override
    public MobileDevice toGetCurrentInfo() {
        return mInfo;
    }

    /**
     * Puts the view's root switch back to mInfo.IsRoot, for example after a failed setRoot.
     */
    @Override
    public void toResetRootStatus() {
        if (mInfo != null) {
            mView.setCurrentRootMode(mInfo.IsRoot);
        }
    }


    /**
     * Sends the chosen root and changed app package lists to the device.
     */
    @Override
    public void toRootList(List<String> rootList, List<String> shieldList) {
        CmdRooAppReqInfo app = new CmdRooAppReqInfo();
        app.rootApps = rootList;
        app.changeApps = shieldList;
        send(CmdWrapModel.createCmdWrapReqInfoForStr(100004, JsonUtil.toJson(app)));
    }

    @Override
    public void toShake() {
        send(CmdWrapModel.createCmdWrapReqInfoForStr(100028));
    }

    /**
     * Device answered the shake command, so the phone vibrates.
     */
    @CmdAnnotation(cmdCode = 100028)
    public void shake(boolean isSucess, int reqCode, int version, String data) {
        mView.toVibrator();
    }


    @Override
    public void toScan() {
        send(CmdWrapModel.createCmdWrapReqInfoForStr(100030));
    }

    /**
     * Shows a waiting state, then asks the device for its app list with icons. getInstallInfos
     * handles the reply.
     */
    @Override
    public void toShowRootList() {
        CmdAppReqInfo cmdAppReqInfo = new CmdAppReqInfo();
        cmdAppReqInfo.isNeedIcon = true;
        cmdAppReqInfo.type = 2;
        if (mView != null) {
            mView.showWaitRoot();
        }
        send(CmdWrapModel.createCmdWrapReqInfoForStr(100003, JsonUtil.toJson(cmdAppReqInfo)));
    }

    @Override
    public void toShowTimeOutDlg() {
        showDlgCount = 4;
        mView.showTimeOutDlg();
    }


    @Override
    public void subscribe() {
        super.subscribe();
        Event.register(this);
    }

    @Override
    public void toScreenShot() {
        send(CmdWrapModel.createCmdWrapReqInfoForStr(100029));
    }

    @Override
    public void toSetDeviceQuality() {
        mView.switchQuality(quality);
    }

    /**
     * Flips the virtual-key setting, stores it for later sessions and updates the view.
     */
    @Override
    public void toChangeVirtual() {

        if (isShowVirtualKey) {
            isShowVirtualKey = false;
        } else {
            isShowVirtualKey = true;
        }
        SharedPreUtil.put(BaseApplication.getContext(), "sp_is_show_virtual_key", isShowVirtualKey);
        mView.toShowVirtualKey(isShowVirtualKey);
    }

    @Override
    public void toSwitchFunction(int showdlgCount) {
        // Toggles the function panel and records which dialog the view should show next.
        isShowFunction = !isShowFunction;
        mView.showFunction(isShowFunction);
        showDlgCount = showdlgCount;
    }

    @Override
    public void toSwitchFunctionNoChange(int showdlgCount) {
        mView.showFunction(isShowFunction);
        showDlgCount = showdlgCount;
    }

    @Override
    public void toSwitchFunctionNoShow(int showdlgCount) {
        showDlgCount = showdlgCount;
    }

    /**
     * mDialogCount indexes the preset resolution list. Example: with 3 presets, index 3 shows a
     * toast and sends nothing. On success the device is marked resetting and the screen closes,
     * because the device restarts at the new resolution.
     */
    @Override
    public void toRestartResolution(int mDialogCount) {
        boolean t30 = isT30();
        List<PhonereSolutionconfigs> resolutionList = PreManager.getInstance().getResolutionListModel(t30?3:4);
        if (Util.isCollectionEmpty(resolutionList) || mDialogCount >= resolutionList.size()) {
            ToastUtils.show("数据异常");
            return;
        }
        int resolutionId = resolutionList.get(mDialogCount).ResolutionId;
        CommandInfo info = new CommandInfo();
        info.MobileDevices = new ArrayList<>();
        info.MobileDevices.add(mInfo.MobileDeviceID);
        info.DeviceOrderIDs = new ArrayList<>();
        info.DeviceOrderIDs.add(mInfo.DeviceOrderID);
        info.IsUpdateResolution = true;
        info.ResolutionId = resolutionId;
        mHttpTask.startTask(HttpManager.getInstance().toCommandChannel(CommandCfg.RESTART, info), new Consumer<BaseWrapperResInfo>() {
            @Override
            public void accept(BaseWrapperResInfo resp) throws Exception {
                //更新状态为重置中
                mInfo.HealthState = 3;
                // 重置   更新状态为重置中
                Event.post(new Event.toAddHeartPhoneIds(mInfo, 3));
                mView.toFinish();
                //刷新
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (!(throwable instanceof HttpError)) {
                    ToastUtils.show("重置失败");
                }
            }
        });
    }

    /**
     * Works on the passed device rather than mInfo, so the chooser opened by reConnect can use it
     * before init has run. The dialog closes on success and on failure.
     */
    @Override
    public void toChangeResolution(PhonereSolutionconfigs bean, UserMobileDevice userMobileDevice) {
        CommandInfo info = new CommandInfo();
        info.MobileDevices = new ArrayList<>();
        info.MobileDevices.add(userMobileDevice.MobileDeviceInfo.MobileDeviceID);
        info.DeviceOrderIDs = new ArrayList<>();
        info.DeviceOrderIDs.add(userMobileDevice.DeviceOrderID);
        info.IsUpdateResolution = true;
        info.ResolutionId = bean.ResolutionId;
        mHttpTask.startTask(HttpManager.getInstance().toCommandChannel(CommandCfg.RESTART, info), new Consumer<BaseWrapperResInfo>() {
            @Override
            public void accept(BaseWrapperResInfo resp) throws Exception {
                //更新状态为重置中
                MobileDevice mobileDevice = userMobileDevice.MobileDeviceInfo;
                mobileDevice.HealthState = 3;
                // 3重置  更新状态为重置中
                Event.post(new Event.toAddHeartPhoneIds(mobileDevice, 3));
                ToastUtils.show("重置设备分辨率");
                mView.toCloseDlg();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                mView.toCloseDlg();
            }
        });
    }


    /**
     * Stores the choice per MobileDeviceID in Realm, so initQuality restores it next time, and
     * changes the live stream bitrate at once.
     */
    @Override
    public void setQuality(int quality) {
        this.quality = quality;
        ChangeDeviceQualityRealmBean changeDeviceQualityRealmBean = new ChangeDeviceQualityRealmBean();
        changeDeviceQualityRealmBean.MobileDeviceID = mInfo.MobileDeviceID;
        changeDeviceQualityRealmBean.quality = quality;
        RealmManager.getInstance().add(changeDeviceQualityRealmBean);
        mView.switchQuality(quality);
        //服务器切换码率
        int bitrate = PreManager.getInstance().getBitrate(quality);
        MediaManager.getInstance().changeBitrate(bitrate);

    }

    /**
     * Removes every pending heartbeat, tip and rotation callback, then sets handler to null so
     * later calls skip it. Then it unregisters from EventBus and tears down all channels.
     */
    @Override
    public void unsubscribe() {
        super.unsubscribe();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        Event.unregister(this);
        diconnect();

    }


    /**
     * Applies mCurrDeviceRoate after 300 ms on handler. 1 sets stream mode 1 with portrait, 2 sets
     * stream mode 0 with landscape, and any other value does nothing. After unsubscribe the null
     * handler makes this a no-op.
     */
    private void roate() {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mCurrDeviceRoate == 1) {
                        //竖屏
                        MediaManager.getInstance().rotateScreen(1);//设置模式
                        mView.setMyRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    } else if (mCurrDeviceRoate == 2) {
                        MediaManager.getInstance().rotateScreen(0);//设置模式
                        //横屏
                        mView.setMyRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
            }, 300);
        }
    }

    private void scanOpenSelectPic(String data) {
        mView.scanOpenSelectPic(data);
    }

    /**
     * Opens the camera view only when the data parses into camera settings.
     */
    private void scanOpenCamera(String data) {
        CmdScanOpenInfo cmdScanOpenInfo = JsonUtil.parsData(data, CmdScanOpenInfo.class);
        if (cmdScanOpenInfo != null) {
            mView.showopenCamera(cmdScanOpenInfo);
        }
    }

    private void scanCloseCamera() {
        // Stops the camera relay on the main thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                CameraWebrtcHelper.getInstance().stop();
            }
        });

    }

    private void scanQrcode(String content) {
        // Shows the QR code content on the main thread.
        Observable.just(content).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                mView.showScanQrcode(s);
            }
        });
    }

    @CmdAnnotation(cmdCode = 140003)//扫码
    public void scanResp(boolean isSuccess, int reqCode, int version, String data) {
        CmdScanRespInfo cmdScanRespInfo = JsonUtil.parsData(data, CmdScanRespInfo.class);
        if (cmdScanRespInfo != null) {
            switch (cmdScanRespInfo.type) {
                case 1://打开相机
                    scanOpenCamera(cmdScanRespInfo.data);
                    break;
                case 2://关闭相机
                    scanCloseCamera();
                    break;
                case 3://切换摄像头
                    scanChangeCamera(cmdScanRespInfo.data);
                    break;
                // Type 4 passes the content to the QR display.
                case 4:
                    scanQrcode(cmdScanRespInfo.data);
                    break;
                // Type 6 asks the view to pick a picture.
                case 6:
                    scanOpenSelectPic(cmdScanRespInfo.data);
                    break;
            }
        }
    }

    private void scanChangeCamera(String data) {
        // Data "1" selects true, other numbers select false. The camera switch runs on the main
        // thread, and non-numeric data goes to the error consumer as a NumberFormatException.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> subscriber) throws Exception {
                int face = Integer.valueOf(data);
                subscriber.onNext(face == 1);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean s) throws Exception {
                CameraWebrtcHelper.getInstance().change(s);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Removing the runnable before posting keeps a single heartbeat loop when this is called more
     * than once.
     */
    @Override
    public void startHeart() {
        if (handler != null) {
            handler.removeCallbacks(heartSeRunnable);
            handler.post(heartSeRunnable);
        }
    }

    private final static int CONNECT_MEDIA_OUT = 180 * 1000;//等待强切时间，默认3分钟

    /**
     * Restarts the 180 s idle countdown. The view's timeout fires only if no touch, key or new
     * connect resets it. new Handler() binds to the calling thread's looper.
     */
    @Override
    public void sendMediaOutTimer() {
        if (mHandler != null) {
            mHandler.removeMessages(102645);
        }
        if (mHandler == null) {
            mHandler = new Handler() {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    if (mView != null) {
                        mView.timeout();
                    }
                }
            };
        }
        mHandler.sendEmptyMessageDelayed(102645, CONNECT_MEDIA_OUT);
    }

    /**
     * Records a connect-stage statistic with the device IDs and the current user. mInfo must be
     * set.
     */
    private void pointEvent(String decode) {
        StatisticsDeviceConnectError statisticsDeviceConnectError = new StatisticsDeviceConnectError();
        statisticsDeviceConnectError.MobileDeviceID = mInfo.MobileDeviceID;
        statisticsDeviceConnectError.DeviceOrderID = mInfo.DeviceOrderID;
        statisticsDeviceConnectError.UserID = UserManager.getInstance().getUserId();
        statisticsDeviceConnectError.AccessToken = UserManager.getInstance().getAccessToken();
        StatisticsManager.getInstance().toCollectData(decode, JsonUtil.toJson(statisticsDeviceConnectError));
    }

}
