/*
 * Singleton that joins a remote device's video stream with a touch-control channel on one host
 * view. init always sets up a fresh touch client, puts a ControlSurfaceView into the host
 * ViewGroup when no player exists, and creates the player on that surface. play then connects the
 * touch client and starts the player. Surface touches and keys go to the host callback, and
 * touches also go out through the touch client. Player messages are turned into host events such
 * as connectSuccess, outLine and finsh. onDestory releases both clients, so a later init starts
 * over.
 */
package com.evtedex.media;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.base.cmd.connect.client.CmdClinetTouchCallBack;
import com.base.cmd.connect.client.CmdClinetTouchModel;
import com.base.cmd.data.CmdWrapModel;
import com.base.cmd.data.req.CmdTochpointInfo;
import com.evtedex.media.data.bean.MediaInfo;
import com.evtedex.media.data.bean.MediaMsgRespInfo;
import com.evtedex.media.view.ControlSurfaceView;
import com.evtedex.media.view.ControlViewKeyEeventListener;
import com.evtedex.media.view.ControlViewTouchListener;
import com.evtedex.utils.CocUtil;
import com.evtedex.utils.JsonUtil;
import com.evtedex.utils.log.MLog;
import com.dalberen.model.DRRtcInputConfig;
import com.dalberen.model.DRRtcInputParameters;
import com.dalberen.player.DRRtcPlayer;
import com.dalberen.player.IDRPlayerStatusCallback;
import com.dalberen.utils.DRSystemUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class MediaManager implements View.OnLayoutChangeListener, SurfaceHolder.Callback {

    private MediaManager() {

    }

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile MediaManager manager;

    private MediaInfo mMediaInfo;

    /**
     * The unlocked read skips locking once the instance exists. The locked re-read stops two first
     * callers from creating two instances.
     */
    public static MediaManager getInstance() {
        MediaManager result = manager;
        if (result == null) {
            synchronized (MediaManager.class) {
                result = manager;
                if (result == null) {
                    result = new MediaManager();
                    manager = result;
                }
            }
        }
        return result;
    }

    private static final String TAG = MediaManager.class.getSimpleName();

    /**
     * Held weakly, so the host must keep its own strong reference. Once the host is collected,
     * each report below is skipped, because every one checks get() for null.
     */
    private WeakReference<MediaManagerCallBack> mMediaManagerCallBack;

    private Context mContext;

    private String mToken;

    private ControlSurfaceView mControlSurfaceView;

    /**
     * Order matters: the touch client comes first, then the surface view, and the player renders
     * onto that surface. A second call without onDestory keeps the existing player and the
     * surface it renders onto.
     */
    public void init(Context context, MediaInfo mediaInfo, View view) {
        mContext = context;
        mMediaInfo = mediaInfo;
        initCounterControl();
        if (mMediaRtcModel == null) {
            initControlView(view);
        }
        initMedia(mControlSurfaceView, mMediaInfo);
    }

    public void setMediaManagerModelCallBack(MediaManagerCallBack callBack) {
        mMediaManagerCallBack = new WeakReference<>(callBack);
    }

    //视频
    private MediaRtcModel mMediaRtcModel;
    //控制
    private CmdClinetTouchModel mCmdClinetTouchModel;


    /**
     * Bounds from the last onLayoutChange call. initControlView zeroes them for each new surface.
     */
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;
    private int mOldLeft;
    private int mOldTop;
    private int mOldRight;
    private int mOldBottom;

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {


        // Acts only when one of the eight values differs from the previous call, so repeated
        // identical layout passes do not resize the surface. Example: the host going from
        // 0,0,1080,1920 to 0,0,1920,1080 differs in right and bottom, so onParentSizeChanged runs
        // once.
        if (mLeft != left || mTop != top || mRight != right || mBottom != bottom
                || mOldLeft != oldLeft || mOldTop != oldTop || mOldRight != oldRight || mOldBottom != oldBottom) {
            mLeft = left;
            mTop = top;
            mRight = right;
            mBottom = bottom;
            mOldLeft = oldLeft;
            mOldTop = oldTop;
            mOldRight = oldRight;
            mOldBottom = oldBottom;
            if (mControlSurfaceView!=null){
                mControlSurfaceView.onParentSizeChanged();
            }
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {

    }

    //事件
    private ControlViewTouchListener mTouchListener = new ControlViewTouchListener() {
        // The host hears of the touch before anything is sent, even while no touch client exists.
        @Override
        public void onTouchEvent(int type, int index, List<CmdTochpointInfo> points) {
            if (mMediaManagerCallBack != null && mMediaManagerCallBack.get() != null) {
                mMediaManagerCallBack.get().touchOrKeyDownEvent();
            }
            //发送触屏事件
            if (mCmdClinetTouchModel != null) {
                mCmdClinetTouchModel.send(CmdWrapModel.createCmdWrapReqInfoForTouch(type, index, points));
            }
        }
    };

    private ControlViewKeyEeventListener mKeyEeventListener = new ControlViewKeyEeventListener() {
        // Keys are only reported to the host; unlike touches, they are not sent through the touch
        // client.
        @Override
        public void onKeyEvent(int keyCode) {
            if (mMediaManagerCallBack != null && mMediaManagerCallBack.get() != null) {
                mMediaManagerCallBack.get().touchOrKeyDownEvent();
                mMediaManagerCallBack.get().onKeyEvent(keyCode);
            }
        }
    };

    //控制事件回调
    private CmdClinetTouchCallBack mCmdClinetTouchCallBack = new CmdClinetTouchCallBack() {
        // Maps the touch channel's outcome to touchState: 1 on connect and 0 on error. A close is
        // not reported to the host.
        @Override
        public void connectSuccess() {
            if (mMediaManagerCallBack != null && mMediaManagerCallBack.get() != null) {
                mMediaManagerCallBack.get().touchState(1);
            }
        }

        @Override
        public void connectError(String errorInfo) {
            if (mMediaManagerCallBack != null && mMediaManagerCallBack.get() != null) {
                mMediaManagerCallBack.get().touchState(0);
            }
        }

        @Override
        public void connectClose() {

        }
    };

    /**
     * Builds a new control surface with both input listeners attached, its tag set to the class's
     * simple name and controller key events turned on.
     */
    private ControlSurfaceView mSurfaceView() {
        ControlSurfaceView surfaceView = new ControlSurfaceView(mContext);
        surfaceView.setOnTouchEventListener(mTouchListener);
        surfaceView.setOnKeyEventListener(mKeyEeventListener);
        surfaceView.setTag(ControlSurfaceView.class.getSimpleName());
        surfaceView.switchControllerKeyEvent(true);
        return surfaceView;
    }

    private void initControlView(View view) {
        // Zeroing the remembered bounds lets a non-empty first layout of the new host reach the
        // surface.
        mLeft = 0;
        mTop = 0;
        mRight = 0;
        mBottom = 0;

        mOldLeft = 0;
        mOldTop = 0;
        mOldRight = 0;
        mOldBottom = 0;

        mControlSurfaceView = mSurfaceView();
        // The host view must be a ViewGroup. Clearing it drops a surface left by an earlier player.
        ViewGroup surfaceParent = (ViewGroup) view;
        surfaceParent.removeAllViews();
        surfaceParent.addView(mControlSurfaceView);
        // Registers this manager for layout changes of the host, so size changes reach the
        // surface.
        view.addOnLayoutChangeListener(this);
    }

    /**
     * Always replaces the touch client. Any earlier one is destroyed first, so each init starts a
     * new client with the callback attached.
     */
    private void initCounterControl() {
        if (mCmdClinetTouchModel != null) {
            mCmdClinetTouchModel.onDestory();
        }
        mCmdClinetTouchModel = new CmdClinetTouchModel();
        mCmdClinetTouchModel.init();
        mCmdClinetTouchModel.setCallBack(mCmdClinetTouchCallBack);
    }

    /**
     * True from player creation until the first video frame. While it is set, log forwards each
     * remote message to the host.
     */
    private boolean isLog;

    private void initMedia(View view, MediaInfo mediaInfo) {
        //视频
        if (mMediaRtcModel == null) {
            isLog = true;
            DRRtcInputParameters inputParameters = new DRRtcInputParameters();
            // The order id is the device id followed by the current time in milliseconds. For
            // example, device A7 at 1234 ms gives A71234.
            inputParameters.setOrderid(mediaInfo.mobileDeviceID + "" + System.currentTimeMillis());
            inputParameters.setExpand("");
            inputParameters.setIsmgr(1);
//            wss服务器地址
            inputParameters.setWssserveraddr("");

//            ws服务器地址
            inputParameters.setWsserveraddr("");

//            tcp服务器地址
            inputParameters.setTcpserveraddr("");
//            视频宽
            inputParameters.setWidth(mediaInfo.width);

//            视频高
            inputParameters.setHeight(mediaInfo.height);

//            连接方式
            inputParameters.setConnType(DRRtcInputConfig.Connection_type_Rtc);

//            stun服务器地址 格式：stun:服务器地址:3478
            inputParameters.setStunserveraddr("stun:" + mediaInfo.webRTCIP + ":3478");

//            (String)连接地址，(ip:port)
            inputParameters.setServerMsg(mediaInfo.localIP + ":" + mediaInfo.aVPort);

//            (String)webScoket地址 格式：ws://ip:port
            inputParameters.setWsserveraddr("ws://" + mediaInfo.webRTCIP + ":" + mediaInfo.webRTCPort);

            // useWebRTC only picks the app type; the websocket address set above stays in place
            // either way.
            if (mediaInfo.useWebRTC) {
                inputParameters.setApptype(DRRtcInputConfig.Rtc_AppType_YunPhone);
            } else {
                inputParameters.setApptype(DRRtcInputConfig.Rtc_AppType_WebSocket);

            }
//            编码类型（265，26x）
            if (DRSystemUtils.isH265HWDecoderSupport() && !CocUtil.isEmulator(mContext)) {
                //编码类型
                if (mMediaInfo.isNewDataType) {
                    // H.265 is chosen only when a hardware H.265 decoder exists and the device is
                    // not an emulator. There, datatype is 6 for the new data type and 2 otherwise;
                    // the H.264 branch uses 5 or 1 the same way. The value is written into the
                    // passed MediaInfo itself.
                    mediaInfo.datatype = 6;
                } else {
                    mediaInfo.datatype = 2;
                }
                inputParameters.setVideotype(DRRtcInputConfig.Rtc_VideoType_H265);
            } else {
                if (mMediaInfo.isNewDataType) {
                    mediaInfo.datatype = 5;
                } else {
                    mediaInfo.datatype = 1;
                }
                inputParameters.setVideotype(DRRtcInputConfig.Rtc_VideoType_H264);
            }
            // Packs guid, token, the datatype chosen above, size, bitrate and fps into one param
            // string with backslash-escaped quotes. Because of this, datatype must be set before
            // this step.
            inputParameters.setParam("{\\\"PhoneGuid\\\":\\\"" +
                    mediaInfo.phoneGuid + "\\\",\\\"Token\\\":\\\"" +
                    mediaInfo.token + "\\\",\\\"datatype\\\":" +
                    mediaInfo.datatype + ",\\\"width\\\":" +
                    mediaInfo.width + ",\\\"height\\\":" +
                    mediaInfo.height + ",\\\"bitrate\\\":" + mediaInfo.bitrate + ",\\\"fps\\\":" + mediaInfo.fps + "}");
            mMediaRtcModel = new MediaRtcModel();

            // Orientation 1 asks the player for portrait rendering.
            mMediaRtcModel.init(view, inputParameters, mPlayerStatusCallback, 1);
        }
    }

    private IDRPlayerStatusCallback mPlayerStatusCallback = new IDRPlayerStatusCallback() {
        @Override
        public void onInit(DRRtcPlayer drRtcPlayer) {
        }

        @Override
        public void onConnect(DRRtcPlayer drRtcPlayer) {
        }

        @Override
        public void onReceiveFirstVideoFrame(DRRtcPlayer drRtcPlayer, long timestamp) {
            //链接成功
            if (mMediaManagerCallBack != null && mMediaManagerCallBack.get() != null) {
                // The first video frame counts as connection success. It also ends the early
                // logging window.
                mMediaManagerCallBack.get().connectSuccess();
            }
            isLog = false;
        }

        @Override
        public void onLocalMessage(DRRtcPlayer drRtcPlayer, int i, int i1, float v) {

            MLog.d(TAG, "本地流回调= i" + i + "  i1=" + i1 + "    =" + v);

            if (mMediaManagerCallBack != null && mMediaManagerCallBack.get() != null) {
                // The first integer of the local message is reported to the host as the frame
                // rate.
                mMediaManagerCallBack.get().fps(i);
            }
        }

        @Override
        public void onRemoteMessage(DRRtcPlayer drRtcPlayer, String message) {
            MLog.d(TAG, "视频流回调=" + message);
            // Logged before parsing, so during the early window the host sees raw text even when
            // parsing fails.
            log(message);

            try {
                MediaMsgRespInfo info = JsonUtil.parsData(message, MediaMsgRespInfo.class);
                if (info != null && mMediaManagerCallBack != null && mMediaManagerCallBack.get() != null) {
                    // Events are routed only when a host is attached. Type 6001 with ice
                    // disconnected, and type 6005, both become outLine. Types 6002 to 6004 end the
                    // session through finsh with the message text. Type 6001 with ice connected is
                    // ignored.
                    if (info.type == 6001 && info.msg.equals("ice connected")) {
                    } else if (info.type == 6001 && info.msg.equals("ice disconnected")) {
                        mMediaManagerCallBack.get().outLine();
                    } else if (info.type == 6002 || info.type == 6003 || info.type == 6004) {
                        mMediaManagerCallBack.get().finsh(info.msg);
                    } else if (info.type == 6005) {
                        mMediaManagerCallBack.get().outLine();
                    }
                }
            } catch (Exception e) {
                // Errors from parsing or from the host callbacks are printed and otherwise
                // ignored.
                e.printStackTrace();
            }
        }

        @Override
        public void onDisconnect(DRRtcPlayer drRtcPlayer) {
            //连接断开
            MLog.d(TAG, "onDisconnect=");
        }
    };

    private void log(String msg) {
        if (isLog) {
            if (mMediaManagerCallBack != null && mMediaManagerCallBack.get() != null) {
                mMediaManagerCallBack.get().log(msg);
            }
        }
    }

    /**
     * Bitrate and fps changes are ignored until init has created the player.
     */
    public void changeBitrate(int bitrate) {
        if (mMediaRtcModel != null)
            mMediaRtcModel.changeBitrate(bitrate);
    }

    public void changeFps(int fps) {
        if (mMediaRtcModel != null)
            mMediaRtcModel.changeFps(fps);
    }


    /**
     * 播放视频
     */
    public void play() {
        if (mCmdClinetTouchModel != null) {
            // The touch client connects to the device IP on adbPort plus 512, so port 5555 gives
            // 6067. The player starts only if init created it.
            mCmdClinetTouchModel.connect(mMediaInfo.iP, mMediaInfo.adbPort + 512);
        }
        if (mMediaRtcModel != null)
            mMediaRtcModel.play();
    }

    /**
     * Type 0 means landscape and 1 means portrait, as MediaRtcModel maps them.
     */
    public void rotateScreen(int type) {
        if (mMediaRtcModel != null)
            mMediaRtcModel.autoRotateScreen(type);

    }

    /**
     * Releases the touch client and the player, then drops the surface and context references.
     * isClose is passed on to the player's stop. A later init builds a new surface and player.
     */
    public void onDestory(boolean isClose) {
        if (mCmdClinetTouchModel != null) {
            mCmdClinetTouchModel.onDestory();
            mCmdClinetTouchModel = null;
        }
        if (mMediaRtcModel != null) {
            mMediaRtcModel.onDestory(isClose);
            mMediaRtcModel = null;
        }
        mControlSurfaceView = null;
        mContext = null;

    }
}
