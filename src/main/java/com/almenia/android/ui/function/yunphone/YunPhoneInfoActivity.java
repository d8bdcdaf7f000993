/*
 * Runs the screen for one remote phone session as the View half of an MVP pair. The presenter
 * drives connection, heartbeat and streaming into the frame returned by getPlayView, and calls
 * back through the contract methods to report latency, errors and timeouts and to open dialogs.
 * Input from the control overlay, the bottom and virtual key bars, the volume keys and the
 * orientation sensor is forwarded to mPresenter as key codes, panel numbers, quality codes and
 * rotation angles. Each stored dialog kind is kept in one field, so a new one replaces the old.
 * onDestroy dismisses them all, and finish runs only once.
 */
package com.almenia.android.ui.function.yunphone;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import app.activity.ActivityStack;
import app.widget.CustomerMenuListener;

import com.blankj.utilcode.util.VibrateUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import com.base.cmd.data.resp.CmdAppInfo;
import com.base.cmd.data.resp.CmdScanOpenInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evtedex.commcon.util.MyRxPermission;
import com.evtedex.commcon.util.RxPermissionsListener;
import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.evtedex.utils.ScreenUtil;
import com.evtedex.utils.log.MLog;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.journeyapps.barcodescanner.ScanOptions;
import com.almenia.android.PreManager;
import com.almenia.android.R;
import com.almenia.android.ui.function.customerservice.CustomerServiceDialog;
import com.almenia.android.ui.function.scan.AnyOrientationCaptureActivity;
import com.almenia.android.ui.function.scan.ImageSelectActivity;
import com.almenia.android.ui.function.yunphone.inf.ChooseResolutionDialogListener;
import com.almenia.android.ui.function.yunphone.inf.QualitySetDialogListener;
import com.almenia.android.ui.function.yunphone.inf.ReconnectDialogListener;
import com.almenia.android.ui.function.yunphone.inf.SpecifyAppRootDialogListener;
import com.almenia.android.ui.function.yunphone.inf.TimeOutDialogListener;
import com.almenia.android.ui.function.yunphone.inf.YunPhoneChangeDeviceDialogListener;
import com.almenia.android.ui.function.yunphone.inf.YunPhoneClipboardDialogListener;
import com.almenia.android.ui.gui.SplashActivity;
import com.almenia.android.widget.DragImageView;
import com.almenia.android.widget.Hint2Dialog;
import com.almenia.android.widget.HintDialog;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.base.ReqCfg;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.PhonereSolutionconfigs;
import com.almenia.data.bean.resp.UserMobileDevice;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Activity whose contract methods the presenter calls to update the UI. Most of those methods wrap
 * their work in runOnUiThread, so they can be called from any thread. Views and dialogs may only
 * be touched on the main thread.
 */
public class YunPhoneInfoActivity extends LocalMVPActivity<YunPhoneInfoActivityContract.Presenter, YunPhoneInfoActivityContract.View>
        implements YunPhoneInfoActivityContract.View, View.OnClickListener {

    /**
     * Views come from two places. flControl, the play frames, the video view and the virtual key
     * row are found in the activity layout. All other controls are looked up inside viewControl,
     * the control overlay that initView inflates and adds to flControl.
     */
    private FrameLayout flControl, flFunctionContainer;
    private LinearLayout llVirtualKey;
    private View flFunctionRoot;
    private FrameLayout flMid, flMidMore, flMidMoreOppo;
    private DragImageView ivOpenCloseWifi;
    /**
     * The three *Wifi labels show the same latency text from setMs. The root, quality, bottom-bar
     * and function labels are click targets routed through onClick.
     */
    private TextView tvMidWifi, tvMidMoreWifi, tvMidMoreWifiOppo, tvRootOpen, tvRootClose,
            tvMoreRootOpen, tvMoreRootClose, tvSpecifyAppRoot, tvScan, tvShake, tvScreenShot, tvClipboard,
            tvQualitySet, tvFastSwitching, tvExit, tvQualityAuto, tvQuality720, tvQuality480, tvQuality360,
            tvQuality240, tvBottomBack, tvBottomHomeScreen, tvBottomMenu, tvVirtualKey;
    private ImageView ivBottomBack, ivBottomHomeScreen, ivBottomMenu, ivVirtualKey, ivVirtualKeyStatus;
    private FrameLayout flVirtualBack, flVirtualHome, flVirtualMenu, flQuality, flBottom;
    private View viewControl, viewNotch;
    private FrameLayout mVgPlay, mVgPlayView;
    /**
     * Plays the local clip started by showPlayer. It is paused in onPause, resumed in onResume and
     * released in onDestroy, or earlier once playback reaches state 5.
     */
    private VideoView mPlayerView;

    /**
     * Built in initData, enabled in onResume and disabled in onPause, so rotations are only sent
     * to the presenter while the screen is in the foreground.
     */
    private OrientationEventListener mOrientationListener;

    /**
     * Each dialog field holds the latest instance of its kind. The code dismisses the old instance
     * before it creates a replacement, and onDestroy dismisses and clears every field.
     */
    private YunPhoneChangeDeviceDialog changeDeviceDialog;
    private ChooseResolutionDialog chooseResolutionDialog;
    private YunPhoneClipboardDialog clipboardDialog;
    private ReconnectDialog reconnectDialog;
    private QualitySetDialog qualitySetDialog;
    private TimeOutDialog timeOutDialog;
    private SpecifyAppRootDialog specifyAppRootDialog;

    /**
     * Set by the first finish call. Later calls from failure callbacks, dialog buttons or the exit
     * control then skip super.finish.
     */
    private boolean isFinsh;
    /**
     * Loading dialog, created lazily by showWait and reused on every later call. dismissWait and
     * the error paths hide it.
     */
    private Dialog mProgress;
    /**
     * Window in milliseconds in which a second back press closes the screen. mClickBackTime holds
     * the time of the press that showed the hint.
     */
    private static final long S_EXIT_TIME = 3000L;
    private long mClickBackTime = 0L;

    /**
     * Handles back presses. A press more than 3000 ms after the stored time shows the exit hint
     * and restarts the window. A press within the window finishes the activity. The field starts
     * at 0, so the first press always gives the hint. Example: presses at t=10000 and t=12000 give
     * 2000 ≤ 3000, so the second press finishes. Presses at 10000 and 14000 give 4000, so the
     * second press shows the hint again.
     */
    private void eixt() {
        long cureentTime = System.currentTimeMillis();
        if (cureentTime - mClickBackTime > S_EXIT_TIME) {
            mClickBackTime = cureentTime;
            this.showToast(getString(R.string.exit_yun_phone_hide));
        } else {
            finish();
        }
    }

    /**
     * Returns false when the entry or its MobileDeviceInfo is null. Otherwise it asks PreManager
     * to classify the entry's ModelID and ModelName. The result picks which resolution list is
     * loaded when switching devices.
     */
    private boolean isT30(UserMobileDevice item) {
        if (item != null && item.MobileDeviceInfo != null) {
            return PreManager.getInstance().isT30(item.ModelID, item.ModelName);
        }
        return false;
    }

    /**
     * Buttons of the network-error dialog shown by disconnected. Cancel closes the session and
     * submit asks the presenter to reconnect.
     */
    private Hint2Dialog.CallBack mDisconnectedCallBack = new Hint2Dialog.CallBack() {
        @Override
        public void cancel() {
            finish();
        }

        @Override
        public void submit() {
            mPresenter.reConnect();
        }
    };

    /**
     * Runs only when the user confirms the root-on hint. It sends 1 to the presenter, and
     * mRooCloseHintCallBack sends 0 for root off.
     */
    private HintDialog.CallBack mRooOpenHintCallBack = new HintDialog.CallBack() {
        @Override
        public void submit() {
            mPresenter.setRoot(1);
        }
    };

    private HintDialog.CallBack mRooCloseHintCallBack = new HintDialog.CallBack() {
        @Override
        public void submit() {
            mPresenter.setRoot(0);
        }
    };

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity is started. showScanQrcode launches it, and each result goes to onScanResult.
     */
    private final ActivityResultLauncher<ScanOptions> barcodeLauncher = registerForActivityResult(new ScanContract(),
            result -> onScanResult(result));

    /**
     * getContents is null when the scanner closed without a code, for example on back. The
     * presenter is then told to reopen the scan flow. Otherwise the decoded text is passed to the
     * presenter.
     */
    private void onScanResult(ScanIntentResult result) {
        //content为二维码携带的信息
        String content = result.getContents();
        if (content == null) {
            result.getOriginalIntent();
            mPresenter.scanReOpen();
        } else {
            mPresenter.scanQrcodeResut(content);
        }
    }

    //启动activity
    public static void toActivity(Context context, MobileDevice MobileDeviceInfo, long DeviceOrderID) {
        // The extra keys here, "DeviceOrderID" and the simple class name of MobileDevice, must
        // match the keys initData reads. An absent order ID reads back as 0 there.
        Intent intent = new Intent(context, YunPhoneInfoActivity.class);
        intent.putExtra("DeviceOrderID", DeviceOrderID);
        intent.putExtra(MobileDevice.class.getSimpleName(), MobileDeviceInfo);
        context.startActivity(intent);
    }

    @Override
    public void connectSuccess() {
        // Only hides the loading dialog once the presenter reports that the session connected.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissWait();
            }
        });
    }

    @Override
    public void deviceExpire() {
        // Shows the expiry message and closes the session. Any dialog field still set is cleaned
        // up in onDestroy.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(getString(R.string.device_expire));
                finish();
            }
        });
    }

    @Override
    public void disconnected() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is created afresh on each disconnect and is not stored in a field.
                // mDisconnectedCallBack decides between finishing and reconnecting.
                new Hint2Dialog(YunPhoneInfoActivity.this, "网络异常，请重新连接！", mDisconnectedCallBack).show();
            }
        });
    }

    /**
     * Safe to call when no loading dialog was ever created. Exceptions from dismiss are caught and
     * printed so a dismiss during teardown does not crash the caller.
     */
    @Override
    public void dismissWait() {
        try {
            if (null != mProgress && mProgress.isShowing()) {
                mProgress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforesetContentView();
        // Sets up the status bar with light content before the layout is attached. initView later
        // hides the status bar completely on first call.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void error() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(getString(R.string.error_yun_phone));
                finish();
            }
        });
    }

    @Override
    public void errorNoMsg() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /**
     * A single close point. Every failure path, the exit control and the dialogs call this, and
     * the flag makes sure super.finish runs only once.
     */
    @Override
    public void finish() {
        if (!isFinsh) {
            isFinsh = true;
            super.finish();
        }
    }

    @Override
    public int getLayoutId() {
        MLog.d("yuninfo", "getLayoutId");
        return R.layout.activity_yun_phone_info;
    }

    /**
     * The presenter renders the remote stream into this frame, which initView looks up in the
     * activity layout.
     */
    @Override
    public View getPlayView() {
        return mVgPlay;
    }


    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    public void hideTips() {
        if (PreManager.getInstance().openCode(1004)) {
            if (!PreManager.getInstance().isShowCustomServerIcon()) {
            }
        }
    }

    /**
     * Uses views bound in initView, so initView must have run first. The orientation listener is
     * only created here and starts receiving once onResume enables it. The presenter gets the
     * device parcel and order ID from the launch intent.
     */
    @Override
    public void initData() {
        mOrientationListener = new MyOrientationEventListener(this);
        mPresenter.startHeart();
        mPresenter.init((MobileDevice) (getIntent().getParcelableExtra(MobileDevice.class.getSimpleName())),
                getIntent().getLongExtra("DeviceOrderID", 0));

        // The "oppo" and "huawei" channels get the alternate more-panel and all others get the
        // standard one; the match ignores case. Any exception here, such as a null channel name,
        // makes the app close every activity and restart from the splash screen.
        try {
            if (ReqCfg.ChannelName.equalsIgnoreCase("oppo") ||
                    ReqCfg.ChannelName.equalsIgnoreCase("huawei")) {
                flMidMore.setVisibility(View.GONE);
                flMidMoreOppo.setVisibility(View.VISIBLE);
            } else {
                flMidMore.setVisibility(View.VISIBLE);
                flMidMoreOppo.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ActivityStack.getInstance().finishAllActivities();
            SplashActivity.toActivity(this);
            e.printStackTrace();
        }

        // The mid panel is always hidden at start, whatever the channel.
        flMid.setVisibility(View.GONE);
    }

    /**
     * Almost every control routes through onClick below. The floating drag button is the
     * exception: it reports a tap through clickMenu and a long action through toCustomer.
     */
    @Override
    public void initListener() {
        flFunctionRoot.setOnClickListener(this);
        flFunctionContainer.setOnClickListener(this);
        ivOpenCloseWifi.setDragListener(new CustomerMenuListener() {
            @Override
            public void clickMenu() {
                // A drag also ends with a touch release. Checking isDrag keeps a drag from also
                // toggling the function panel.
                if (!ivOpenCloseWifi.isDrag()) {
                    MLog.d("wyc", "触发点击");
                    mPresenter.toSwitchFunction(0);
                }
            }

            @Override
            public void toCustomer() {
                mPresenter.toGetService();
            }
        });
        tvRootOpen.setOnClickListener(this);
        tvMoreRootOpen.setOnClickListener(this);
        tvRootClose.setOnClickListener(this);
        tvMoreRootClose.setOnClickListener(this);
        tvSpecifyAppRoot.setOnClickListener(this);
        tvScan.setOnClickListener(this);
        tvShake.setOnClickListener(this);
        tvScreenShot.setOnClickListener(this);
        tvClipboard.setOnClickListener(this);
        tvQualitySet.setOnClickListener(this);
        tvFastSwitching.setOnClickListener(this);
        tvExit.setOnClickListener(this);
        tvQualityAuto.setOnClickListener(this);
        tvQuality720.setOnClickListener(this);
        tvQuality480.setOnClickListener(this);
        tvQuality360.setOnClickListener(this);
        tvQuality240.setOnClickListener(this);
        ivBottomBack.setOnClickListener(this);
        ivBottomHomeScreen.setOnClickListener(this);
        ivBottomMenu.setOnClickListener(this);
        ivVirtualKey.setOnClickListener(this);
        ivVirtualKeyStatus.setOnClickListener(this);
        tvBottomBack.setOnClickListener(this);
        tvBottomHomeScreen.setOnClickListener(this);
        tvBottomMenu.setOnClickListener(this);
        tvVirtualKey.setOnClickListener(this);
        flVirtualBack.setOnClickListener(this);
        flVirtualHome.setOnClickListener(this);
        flVirtualMenu.setOnClickListener(this);
        flMid.setOnClickListener(this);
        flMidMore.setOnClickListener(this);
        flMidMoreOppo.setOnClickListener(this);
        flQuality.setOnClickListener(this);
        flBottom.setOnClickListener(this);
    }

    /**
     * The first call hides the status bar, binds the views that live in the activity layout, and
     * inflates the control overlay into flControl exactly once. Every call, the first included,
     * then re-binds the overlay's child views from viewControl and collapses the function panel.
     * Calling it again therefore refreshes references without adding a second overlay.
     */
    @Override
    public void initView() {
        // isFirst is a field initialised to true when the object is built, so it is already set
        // when this first runs.
        if (isFirst) {
            ImmersionBar.hideStatusBar(getWindow());
            isFirst = false;
            flControl = findViewById(R.id.fl_control);
            mVgPlay = findViewById(R.id.vg_play);
            mVgPlayView = findViewById(R.id.vg_play_view);
            mPlayerView = findViewById(R.id.video_view);
            llVirtualKey = findViewById(R.id.ll_activity_yun_phone_info_bottom_virtual_key);
            flVirtualBack = findViewById(R.id.fl_ll_activity_yun_phone_info_bottom_virtual_key_back);
            flVirtualHome = findViewById(R.id.fl_ll_activity_yun_phone_info_bottom_virtual_key_home);
            flVirtualMenu = findViewById(R.id.fl_ll_activity_yun_phone_info_bottom_virtual_key_menu);
            // Inflated with a null parent and then added by hand, so the overlay is attached to
            // flControl only once.
            viewControl = LayoutInflater.from(this).inflate(R.layout.activity_yun_phone_info_control_land, null);
            flControl.addView(viewControl);
        }
        flMid = viewControl.findViewById(R.id.fl_activity_yun_phone_info_mid);
        flMidMore = viewControl.findViewById(R.id.fl_activity_yun_phone_info_mid_more);
        flMidMoreOppo = viewControl.findViewById(R.id.fl_activity_yun_phone_info_mid_more_oppo);
        flFunctionRoot = viewControl.findViewById(R.id.fl_activity_yun_phone_info_root);
        flFunctionContainer = viewControl.findViewById(R.id.fl_activity_yun_phone_info_float_container);
        ivOpenCloseWifi = viewControl.findViewById(R.id.iv_activity_yun_phone_info_open_close_wifi);
        tvMidWifi = viewControl.findViewById(R.id.tv_activity_yun_phone_info_mid_wifi);
        tvMidMoreWifi = viewControl.findViewById(R.id.tv_activity_yun_phone_info_more_mid_wifi);
        tvMidMoreWifiOppo = viewControl.findViewById(R.id.tv_activity_yun_phone_info_more_mid_wifi_oppo);
        tvRootOpen = viewControl.findViewById(R.id.tv_activity_yun_phone_info_root_open);
        tvMoreRootOpen = viewControl.findViewById(R.id.tv_activity_yun_phone_info_more_root_open);
        tvRootClose = viewControl.findViewById(R.id.tv_activity_yun_phone_info_root_close);
        tvMoreRootClose = viewControl.findViewById(R.id.tv_activity_yun_phone_info_more_root_close);
        tvSpecifyAppRoot = viewControl.findViewById(R.id.tv_activity_yun_phone_info_more_specify_app_root);
        tvScan = viewControl.findViewById(R.id.fl_activity_yun_phone_info_scan);
        tvShake = viewControl.findViewById(R.id.fl_activity_yun_phone_info_shake);
        tvScreenShot = viewControl.findViewById(R.id.fl_activity_yun_phone_info_screenshot);
        tvClipboard = viewControl.findViewById(R.id.fl_activity_yun_phone_info_clipboard);
        tvQualitySet = viewControl.findViewById(R.id.fl_activity_yun_phone_info_quality_set);
        tvFastSwitching = viewControl.findViewById(R.id.fl_activity_yun_phone_info_fast_switching);
        tvExit = viewControl.findViewById(R.id.fl_activity_yun_phone_info_exit);
        flQuality = viewControl.findViewById(R.id.fl_activity_yun_phone_info_quality);
        tvQualityAuto = viewControl.findViewById(R.id.tv_activity_yun_phone_info_quality_auto);
        tvQuality720 = viewControl.findViewById(R.id.tv_activity_yun_phone_info_quality_720p);
        tvQuality480 = viewControl.findViewById(R.id.tv_activity_yun_phone_info_quality_480p);
        tvQuality360 = viewControl.findViewById(R.id.tv_activity_yun_phone_info_quality_360p);
        tvQuality240 = viewControl.findViewById(R.id.tv_activity_yun_phone_info_quality_240p);
        ivBottomBack = viewControl.findViewById(R.id.fl_activity_yun_phone_info_bottom_back);
        ivBottomHomeScreen = viewControl.findViewById(R.id.fl_activity_yun_phone_info_bottom_home_screen);
        ivBottomMenu = viewControl.findViewById(R.id.fl_activity_yun_phone_info_bottom_menu);
        ivVirtualKey = viewControl.findViewById(R.id.fl_activity_yun_phone_info_bottom_virtual_key);
        ivVirtualKeyStatus = viewControl.findViewById(R.id.fl_activity_yun_phone_info_bottom_virtual_key_status);
        flBottom = viewControl.findViewById(R.id.fl_activity_yun_phone_info_bottom);
        tvBottomBack = viewControl.findViewById(R.id.tv_activity_yun_phone_info_bottom_back);
        tvBottomHomeScreen = viewControl.findViewById(R.id.tv_activity_yun_phone_info_bottom_home_screen);
        tvBottomMenu = viewControl.findViewById(R.id.tv_activity_yun_phone_info_bottom_menu);
        tvVirtualKey = viewControl.findViewById(R.id.tv_activity_yun_phone_info_bottom_virtual_key);

        // The function panel starts closed. showFunction opens it later when the presenter asks.
        flFunctionContainer.setVisibility(View.GONE);
        flFunctionRoot.setVisibility(View.GONE);
        // The drag button gets 1 in landscape and 0 otherwise. onConfigurationChanged repeats the
        // same mapping on rotation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ivOpenCloseWifi.toSetOrientation(1);
        } else {
            ivOpenCloseWifi.toSetOrientation(0);
        }
    }

    /**
     * Posts a device-state event with code 10 for this order and closes the session. killreduction
     * does the same with code 11.
     */
    @Override
    public void killBackup(long DeviceOrderID) {
        Event.post(new Event.toChangeDeviceState(DeviceOrderID, 10));
        finish();
    }

    @Override
    public void killreduction(long DeviceOrderID) {
        Event.post(new Event.toChangeDeviceState(DeviceOrderID, 11));
        finish();
    }

    /**
     * Back never goes straight to super. It goes through the double-press rule in eixt.
     */
    @Override
    public void onBackPressed() {
        eixt();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Dispatches by view id. The panel numbers passed to toSwitchFunction here (1, 2, 3 and 6)
        // are also the page numbers that showResetDialog handles. The quality codes 0 to 4 match
        // the cases of switchQuality.
        switch (view.getId()) {
            // The drag button and both function-panel backgrounds toggle the panel with 0, and
            // only when the button is not being dragged.
            case R.id.iv_activity_yun_phone_info_open_close_wifi:
                if (!ivOpenCloseWifi.isDrag()) {
                    MLog.d("wyc", "触发点击");
                    mPresenter.toSwitchFunction(0);
                }
                break;
            case R.id.fl_activity_yun_phone_info_float_container:
                if (!ivOpenCloseWifi.isDrag()) {
                    MLog.d("wyc", "触发点击");
                    mPresenter.toSwitchFunction(0);
                }
                break;
            case R.id.fl_activity_yun_phone_info_root:
                if (!ivOpenCloseWifi.isDrag()) {
                    MLog.d("wyc", "触发点击");
                    mPresenter.toSwitchFunction(0);
                }
                break;
            case R.id.fl_activity_yun_phone_info_bottom_back:
                // The same codes are sent from the bottom bar icons, their labels and the virtual
                // key row.
                mPresenter.onKey(KeyEvent.KEYCODE_BACK);
                break;
            case R.id.fl_activity_yun_phone_info_bottom_home_screen:
                mPresenter.onKey(KeyEvent.KEYCODE_HOME);
                break;
            case R.id.fl_activity_yun_phone_info_bottom_menu:
                mPresenter.onKey(KeyEvent.KEYCODE_APP_SWITCH);
                break;
            case R.id.fl_activity_yun_phone_info_bottom_virtual_key:
                mPresenter.toChangeVirtual();
                break;
            case R.id.tv_activity_yun_phone_info_bottom_back:
                mPresenter.onKey(KeyEvent.KEYCODE_BACK);
                break;
            case R.id.tv_activity_yun_phone_info_bottom_home_screen:
                mPresenter.onKey(KeyEvent.KEYCODE_HOME);
                break;
            case R.id.tv_activity_yun_phone_info_bottom_menu:
                mPresenter.onKey(KeyEvent.KEYCODE_APP_SWITCH);
                break;
            case R.id.tv_activity_yun_phone_info_bottom_virtual_key:
                mPresenter.toChangeVirtual();
                break;
            // Scan and shake first send panel 0 and then start their action.
            case R.id.fl_activity_yun_phone_info_scan:
                mPresenter.toSwitchFunction(0);
                mPresenter.toScan();
                break;
            case R.id.fl_activity_yun_phone_info_shake:
                mPresenter.toSwitchFunction(0);
                mPresenter.toShake();
                break;
            case R.id.fl_activity_yun_phone_info_screenshot:
                ToastUtils.show("功能暂未开放");
                break;
            // Clipboard, quality and root-list entries switch the panel to their own number before
            // asking the presenter to open the matching content.
            case R.id.fl_activity_yun_phone_info_clipboard:
                mPresenter.toSwitchFunction(1);
                mPresenter.toClipboard();
                break;
            case R.id.fl_activity_yun_phone_info_quality_set:
                mPresenter.toSwitchFunction(6);
                mPresenter.toQualityDlg();
                break;
            // Replaces any open device switcher with a new one built from the presenter's current
            // session info. Unlike page 2 of showResetDialog, selecting here checks health and
            // resolution before switching.
            case R.id.fl_activity_yun_phone_info_fast_switching:
                mPresenter.toSwitchFunction(2);
                if (changeDeviceDialog != null) {
                    changeDeviceDialog.dismiss();
                }
                changeDeviceDialog = new YunPhoneChangeDeviceDialog(this, mPresenter.toGetCurrentInfo(), new YunPhoneChangeDeviceDialogListener() {
                    @Override
                    public void selectItem(UserMobileDevice item) {
                        // Devices whose HealthState is not 1 are refused with a toast. Healthy
                        // ones are handled by MultiMode, and other MultiMode values do nothing.
                        MobileDevice device = item.MobileDeviceInfo;
                        if (device
                                .HealthState == 1) {
                            switch (device.MultiMode) {
                                case 0:
                                    // Mode 0: the resolution list is chosen by isT30. The return
                                    // inside the loop ends selectItem at once. Example: a 720x1280
                                    // target with a 720x1280 entry in the list switches directly
                                    // and hides the panel.
                                    List<PhonereSolutionconfigs> configs = PreManager.getInstance().getResolutionListModel(isT30(item) ? 3 : 4);
                                    if (configs != null && configs.size() > 0) {
                                        for (PhonereSolutionconfigs item1 : configs) {
                                            if (item1.Height == item.MobileDeviceInfo.height && item1.Width == item.MobileDeviceInfo.width) {
                                                mPresenter.changeMedia(item.MobileDeviceInfo, item.DeviceOrderID);
                                                mPresenter.toSwitchFunctionNoShow(0);
                                                return;
                                            }
                                        }
                                    }
                                    // Reached when the list is null, empty or has no entry of
                                    // matching size. The user then picks a resolution, and
                                    // isCancel is false, so closing the picker leaves the session
                                    // open.
                                    showChooseDialog(configs, item, false);
                                    break;
                                // Mode 1 switches at once with no resolution check.
                                case 1:
                                    mPresenter.changeMedia(item.MobileDeviceInfo, item.DeviceOrderID);
                                    mPresenter.toSwitchFunctionNoShow(0);
                                    break;
                                case 2:
                                    List<PhonereSolutionconfigs> resolutionListModel1 = PreManager.getInstance().getResolutionListModel(isT30(item) ? 3 : 4);
                                    if (resolutionListModel1 != null && resolutionListModel1.size() > 0) {
                                        for (PhonereSolutionconfigs item1 : resolutionListModel1) {
                                            // Mode 2 is like mode 0, but a list entry must also
                                            // match the device's MultiMode before the direct
                                            // switch is taken.
                                            if (item1.Height == item.MobileDeviceInfo.height && item1.Width == item.MobileDeviceInfo.width && item1.MultiMode == item.MobileDeviceInfo.MultiMode) {
                                                mPresenter.changeMedia(item.MobileDeviceInfo, item.DeviceOrderID);
                                                mPresenter.toSwitchFunctionNoShow(0);
                                                return;
                                            }
                                        }
                                    }
                                    showChooseDialog(resolutionListModel1, item, false);
                                    break;
                            }
                        } else {
                            ToastUtils.show("当前云机状态无法链接");
                        }
                    }

                    // Closing the switcher in any way resets the function panel to 0.
                    @Override
                    public void dismiss() {
                        mPresenter.toSwitchFunction(0);
                    }
                });
                changeDeviceDialog.show();
                break;
            case R.id.fl_activity_yun_phone_info_exit:
                finish();
                break;
            // Both open labels, and both close labels, share a confirmation. The actual setRoot
            // call only happens in the HintDialog callback.
            case R.id.tv_activity_yun_phone_info_root_open:
            case R.id.tv_activity_yun_phone_info_more_root_open:
                new HintDialog(this, getString(R.string.root_open_hint), mRooOpenHintCallBack).show();
                break;
            case R.id.tv_activity_yun_phone_info_root_close:
            case R.id.tv_activity_yun_phone_info_more_root_close:
                new HintDialog(this, getString(R.string.root_close_hint), mRooCloseHintCallBack).show();
                break;
            case R.id.tv_activity_yun_phone_info_more_specify_app_root:
                mPresenter.toSwitchFunction(3);
                mPresenter.toShowRootList();
                break;
            // Quality codes: 0 auto, 1 240p, 2 360p, 3 480p, 4 720p. switchQuality uses the same
            // codes to highlight the selection.
            case R.id.tv_activity_yun_phone_info_quality_auto:
                mPresenter.setQuality(0);
                break;
            case R.id.tv_activity_yun_phone_info_quality_720p:
                mPresenter.setQuality(4);
                break;
            case R.id.tv_activity_yun_phone_info_quality_480p:
                mPresenter.setQuality(3);
                break;
            case R.id.tv_activity_yun_phone_info_quality_360p:
                mPresenter.setQuality(2);
                break;
            case R.id.tv_activity_yun_phone_info_quality_240p:
                mPresenter.setQuality(1);
                break;
            case R.id.fl_ll_activity_yun_phone_info_bottom_virtual_key_back:
                mPresenter.onKey(KeyEvent.KEYCODE_BACK);
                break;
            case R.id.fl_ll_activity_yun_phone_info_bottom_virtual_key_home:
                mPresenter.onKey(KeyEvent.KEYCODE_HOME);
                break;
            case R.id.fl_ll_activity_yun_phone_info_bottom_virtual_key_menu:
                mPresenter.onKey(KeyEvent.KEYCODE_APP_SWITCH);
                break;
        }
    }

    /**
     * The activity handles rotation itself, so initView is not rerun here. Only the drag button's
     * orientation is updated, with 1 for landscape and 0 otherwise.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ivOpenCloseWifi.toSetOrientation(1);
        } else {
            ivOpenCloseWifi.toSetOrientation(0);
        }
        // Acts only when the play overlay is already gone. It then clears any child views left in
        // it, so a stopped clip does not stay attached.
        if (null != mVgPlayView && mVgPlayView.getVisibility() == View.GONE) {
            mVgPlayView.setVisibility(View.GONE);
            if (mVgPlayView.getChildCount() != 0) {
                mVgPlayView.removeAllViews();
            }
        }
    }

    /**
     * Releases the player if present, then dismisses and clears every stored dialog and the
     * loading dialog. This way none outlives the window it was built on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released whenever it exists.
        if (mPlayerView != null) {
            mPlayerView.release();
        }
        if (chooseResolutionDialog != null) {
            chooseResolutionDialog.dismiss();
            chooseResolutionDialog = null;
        }
        if (clipboardDialog != null) {
            clipboardDialog.dismiss();
            clipboardDialog = null;
        }
        if (qualitySetDialog != null) {
            qualitySetDialog.dismiss();
            qualitySetDialog = null;
        }
        if (changeDeviceDialog != null) {
            changeDeviceDialog.dismiss();
            changeDeviceDialog = null;
        }
        if (specifyAppRootDialog != null) {
            specifyAppRootDialog.dismiss();
            specifyAppRootDialog = null;
        }
        if (timeOutDialog != null) {
            timeOutDialog.dismiss();
            timeOutDialog = null;
        }
        if (reconnectDialog != null) {
            reconnectDialog.dismiss();
            reconnectDialog = null;
        }
        if (mProgress != null) {
            mProgress.dismiss();
            mProgress = null;
        }
    }

    /**
     * Volume up and down are forwarded to the remote device as key codes, but only once a
     * presenter exists.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mPresenter != null) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                mPresenter.onKey(keyCode);

            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                mPresenter.onKey(keyCode);
            }
        }
        // Every key, volume keys included, still reaches the default handling, so the local
        // activity also reacts.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MLog.d("yuninfo", "onNewIntent");
    }

    /**
     * Stops local playback only if it is running, and stops rotation reports while the screen is
     * hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mPlayerView != null && mPlayerView.isPlaying()) {
            mPlayerView.pause();
        }
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        MLog.d("yuninfo", "onRestart");
    }

    /**
     * Mirrors onPause: it resumes the player and re-enables the orientation listener, which
     * initData created.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPlayerView != null) {
            mPlayerView.resume();
        }
        if (mOrientationListener != null) {
            mOrientationListener.enable();
        }
    }

    /**
     * Tells the user the session went offline, closes any open image picker started from the scan
     * flow, and then closes this screen.
     */
    @Override
    public void outLine() {
        showToast(getString(R.string.out_line));
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActivityStack.getInstance().finishActivityByClass(ImageSelectActivity.class);
                YunPhoneInfoActivity.this.finish();
            }
        });
    }

    @Override
    public void rootAppSuccess() {
        showToast(getString(R.string.root_app_success));
    }

    /**
     * Opens the image picker for a scan request. On API 23 and above it first asks for storage
     * read and write permission, and a refusal only shows a toast. Below 23 it opens the picker
     * directly because those permissions are granted at install.
     */
    @Override
    public void scanOpenSelectPic(String data) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    MyRxPermission.checkPermissionRequest(YunPhoneInfoActivity.this, new RxPermissionsListener() {
                        @Override
                        public void success() {
                            ImageSelectActivity.toActivity(YunPhoneInfoActivity.this);
                        }

                        @Override
                        public void refuse() {
                            ToastUtils.show(getResources().getString(R.string.unable_to_obtain_file_without_memory_card_permission));
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


                    MyRxPermission.checkPermissionRequest(YunPhoneInfoActivity.this, new RxPermissionsListener() {
                        @Override
                        public void success() {

                            ImageSelectActivity.toActivity(YunPhoneInfoActivity.this);

                        }

                        @Override
                        public void refuse() {
                            ToastUtils.show(getResources().getString(R.string.unable_to_obtain_file_without_memory_card_permission));

                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    ImageSelectActivity.toActivity(YunPhoneInfoActivity.this);
                }

            }
        });
    }

    /**
     * Root on/off is shown twice, in the standard and the more panel. Both copies are set together
     * so they never disagree.
     */
    @Override
    public void setCurrentRootMode(boolean isRoot) {
        if (isRoot) {
            // Root on/off is shown in both the standard and the "more" panels. The active option
            // gets the highlight drawable and the other a transparent background.
            tvRootOpen.setBackgroundResource(R.drawable.bg_s_4c71fd_s8197fd_c28);
            tvMoreRootOpen.setBackgroundResource(R.drawable.bg_s_4c71fd_s8197fd_c28);
            tvRootClose.setBackgroundColor(Color.TRANSPARENT);
            tvMoreRootClose.setBackgroundColor(Color.TRANSPARENT);
        } else {
            tvRootClose.setBackgroundResource(R.drawable.bg_s_4c71fd_s8197fd_c28);
            tvMoreRootClose.setBackgroundResource(R.drawable.bg_s_4c71fd_s8197fd_c28);
            tvRootOpen.setBackgroundColor(Color.TRANSPARENT);
            tvMoreRootOpen.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Shows latency on all three labels and maps it to a status. Under 100 ms gives 1, over 200 ms
     * gives 3, and 100 to 200 inclusive gives 2. Example: 150 ms shows "150ms" with status 2, and
     * 250 ms gives status 3.
     */
    @Override
    public void setMs(int ms) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvMidWifi.setText(ms + "ms");
                tvMidMoreWifi.setText(ms + "ms");
                tvMidMoreWifiOppo.setText(ms + "ms");
                if (ms < 100) {
                    showWifiStatus(1);
                } else if (ms > 200) {
                    showWifiStatus(3);
                } else {
                    showWifiStatus(2);
                }
            }
        });
    }

    /**
     * Sets the requested orientation only when it differs from the current request, so repeated
     * identical calls from the presenter do nothing.
     */
    @Override
    public void setMyRequestedOrientation(int orientation) {
        if (getRequestedOrientation() == orientation) {
            return;
        }
        setRequestedOrientation(orientation);
    }

    @Override
    public void show5GHit() {
        showToast(getResources().getString(R.string.hit_4G));
    }

    /**
     * At most one resolution picker exists at a time. A picked resolution goes to the presenter
     * together with the target device entry.
     */
    @Override
    public void showChooseDialog(List<PhonereSolutionconfigs> resolutionList, UserMobileDevice item, boolean isCancel) {
        if (chooseResolutionDialog != null) {
            chooseResolutionDialog.dismiss();
            chooseResolutionDialog = null;
        }
        chooseResolutionDialog = new ChooseResolutionDialog(this, isCancel, resolutionList, new ChooseResolutionDialogListener() {
            @Override
            public void toChangeResolution(PhonereSolutionconfigs bean) {
                mPresenter.toChangeResolution(bean, item);
            }

            // The picker's own close path clears the field. When the close is a cancel from a
            // picker opened with isCancel true, the whole session ends.
            @Override
            public void onClickDismiss(boolean isCancel) {
                if (chooseResolutionDialog != null) {
                    chooseResolutionDialog.dismiss();
                    chooseResolutionDialog = null;
                }
                if (isCancel) {
                    finish();
                }
            }
        });
        chooseResolutionDialog.show();
    }

    /**
     * Hides the loading dialog and replaces any reconnect dialog. The user can retry through the
     * presenter or close the screen. Any image picker opened from this session is closed as well.
     */
    @Override
    public void showConnectError() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgress != null) {
                    mProgress.dismiss();
                }
                if (reconnectDialog != null) {
                    reconnectDialog.dismiss();
                }
                reconnectDialog = new ReconnectDialog(YunPhoneInfoActivity.this, new ReconnectDialogListener() {
                    @Override
                    public void reconnect() {
                        mPresenter.toReconnect();
                    }

                    @Override
                    public void cancel() {
                        finish();
                    }
                });
                reconnectDialog.show();
                ActivityStack.getInstance().finishActivityByClass(ImageSelectActivity.class);
            }
        });
    }

    /**
     * Shows or hides the panel root and its container together, so both always have the same
     * visibility.
     */
    @Override
    public void showFunction(boolean isShow) {
        flFunctionContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
        flFunctionRoot.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showInfo() {

    }

    /**
     * Plays the local "sp.mp4" clip from the model file path in the overlay frame. Listeners are
     * cleared first, so repeated calls do not stack playCallBack. When playback reaches state 5,
     * the callback releases the player and hides the frame.
     */
    @Override
    public void showPlayer() {
        YunPhoneInfoActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mVgPlayView.setVisibility(View.VISIBLE);
                String url = MyFileUtils.getInstance().getModelFilePath(YunPhoneInfoActivity.this, "sp.mp4");
                mPlayerView.clearOnStateChangeListeners();

                mPlayerView.addOnStateChangeListener(playCallBack);
                mPlayerView.setUrl(url);
                mPlayerView.start();
            }
        });
    }

    /**
     * Read by initView to run its one-time setup on the first call only.
     */
    private boolean isFirst = true;
    /**
     * Public so the same instance can be added and cleared on the player. The player-state
     * callback is ignored.
     */
    public BaseVideoView.OnStateChangeListener playCallBack = new BaseVideoView.OnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {

        }

        @Override
        public void onPlayStateChanged(int playState) {
            // Hiding runs on the main thread and only while the overlay frame is still bound.
            if (playState == 5) {
                YunPhoneInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mVgPlayView != null) {
                            mPlayerView.release();
                            mVgPlayView.setVisibility(View.GONE);
                        }
                    }
                });

            }
        }
    };

    /**
     * Replaces any open quality dialog with one built from the presenter's device info, test flag,
     * size and rate. A choice restarts the stream at the chosen type, and closing resets the panel
     * to 0.
     */
    @Override
    public void showQuality(MobileDevice info, boolean isTest, int width, int height, int devRate) {
        if (qualitySetDialog != null) {
            qualitySetDialog.dismiss();
        }
        qualitySetDialog = new QualitySetDialog(this, info, isTest, width, height, devRate, new QualitySetDialogListener() {
            @Override
            public void toChangeResolution(int type) {
                mPresenter.toRestartResolution(type);
            }

            @Override
            public void dismiss() {
                mPresenter.toSwitchFunction(0);
            }
        });
        qualitySetDialog.show();
    }

    /**
     * Opens the dialog for a page number: 1 clipboard, 2 device switcher, 3 root app list, 4
     * timeout, 5 reconnect, 6 quality through the presenter. Each case dismisses its earlier
     * instance first. Other numbers do nothing.
     */
    @Override
    public void showResetDialog(int WhichPage, List<CmdAppInfo> specifyApps) {
        switch (WhichPage) {
            case 1:
                if (clipboardDialog != null) {
                    clipboardDialog.dismiss();
                }
                clipboardDialog = new YunPhoneClipboardDialog(this, new YunPhoneClipboardDialogListener() {
                    @Override
                    public void dismiss() {
                        mPresenter.toSwitchFunction(0);
                    }
                });
                clipboardDialog.show();
                break;
            case 2:
                if (changeDeviceDialog != null) {
                    changeDeviceDialog.dismiss();
                }
                changeDeviceDialog = new YunPhoneChangeDeviceDialog(this, mPresenter.toGetCurrentInfo(), new YunPhoneChangeDeviceDialogListener() {
                    @Override
                    public void selectItem(UserMobileDevice item) {
                        // This switcher hands the selected device straight to changeMedia, with no
                        // health or resolution check.
                        mPresenter.changeMedia(item.MobileDeviceInfo, item.DeviceOrderID);
                    }

                    @Override
                    public void dismiss() {
                        mPresenter.toSwitchFunction(0);
                    }
                });
                changeDeviceDialog.show();
                break;
            case 3:
                if (specifyAppRootDialog != null) {
                    specifyAppRootDialog.dismiss();
                }
                specifyAppRootDialog = new SpecifyAppRootDialog(this, specifyApps, new SpecifyAppRootDialogListener() {
                    @Override
                    public void selectApp(List<String> select, List<String> changeSelectApps) {
                        mPresenter.toRootList(select, changeSelectApps);
                    }

                    @Override
                    public void dismiss() {
                        mPresenter.toSwitchFunction(0);
                    }
                });
                specifyAppRootDialog.show();
                break;
            case 4:
                if (timeOutDialog != null) {
                    timeOutDialog.dismiss();
                }
                timeOutDialog = new TimeOutDialog(this, new TimeOutDialogListener() {
                    @Override
                    public void exit() {
                        finish();
                    }

                    // Continuing after the timeout resets the panel and asks the presenter to send
                    // the media timeout notice. Exit closes the session.
                    @Override
                    public void dismiss() {
                        mPresenter.toSwitchFunction(0);
                        mPresenter.sendMediaOutTimer();
                    }
                });
                timeOutDialog.show();
                break;
            // Same as showConnectError, but it runs on the caller's thread and leaves any image
            // picker open.
            case 5:
                if (mProgress != null) {
                    mProgress.dismiss();
                }
                if (reconnectDialog != null) {
                    reconnectDialog.dismiss();
                }
                reconnectDialog = new ReconnectDialog(this, new ReconnectDialogListener() {
                    @Override
                    public void reconnect() {
                        mPresenter.toReconnect();
                    }

                    @Override
                    public void cancel() {
                        finish();
                    }
                });
                reconnectDialog.show();
                break;
            case 6:
                mPresenter.toQualityDlg();
                break;
        }
    }

    /**
     * Replaces any open root-app dialog with one listing the given apps. Confirming sends both the
     * selected list and the changed list to the presenter.
     */
    @Override
    public void showRootAppList(List<CmdAppInfo> infos) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (specifyAppRootDialog != null) {
                    specifyAppRootDialog.dismiss();
                }
                specifyAppRootDialog = new SpecifyAppRootDialog(YunPhoneInfoActivity.this, infos, new SpecifyAppRootDialogListener() {
                    @Override
                    public void selectApp(List<String> select, List<String> changeSelectApps) {
                        mPresenter.toRootList(select, changeSelectApps);
                        // The success toast is shown right after the request, without waiting for
                        // a reply.
                        showToast(getString(R.string.root_app_success));
                    }

                    @Override
                    public void dismiss() {
                        mPresenter.toSwitchFunction(0);
                    }
                });
                specifyAppRootDialog.show();
            }
        });
    }

    /**
     * Scans QR codes only, with camera 0, without beep and with free rotation, in the capture
     * activity that supports any orientation. The result comes back through barcodeLauncher to
     * onScanResult.
     */
    @Override
    public void showScanQrcode(String data) {
        ScanOptions options = new ScanOptions();
        options.setCaptureActivity(AnyOrientationCaptureActivity.class);
        options.setDesiredBarcodeFormats("QR_CODE");
        options.setCameraId(0);
        options.setOrientationLocked(false);
        options.setBeepEnabled(false);
        barcodeLauncher.launch(options);
    }

    /**
     * Unlike page 4 of showResetDialog, continuing here calls toSwitchFunctionNoChange rather than
     * toSwitchFunction before the timeout notice.
     */
    @Override
    public void showTimeOutDlg() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (timeOutDialog != null) {
                    timeOutDialog.dismiss();
                }
                timeOutDialog = new TimeOutDialog(YunPhoneInfoActivity.this, new TimeOutDialogListener() {
                    @Override
                    public void exit() {
                        finish();
                    }

                    @Override
                    public void dismiss() {
                        mPresenter.toSwitchFunctionNoChange(0);
                        mPresenter.sendMediaOutTimer();
                    }
                });
                timeOutDialog.show();
            }
        });
    }

    @Override
    public void showTips(String tips) {
        if (PreManager.getInstance().openCode(1004)) {
            if (!PreManager.getInstance().isShowCustomServerIcon()) {
            }
        }
    }

    /**
     * Replaces any open clipboard dialog. Data is bound after show, so the dialog's views are
     * ready when bindData fills them.
     */
    @Override
    public void showToClipboardView(MobileDevice info) {
        if (clipboardDialog != null) {
            clipboardDialog.dismiss();
        }
        clipboardDialog = new YunPhoneClipboardDialog(this, new YunPhoneClipboardDialogListener() {
            @Override
            public void dismiss() {
                mPresenter.toSwitchFunction(0);
            }
        });
        clipboardDialog.show();
        clipboardDialog.bindData(info);
    }

    /**
     * Builds the loading dialog only on first use and reuses it afterwards, so repeated calls just
     * show it again. Touches outside it do not cancel it.
     */
    @Override
    public void showWait() {
        if (mProgress == null) {
            mProgress = new Dialog(this, R.style.dialog_style1);
            mProgress.setCanceledOnTouchOutside(false);
            mProgress.setContentView(R.layout.dialog_progress);
            final ImageView ivLoading = (ImageView) mProgress.findViewById(R.id.iv_loading);
            try {
                // The animated loading drawable gets 10 dp rounded corners. A load failure is
                // caught so the dialog still shows without the image.
                Glide.with(this).load(R.drawable.loading).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(ScreenUtil.dip2px(this, 10), 0)))
                        .into(ivLoading);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // SEARCH is consumed and does nothing. Any other key tells the presenter to stop the
            // root request and returns false, so the dialog's normal key handling, such as back,
            // still runs.
            mProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                        return true;
                    } else {
                        mPresenter.disGetRoot();
                        return false;
                    }
                }
            });
        }
        mProgress.show();
    }

    @Override
    public void showWaitRoot() {

    }


    /**
     * Status 1, 2 or 3 picks the better, normal or weak icon and the green, amber or red text for
     * the two main latency labels. Other values change nothing.
     */
    @Override
    public void showWifiStatus(int wifiStatus) {
        Drawable drawable;
        switch (wifiStatus) {
            case 1:
                drawable = getResources().getDrawable(R.drawable.icon_small_wifi_better);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first. Without them the icon would have empty bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvMidWifi.setCompoundDrawables(drawable, null, null, null);
                tvMidWifi.setTextColor(Color.parseColor("#3bfc32"));
                tvMidMoreWifi.setCompoundDrawables(drawable, null, null, null);
                tvMidMoreWifi.setTextColor(Color.parseColor("#3bfc32"));
                break;
            case 2:
                drawable = getResources().getDrawable(R.drawable.icon_small_wifi_normal);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvMidWifi.setCompoundDrawables(drawable, null, null, null);
                tvMidWifi.setTextColor(Color.parseColor("#ffb300"));
                tvMidMoreWifi.setCompoundDrawables(drawable, null, null, null);
                tvMidMoreWifi.setTextColor(Color.parseColor("#ffb300"));
                break;
            case 3:
                drawable = getResources().getDrawable(R.drawable.icon_small_wifi_weak);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvMidWifi.setCompoundDrawables(drawable, null, null, null);
                tvMidWifi.setTextColor(Color.parseColor("#ff0000"));
                tvMidMoreWifi.setCompoundDrawables(drawable, null, null, null);
                tvMidMoreWifi.setTextColor(Color.parseColor("#ff0000"));
                break;
        }
    }

    /**
     * Asks for camera permission and, once granted, lets the presenter open the camera with the
     * scan info. A refusal does nothing.
     */
    @Override
    public void showopenCamera(CmdScanOpenInfo openInfo) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyRxPermission.checkPermissionRequest(YunPhoneInfoActivity.this, new RxPermissionsListener() {
                    @Override
                    public void success() {
                        mPresenter.scanOpenCamera(openInfo);
                    }

                    @Override
                    public void refuse() {

                    }
                }, Manifest.permission.CAMERA);
            }
        });
    }

    /**
     * Highlights one quality option with the selection background and white text. The others get a
     * transparent background and grey text. Codes: 0 auto, 1 240p, 2 360p, 3 480p, 4 720p, and
     * others change nothing.
     */
    @Override
    public void switchQuality(int type) {
        switch (type) {
            case 0:
                tvQualityAuto.setBackgroundResource(R.drawable.bg_s_4c71fd_s8197fd_c28);
                tvQuality240.setBackgroundColor(Color.TRANSPARENT);
                tvQuality360.setBackgroundColor(Color.TRANSPARENT);
                tvQuality480.setBackgroundColor(Color.TRANSPARENT);
                tvQuality720.setBackgroundColor(Color.TRANSPARENT);
                tvQualityAuto.setTextColor(Color.parseColor("#ffffff"));
                tvQuality240.setTextColor(Color.parseColor("#d3d7eb"));
                tvQuality360.setTextColor(Color.parseColor("#d3d7eb"));
                tvQuality480.setTextColor(Color.parseColor("#d3d7eb"));
                tvQuality720.setTextColor(Color.parseColor("#d3d7eb"));
                break;
            case 1:
                tvQualityAuto.setBackgroundColor(Color.TRANSPARENT);
                tvQuality240.setBackgroundResource(R.drawable.bg_s_4c71fd_s8197fd_c28);
                tvQuality360.setBackgroundColor(Color.TRANSPARENT);
                tvQuality480.setBackgroundColor(Color.TRANSPARENT);
                tvQuality720.setBackgroundColor(Color.TRANSPARENT);
                tvQualityAuto.setTextColor(Color.parseColor("#d3d7eb"));
                tvQuality240.setTextColor(Color.parseColor("#ffffff"));
                tvQuality360.setTextColor(Color.parseColor("#d3d7eb"));
                tvQuality480.setTextColor(Color.parseColor("#d3d7eb"));
                tvQuality720.setTextColor(Color.parseColor("#d3d7eb"));
                break;
            case 2:
                tvQualityAuto.setBackgroundColor(Color.TRANSPARENT);
                tvQuality240.setBackgroundColor(Color.TRANSPARENT);
                tvQuality360.setBackgroundResource(R.drawable.bg_s_4c71fd_s8197fd_c28);
                tvQuality480.setBackgroundColor(Color.TRANSPARENT);
                tvQuality720.setBackgroundColor(Color.TRANSPARENT);
                tvQualityAuto.setTextColor(Color.parseColor("#d3d7eb"));
                tvQuality240.setTextColor(Color.parseColor("#d3d7eb"));
                tvQuality360.setTextColor(Color.parseColor("#ffffff"));
                tvQuality480.setTextColor(Color.parseColor("#d3d7eb"));
                tvQuality720.setTextColor(Color.parseColor("#d3d7eb"));
                break;
            case 3:
                tvQualityAuto.setBackgroundColor(Color.TRANSPARENT);
                tvQuality240.setBackgroundColor(Color.TRANSPARENT);
                tvQuality360.setBackgroundColor(Color.TRANSPARENT);
                tvQuality480.setBackgroundResource(R.drawable.bg_s_4c71fd_s8197fd_c28);
                tvQuality720.setBackgroundColor(Color.TRANSPARENT);
                tvQualityAuto.setTextColor(Color.parseColor("#d3d7eb"));
                tvQuality240.setTextColor(Color.parseColor("#d3d7eb"));
                tvQuality360.setTextColor(Color.parseColor("#d3d7eb"));
                tvQuality480.setTextColor(Color.parseColor("#ffffff"));
                tvQuality720.setTextColor(Color.parseColor("#d3d7eb"));
                break;
            case 4:
                tvQualityAuto.setBackgroundColor(Color.TRANSPARENT);
                tvQuality240.setBackgroundColor(Color.TRANSPARENT);
                tvQuality360.setBackgroundColor(Color.TRANSPARENT);
                tvQuality480.setBackgroundColor(Color.TRANSPARENT);
                tvQuality720.setBackgroundResource(R.drawable.bg_s_4c71fd_s8197fd_c28);
                tvQualityAuto.setTextColor(Color.parseColor("#d3d7eb"));
                tvQuality240.setTextColor(Color.parseColor("#d3d7eb"));
                tvQuality360.setTextColor(Color.parseColor("#d3d7eb"));
                tvQuality480.setTextColor(Color.parseColor("#d3d7eb"));
                tvQuality720.setTextColor(Color.parseColor("#ffffff"));
                break;
        }
    }

    /**
     * Only passes the timeout on. The presenter then decides whether to show the timeout dialog.
     */
    @Override
    public void timeout() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPresenter.toShowTimeOutDlg();
            }
        });
    }

    /**
     * Closes any resolution picker before ending the session.
     */
    @Override
    public void toCloseDlg() {
        if (chooseResolutionDialog != null) {
            chooseResolutionDialog.dismiss();
            chooseResolutionDialog = null;
        }
        finish();
    }

    @Override
    public void toFinish() {
        finish();
    }


    /**
     * The file transfer request is answered only with a not-supported toast.
     */
    @Override
    public void toOpenFileDialog(long mobileDeviceID, long deviceOrderID) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show("pad端暂不支持");
            }
        });
    }

    /**
     * Opens the customer service sheet for the current device, which may be null, through the
     * fragment manager.
     */
    @Override
    public void toServiceChat(MobileDevice mInfo) {
        CustomerServiceDialog customerDialog = new CustomerServiceDialog(this, mInfo == null ? null : mInfo);
        customerDialog.show(getSupportFragmentManager(), CustomerServiceDialog.class.getName());
    }

    /**
     * The status icon shows the action the next tap performs: the close icon while the row is
     * visible and the open icon while it is hidden.
     */
    @Override
    public void toShowVirtualKey(boolean isShow) {
        if (isShow) {
            llVirtualKey.setVisibility(View.VISIBLE);
            ivVirtualKeyStatus.setImageResource(R.drawable.icon_yun_phone_virtual_key_close);
        } else {
            llVirtualKey.setVisibility(View.GONE);
            ivVirtualKeyStatus.setImageResource(R.drawable.icon_yun_phone_virtual_key_open);
        }
    }

    /**
     * Cancels any running vibration, then plays a pattern that waits 200 ms and vibrates 200 ms
     * once; -1 means no repeat. Failures are caught and printed.
     */
    @Override
    public void toVibrator() {
        try {
            VibrateUtils.cancel();
            VibrateUtils.vibrate(new long[]{200L, 200L}, -1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same sequence as outLine with the token failure message: toast, close any image picker, then
     * finish.
     */
    @Override
    public void tokenFaild() {
        showToast(getString(R.string.token_faild));
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActivityStack.getInstance().finishActivityByClass(ImageSelectActivity.class);
                YunPhoneInfoActivity.this.finish();
            }
        });
    }


    /**
     * Returns a new presenter on each call, so the base class is expected to call this once and
     * keep the result.
     */
    @Override
    public YunPhoneInfoActivityContract.Presenter getPresenter() {
        return new YunPhoneInfoActivityPresenter();
    }

    /**
     * Shows the given message, then finishes on the main thread.
     */
    @Override
    public void toFinish(String errInfo) {
        showToast(errInfo);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /**
     * The activity itself is both the contract view and the context given to the presenter.
     */
    @Override
    public YunPhoneInfoActivityContract.View getMvpView() {
        return this;
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    /**
     * Turns raw sensor angles into the four rotations 0, 90, 180 and 270 for the presenter. Only
     * readings within 10 degrees of those angles count. Readings in between are ignored, so the
     * last rotation sent stays in effect.
     */
    public class MyOrientationEventListener extends OrientationEventListener {
        //角度
        private static final int SENSOR_ANGLE = 10;

        public MyOrientationEventListener(Context context) {
            super(context);

        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Windows are exclusive: above 350 or below 10 gives 0, 81 to 99 gives 90, 171 to 189
            // gives 180, and 261 to 279 gives 270. Example: 355 sends 0, 95 sends 90, and 45 sends
            // nothing. A reading inside a window is sent on every sensor event, not only when it
            // changes.
            if (orientation == ORIENTATION_UNKNOWN) return;    //手机平放时，检测不到有效的角度
            //只检测是否有四个角度的改变
            if (orientation > 350 || orientation < SENSOR_ANGLE) { //0度
                orientation = 0;
                mPresenter.setRotate(orientation);
            } else if (orientation > 80 && orientation < 100) { //90度
                orientation = 90;
                mPresenter.setRotate(orientation);
            } else if (orientation > 170 && orientation < 190) { //180度
                orientation = 180;
                mPresenter.setRotate(orientation);
            } else if (orientation > 260 && orientation < 280) { //270度
                orientation = 270;
                mPresenter.setRotate(orientation);
            } else {
                // Angles outside every window send no rotation.
                return;
            }

        }
    }

}
