/*
 * Renders one card in the cloud phone list from a TxAdDeviceBuildBean, in one of three modes: an
 * add-device tile, a device card, or a promotion card built from the bean's ad info. toBindData is
 * the single entry point: it hands the bean to the presenter, keeps it in mItemBean, then sets
 * every panel's visibility and text from HealthState, isAdd, isOpenFunction, errorStatus and
 * ExpireTime. Clicks go through onClick, which reads mItemBean and either calls a presenter
 * action, opens a dialog or activity, or changes a flag on the bean and calls toBindData again.
 * The presenter answers through the contract's show/to methods, several of which cast the stored
 * context to Activity or FragmentActivity.
 */
package com.almenia.android.widget;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import app.widget.dialog.LoadingDialogManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.hjq.toast.ToastUtils;

import com.evtedex.commcon.util.MyRxPermission;
import com.evtedex.commcon.util.RxPermissionsListener;
import com.evtedex.utils.DateUtil;
import com.evtedex.utils.ScreenUtil;
import com.evtedex.utils.StringUtil;
import com.lib.base.application.BaseApplication;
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
import com.almenia.android.ui.web.WebViewActivity;
import com.almenia.data.bean.CommonConstant;
import com.almenia.data.bean.base.ReqCfg;
import com.almenia.data.bean.buildbean.TxAdDeviceBuildBean;
import com.almenia.data.bean.resp.AdInfo;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.PhonereSolutionconfigs;
import com.almenia.data.bean.resp.UserMobileDevice;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

/**
 * @Description : 云机列表 item
 */
public class TxRichBannerItemView extends UnSubBaseMVPView<TxRichBannerItemViewContract.Presenter, TxRichBannerItemViewContract.View> implements View.OnClickListener, TxRichBannerItemViewContract.View {
    /**
     * Context passed to the constructor; later code casts it to Activity or FragmentActivity, so
     * the view must be inflated with a FragmentActivity as its context.
     */
    private Context context;
    //添加云机
    public FrameLayout flAdd;
    public FrameLayout flNewUserEvent;

    public ImageView ivTip4,ivTip5;

    public ImageView ivCover;
    //正在加载
    public FrameLayout flLoading;
    public TextView tvLoading;

    //更多功能
    public FrameLayout flMoreFunction;
    //重启
    public FrameLayout flRestart;
    //重置
    public FrameLayout flReset;
    //修改名称
    public FrameLayout flChangeName;
    //文件传输(上传文件)
    public FrameLayout flUploadFile;
    //一键新机
    public FrameLayout flKeyNew;
    //APP权限
    public FrameLayout flAppPermission;

    //top
    public FrameLayout flTop;
    //云机运行状态
    public View viewHealthState;
    //云机名称
    public TextView tvMobileName;
    //是否vip
    public ImageView tvTVip;
    //过期时间
    public TextView tvExpireTime;

    //更多功能Icon
    public ImageView ivMoreIcon;
    //更多功能底部(一键新机、APP权限)
    public RelativeLayout flMoreFunctionBottom;
    //云机订单id
    public TextView tvDeviceOrderID;
    //云机订单号复制
    public TextView tvDeviceOrderIDCopy;

    //异常
    public FrameLayout flError;
    //子1容器
    public FrameLayout flError1;
    public FrameLayout flError2;
    //修复
    public TextView flError1Fix;
    //联系客服
    public TextView flError1ContactService;
    //更换云机
    public TextView tvError2Yes;
    public TextView tvError2No;

    /**
     * Bean from the most recent toBindData; every click branch reads it, so a bind must happen
     * before any click, and flags written to it here (isOpenFunction, errorStatus) hold across
     * later rebinds of the same bean.
     */
    private TxAdDeviceBuildBean mItemBean;

    //选择分辨率
    private ChooseResolutionDialog chooseResolutionDialog;
    /**
     * Each constructor only stores the context; the base class handles inflation and presenter
     * setup.
     */
    public TxRichBannerItemView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public TxRichBannerItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TxRichBannerItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        // Layout that the base class inflates into mContentView, which initView searches for every
        // widget.
        return R.layout.tx_rich_banner_item_view;
    }

    @Override
    public void dismissWait() {
        // Shares the process-wide loading dialog with showWait, so one dismiss closes whatever
        // loading dialog showWait opened.
        LoadingDialogManager.getInstance().dismissLoading();
    }

    @Override
    public void initData() {
        // For the two channel names matched here the more-functions panel loses its one-key-new
        // and app-permission entries; the listeners set on them stay but hidden views get no taps.
        if (ReqCfg.ChannelName.equalsIgnoreCase("oppo") || ReqCfg.ChannelName.equalsIgnoreCase("huawei")) {
            //隐藏一键新机
            flKeyNew.setVisibility(View.GONE);
            //隐藏APP权限
            flAppPermission.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        // All of these route to this class's onClick; the views must already be assigned by
        // initView or these calls throw.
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

        //错误相关
        flError1Fix.setOnClickListener(this);
        flError1ContactService.setOnClickListener(this);
        tvError2Yes.setOnClickListener(this);
        tvError2No.setOnClickListener(this);

        // flNewUserEvent starts with this class as listener, but toBindData replaces it with its
        // own listener whenever it binds a promotion card.
        flTop.setOnClickListener(this);
        flNewUserEvent.setOnClickListener(this);

    }

    @Override
    public void initView() {
        //添加云机
        flAdd = mContentView.findViewById(R.id.fl_rich_banner_item_add);
        // Promotion-card container and its two tip images; toBindData shows one tip per ad
        // location.
        flNewUserEvent = mContentView.findViewById(R.id.fl_rich_banner_item_new_user);
        ivTip4 = mContentView.findViewById(R.id.iv_tip4);
        ivTip5 = mContentView.findViewById(R.id.iv_tip5);

        //云机状态
        ivCover = mContentView.findViewById(R.id.iv_yun_phone_rich_banner_list_item_cover);
        //正在加载
        flLoading = mContentView.findViewById(R.id.fl_yun_phone_rich_banner_list_item_loading);
        //正在加载 文本
        tvLoading = mContentView.findViewById(R.id.tv_yun_phone_rich_banner_list_item_loading);

        //更多功能
        flMoreFunction = mContentView.findViewById(R.id.fl_yun_phone_rich_banner_list_item_more_function);
        //重启
        flRestart = mContentView.findViewById(R.id.fl_yun_phone_rich_banner_list_item_restart);
        //重置
        flReset = mContentView.findViewById(R.id.fl_yun_phone_rich_banner_list_item_reset);
        //修改名称
        flChangeName = mContentView.findViewById(R.id.fl_yun_phone_rich_banner_list_item_change_name);
        //文件传输(上传文件)
        flUploadFile = mContentView.findViewById(R.id.fl_yun_phone_rich_banner_list_item_upload_file);
        //一键新机
        flKeyNew = mContentView.findViewById(R.id.fl_yun_phone_rich_banner_list_item_key_new);
        //APP权限
        flAppPermission = mContentView.findViewById(R.id.fl_yun_phone_rich_banner_list_item_app_permission);

        //top
        flTop = mContentView.findViewById(R.id.fl_yun_phone_rich_banner_list_item_top);
        //运行状态颜色
        viewHealthState = mContentView.findViewById(R.id.view_yun_phone_rich_banner_list_item_health_state);
        //云机名称
        tvMobileName = mContentView.findViewById(R.id.tv_yun_phone_rich_banner_list_item_phone_name);
        //是否vip
        tvTVip = mContentView.findViewById(R.id.iv_yun_phone_rich_banner_list_item_phone_vip);
        //过期时间
        tvExpireTime = mContentView.findViewById(R.id.tv_yun_phone_rich_banner_list_item_phone_time);
        //更多功能Icon
        ivMoreIcon = mContentView.findViewById(R.id.iv_yun_phone_rich_banner_list_item_function);
        //更多功能底部(一键新机、APP权限)
        flMoreFunctionBottom = mContentView.findViewById(R.id.fl_yun_phone_rich_banner_list_item_more_function_bottom);

        //云机订单号
        tvDeviceOrderID = mContentView.findViewById(R.id.iv_yun_phone_rich_banner_list_item_num);
        //云机订单号copy
        tvDeviceOrderIDCopy = mContentView.findViewById(R.id.tv_yun_phone_rich_banner_list_item_copy);

        //异常
        flError = mContentView.findViewById(R.id.fl_yun_phone_rich_banner_list_item_error);
        // Two alternative error sub-panels inside flError; toBindData shows at most one, chosen by
        // errorStatus.
        flError1 = mContentView.findViewById(R.id.fl_yun_phone_rich_banner_list_item_child1);
        flError2 = mContentView.findViewById(R.id.fl_yun_phone_rich_banner_list_item_child2);

        //修复
        flError1Fix = mContentView.findViewById(R.id.tv_yun_phone_rich_banner_list_item_child1_fix);
        //联系客服
        flError1ContactService = mContentView.findViewById(R.id.tv_yun_phone_rich_banner_list_item_child1_contact_service);

        //更换云机
        tvError2Yes = mContentView.findViewById(R.id.tv_yun_phone_rich_banner_list_item_child2_yes);
        tvError2No = mContentView.findViewById(R.id.tv_yun_phone_rich_banner_list_item_child2_no);

    }

    /**
     * @Description :判断是否处于可以操作结束
     */
    private boolean isEnableFunc() {
        // Blocks an action only when device info is present and HealthState is anything but 1,
        // showing a toast; with no userMobileDevice or no MobileDeviceInfo it returns true and the
        // caller decides. Reset, restart, one-key-new and app permission check it; rename, upload,
        // copy and the error-panel fix do not.
        UserMobileDevice userMobileDeviceTmp = mItemBean.userMobileDevice;
        if (userMobileDeviceTmp != null) {
            MobileDevice tmp = userMobileDeviceTmp.MobileDeviceInfo;
            if (tmp != null) {
                if (tmp.HealthState != 1) {
                    ToastUtils.show(getResources().getString(R.string.operation_error));
                    return false;
                }
            }
        }
        // Reached when info is missing or HealthState is 1.
        return true;
    }



    @Override
    public void onClick(View v) {
        // Dispatch by view id; each case reads mItemBean, so these handlers assume toBindData has
        // run.
        switch (v.getId()) {
            case R.id.fl_rich_banner_item_add:
                //添加云机
                mPresenter.toBuy();
                break;
            case R.id.fl_yun_phone_rich_banner_list_item_top:
                //收起或弹开
                if (mItemBean.userMobileDevice != null && mItemBean.userMobileDevice.MobileDeviceInfo != null) {
                    mItemBean.userMobileDevice.isOpenFunction = !mItemBean.userMobileDevice.isOpenFunction;
                    toBindData(mItemBean);
                }

                // Analytics is wrapped so a failure in collectData cannot stop the click from
                // completing.
                try {
                    mPresenter.collectData("Phone_use");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.fl_yun_phone_rich_banner_list_item_reset:
                //重置
                if (!isEnableFunc()) {
                    return;
                }

                // Reset runs only after the user confirms in the dialog; the early return above
                // skips the dialog when the device is not in state 1.
                CommonDialog commonDialog = new CommonDialog(getContext(), getResources().getString(R.string.reset), getResources().getString(R.string.reset_dlg_content), false, new CommonDialogListener() {

                    @Override
                    public void commit() {
                        // The null check is repeated because commit runs later, after the dialog
                        // has been open.
                        if (mItemBean.userMobileDevice != null) {
                            mPresenter.toReset(mItemBean.userMobileDevice);
                        }
                    }
                });
                commonDialog.show();
                break;
            case R.id.fl_yun_phone_rich_banner_list_item_restart:
                //重启
                if (!isEnableFunc()) {
                    return;
                }
                // Same confirm-then-act pattern as reset, calling toRestart instead.
                CommonDialog commonDialogRestart = new CommonDialog(getContext(), getResources().getString(R.string.restart_phone), getResources().getString(R.string.restart_dlg_content), false, new CommonDialogListener() {

                    @Override
                    public void commit() {
                        if (mItemBean.userMobileDevice != null) {
                            mPresenter.toRestart(mItemBean.userMobileDevice);
                        }
                    }
                });
                commonDialogRestart.show();
                break;
            case R.id.fl_yun_phone_rich_banner_list_item_change_name:
                //修改云机名称
                if (mItemBean.userMobileDevice != null) {
                    //修改名称功能
                    YunPhoneChangeNameDialog yunPhoneChangeNameDialog = new YunPhoneChangeNameDialog(getContext());
                    // The dialog is shown before toBindData gives it the device and listener; the
                    // entered name comes back through setName and goes to the presenter with the
                    // bean the dialog was bound to.
                    yunPhoneChangeNameDialog.show();
                    yunPhoneChangeNameDialog.toBindData(mItemBean.userMobileDevice, 10, new YunPhoneChangeNameDialogListener() {
                        @Override
                        public void setName(UserMobileDevice bean, String name) {
                            mPresenter.toChangeName(bean, name);
                        }
                    });
                }
                break;
            case R.id.fl_yun_phone_rich_banner_list_item_upload_file:

                if (mItemBean.userMobileDevice != null) {
                    //文件管理
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // On Android 11 and later file access needs the all-files permission;
                        // without it the app's own settings page is opened with
                        // startActivityForResult and this click ends there without showing the
                        // upload dialog.
                        if(Environment.isExternalStorageManager()){
                            //有文件权限
                            showFileDialog(mItemBean.userMobileDevice.MobileDeviceInfo.MobileDeviceID,mItemBean.userMobileDevice.MobileDeviceInfo.DeviceOrderID);

                        }else{
                            // The package: URI points the settings screen at this app instead of
                            // the general list.
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            intent.setData(Uri.parse("package:" + BaseApplication.getContext().getPackageName()));
                            ((Activity)context).startActivityForResult(intent,CommonConstant.REQUEST_CODE);
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //动态获取权限
                        MyRxPermission.checkPermissionRequest((FragmentActivity) context, new RxPermissionsListener() {
                            @Override
                            public void refuse() {
                                ToastUtils.show(getResources().getString(R.string.unable_to_obtain_file_without_memory_card_permission));

                            }

                            @Override
                            public void success() {
                                showFileDialog(mItemBean.userMobileDevice.MobileDeviceInfo.MobileDeviceID,mItemBean.userMobileDevice.MobileDeviceInfo.DeviceOrderID);
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        // Below Android 6 storage permissions are granted at install time, so the
                        // dialog opens directly; on 6 through 10 it opens only after the runtime
                        // request for read and write storage succeeds, and a refusal shows a
                        // toast.
                        showFileDialog(mItemBean.userMobileDevice.MobileDeviceInfo.MobileDeviceID,mItemBean.userMobileDevice.MobileDeviceInfo.DeviceOrderID);
                    }
                }
                break;
            case R.id.fl_yun_phone_rich_banner_list_item_key_new:
                //一键新机
                if (!isEnableFunc()) {
                    return;
                }
                // Opens the one-key-new screen with the device info and order id, then records the
                // event; nothing happens if the bean has no device.
                UserMobileDevice userMobileDeviceTmpKeyNew = mItemBean.userMobileDevice;
                if (userMobileDeviceTmpKeyNew != null) {
                    OneKeyNewActivity.toActivity(context, userMobileDeviceTmpKeyNew.MobileDeviceInfo, userMobileDeviceTmpKeyNew.DeviceOrderID);

                    try {
                        mPresenter.collectData("Phone_use_master");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            case R.id.fl_yun_phone_rich_banner_list_item_app_permission:
                //app权限
                if (!isEnableFunc()) {
                    return;
                }
                // The device info goes to the permission screen inside a Bundle under the key
                // MobileDevice, so the receiving screen must read that same key.
                UserMobileDevice userMobileDeviceTmpAppPermission = mItemBean.userMobileDevice;
                if (userMobileDeviceTmpAppPermission != null) {
                    //跳转到动态权限页面
                    Bundle mbundle = new Bundle();
                    mbundle.putParcelable("MobileDevice", userMobileDeviceTmpAppPermission.MobileDeviceInfo);
                    AppPermissionActivity.toActivity(context, mbundle);
                }
                break;
            case R.id.tv_yun_phone_rich_banner_list_item_copy:
                //云机订单号
                UserMobileDevice userMobileDeviceTmpOrderIDCopy = mItemBean.userMobileDevice;
                if (userMobileDeviceTmpOrderIDCopy != null) {
                    // 获取系统剪贴板
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Concatenating with an empty string turns the numeric order id into text,
                    // e.g. an id of 123456 is copied as the string 123456.
                    String clipText = "" + userMobileDeviceTmpOrderIDCopy.DeviceOrderID;
                    // 复制到剪贴板
                    clipboard.setText(clipText);
                    ToastUtils.show(getContext().getResources().getString(R.string.copy_clipboard_success));

                    try {
                        mPresenter.collectData("Phone_use_copy");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.iv_yun_phone_rich_banner_list_item_cover:
                //封面
                mPresenter.clickCover();
                break;
            case R.id.tv_yun_phone_rich_banner_list_item_child1_fix:
                //修复：只能重启
                UserMobileDevice userMobileDeviceTmpFix = mItemBean.userMobileDevice;
                // Fix restarts at once, with no confirmation and no isEnableFunc check; the error
                // panel only appears in HealthState 5, where isEnableFunc would always refuse.
                if (userMobileDeviceTmpFix != null) {
                    mPresenter.toRestart(userMobileDeviceTmpFix);
                }
                break;
            case R.id.tv_yun_phone_rich_banner_list_item_child1_contact_service:
                //联系客服
                mPresenter.toCustomService();
                break;
            case R.id.tv_yun_phone_rich_banner_list_item_child2_yes:
                //更换云机
                UserMobileDevice userMobileDeviceTmp = mItemBean.userMobileDevice;
                if (userMobileDeviceTmp != null) {
                    mPresenter.toChangeMobile(userMobileDeviceTmp);
                }
                break;
            case R.id.tv_yun_phone_rich_banner_list_item_child2_no:
                //不同意
                UserMobileDevice userMobileDeviceTmpNo = mItemBean.userMobileDevice;
                if (userMobileDeviceTmpNo != null) {
                    // Declining sets errorStatus to 0, so the rebind swaps the change-device panel
                    // (status 1) for the fix/contact panel (status 0) while the device stays in
                    // error state 5.
                    mItemBean.userMobileDevice.errorStatus = 0;
                    toBindData(mItemBean);
                }
                break;
            case R.id.fl_rich_banner_item_new_user:
                //点击活动直接跳转
                TxAdDeviceBuildBean txAdDeviceBuildBean = mItemBean;
                AdInfo adInfo = txAdDeviceBuildBean.adInfo;
                // The two ad checks are separate ifs, not else-if: location 4 with jump type 3
                // claims the new-user event, location 5 triggers renew, and any other combination
                // does nothing.
                if(adInfo.AdLocation == 4 && adInfo.JumpType == 3) {
                    //领取新人云机活动
                    mPresenter.toGetNewUserEvent(adInfo);
                }

                if(txAdDeviceBuildBean.adInfo.AdLocation == 5){
                    //续费 云机活动
                    mPresenter.toRenew();

                }
                break;
            default:
                break;
        }
    }
    //显示弹窗
    private void showFileDialog(long mobileDeviceID,long deviceOrderID) {
        // Shown through the host FragmentActivity's fragment manager with the class name as tag,
        // so the context must be a FragmentActivity here too.
        UpLoadFileDialog upLoadFileDialog = new UpLoadFileDialog(getContext(),mobileDeviceID,deviceOrderID);
        upLoadFileDialog.show(((FragmentActivity) context).getSupportFragmentManager(),UpLoadFileDialog.class.getName());
        // Counted only when the dialog is actually shown, on every path that reaches this method.
        try {
            mPresenter.collectData("Phone_use_upload");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Closes the resolution dialog when the card leaves the window so it does not stay on
        // screen after the view is gone.
        if (chooseResolutionDialog != null) {
            chooseResolutionDialog.dismiss();
            chooseResolutionDialog = null;
        }

    }
    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showChooseDialog(List<PhonereSolutionconfigs> listresolution) {
        // Any earlier resolution dialog is closed first, so at most one is referenced and shown at
        // a time.
        if (chooseResolutionDialog != null) {
            chooseResolutionDialog.dismiss();
            chooseResolutionDialog = null;
        }
        // The listener's dismiss callback closes and clears the field; the chosen resolution goes
        // to the presenter, which can close the dialog later through toCloseDlg.
        chooseResolutionDialog = new ChooseResolutionDialog(context, false, listresolution, new ChooseResolutionDialogListener() {
            @Override
            public void onClickDismiss(boolean isFinish) {
                // The null check guards against toCloseDlg or onDetachedFromWindow having already
                // cleared the field.
                if (chooseResolutionDialog != null) {
                    chooseResolutionDialog.dismiss();
                    chooseResolutionDialog = null;
                }

            }

            @Override
            public void toChangeResolution(PhonereSolutionconfigs txRichPhonereSolutionconfigs) {
                mPresenter.toChangeResolution(txRichPhonereSolutionconfigs);
            }
        });
        chooseResolutionDialog.show();
    }

    @Override
    public void showCover(final String coverUrl) {

        // Work is posted to the UI thread because Glide's into must run on the main thread and the
        // presenter may call from another one; getContext must be an Activity for the cast.
        if (getContext() != null && ivCover != null) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The context is checked again because the runnable runs later than the check
                    // outside it.
                    if (getContext() != null) {
                        try {
                            //刷新
                            int size = ScreenUtil.dip2px(getContext(), 16);

                            // Both caches are skipped so each cover load decodes the new data
                            // instead of an older cached image; CenterCrop runs before
                            // RoundedCorners so the 16 dp radius, converted to pixels, rounds the
                            // cropped image's corners.
                            Glide.with(getContext())
                                    .load(coverUrl)
                                    .skipMemoryCache(true)//禁用内存缓存
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .transform(new CenterCrop(), new RoundedCorners(size))
                                    .into(ivCover);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void showCover(final byte[] byteCover) {
        // Same UI-thread posting and loading as the URL overload, but decoding raw image bytes.
        if (getContext() != null && ivCover != null) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getContext() != null) {
                        try {
                            //刷新
                            int size = ScreenUtil.dip2px(getContext(), 16);
                            // Caches are skipped here too, so two covers from different byte
                            // arrays never show a stale image.
                            Glide.with(getContext())
                                    .load(byteCover)
                                    .skipMemoryCache(true)//禁用内存缓存
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .transform(new CenterCrop(), new RoundedCorners(size))
                                    .into(ivCover);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void showGetNewEventDlg() {
        //显示
        YunPhoneGetSuccessDialog yunPhoneGetSuccessDialog = new YunPhoneGetSuccessDialog(context);
        yunPhoneGetSuccessDialog.show();

    }

    @Override
    public void showWait() {
        // Uses the same shared loading dialog that dismissWait closes.
        LoadingDialogManager.getInstance().showLoading(context);
    }

    public void toBindData(TxAdDeviceBuildBean itemBean) {

        // A presenter is created here if none exists yet, then given this view and the bean on
        // every bind, before any widget is updated.
        if (mPresenter == null) {
            mPresenter = new TxRichBannerItemViewPresenter();
        }
        mPresenter.setView(this);
        mPresenter.bindData(itemBean);

        // Stored before the widgets are set, so click handlers always act on the last bound bean.
        mItemBean = itemBean;
        // A bean with a device always shows a device card or an add tile; the promotion card is
        // used only when there is no device but ad info exists, and with neither the widgets keep
        // their previous state.
        if(itemBean.userMobileDevice!=null){
            flNewUserEvent.setVisibility(View.GONE);
            MobileDevice tmpMobileDeviceInfo = itemBean.userMobileDevice.MobileDeviceInfo;
            if (tmpMobileDeviceInfo != null) {
                // A cover already held as bytes on the device info is drawn at bind time, with the
                // same cache-free rounded load as showCover.
                if (tmpMobileDeviceInfo.imageData != null) {
                    try {
                        //刷新
                        int size = ScreenUtil.dip2px(getContext(), 16);
                        Glide.with(getContext())
                                .load(itemBean.userMobileDevice.MobileDeviceInfo.imageData)
                                .skipMemoryCache(true)//禁用内存缓存
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .transform(new CenterCrop(), new RoundedCorners(size))
                                .into(ivCover);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // This switch picks the status dot and the loading caption; the second HealthState
                // switch below must show the loading overlay for exactly the states that set a
                // caption here (3, 6 and 8 through 19), or the overlay would appear with an old
                // caption.
                switch (itemBean.userMobileDevice.MobileDeviceInfo.HealthState) {
                    //云机状态 int
                    case 0:
                        viewHealthState.setBackgroundResource(R.drawable.bg_s_ff0000_c11);
                        break;
                    case 1:
                        viewHealthState.setBackgroundResource(R.drawable.bg_s_1bff12_c2_5);
                        break;
                    case 2:
                        viewHealthState.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                        break;
                    // 8 and 16 fall through into case 3 and share its restart caption and grey
                    // dot.
                    case 8:
                    case 16:
                        //重启中
                    case 3:
                        //显示正在重启中
                        tvLoading.setText(getContext().getResources().getString(R.string.device_restart_loading_text));
                        viewHealthState.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                        break;
                    case 6:
                    case 9:
                    case 17:
                        //正在重置恢复出厂设置
                        tvLoading.setText(getContext().getResources().getString(R.string.device_reset_loading_text));
                        viewHealthState.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                        break;
                    //拷贝中
                    case 10:
                    case 12:
                    case 14:
                    case 18:
                        tvLoading.setText(getContext().getResources().getString(R.string.info_coyping_tip));
                        viewHealthState.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                        break;
                    //还原数据中
                    case 11:
                    case 13:
                    case 15:
                    case 19:
                        tvLoading.setText(getContext().getResources().getString(R.string.info_restoring_tip));
                        viewHealthState.setBackgroundResource(R.drawable.bg_s_9aa4b1_c11);
                        break;
                    // Every state without its own case, including 5, which opens the error panel
                    // below, gets the red dot.
                    default:
                        //异常
                        viewHealthState.setBackgroundResource(R.drawable.bg_s_ff0000_c11);
                        break;
                }
                //云机名称
                tvMobileName.setText(StringUtil.isBlank(itemBean.userMobileDevice.MobileDeviceInfo.MobileName) ? "" : itemBean.userMobileDevice.MobileDeviceInfo.MobileName);


                //vip
                if (PreManager.getInstance().IsGVIP(itemBean.userMobileDevice.ModelID)) {
                    tvTVip.setImageResource(R.drawable.icon_t30);
                } else {
                    tvTVip.setImageResource(R.drawable.icon_t10);
                }

                // The order id is shown as text through string concatenation, matching the value
                // the copy button puts on the clipboard.
                tvDeviceOrderID.setText("" + itemBean.userMobileDevice.DeviceOrderID);

                //云机的剩余时间(秒)
                if (itemBean.userMobileDevice.ExpireTime < 86400) {
                    // ExpireTime is remaining seconds; under one day the remaining time is shown
                    // as hours and minutes, with the localized hour and minute suffixes placed
                    // into the pattern.
                    SimpleDateFormat expireFormat = new SimpleDateFormat("HH" + getContext().getResources().getString(R.string.hour_) + "mm" + getContext().getResources().getString(R.string.min_));
                    // UTC keeps the local offset from being added to the hours, so 5400 seconds,
                    // passed as 5,400,000 ms, reads as 01 and 30 under the HH and mm fields.
                    expireFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    tvExpireTime.setText(getContext().getResources().getString(R.string.about_expire) + DateUtil.getStringDate(itemBean.userMobileDevice.ExpireTime * 1000, expireFormat));
                    tvExpireTime.setTextColor(Color.parseColor("#ff2d02"));
                } else {
                    // From one day up it shows whole days by integer division; e.g. 200000 s gives
                    // 2 days and, being under 259200 (three days), also gets the warning color,
                    // while 300000 s gives 3 days in white.
                    tvExpireTime.setText(getContext().getResources().getString(R.string.remaining_days) + itemBean.userMobileDevice.ExpireTime / 86400 + getContext().getResources().getString(R.string.day_));
                    //小于3天
                    if (itemBean.userMobileDevice.ExpireTime < 86400 * 3) {
                        tvExpireTime.setTextColor(Color.parseColor("#ff2d02"));
                    } else {
                        tvExpireTime.setTextColor(Color.parseColor("#ffffff"));
                    }
                }
            }

            // An add-tile bean hides every device panel and shows only the add button, whatever
            // its HealthState.
            if (itemBean.userMobileDevice.isAdd) {
                flAdd.setVisibility(VISIBLE);
                ivCover.setVisibility(GONE);
                flMoreFunction.setVisibility(GONE);
                flTop.setVisibility(GONE);
                flMoreFunctionBottom.setVisibility(GONE);
                flLoading.setVisibility(GONE);
                flError.setVisibility(GONE);
            } else {
                flAdd.setVisibility(GONE);
                ivCover.setVisibility(VISIBLE);
                flTop.setVisibility(VISIBLE);
                // The bottom panel is hidden first and shown again only when isOpenFunction is
                // true, so both function panels always open and close together.
                flMoreFunctionBottom.setVisibility(GONE);
                flError.setVisibility(GONE);
                // The arrow icon swaps between close and more to match the open state toggled by
                // tapping the top bar.
                if (itemBean.userMobileDevice.isOpenFunction) {
                    ivMoreIcon.setImageResource(R.drawable.icon_yun_phone_item_function_close);
                    flMoreFunction.setVisibility(VISIBLE);
                    flMoreFunctionBottom.setVisibility(VISIBLE);
                } else {
                    ivMoreIcon.setImageResource(R.drawable.icon_yun_phone_item_more_function);
                    flMoreFunction.setVisibility(GONE);
                    flMoreFunctionBottom.setVisibility(GONE);
                }

                MobileDevice tmpMobileDeviceInfoAfter = itemBean.userMobileDevice.MobileDeviceInfo;
                if (tmpMobileDeviceInfoAfter != null) {
                    // Overlay selection: loading states show the loading layer, 5 shows the error
                    // layer, and all others clear both.
                    switch (tmpMobileDeviceInfoAfter.HealthState) {
                        //出现加载中
                        case 3:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                            //显示加载动画
                            flLoading.setVisibility(VISIBLE);
                            flError.setVisibility(GONE);
                            break;
                        // Both sub-panels are hidden before the errorStatus switch, so a status
                        // other than 0 or 1 leaves the error frame showing with neither sub-panel.
                        case 5:
                            //显示异常
                            flLoading.setVisibility(GONE);
                            flError.setVisibility(VISIBLE);

                            flError1.setVisibility(GONE);
                            flError2.setVisibility(GONE);

                            // Status 0 shows fix/contact and status 1 shows the change-device
                            // choice; declining that choice sets it back to 0.
                            switch (itemBean.userMobileDevice.errorStatus) {
                                case 0:
                                    //子1
                                    flError1.setVisibility(VISIBLE);
                                    flError2.setVisibility(GONE);
                                    break;
                                case 1:
                                    //子2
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
        }else if (itemBean.adInfo != null) {
            // 新用户活动
            flNewUserEvent.setVisibility(View.VISIBLE);
            // Location 4 shows the claim tip and 5 the renew tip; any other location leaves both
            // tips as they were from an earlier bind.
            if(itemBean.adInfo.AdLocation == 4){     //领取
                ivTip4.setVisibility(View.VISIBLE);
                ivTip5.setVisibility(View.GONE);
            }

            if(itemBean.adInfo.AdLocation == 5){ //续费
                ivTip4.setVisibility(View.GONE);
                ivTip5.setVisibility(View.VISIBLE);
            }

            // Every device panel is hidden so only the promotion card is visible.
            flAdd.setVisibility(GONE);
            ivCover.setVisibility(GONE);
            flMoreFunction.setVisibility(GONE);
            flTop.setVisibility(GONE);
            flMoreFunctionBottom.setVisibility(GONE);
            flLoading.setVisibility(GONE);
            flError.setVisibility(GONE);

            // This listener replaces the one set in initListener and reads the captured itemBean
            // instead of mItemBean, applying the same two independent ad checks as the onClick
            // case.
            flNewUserEvent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击活动直接跳转
                    TxAdDeviceBuildBean txAdDeviceBuildBean = itemBean;
                    AdInfo adInfo = txAdDeviceBuildBean.adInfo;
                    if(adInfo.AdLocation == 4 && adInfo.JumpType == 3) {
                        //领取新人云机活动
                        mPresenter.toGetNewUserEvent(adInfo);
                    }

                    if(itemBean.adInfo.AdLocation == 5){
                        //续费 云机活动
                        mPresenter.toRenew();

                    }
                }
            });

        }
    }

    @Override
    public void toBindPhone() {
        BindPhoneActivity.toActivity(context);
    }

    @Override
    public void toBuyWeb(String url) {
        // A blank URL is ignored, so the presenter may pass an empty link without opening an empty
        // page.
        if (StringUtil.isBlank(url)) {
            return;
        }
        //展示界面
        WebViewActivity.toActivity(getContext(), url);
    }

    @Override
    public void toCloseDlg() {
        if (chooseResolutionDialog != null) {
            chooseResolutionDialog.dismiss();
            chooseResolutionDialog = null;
        }
    }

    @Override
    public void toCloudInfo(MobileDevice mobileDeviceInfo, long DeviceOrderID) {
        //云机详情
        YunPhoneInfoActivity.toActivity(context, mobileDeviceInfo, DeviceOrderID);
    }

    @Override
    public void toCustomService(String url) {
        // Blank links are ignored; any other value is opened with an ACTION_VIEW intent.
        if (StringUtil.isBlank(url)) {
            return;
        }
        //展示界面
        try {
            // Any failure while parsing or starting the intent, such as no app able to open the
            // link, shows a toast instead of crashing.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show("链接异常");
            e.printStackTrace();
        }
    }

    @Override
    public TxRichBannerItemViewContract.Presenter getPresenter() {
        // Returns a new presenter on each call rather than the mPresenter that toBindData keeps.
        return new TxRichBannerItemViewPresenter();
    }

    @Override
    public TxRichBannerItemViewContract.View getMvpView() {
        return this;
    }
}
