/*
 * Renders one cloud-phone card in a list and routes its taps to a presenter. A caller passes a
 * TxAdDeviceBuildBean to toBindData, which hands it to the presenter, stores it in mItemBean and
 * then picks one of three layouts. An entry flagged isAdd gets an add tile. Any other device entry
 * gets a card with health dot, expiry text and loading or error overlays. A bean with only adInfo
 * gets a promotion tile. onClick reads mItemBean to choose each action, and some taps mutate the
 * bean's device entry and call toBindData again so the card is redrawn from that same state, while
 * the presenter answers through the contract methods (cover images, wait dialog, web pages,
 * full-screen and success dialogs).
 */
package com.almenia.android.widget;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.hjq.toast.ToastUtils;
import app.widget.dialog.LoadingDialogManager;

import com.evtedex.commcon.util.MyRxPermission;
import com.evtedex.commcon.util.RxPermissionsListener;
import com.evtedex.utils.DateUtil;
import com.evtedex.utils.ScreenUtil;
import com.evtedex.utils.StringUtil;
import com.lib.base.application.BaseApplication;
import com.lib.base.mvp.MVPException;
import com.lib.base.mvp.page.BaseMVPView;
import com.almenia.android.PreManager;
import com.almenia.android.R;
import com.almenia.android.ui.function.common.CommonDialog;
import com.almenia.android.ui.function.common.CommonDialogListener;
import com.almenia.android.ui.function.toolsbox.OneKeyNewActivity;
import com.almenia.android.ui.function.yunphone.BindPhoneActivity;
import com.almenia.android.ui.function.yunphone.YunPhoneChangeNameDialog;
import com.almenia.android.ui.function.yunphone.YunPhoneFullScreenDialog;
import com.almenia.android.ui.function.yunphone.YunPhoneFullScreenDialogListener;
import com.almenia.android.ui.function.yunphone.YunPhoneGetSuccessDialog;
import com.almenia.android.ui.function.yunphone.YunPhoneInfoActivity;
import com.almenia.android.ui.function.yunphone.apppermission.AppPermissionActivity;
import com.almenia.android.ui.function.yunphone.inf.YunPhoneChangeNameDialogListener;
import com.almenia.android.ui.function.yunphone.uploadfile.UpLoadFileDialog;
import com.almenia.android.ui.web.WebViewActivity;
import com.almenia.data.bean.CommonConstant;
import com.almenia.data.bean.base.ReqCfg;
import com.almenia.data.bean.buildbean.TxAdDeviceBuildBean;
import com.almenia.data.bean.resp.AdInfo;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.UserMobileDevice;
import com.almenia.data.model.UserManager;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/*简单的Item*/
public class TxSimpleItemView extends BaseMVPView<TxSimpleItemViewContract.Presenter, TxSimpleItemViewContract.View>
        implements View.OnClickListener, TxSimpleItemViewContract.View {

    /**
     * Tile made visible only for entries whose isAdd flag is set; tapping it asks the presenter to
     * start a purchase.
     */
    private FrameLayout flAdd;
    /**
     * Promotion tile shown when the bean has adInfo but no device entry; what a tap does depends
     * on the ad's AdLocation and JumpType.
     */
    private FrameLayout flNewUserEvent;
    /**
     * Shown with ivEvent5 hidden for AdLocation 4. ivEvent5 is shown with this hidden for
     * AdLocation 5. Other locations leave both as they were.
     */
    private ImageView ivEvent4;
    private ImageView ivEvent5;
    /**
     * Device screenshot, filled either by toBindData from imageData or by the presenter through
     * showCover; every load here skips Glide's memory and disk caches and applies a center crop
     * with 4dp rounded corners.
     */
    private ImageView ivCover;
    /**
     * Tapping it asks the presenter to open the full-screen dialog, which comes back through
     * showFullScreen.
     */
    private ImageView ivFullDlg;
    //加载显示的
    private FrameLayout flLoading;
    /**
     * Caption inside flLoading; toBindData picks its text from the device health state group.
     */
    private TextView tvLoading;
    //更多功能的item
    private FrameLayout flMoreFunction;
    private FrameLayout flRestart;
    private FrameLayout flReset;
    private FrameLayout flChangeName;
    private FrameLayout flUploadFile;
    private FrameLayout flKeyNew;
    private FrameLayout flAppPermission;
    /**
     * Header strip with name, badge and expiry; a tap on it toggles the function panel exactly
     * like ivMoreIcon.
     */
    private FrameLayout flTop;
    /**
     * Captured once in initView so every bind can restore it, since an earlier bind with a long
     * expiry replaces the header background with another drawable.
     */
    private Drawable flTopDefaultBg;  //顶部默认背景
    //健康状态
    private View viewHealthState;
    /**
     * Badge image, chosen between two drawables by PreManager.IsGVIP for the device's ModelID.
     */
    private ImageView tvTVip;
    private TextView tvMobileName;
    private TextView tvExpireTime;
    private ImageView ivMoreIcon;
    /**
     * Shown and hidden together with flMoreFunction on every non-add bind.
     */
    private RelativeLayout flMoreFunctionBottom;  //底部更多功能
    private TextView tvDeviceOrderID;  //设备的编号
    private TextView tvDeviceOrderIDCopy;  //复制编号按钮
    /**
     * Bean from the last toBindData call; click handlers read it, and the panel toggle and the
     * error "no" button mutate its device entry before rebinding.
     */
    private TxAdDeviceBuildBean mItemBean;
    /**
     * Error overlay, made visible only for health state 5; flError1 or flError2 inside it is
     * picked by the device's errorStatus.
     */
    private FrameLayout flError;
    private FrameLayout flError1;
    private FrameLayout flError2;
    private TextView flError1Fix;  //修复按钮
    private TextView flError1ContactService;  //联系客服按钮
    private TextView tvError2Yes;  //是按钮
    private TextView tvError2No;   //否按钮

    /**
     * Context from construction. The upload path casts it to Activity or FragmentActivity for the
     * result launch, permission request and dialog fragment, so those taps work only when this
     * view was built with such a context.
     */
    private Context context;

    public TxSimpleItemView(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public int getLayoutId() {
        return R.layout.tx_simple_item_view;
    }

    /**
     * Looks up every child once from the inflated layout; initListener, initData and toBindData
     * use these fields directly, so lookup has to happen before any of them.
     */
    @Override
    public void initView() {
        flAdd = mContentView.findViewById(R.id.fl_simple_tx_list_item_add);
        flNewUserEvent = mContentView.findViewById(R.id.fl_simple_tx_list_item_new_user);
        ivEvent4 = mContentView.findViewById(R.id.iv_simple_tx_icon4);
        ivEvent5 = mContentView.findViewById(R.id.iv_simple_tx_icon5);
        ivCover = mContentView.findViewById(R.id.iv_yun_phone_simple_tx_list_item_cover);
        ivFullDlg = mContentView.findViewById(R.id.iv_yun_phone_simple_tx_list_item_show_dlg);
        flLoading = mContentView.findViewById(R.id.fl_yun_phone_simple_tx_list_item_loading);
        tvLoading = mContentView.findViewById(R.id.tv_yun_phone_simple_tx_list_item_loading);
        flMoreFunction = mContentView.findViewById(R.id.fl_yun_phone_simple_tx_list_item_more_function);
        flRestart = mContentView.findViewById(R.id.fl_yun_phone_simple_tx_list_item_restart);
        flReset = mContentView.findViewById(R.id.fl_yun_phone_simple_tx_list_item_reset);
        flChangeName = mContentView.findViewById(R.id.fl_yun_phone_simple_tx_list_item_change_name);
        flUploadFile = mContentView.findViewById(R.id.fl_yun_phone_simple_tx_list_item_upload_file);
        flKeyNew = mContentView.findViewById(R.id.fl_yun_phone_simple_tx_list_item_key_new);
        flAppPermission = mContentView.findViewById(R.id.fl_yun_phone_simple_tx_list_item_app_permission);
        flTop = mContentView.findViewById(R.id.fl_yun_phone_simple_tx_list_item_top);
        // Read straight after the lookup, before any bind has replaced the header background.
        flTopDefaultBg = flTop.getBackground();
        viewHealthState = mContentView.findViewById(R.id.view_yun_phone_simple_tx_list_item_health_state);
        tvTVip = mContentView.findViewById(R.id.iv_yun_phone_simple_tx_list_item_phone_tvip);
        tvMobileName = mContentView.findViewById(R.id.tv_yun_phone_simple_tx_list_item_phone_name);
        tvExpireTime = mContentView.findViewById(R.id.tv_yun_phone_simple_tx_list_item_phone_time);
        ivMoreIcon = mContentView.findViewById(R.id.iv_yun_phone_simple_tx_list_item_function);
        flMoreFunctionBottom = mContentView.findViewById(R.id.fl_yun_phone_simple_tx_list_item_more_function_bottom);
        tvDeviceOrderID = mContentView.findViewById(R.id.iv_yun_phone_simple_tx_list_item_num);
        tvDeviceOrderIDCopy = mContentView.findViewById(R.id.tv_yun_phone_simple_tx_list_item_copy);
        flError = mContentView.findViewById(R.id.fl_yun_phone_simple_tx_list_item_error);
        flError1 = mContentView.findViewById(R.id.fl_yun_phone_simple_tx_list_item_child1);
        flError2 = mContentView.findViewById(R.id.fl_yun_phone_simple_tx_list_item_child2);
        flError1Fix = mContentView.findViewById(R.id.tv_yun_phone_simple_tx_list_item_child1_fix);
        flError1ContactService = mContentView.findViewById(R.id.tv_yun_phone_simple_tx_list_item_child1_contact_service);
        tvError2Yes = mContentView.findViewById(R.id.tv_yun_phone_simple_tx_list_item_child2_yes);
        tvError2No = mContentView.findViewById(R.id.tv_yun_phone_simple_tx_list_item_child2_no);
    }

    /**
     * Sends every tappable child to the single onClick switch, which tells them apart by view id.
     */
    @Override
    public void initListener() {
        flNewUserEvent.setOnClickListener(this);
        flAdd.setOnClickListener(this);
        ivCover.setOnClickListener(this);
        ivFullDlg.setOnClickListener(this);
        flRestart.setOnClickListener(this);
        flReset.setOnClickListener(this);
        flChangeName.setOnClickListener(this);
        flUploadFile.setOnClickListener(this);
        flKeyNew.setOnClickListener(this);
        flAppPermission.setOnClickListener(this);
        flTop.setOnClickListener(this);
        ivMoreIcon.setOnClickListener(this);
        tvDeviceOrderIDCopy.setOnClickListener(this);
        flError1Fix.setOnClickListener(this);
        flError1ContactService.setOnClickListener(this);
        tvError2Yes.setOnClickListener(this);
        tvError2No.setOnClickListener(this);
    }

    @Override
    public TxSimpleItemViewContract.Presenter getPresenter() {
        // Builds a new presenter on every call, which is why initMvp calls it only when none
        // exists yet.
        return new TxSimpleItemViewPresenter();
    }

    @Override
    public TxSimpleItemViewContract.View getMvpView() {
        return this;
    }

    /**
     * Keeps a presenter that toBindData may already have created, attaches this view, subscribes,
     * and then replays mItemBean so a bean bound before setup still reaches the presenter.
     */
    @Override
    public void initMvp() {
        if (mPresenter == null) {
            this.mPresenter = getPresenter();
        }

        if (mPresenter != null && getMvpView() != null) {
            mPresenter.setView(getMvpView());
            mPresenter.subscribe();
            if (mItemBean != null) {
                mPresenter.bindData(mItemBean);
            }
        } else {
            // Reached only when getPresenter or getMvpView gave back null.
            throw new MVPException("Presenter 或者 View 未赋值");
        }
    }

    /**
     * Dispatches on the tapped view's id; most branches act only when mItemBean holds a device
     * entry and silently do nothing otherwise.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_simple_tx_list_item_add:
                mPresenter.toBuy();
                break;
            case R.id.tv_yun_phone_simple_tx_list_item_child1_contact_service:
                mPresenter.toCustomService();
                break;
            case R.id.tv_yun_phone_simple_tx_list_item_child1_fix:    //修复的按钮
                // The fix button sends the same restart request as the restart tile, but without
                // the confirmation dialog or the health check.
                if (mItemBean.userMobileDevice != null) {
                    mPresenter.toRestart(mItemBean.userMobileDevice);
                }
                break;
            case R.id.tv_yun_phone_simple_tx_list_item_child2_yes:
                if (mItemBean.userMobileDevice != null) {
                    mPresenter.toChangeMobile(mItemBean.userMobileDevice);
                }
                break;
            case R.id.tv_yun_phone_simple_tx_list_item_child2_no:
                if (mItemBean.userMobileDevice != null) {
                    // Clearing errorStatus to 0 and rebinding swaps a state-5 card from the
                    // flError2 question to the flError1 fix and contact buttons.
                    mItemBean.userMobileDevice.errorStatus = 0;
                    toBindData(mItemBean);
                }
                break;
            case R.id.fl_simple_tx_list_item_new_user:
                if (mItemBean.adInfo != null) {
                    // Location 4 acts only when JumpType is 3. Location 5 goes to renewal whatever
                    // its JumpType. Any other location does nothing.
                    if (mItemBean.adInfo.AdLocation == 4 && mItemBean.adInfo.JumpType == 3) {
                        mPresenter.toGetNewUserEvent(mItemBean.adInfo);
                    }
                    if (mItemBean.adInfo.AdLocation == 5) {
                        //续费
                        mPresenter.toRenew();
                    }
                }
                break;
            case R.id.iv_yun_phone_simple_tx_list_item_cover:
                // 是否绑定手机号码，没有绑定手机号，跳转到绑定页面
                if (StringUtil.isBlank(UserManager.getInstance().getUserInfo().MobilePhone)) {
                    BindPhoneActivity.toActivity(getContext());

                } else {
                    try {
                        if (mItemBean.userMobileDevice != null) {
                            if (mItemBean.userMobileDevice != null && mItemBean.userMobileDevice.MobileDeviceInfo != null) {

                                UserMobileDevice mobile = mItemBean.userMobileDevice;
                                MobileDevice mobileDeviceInfo = mobile.MobileDeviceInfo;
                                int healthState = mobileDeviceInfo.HealthState;
                                // Only health state 1 opens the device page. States 0, 2, 4, 5 and
                                // 7 show an error toast. Any other state, including the loading
                                // states, does nothing.
                                if (healthState == 1) {
                                    //1正常显示
                                    YunPhoneInfoActivity.toActivity(context, mobileDeviceInfo, mobile.DeviceOrderID);
                                } else {
                                    if (healthState == 0 || healthState == 2 || healthState == 4 || healthState == 5 || healthState == 7) {
                                        //设备状态异常
                                        ToastUtils.show(getResources().getString(R.string.phone_error_tip));
                                    }


                                }
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            case R.id.iv_yun_phone_simple_tx_list_item_function:
            case R.id.fl_yun_phone_simple_tx_list_item_top:  //打开更多功能
                if (mItemBean.userMobileDevice != null) {
                    if (mItemBean.userMobileDevice != null && mItemBean.userMobileDevice.MobileDeviceInfo != null) {
                        // The open flag is stored on the bean rather than in this view, so the
                        // rebind reads it and the panel state follows the data.
                        mItemBean.userMobileDevice.isOpenFunction = !mItemBean.userMobileDevice.isOpenFunction;
                        toBindData(mItemBean);
                    }
                }
                try {
                    // Recorded on every header or icon tap, even when no device entry exists; a
                    // failure to record is only logged so it never blocks the tap.
                    mPresenter.collectData("Phone_use");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_yun_phone_simple_tx_list_item_copy:
                if (mItemBean.userMobileDevice != null) {
                    // Copies the order number as plain text; the success toast and the event
                    // follow the copy in that order.
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setText(mItemBean.userMobileDevice.DeviceOrderID + "");
                    ToastUtils.show(getContext().getResources().getString(R.string.copy_clipboard_success));
                    try {
                        mPresenter.collectData("Phone_use_copy");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.iv_yun_phone_simple_tx_list_item_show_dlg:
                mPresenter.toShowFullScreen();
                break;
            case R.id.fl_yun_phone_simple_tx_list_item_restart: //重启

                // Restart, reset, one-key-new and permission management all stop here, with a
                // toast, unless the device health state is 1.
                if (!isEnableFunc()) {
                    return;
                }
                // The restart request is sent only from commit, after the user confirms in the
                // dialog.
                new CommonDialog(getContext(), getResources().getString(R.string.restart_phone), getResources().getString(R.string.restart_dlg_content), false, new CommonDialogListener() {
                    @Override
                    public void commit() {
                        if (mItemBean.userMobileDevice != null) {
                            mPresenter.toRestart(mItemBean.userMobileDevice);
                        }
                    }
                }).show();

                break;
            case R.id.fl_yun_phone_simple_tx_list_item_reset:
                if (!isEnableFunc()) {
                    return;
                }
                // Same confirm-then-send pattern as restart, but the commit callback sends a reset
                // request.
                new CommonDialog(getContext(), getResources().getString(R.string.reset), getResources().getString(R.string.reset_dlg_content), false, new CommonDialogListener() {
                    @Override
                    public void commit() {
                        if (mItemBean.userMobileDevice != null) {
                            mPresenter.toReset(mItemBean.userMobileDevice);
                        }
                    }
                }).show();

                break;
            case R.id.fl_yun_phone_simple_tx_list_item_change_name:


                if (mItemBean.userMobileDevice != null) {
                    // The dialog is shown before toBindData fills it. 10 is passed through
                    // unchanged, and the entered name goes to the presenter together with the
                    // device bean.
                    YunPhoneChangeNameDialog changeNameDialog = new YunPhoneChangeNameDialog(getContext());
                    changeNameDialog.show();
                    changeNameDialog.toBindData(mItemBean.userMobileDevice, 10, new YunPhoneChangeNameDialogListener() {
                        @Override
                        public void setName(UserMobileDevice bean, String name) {
                            mPresenter.toChangeName(bean, name);
                        }
                    });
                }

                break;
            case R.id.fl_yun_phone_simple_tx_list_item_upload_file:
                if (mItemBean.userMobileDevice != null) {
                    // On API 30 and up the upload needs all-files access. Without it the system
                    // settings page is opened for result and no upload dialog appears on this tap.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (Environment.isExternalStorageManager()) {
                            MobileDevice mobileDeviceInfo = mItemBean.userMobileDevice.MobileDeviceInfo;
                            showFileDialog(mobileDeviceInfo.MobileDeviceID, mobileDeviceInfo.DeviceOrderID);
                        } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            // The package URI points the settings screen directly at this app's
                            // entry instead of the full app list.
                            intent.setData(Uri.parse("package:" + BaseApplication.getContext().getPackageName()));
                            ((Activity) context).startActivityForResult(intent, CommonConstant.REQUEST_CODE);
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On API 23 to 29 read and write storage permissions are requested at
                        // runtime; the upload dialog opens only from the success callback, and a
                        // refusal only shows a toast.
                        MyRxPermission.checkPermissionRequest((FragmentActivity) context, new RxPermissionsListener() {
                                    @Override
                                    public void refuse() {
                                        ToastUtils.show(getResources().getString(R.string.unable_to_obtain_file_without_memory_card_permission));
                                    }

                                    @Override
                                    public void success() {
                                        showFileDialog(mItemBean.userMobileDevice.MobileDeviceInfo.MobileDeviceID, mItemBean.userMobileDevice.MobileDeviceInfo.DeviceOrderID);
                                    }
                                }, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        // Below API 23 storage permissions are granted at install, so the dialog
                        // opens immediately.
                        showFileDialog(mItemBean.userMobileDevice.MobileDeviceInfo.MobileDeviceID, mItemBean.userMobileDevice.MobileDeviceInfo.DeviceOrderID);
                    }
                }
                break;
            case R.id.fl_yun_phone_simple_tx_list_item_key_new: {
                if (!isEnableFunc()) {
                    return;
                }
                if (mItemBean.userMobileDevice != null) {
                    UserMobileDevice mobileDevice = mItemBean.userMobileDevice;
                    // Opens the one-key-new screen with the device info and order number, then
                    // records the event; recording errors are only logged.
                    OneKeyNewActivity.toActivity(context, mobileDevice.MobileDeviceInfo, mobileDevice.DeviceOrderID);
                    try {
                        mPresenter.collectData("Phone_use_master");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            break;
            case R.id.fl_yun_phone_simple_tx_list_item_app_permission:
                //权限管理
                if (!isEnableFunc()) {
                    return;
                }
                if (mItemBean.userMobileDevice != null) {
                    Bundle bundle = new Bundle();
                    // The whole device info parcel is handed to the permission screen under the
                    // MobileDevice key.
                    bundle.putParcelable("MobileDevice", mItemBean.userMobileDevice.MobileDeviceInfo);
                    AppPermissionActivity.toActivity(context, bundle);
                }
                break;
        }
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * Posts the Glide load to the UI thread so the presenter can call this from any thread; the
     * context is checked again inside the runnable because it may be gone by the time it runs.
     */
    @Override
    public void showCover(byte[] bytes) {
        if (getContext() != null) {
            if (ivCover != null) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() != null) {
                            try {
                                Glide.with(getContext()).load(bytes).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .transform(new com.bumptech.glide.load.Transformation[]{new CenterCrop(), new RoundedCorners(ScreenUtil.dip2px(getContext(), 4f))})
                                        .into(ivCover);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Same flow as the byte-array overload, but Glide loads from a path or URL string; with
     * caching skipped a repeated path is loaded again rather than served from cache.
     */
    @Override
    public void showCover(String path) {
        if (getContext() != null) {
            if (ivCover != null) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() != null) {
                            try {
                                Glide.with(getContext()).load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .transform(new com.bumptech.glide.load.Transformation[]{new CenterCrop(), new RoundedCorners(ScreenUtil.dip2px(getContext(), 4f))})
                                        .into(ivCover);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Uses the shared loading dialog manager; dismissWait closes whatever this opened.
     */
    @Override
    public void showWait() {
        LoadingDialogManager.getInstance().showLoading(context);
    }

    @Override
    public void dismissWait() {
        LoadingDialogManager.getInstance().dismissLoading();
    }

    /**
     * Opens a full-screen dialog for the given device and image path; its exit callback takes no
     * action here.
     */
    @Override
    public void showFullScreen(UserMobileDevice device, String imgPath) {
        new YunPhoneFullScreenDialog(getContext(), device, imgPath, new YunPhoneFullScreenDialogListener() {
            @Override
            public void exit() {

            }
        }).show();
    }

    @Override
    public void showGetNewEventDlg() {
        new YunPhoneGetSuccessDialog(context).show();
    }


    public TxSimpleItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Returns false with a toast when device info exists and its health state is not 1. With no
     * device entry or no device info it returns true, so callers fall through to their own null
     * checks.
     */
    private boolean isEnableFunc() {
        //功能禁用， 只能修改名称
        if (mItemBean.userMobileDevice != null && mItemBean.userMobileDevice.MobileDeviceInfo != null) {
            if (mItemBean.userMobileDevice.MobileDeviceInfo.HealthState != 1) {
                ToastUtils.show(getResources().getString(R.string.operation_error));
                return false;
            }
        }
        return true;
    }


    public TxSimpleItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Compares the channel name case-insensitively against two fixed values and hides the
     * one-key-new and app-permission tiles for those; no bind shows them again.
     */
    @Override
    public void initData() {
        if (ReqCfg.ChannelName.equalsIgnoreCase("oppo") || ReqCfg.ChannelName.equalsIgnoreCase("huawei")) {
            flKeyNew.setVisibility(GONE);
            flAppPermission.setVisibility(GONE);
        }
    }

    /**
     * Can run before initMvp: it creates and subscribes a presenter itself when none exists, and
     * initMvp then reuses that one. The presenter gets each bean before the views change, and a
     * null bean is stored but leaves the views untouched.
     */
    public void toBindData(TxAdDeviceBuildBean itemBean) {
        if (mPresenter == null) {
            mPresenter = new TxSimpleItemViewPresenter();
            mPresenter.setView(this);
            mPresenter.subscribe();
        }
        mPresenter.bindData(itemBean);

        mItemBean = itemBean;

        if (itemBean != null) {
            if (itemBean.userMobileDevice != null) {
                flNewUserEvent.setVisibility(GONE);
                if (itemBean.userMobileDevice.MobileDeviceInfo != null) {
                    // The cover is replaced only when imageData is present; otherwise the previous
                    // image stays on the card.
                    if (itemBean.userMobileDevice.MobileDeviceInfo.imageData != null) {
                        try {
                            Glide.with(getContext()).load(itemBean.userMobileDevice.MobileDeviceInfo.imageData).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .transform(new com.bumptech.glide.load.Transformation[]{new CenterCrop(), new RoundedCorners(ScreenUtil.dip2px(getContext(), 4f))})
                                    .into(ivCover);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Sets the health dot and, for loading states, the caption. States 3, 8 and 16
                    // share one caption, 6, 9 and 17 another, 10, 12, 14 and 18 a third, 11, 13,
                    // 15 and 19 a fourth. Only state 1 gets its own dot. State 2 and all loading
                    // states share a second dot. State 0 and any unlisted value, such as 4, 5 or
                    // 7, share the third.
                    switch (itemBean.userMobileDevice.MobileDeviceInfo.HealthState) {
                        case 0://错误
                            viewHealthState.setBackgroundResource(R.drawable.bg_s_ff0000_c11);
                            break;
                        case 1:   //正常
                            viewHealthState.setBackgroundResource(R.drawable.bg_s_1bff12_c2_5);
                            break;
                        case 2:
                            viewHealthState.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                            break;
                        case 3:  //重启
                        case 8:  //正在重启
                        case 16:  //重启中2
                            tvLoading.setText(getContext().getResources().getString(R.string.device_restart_loading_text));
                            viewHealthState.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                            break;
                        case 9:
                        case 17:
                        case 6://重置
                            tvLoading.setText(getContext().getResources().getString(R.string.device_reset_loading_text));
                            viewHealthState.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                            break;
                        case 10: //保存中
                        case 12:
                        case 14:
                        case 18:
                            tvLoading.setText(getContext().getResources().getString(R.string.info_coyping_tip));
                            viewHealthState.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                            break;
                        case 11: //还原中
                        case 13:
                        case 15:
                        case 19:
                            tvLoading.setText(getContext().getResources().getString(R.string.info_restoring_tip));
                            viewHealthState.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                            break;
                        default:
                            viewHealthState.setBackgroundResource(R.drawable.bg_s_ff0000_c11);
                            break;
                    }
                    // A blank or null name shows as empty text.
                    tvMobileName.setText(!StringUtil.isBlank(itemBean.userMobileDevice.MobileDeviceInfo.MobileName) ? itemBean.userMobileDevice.MobileDeviceInfo.MobileName : "");
                    if (PreManager.getInstance().IsGVIP(itemBean.userMobileDevice.ModelID)) {
                        tvTVip.setImageResource(R.drawable.icon_t30);
                    } else {
                        tvTVip.setImageResource(R.drawable.icon_t10);
                    }
                    tvDeviceOrderID.setText(itemBean.userMobileDevice.DeviceOrderID + "");
                    // Reset on every bind before the expiry checks, so only the long-expiry branch
                    // below ends up with the other drawable.
                    flTop.setBackground(flTopDefaultBg);
                    // ExpireTime is in seconds. Under 86,400 it is shown as hours and minutes in
                    // red, for example 5,400 seconds becomes 5,400,000 ms and formats to 01 and 30
                    // around the unit strings.
                    if (itemBean.userMobileDevice.ExpireTime < (60 * 60 * 24)) { //小于一天显示时分
                        SimpleDateFormat expireFormat = new SimpleDateFormat("HH" + getContext().getResources().getString(R.string.hour_) + "mm" + getContext().getResources().getString(R.string.min_));
                        // UTC keeps the remaining time from being shifted by the phone's time
                        // zone, because the duration is formatted as if it were a time of day.
                        expireFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                        tvExpireTime.setText(getContext().getResources().getString(R.string.about_expire) + DateUtil.getStringDate(itemBean.userMobileDevice.ExpireTime * 1000L, expireFormat));
                        tvExpireTime.setTextColor(Color.parseColor("#ff2f2f"));
                    } else {
                        // Whole days by integer division, so 200,000 seconds shows 2 days. Below
                        // 259,200 seconds (three days) the text is red. Otherwise it is white and
                        // the header takes the other background.
                        long day = itemBean.userMobileDevice.ExpireTime / (60 * 60 * 24);
                        tvExpireTime.setText(getContext().getResources().getString(R.string.remaining_days) + day + getContext().getResources().getString(R.string.day_));
                        if (itemBean.userMobileDevice.ExpireTime < (60 * 60 * 24 * 3)) {
                            tvExpireTime.setTextColor(Color.parseColor("#ff2f2f"));
                        } else {
                            tvExpireTime.setTextColor(Color.parseColor("#ffffff"));
                            flTop.setBackgroundResource(R.drawable.bg_s_0000_s_000_tlr_c4);
                        }
                    }
                }
                // isAdd is read whether or not device info exists, so an add entry needs no device
                // info to show the add tile.
                if (itemBean.userMobileDevice.isAdd) {  //添加按钮
                    flAdd.setVisibility(VISIBLE);
                    ivCover.setVisibility(GONE);
                    flMoreFunction.setVisibility(GONE);
                    flTop.setVisibility(GONE);
                    flMoreFunctionBottom.setVisibility(GONE);
                    flLoading.setVisibility(GONE);
                    flError.setVisibility(GONE);
                } else { //展示已有云手机信息
                    flTop.setVisibility(VISIBLE);
                    flAdd.setVisibility(GONE);
                    ivCover.setVisibility(VISIBLE);
                    flMoreFunctionBottom.setVisibility(GONE);
                    flError.setVisibility(GONE);
                    // The panel and bottom bar open only when device info exists and
                    // isOpenFunction is set, and the icon switches to the close drawable to match.
                    if (itemBean.userMobileDevice != null && itemBean.userMobileDevice.MobileDeviceInfo != null) {
                        if (itemBean.userMobileDevice.isOpenFunction) {
                            ivMoreIcon.setImageResource(R.drawable.icon_yun_phone_item_function_close);
                            flMoreFunction.setVisibility(VISIBLE);
                            flMoreFunctionBottom.setVisibility(VISIBLE);
                        } else {
                            ivMoreIcon.setImageResource(R.drawable.icon_yun_phone_item_more_function);
                            flMoreFunction.setVisibility(GONE);
                            flMoreFunctionBottom.setVisibility(GONE);
                        }
                    } else {
                        ivMoreIcon.setImageResource(R.drawable.icon_yun_phone_item_more_function);
                        flMoreFunction.setVisibility(GONE);
                        flMoreFunctionBottom.setVisibility(GONE);
                    }

                    //加载中
                    if (itemBean.userMobileDevice.MobileDeviceInfo != null) {
                        // Loading states show flLoading and hide flError. State 5 shows flError
                        // and hides flLoading. Every other state hides both.
                        switch (itemBean.userMobileDevice.MobileDeviceInfo.HealthState) {
                            //加载中
                            case 3://重启加载
                            case 6://重置加载
                            case 8:  //正在重启
                            case 9:
                            case 10: //保存中
                            case 11: //还原中
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                                flLoading.setVisibility(VISIBLE);
                                flError.setVisibility(GONE);
                                break;
                            case 5:
                                flLoading.setVisibility(GONE);
                                flError.setVisibility(VISIBLE);
                                flError1.setVisibility(GONE);
                                flError2.setVisibility(GONE);
                                // Both children are hidden first, so an errorStatus other than 0
                                // or 1 leaves an empty error overlay.
                                switch (itemBean.userMobileDevice.errorStatus) {
                                    case 0:
                                        flError1.setVisibility(VISIBLE);
                                        flError2.setVisibility(GONE);
                                        break;
                                    case 1:
                                        flError1.setVisibility(GONE);
                                        flError2.setVisibility(VISIBLE);
                                        break;
                                }
                                break;
                            default:
                                flLoading.setVisibility(GONE);
                                flError.setVisibility(GONE);
                                break;
                        }
                    }
                }
            } else {
                //新用户赠送
                if (itemBean.adInfo != null) {
                    // The promotion tile hides every device-related view. A bean with neither a
                    // device entry nor adInfo changes nothing at all.
                    flNewUserEvent.setVisibility(VISIBLE);
                    if (itemBean.adInfo.AdLocation == 4) {
                        //隐藏 显示
                        ivEvent4.setVisibility(VISIBLE);
                        ivEvent5.setVisibility(GONE);
                    }
                    if (itemBean.adInfo.AdLocation == 5) {
                        //隐藏 显示
                        ivEvent4.setVisibility(GONE);
                        ivEvent5.setVisibility(VISIBLE);
                    }
                    flAdd.setVisibility(GONE);
                    ivCover.setVisibility(GONE);
                    flMoreFunction.setVisibility(GONE);
                    flTop.setVisibility(GONE);
                    flMoreFunctionBottom.setVisibility(GONE);
                    flLoading.setVisibility(GONE);
                    flError.setVisibility(GONE);
                }
            }
        }
    }


    @Override
    public void toBuyWeb(String url) {
        // A blank URL from the presenter is ignored, so no web page opens.
        if (StringUtil.isBlank(url)) {
            return;
        }
        WebViewActivity.toActivity(getContext(), url);
    }

    /**
     * Opens the URL with whatever app handles ACTION_VIEW; if starting it throws, the exception is
     * caught and a toast is shown instead of crashing.
     */
    @Override
    public void toCustomService(String url) {
        if (StringUtil.isBlank(url)) {
            return;
        }
        try {
            Intent action = new Intent();
            action.setAction(Intent.ACTION_VIEW);
            action.setData(Uri.parse(url));
            context.startActivity(action);
        } catch (Exception e) {
            ToastUtils.show("链接异常");
            e.printStackTrace();
        }
    }

    //上传文件弹窗
    private void showFileDialog(long MobileDeviceID, long DeviceOrderID) {
        UpLoadFileDialog dialog = new UpLoadFileDialog(getContext(), MobileDeviceID, DeviceOrderID);
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), UpLoadFileDialog.class.getName());

        try {
            mPresenter.collectData("Phone_use_upload");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
