/*
 * Renders one banner item, either a device the user holds or an advertisement, and turns taps on
 * it into presenter calls, dialogs and screen launches. initView looks up the child views and
 * initListener routes their clicks to onClick. toBindData then stores the bean, hands it to the
 * presenter and sets the panels' visibility from the device's HealthState, isAdd, isOpenFunction
 * and errorStatus, or from the ad's AdLocation. onClick reads that stored bean, so taps that
 * change state flip a flag on it and call toBindData again to redraw. The presenter reports back
 * through the contract methods further down, which show waits, dialogs, web pages and the cover
 * image.
 */
package com.almenia.android.widget;

import android.app.Activity;
import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.activity.ActivityStack;
import app.widget.dialog.LoadingDialogManager;

import com.blankj.utilcode.util.ToastUtils;
import com.evtedex.commcon.util.MyRxPermission;
import com.evtedex.commcon.util.RxPermissionsListener;
import com.evtedex.utils.DateUtil;
import com.evtedex.utils.FastClickUtils;
import com.evtedex.utils.ScreenUtil;
import com.evtedex.utils.StringUtil;
import com.evtedex.utils.log.MLog;
import com.lib.base.application.BaseApplication;
import com.lib.base.mvp.page.BaseMVPView;
import com.almenia.android.PreManager;
import com.almenia.android.R;
import com.almenia.android.ui.function.common.CommonDialog;
import com.almenia.android.ui.function.common.CommonDialogListener;
import com.almenia.android.ui.function.toolsbox.OneKeyNewActivity;
import com.almenia.android.ui.function.yunphone.BindPhoneActivity;
import com.almenia.android.ui.function.yunphone.ChooseResolutionDialog;
import com.almenia.android.ui.function.yunphone.YunPhoneChangeNameDialog;
import com.almenia.android.ui.function.yunphone.YunPhoneGetSuccessDialog;
import com.almenia.android.ui.function.yunphone.YunPhoneInfoActivity;
import com.almenia.android.ui.function.yunphone.apppermission.AppPermissionActivity;
import com.almenia.android.ui.function.yunphone.inf.ChooseResolutionDialogListener;
import com.almenia.android.ui.function.yunphone.inf.YunPhoneChangeNameDialogListener;
import com.almenia.android.ui.function.yunphone.uploadfile.UpLoadFileDialog;
import com.almenia.android.ui.gui.SplashActivity;
import com.almenia.android.ui.web.WebViewActivity;
import com.almenia.data.bean.CommonConstant;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.base.ReqCfg;
import com.almenia.data.bean.buildbean.TxAdDeviceBuildBean;
import com.almenia.data.bean.resp.AdInfo;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.PhonereSolutionconfigs;
import com.almenia.data.bean.resp.UserMobileDevice;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

/***
 * Banner控件
 */
public class TxPadRichBannerItemView
        extends BaseMVPView<TxRichBannerItemViewContract.Presenter, TxRichBannerItemViewContract.View>
        implements View.OnClickListener, TxRichBannerItemViewContract.View {

    public FrameLayout flNewUserEvent;
    public FrameLayout flLoading;
    public TextView tvLoading;
    public ImageView ivCover;
    /**
     * Context given to the constructor; several paths cast it to Activity or FragmentActivity, so
     * those paths need the view to be created with such a context.
     */
    private Context context;
    public FrameLayout flAdd;
    public FrameLayout flMoreFunction;
    public FrameLayout flRestart;
    public FrameLayout flReset;
    public FrameLayout flChangeName;
    public FrameLayout flUploadFile;
    public FrameLayout flKeyNew;
    public FrameLayout flAppPermission;
    public FrameLayout flTop;
    public View viewHealthState;
    public TextView tvMobileName;
    public ImageView tvTVip;
    public TextView tvExpireTime;
    public ImageView ivMoreIcon;
    public RelativeLayout flMoreFunctionBottom;
    public TextView tvDeviceOrderID;
    public TextView tvDeviceOrderIDCopy;
    public ImageView ivTip4;
    public ImageView ivTip5;
    public FrameLayout flError;
    public FrameLayout flError1;
    public FrameLayout flError2;
    public TextView flError1Fix;
    public TextView flError1ContactService;
    public TextView tvError2Yes;
    public TextView tvError2No;
    private TextView tvPadTopCopy;
    private TextView tvPadTopRestart;


    /**
     * At most one resolution dialog is kept here; each path that replaces or closes it dismisses
     * the old one and clears the field.
     */
    private ChooseResolutionDialog chooseResolutionDialog;

    /**
     * Each constructor keeps the context it receives in the context field, which most dialog and
     * navigation paths use instead of getContext().
     */
    public TxPadRichBannerItemView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public TxPadRichBannerItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TxPadRichBannerItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    /**
     * The class is both the widget and its own contract view, so it hands back itself.
     */
    @Override
    public TxRichBannerItemViewContract.View getMvpView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tx_rich_banner_item_view;
    }


    @Override
    public void initData() {
        try {
            // The one-key and app-permission entries are hidden for two channel names; other
            // channels keep them as laid out. If ChannelName is null, equalsIgnoreCase throws and
            // the catch below runs.
            if (ReqCfg.ChannelName.equalsIgnoreCase("oppo") ||
                    ReqCfg.ChannelName.equalsIgnoreCase("huawei")
            ) {
                flKeyNew.setVisibility(GONE);
                flAppPermission.setVisibility(GONE);
            }

        } catch (Exception e) {
            // Any failure here finishes every activity held by ActivityStack and relaunches from
            // SplashActivity, so the whole app restarts.
            MLog.d("cccccc", "1");
            ActivityStack.getInstance().finishAllActivities();
            SplashActivity.toActivity(getContext());
            e.printStackTrace();
        }


    }

    /**
     * Routes all these taps through onClick; initView must have run first or setOnClickListener
     * hits a null field. flNewUserEvent's listener is later replaced when toBindData binds an ad.
     */
    @Override
    public void initListener() {
        ivCover.setOnClickListener(this);
        flAdd.setOnClickListener(this);
        flMoreFunction.setOnClickListener(this);
        flRestart.setOnClickListener(this);
        flReset.setOnClickListener(this);
        tvDeviceOrderIDCopy.setOnClickListener(this);
        flChangeName.setOnClickListener(this);
        flUploadFile.setOnClickListener(this);
        flKeyNew.setOnClickListener(this);
        flAppPermission.setOnClickListener(this);
        flError1Fix.setOnClickListener(this);
        flError1ContactService.setOnClickListener(this);
        tvError2Yes.setOnClickListener(this);
        tvError2No.setOnClickListener(this);
        flTop.setOnClickListener(this);
        flNewUserEvent.setOnClickListener(this);
        tvPadTopCopy.setOnClickListener(this);
        tvPadTopRestart.setOnClickListener(this);
    }

    /**
     * Looks up the children inside mContentView; every other method reads these fields, so they
     * are null until this has run.
     */
    @Override
    public void initView() {
        flAdd = mContentView.findViewById(R.id.fl_rich_banner_item_add);
        flNewUserEvent = mContentView.findViewById(R.id.fl_rich_banner_item_new_user);
        ivTip4 = mContentView.findViewById(R.id.iv_tip4);
        ivTip5 = mContentView.findViewById(R.id.iv_tip5);

        ivCover = mContentView.findViewById(R.id.iv_yun_phone_rich_banner_list_item_cover);
        flLoading = mContentView.findViewById(R.id.fl_yun_phone_rich_banner_list_item_loading);
        tvLoading = mContentView.findViewById(R.id.tv_yun_phone_rich_banner_list_item_loading);
        flMoreFunction = mContentView.findViewById(R.id.fl_yun_phone_rich_banner_list_item_more_function);
        flRestart = mContentView.findViewById(R.id.fl_yun_phone_rich_banner_list_item_restart);
        flReset = mContentView.findViewById(R.id.fl_yun_phone_rich_banner_list_item_reset);
        flChangeName = mContentView.findViewById(R.id.fl_yun_phone_rich_banner_list_item_change_name);
        flUploadFile = mContentView.findViewById(R.id.fl_yun_phone_rich_banner_list_item_upload_file);
        flKeyNew = mContentView.findViewById(R.id.fl_yun_phone_rich_banner_list_item_key_new);
        flAppPermission = mContentView.findViewById(R.id.fl_yun_phone_rich_banner_list_item_app_permission);
        flTop = mContentView.findViewById(R.id.fl_yun_phone_rich_banner_list_item_top);
        viewHealthState = mContentView.findViewById(R.id.view_yun_phone_rich_banner_list_item_health_state);
        tvMobileName = mContentView.findViewById(R.id.tv_yun_phone_rich_banner_list_item_phone_name);
        tvTVip = mContentView.findViewById(R.id.iv_yun_phone_rich_banner_list_item_phone_vip);
        tvExpireTime = mContentView.findViewById(R.id.tv_yun_phone_rich_banner_list_item_phone_time);
        ivMoreIcon = mContentView.findViewById(R.id.iv_yun_phone_rich_banner_list_item_function);
        flMoreFunctionBottom = mContentView.findViewById(R.id.fl_yun_phone_rich_banner_list_item_more_function_bottom);
        tvDeviceOrderID = mContentView.findViewById(R.id.iv_yun_phone_rich_banner_list_item_num);
        tvDeviceOrderIDCopy = mContentView.findViewById(R.id.tv_yun_phone_rich_banner_list_item_copy);
        flError = mContentView.findViewById(R.id.fl_yun_phone_rich_banner_list_item_error);
        flError1 = mContentView.findViewById(R.id.fl_yun_phone_rich_banner_list_item_child1);
        flError2 = mContentView.findViewById(R.id.fl_yun_phone_rich_banner_list_item_child2);
        flError1Fix = mContentView.findViewById(R.id.tv_yun_phone_rich_banner_list_item_child1_fix);
        flError1ContactService = mContentView.findViewById(R.id.tv_yun_phone_rich_banner_list_item_child1_contact_service);
        tvError2Yes = mContentView.findViewById(R.id.tv_yun_phone_rich_banner_list_item_child2_yes);
        tvError2No = mContentView.findViewById(R.id.tv_yun_phone_rich_banner_list_item_child2_no);

        tvPadTopCopy = mContentView.findViewById(R.id.tv_yun_phone_rich_banner_list_item_top_copy);
        tvPadTopRestart = mContentView.findViewById(R.id.tv_yun_phone_rich_banner_list_item_top_restart);

    }

    /**
     * Builds a new presenter on each call; toBindData also creates, attaches and subscribes one
     * itself when mPresenter is still null, so binding does not depend on mPresenter having been
     * set beforehand.
     */
    @Override
    public TxRichBannerItemViewContract.Presenter getPresenter() {
        return new TxRichBannerItemViewPresenter();
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * Bean from the last toBindData call; onClick reads it and some cases flip flags on it in
     * place and rebind, so it must be set before any tap arrives.
     */
    private TxAdDeviceBuildBean mItemBean;

    /**
     * Dispatches on the clicked view's id; every case except add, cover, contact service and
     * new-user reads mItemBean.userMobileDevice, and the cases that need a device skip quietly
     * when it is null.
     */
    @Override
    public void onClick(View v) {
        // A tap that FastClickUtils flags as too soon after the previous one is dropped before any
        // case runs.
        if (FastClickUtils.IsFastClick())
            return;
        switch (v.getId()) {
            case R.id.fl_yun_phone_rich_banner_list_item_key_new:
                // Shared gate for one-key, app permission, restart and reset: it refuses with a
                // toast unless the bound device's HealthState is 1.
                if (!isEnableFunc())
                    return;
                if (mItemBean.userMobileDevice != null) {
                    OneKeyNewActivity.toActivity(context, mItemBean.userMobileDevice.MobileDeviceInfo,
                            mItemBean.userMobileDevice.DeviceOrderID);
                    // The analytics call is wrapped so a failure while collecting data does not
                    // undo or break the screen launch that already started.
                    try {
                        mPresenter.collectData("Phone_use_master");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.fl_yun_phone_rich_banner_list_item_app_permission:
                if (!isEnableFunc())
                    return;
                if (mItemBean.userMobileDevice != null) {
                    // The device info travels as a Parcelable under the key MobileDevice; changing
                    // that key means changing the screen that reads it too.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("MobileDevice", mItemBean.userMobileDevice.MobileDeviceInfo);
                    AppPermissionActivity.toActivity(context, bundle);
                }
                break;
            case R.id.fl_rich_banner_item_add://购买
                // The add tile only shows a long toast pointing to other clients; no purchase flow
                // starts from this item.
                ToastUtils.showLong("购买/续费云手机请前往手机端或PC端购买");
                break;
            case R.id.fl_yun_phone_rich_banner_list_item_restart://重启
            case R.id.tv_yun_phone_rich_banner_list_item_top_restart://重启
                if (!isEnableFunc())
                    return;
                // Restart from either the panel or the top bar asks for confirmation first; the
                // presenter call happens only in commit, and only if a device is still bound at
                // that moment.
                new CommonDialog(getContext(),
                        getResources().getString(R.string.restart_phone),
                        getResources().getString(R.string.restart_dlg_content),
                        false, new CommonDialogListener() {
                    @Override
                    public void commit() {
                        if (mItemBean.userMobileDevice != null) {
                            mPresenter.toRestart(mItemBean.userMobileDevice);
                        }
                    }
                }).show();
                break;
            case R.id.fl_yun_phone_rich_banner_list_item_reset://重置
                if (!isEnableFunc())
                    return;
                // Reset follows the same confirm-then-commit flow as restart, with its own title
                // and message.
                new CommonDialog(getContext(),
                        getResources().getString(R.string.reset),
                        getResources().getString(R.string.reset_dlg_content),
                        false,
                        new CommonDialogListener() {
                            @Override
                            public void commit() {
                                if (mItemBean.userMobileDevice != null) {
                                    mPresenter.toReset(mItemBean.userMobileDevice);
                                }
                            }
                        }).show();
                break;
            case R.id.fl_yun_phone_rich_banner_list_item_change_name://更换名称
                // Renaming is not gated by isEnableFunc, so it works in any HealthState. The
                // dialog is shown before toBindData fills it, and the chosen name reaches the
                // presenter through setName.
                if (mItemBean.userMobileDevice != null) {
                    YunPhoneChangeNameDialog dlg = new YunPhoneChangeNameDialog(getContext());
                    dlg.show();
                    dlg.toBindData(mItemBean.userMobileDevice, 10, new YunPhoneChangeNameDialogListener() {
                        @Override
                        public void setName(UserMobileDevice mobileDevice, String name) {
                            mPresenter.toChangeName(mobileDevice, name);
                        }
                    });

                }
                break;
            case R.id.fl_yun_phone_rich_banner_list_item_upload_file://上传文件
                if (mItemBean.userMobileDevice != null) {
                    // On API 30 and later the legacy storage permissions are not enough, so
                    // without all-files access the user is sent to that settings page for this
                    // package. startActivityForResult needs an Activity context, and
                    // CommonConstant.REQUEST_CODE tags the result.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (Environment.isExternalStorageManager()) {
                            // The ids come from MobileDeviceInfo, so this path assumes the device
                            // info is present whenever a device is bound.
                            showFileDialog(mItemBean.userMobileDevice.MobileDeviceInfo.MobileDeviceID,
                                    mItemBean.userMobileDevice.MobileDeviceInfo.DeviceOrderID);
                        } else {
                            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            Uri uri = Uri.parse("package:" + BaseApplication.getContext().getPackageName());
                            intent.setData(uri);
                            ((Activity) context).startActivityForResult(intent, CommonConstant.REQUEST_CODE);
                        }
                    } else {
                        // From API 23 to 29 read and write storage are runtime permissions,
                        // requested through MyRxPermission, which needs a FragmentActivity.
                        // Success opens the dialog and refusal shows a toast; below API 23 they
                        // are granted at install, so the dialog opens directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            MyRxPermission.checkPermissionRequest((FragmentActivity) context, new RxPermissionsListener() {
                                @Override
                                public void success() {
                                    showFileDialog(mItemBean.userMobileDevice.MobileDeviceInfo.MobileDeviceID,
                                            mItemBean.userMobileDevice.MobileDeviceInfo.DeviceOrderID);
                                }

                                @Override
                                public void refuse() {
                                    com.hjq.toast.ToastUtils.show(getResources().getString(R.string.unable_to_obtain_file_without_memory_card_permission));
                                }
                            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        } else {
                            showFileDialog(mItemBean.userMobileDevice.MobileDeviceInfo.MobileDeviceID,
                                    mItemBean.userMobileDevice.MobileDeviceInfo.DeviceOrderID);
                        }
                    }
                }
                break;

            case R.id.tv_yun_phone_rich_banner_list_item_child1_fix://修复
                if (mItemBean.userMobileDevice != null) {
                    // The fix button sits in the first error panel, shown only for HealthState 5.
                    // It restarts without the confirmation dialog and without isEnableFunc, which
                    // would refuse that state.
                    mPresenter.toRestart(mItemBean.userMobileDevice);
                }
                break;
            case R.id.tv_yun_phone_rich_banner_list_item_child1_contact_service://联系客服
                // Needs no bound device, unlike the other error-panel buttons.
                mPresenter.toCustomService();
                break;
            case R.id.tv_yun_phone_rich_banner_list_item_child2_yes:
                if (mItemBean.userMobileDevice != null) {
                    mPresenter.toChangeMobile(mItemBean.userMobileDevice);
                }
                break;
            case R.id.tv_yun_phone_rich_banner_list_item_child2_no:
                //关闭
                if (mItemBean.userMobileDevice != null) {
                    // No on the second panel sets errorStatus back to 0 and rebinds; with
                    // HealthState still 5, toBindData then shows the first error panel with fix
                    // and contact service instead of the second.
                    mItemBean.userMobileDevice.errorStatus = 0;
                    toBindData(mItemBean);
                }
                break;
            case R.id.tv_yun_phone_rich_banner_list_item_copy://复制
            case R.id.tv_yun_phone_rich_banner_list_item_top_copy://复制
                if (mItemBean.userMobileDevice != null) {
                    // The order id is appended to an empty string to turn the number into text
                    // before it goes on the clipboard; a toast confirms and the copy is logged.
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setText(mItemBean.userMobileDevice.DeviceOrderID + "");
                    com.hjq.toast.ToastUtils.show(getContext().getResources().getString(R.string.copy_clipboard_success));

                    try {
                        mPresenter.collectData("Phone_use_copy");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.iv_yun_phone_rich_banner_list_item_cover:
                // The cover tap is not handled here: a PadItemClick event goes on the default
                // EventBus, and its subscribers decide what happens.
                EventBus.getDefault().post(new Event.PadItemClick());
                break;
            case R.id.fl_yun_phone_rich_banner_list_item_top:
                if (mItemBean.userMobileDevice != null && mItemBean.userMobileDevice.MobileDeviceInfo != null) {
                    // Toggles the function state and rebinds so the panels and icon update. The event is
                    // collected even when no device is bound.
                    mItemBean.userMobileDevice.isOpenFunction = !mItemBean.userMobileDevice.isOpenFunction;
                    toBindData(mItemBean);
                }
                try {
                    mPresenter.collectData("Phone_use");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.fl_rich_banner_item_new_user://新用户活动
                // Reached only while initListener's listener is still on flNewUserEvent; once
                // toBindData binds an ad it installs its own listener with the same checks. adInfo
                // must be non-null here. AdLocation 4 with JumpType 3 claims the new-user event
                // and AdLocation 5 starts a renewal; any other pair does nothing.
                AdInfo adInfo = mItemBean.adInfo;
                if (adInfo.AdLocation == 4 && adInfo.JumpType == 3) {
                    mPresenter.toGetNewUserEvent(adInfo);
                }
                //续费
                if (mItemBean.adInfo.AdLocation == 5) {
                    mPresenter.toRenew();
                }
                break;
        }

    }

    /**
     * Opens the upload dialog for the given ids through the activity's support FragmentManager,
     * tagged with the dialog's class name, so context must be a FragmentActivity. The usage event
     * is logged afterwards and its failure is swallowed.
     */
    private void showFileDialog(long MobileDeviceID, long DeviceOrderID) {
        UpLoadFileDialog dialog = new UpLoadFileDialog(getContext(), MobileDeviceID, DeviceOrderID);
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), UpLoadFileDialog.class.getName());
        try {
            mPresenter.collectData("Phone_use_upload");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Dismisses and drops the resolution dialog when the item leaves the window, so the dialog and
     * its listener do not outlive the view.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (chooseResolutionDialog != null) {
            chooseResolutionDialog.dismiss();
            chooseResolutionDialog = null;
        }
    }

    /**
     * Returns true when no device or no device info is bound, leaving the caller's own null check
     * to decide. Otherwise only HealthState 1 passes; for example HealthState 3 shows the
     * operation-error toast and returns false.
     */
    private boolean isEnableFunc() {
        if (mItemBean.userMobileDevice != null && mItemBean.userMobileDevice.MobileDeviceInfo != null) {
            if (mItemBean.userMobileDevice.MobileDeviceInfo.HealthState != 1) {
                com.hjq.toast.ToastUtils.show(getResources().getString(R.string.operation_error));
                return false;
            }
        }
        return true;
    }

    /**
     * Creates, attaches and subscribes a presenter on first use, forwards the bean to it, then
     * stores the bean as mItemBean for onClick. The device branch and the ad branch each set the
     * visibility of the panels they touch, so calling this again with a changed bean redraws the
     * item.
     */
    public void toBindData(TxAdDeviceBuildBean buildBean) {
        if (mPresenter == null) {
            mPresenter = new TxRichBannerItemViewPresenter();
            mPresenter.setView(this);
            mPresenter.subscribe();
        }
        mPresenter.bindData(buildBean);
        this.mItemBean = buildBean;
        // A bound device hides the ad tile; the cover, health, name and expiry steps run only when
        // MobileDeviceInfo is present, while isAdd and isOpenFunction are read without that check.
        if (buildBean.userMobileDevice != null) {
            flNewUserEvent.setVisibility(GONE);
            if (buildBean.userMobileDevice.MobileDeviceInfo != null) {
                try {
                    // Loads the bundled default cover, center-cropped with 16 dp corners converted
                    // to pixels, bypassing Glide's memory and disk caches. A Glide failure is
                    // printed and the rest of the binding still runs.
                    Glide.with(getContext())
                            .load(R.drawable.icon_pad_defaul_cover)
                            .skipMemoryCache(true)//禁用Glide的内存缓存功能
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .transform(new CenterCrop(), new RoundedCorners(ScreenUtil.dip2px(getContext(), 16)))
                            .into(ivCover);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sets the health dot's drawable and, for the busy states, the loading text.
                // States 3, 8 and 16 get the restart text, 6, 9 and 17 the reset text, 10, 12, 14
                // and 18 the copying tip, and 11, 13, 15 and 19 the restoring tip. These fourteen
                // states show the loading overlay further down. State 2 shares the busy states'
                // dot, state 1 has its own, and 0, 5 and any unlisted value share another.
                switch (buildBean.userMobileDevice.MobileDeviceInfo.HealthState) {
                    case 1:
                        viewHealthState.setBackgroundResource(R.drawable.bg_s_1bff12_c5);
                        break;
                    case 0:
                        viewHealthState.setBackgroundResource(R.drawable.bg_s_ff0000_c11);
                        break;
                    case 3:
                    case 8:
                    case 16:
                        tvLoading.setText(getContext().getResources().getString(R.string.device_restart_loading_text));
                        viewHealthState.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                        break;
                    case 6:
                    case 9:
                    case 17:
                        tvLoading.setText(getContext().getResources().getString(R.string.device_reset_loading_text));
                        viewHealthState.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                        break;

                    case 10:
                    case 12:
                    case 14:
                    case 18:
                        tvLoading.setText(getContext().getResources().getString(R.string.info_coyping_tip));
                        viewHealthState.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                        break;
                    case 13:
                    case 15:
                    case 19:
                    case 11:
                        tvLoading.setText(getContext().getResources().getString(R.string.info_restoring_tip));
                        viewHealthState.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                        break;

                    case 2:
                        viewHealthState.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                        break;
                    default:
                        viewHealthState.setBackgroundResource(R.drawable.bg_s_ff0000_c11);
                        break;
                }
                // A blank or missing name is shown as empty text rather than whitespace or null.
                String MobileName = "";
                if (!StringUtil.isBlank(buildBean.userMobileDevice.MobileDeviceInfo.MobileName)) {
                    MobileName = buildBean.userMobileDevice.MobileDeviceInfo.MobileName;
                }
                tvMobileName.setText(MobileName);
                // The badge icon depends on whether PreManager treats the device's ModelID as
                // GVIP.
                if (PreManager.getInstance().IsGVIP(buildBean.userMobileDevice.ModelID)) {
                    tvTVip.setImageResource(R.drawable.icon_t30);
                } else {
                    tvTVip.setImageResource(R.drawable.icon_t10);
                }
                tvDeviceOrderID.setText(buildBean.userMobileDevice.DeviceOrderID + "");

                // ExpireTime is counted in seconds. Under one day (86400) it shows as hours and
                // minutes in red; otherwise it shows as whole days. The seconds are scaled by 1000
                // to milliseconds for DateUtil. The pattern is set to UTC so no local offset is
                // added to the hour field: 5400 seconds reads as 01 hour 30 min.
                if (buildBean.userMobileDevice.ExpireTime < 86400) {
                    SimpleDateFormat expireFormat = new SimpleDateFormat("HH" + getContext().getResources().getString(R.string.hour_) + "mm" + getContext().getResources().getString(R.string.min_));
                    expireFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    tvExpireTime.setText(getContext().getResources().getString(R.string.about_expire) + DateUtil.getStringDate(buildBean.userMobileDevice.ExpireTime * 1000,
                            expireFormat));
                    tvExpireTime.setTextColor(Color.parseColor("#ff2d02"));
                } else {//天   剩余
                    // Integer division rounds down to whole days, and the text turns red below
                    // three days: 200000 seconds shows 2 days in red, and 300000 shows 3 days in
                    // white.
                    tvExpireTime.setText(getContext().getResources().getString(R.string.remaining_days) + (buildBean.userMobileDevice.ExpireTime / (3600 * 24)) + getContext().getResources().getString(R.string.day_));
                    if (buildBean.userMobileDevice.ExpireTime < (3600 * 24 * 3)) {
                        tvExpireTime.setTextColor(Color.parseColor("#ff2d02"));
                    } else {
                        tvExpireTime.setTextColor(Color.parseColor("#ffffff"));
                    }
                }
            }
            // An isAdd entry becomes the add tile only, hiding cover, top bar, panels, loading and
            // error.
            if (buildBean.userMobileDevice.isAdd) {
                flAdd.setVisibility(VISIBLE);
                ivCover.setVisibility(GONE);
                flMoreFunction.setVisibility(GONE);
                flTop.setVisibility(GONE);
                flMoreFunctionBottom.setVisibility(GONE);
                flLoading.setVisibility(GONE);
                flError.setVisibility(GONE);
            } else {
                // For a real device the cover and top bar show, and the bottom panel and error
                // panel are reset before the checks below set them again.
                flAdd.setVisibility(GONE);
                ivCover.setVisibility(VISIBLE);
                flTop.setVisibility(VISIBLE);
                flMoreFunctionBottom.setVisibility(GONE);
                flError.setVisibility(GONE);
                // The open state shows the function panels; the closed state hides them.
                if (buildBean.userMobileDevice.isOpenFunction) {
                    ivMoreIcon.setImageResource(R.drawable.icon_yun_phone_item_function_close);
                    flMoreFunction.setVisibility(VISIBLE);
                    flMoreFunctionBottom.setVisibility(VISIBLE);
                } else {
                    ivMoreIcon.setImageResource(R.drawable.icon_yun_phone_item_more_function);
                    flMoreFunction.setVisibility(GONE);
                    flMoreFunctionBottom.setVisibility(GONE);
                }
                if (buildBean.userMobileDevice.MobileDeviceInfo != null) {
                    int HealthState = buildBean.userMobileDevice.MobileDeviceInfo.HealthState;
                    // The same fourteen busy states as in the switch above show the loading
                    // overlay, whose text was set there.
                    if (HealthState == 3
                            || HealthState == 6
                            || HealthState == 10
                            || HealthState == 12
                            || HealthState == 13
                            || HealthState == 14
                            || HealthState == 15
                            || HealthState == 18
                            || HealthState == 19
                            || HealthState == 11
                            || HealthState == 16
                            || HealthState == 9
                            || HealthState == 17
                            || HealthState == 8) {
                        flLoading.setVisibility(VISIBLE);
                        flError.setVisibility(GONE);
                    } else if (buildBean.userMobileDevice.MobileDeviceInfo.HealthState == 5) {
                        flLoading.setVisibility(GONE);
                        flError.setVisibility(VISIBLE);
                        flError1.setVisibility(GONE);
                        flError2.setVisibility(GONE);
                        int errorStatus = buildBean.userMobileDevice.errorStatus;
                        if (errorStatus == 0) {
                            flError1.setVisibility(VISIBLE);
                            flError2.setVisibility(GONE);
                        } else if (errorStatus == 1) {
                            flError1.setVisibility(GONE);
                            flError2.setVisibility(VISIBLE);
                        }
                    } else {
                        flLoading.setVisibility(GONE);
                        flError.setVisibility(GONE);
                    }
                }
            }
        } else {
            //是活动
            if (buildBean.adInfo != null) {
                flNewUserEvent.setVisibility(VISIBLE);
                // AdLocation 4 shows the first tip image and 5 the second; other values leave both
                // tips as they were.
                if (buildBean.adInfo.AdLocation == 4) {
                    ivTip4.setVisibility(VISIBLE);
                    ivTip5.setVisibility(GONE);
                }
                //续费
                if (buildBean.adInfo.AdLocation == 5) {
                    ivTip4.setVisibility(GONE);
                    ivTip5.setVisibility(VISIBLE);
                }
                flAdd.setVisibility(GONE);
                ivCover.setVisibility(GONE);
                flMoreFunction.setVisibility(GONE);
                flTop.setVisibility(GONE);
                flMoreFunctionBottom.setVisibility(GONE);
                flLoading.setVisibility(GONE);
                flError.setVisibility(GONE);
                // Replaces the listener set in initListener, so onClick's new-user case no longer
                // runs for this view. This listener has no fast-click guard and reads the bean
                // captured here rather than mItemBean.
                flNewUserEvent.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (buildBean.adInfo.AdLocation == 4 && buildBean.adInfo.JumpType == 3) {
                            mPresenter.toGetNewUserEvent(buildBean.adInfo);
                        }
                        //续费
                        if (buildBean.adInfo.AdLocation == 5) {
                            mPresenter.toRenew();
                        }
                    }
                });

            }
        }

    }

    @Override
    public void showWait() {
        // Both wait methods go through LoadingDialogManager's shared instance; showing uses this
        // item's context.
        LoadingDialogManager.getInstance().showLoading(context);
    }

    @Override
    public void dismissWait() {
        LoadingDialogManager.getInstance().dismissLoading();
    }

    @Override
    public void showGetNewEventDlg() {
        new YunPhoneGetSuccessDialog(context).show();
    }

    @Override
    public void toBindPhone() {
        BindPhoneActivity.toActivity(context);
    }

    @Override
    public void toCloudInfo(MobileDevice mobileDeviceInfo, long orderId) {
        YunPhoneInfoActivity.toActivity(context, mobileDeviceInfo, orderId);
    }

    /***
     * 去购买
     */
    @Override
    public void toBuyWeb(String url) {
        // A blank URL is ignored without any message.
        if (StringUtil.isBlank(url)) {
            return;
        }
        WebViewActivity.toActivity(getContext(), url);
    }


    @Override
    public void toCustomService(String url) {
        if (StringUtil.isBlank(url)) {
            return;
        }
        // Opens the URL with ACTION_VIEW in whatever app handles it; if starting the activity
        // throws, such as when nothing can handle it, a link-error toast shows instead of a crash.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
        } catch (Exception e) {
            com.hjq.toast.ToastUtils.show("链接异常");
            e.printStackTrace();
        }
    }

    @Override
    public void showChooseDialog(List<PhonereSolutionconfigs> list) {
        // Keeps a single dialog: an open one is dismissed before the new list is shown.
        if (chooseResolutionDialog != null) {
            chooseResolutionDialog.dismiss();
            chooseResolutionDialog = null;
        }
        chooseResolutionDialog = new ChooseResolutionDialog(context, false, list
                , new ChooseResolutionDialogListener() {
            @Override
            public void onClickDismiss(boolean isRefresh) {
                // Closing from inside the dialog clears the field too, so later calls find no
                // dialog to dismiss.
                if (chooseResolutionDialog != null) {
                    chooseResolutionDialog.dismiss();
                    chooseResolutionDialog = null;
                }
            }

            @Override
            public void toChangeResolution(PhonereSolutionconfigs bean) {
                // The picked resolution goes straight to the presenter; this callback does not
                // close the dialog, while toCloseDlg or onClickDismiss does.
                mPresenter.toChangeResolution(bean);
            }
        });
        chooseResolutionDialog.show();
    }

    @Override
    public void toCloseDlg() {
        // Lets the presenter close the resolution dialog with the same dismiss-and-clear step.
        if (chooseResolutionDialog != null) {
            chooseResolutionDialog.dismiss();
            chooseResolutionDialog = null;
        }
    }


    /***
     * 展示封面
     */
    @Override
    public void showCover(byte[] path) {
        // Returns early when there is no context or the cover view was never looked up. The cast
        // needs an Activity context, and the context is checked again inside the runnable because
        // it may run after this call returns.
        if (getContext() == null || ivCover == null) {
            return;
        }
        //切换到主线程
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getContext() != null) {
                    try {
                        Glide.with(getContext())
                                .load(R.drawable.icon_pad_defaul_cover)
                                .skipMemoryCache(true)//禁用Glide的内存缓存功能
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .transform(new CenterCrop(), new RoundedCorners(ScreenUtil.dip2px(getContext(), 16)))
                                .into(ivCover);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    @Override
    public void showCover(String path) {
        // Same guard, main-thread hop and Glide request as the byte-array overload.
        if (getContext() == null || ivCover == null) {
            return;
        }
        //切换到主线程
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getContext() != null) {
                    try {
                        Glide.with(getContext())
                                .load(R.drawable.icon_pad_defaul_cover)
                                .skipMemoryCache(true)//禁用Glide的内存缓存功能
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .transform(new CenterCrop(), new RoundedCorners(ScreenUtil.dip2px(getContext(), 16)))
                                .into(ivCover);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }
}
