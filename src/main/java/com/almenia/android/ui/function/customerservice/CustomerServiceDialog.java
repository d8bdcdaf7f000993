/*
 * Shows a full-screen customer service chat dialog that embeds a one-to-one chat with IMManager's
 * customerServiceId and sends that account a screenshot when it opens. initData hands the device
 * to the presenter. With a device, the presenter is asked for a cloud screenshot, which comes back
 * through toShotDevice. Without one, toShotActivity captures the hosting Activity instead. Both
 * paths write a PNG into the app files directory, pass its path to the presenter for upload, and
 * send it as an image, rebuilding the chat fragment when the send reports showBottom false.
 * CommonConstant.isCustomerService is true from onAttach until onDestroyView finishes.
 */
package com.almenia.android.ui.function.customerservice;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import app.widget.dialog.LoadingDialogManager;

import com.evtedex.utils.log.MLog;
import com.lib.base.mvp.page.BaseMVPFragmentDialog;
import com.almenia.android.PreManager;
import com.almenia.android.R;
import com.almenia.data.bean.CommonConstant;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.resp.MobileDevice;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatFragment;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.wyc.libtxim.IMManager;

import lib.im.callback.IMCallback;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 在线客服弹窗
 */
public class CustomerServiceDialog extends BaseMVPFragmentDialog<CustomerServiceContract.Presenter, CustomerServiceContract.View>
        implements CustomerServiceContract.View, View.OnClickListener {
    //内容
    private FrameLayout flTimeoutTip;
    private TextView tvTimeoutTip;
    private ImageView ivClose;
    private FrameLayout flContainer;
    private View viewClose;

    /**
     * Replaced by a fresh instance on every toRefreshFragment call, together with a new
     * C2CChatPresenter.
     */
    private TUIC2CChatFragment chatFragment;
    private C2CChatPresenter presenter;

    /**
     * Comes from the two-argument constructor, or from onAttach when that left it null; both
     * screenshot paths cast it to Activity, so it must be one.
     */
    private Context context;
    private MobileDevice mobileDevice;//展示设备

    /**
     * Created lazily by toShotActivity and cleared in onDestroyView, which also drops any capture
     * still waiting to run.
     */
    private Handler handler;

    public CustomerServiceDialog() {
    }

    /**
     * The no-argument constructor leaves both fields null, so onAttach supplies the context and
     * initData takes the Activity-screenshot path.
     */
    public CustomerServiceDialog(Context context, MobileDevice mobileDevice) {
        setStyle(BaseMVPFragmentDialog.STYLE_NORMAL, R.style.fullscreen_dialog);
        this.context = context;
        this.mobileDevice = mobileDevice;
    }

    @Override
    public CustomerServiceContract.Presenter getPresenter() {
        return new CustomerServicePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_customer_service;
    }

    @Override
    public void initView() {
        flContainer = (FrameLayout) mContentView.findViewById(R.id.fl_dlg_customer_service_container);
        viewClose = mContentView.findViewById(R.id.view_dlg_customer_service_close);
        flTimeoutTip = mContentView.findViewById(R.id.fl_dlg_customer_service_timeout_tip);
        tvTimeoutTip = mContentView.findViewById(R.id.tv_dlg_customer_service_timeout_tip);
        ivClose = mContentView.findViewById(R.id.iv_dlg_customer_service_timeout_tip_close);

        initListener();
    }

    @Override
    public void initData() {
        // The presenter receives the device first, so toCloudShotScreen can use it on the next
        // line.
        mPresenter.init(mobileDevice);
        if (mobileDevice != null) {
            mPresenter.toCloudShotScreen(true);
        } else {
            toShotActivity(true);
        }

        //首次进入发送默认语
        if (!TodayUtil.getTodayIsShowDef()) {
            mPresenter.toSendText();
        }

        //非客服时间
        if (!TodayUtil.isCustomServiceTime()) {
            flTimeoutTip.setVisibility(View.VISIBLE);
            // The first server-configured string replaces the built-in notice; a null or empty
            // list keeps the built-in text.
            List<String> tips = PreManager.getInstance().getCustomTimeoutString();
            String tip = "尊敬的用户您好\n平台客服工作时间为：工作日10：00-21：00\n周末及法定节假日10：00-18：00\n如您遇到产品使用的相关问题，可以给客服留言。";
            if (tips != null && tips.size() > 0) {
                tip = tips.get(0);
            }
            tvTimeoutTip.setText(tip);
        } else {
            flTimeoutTip.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        viewClose.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void doSomethingBeforeInitView() {
        super.doSomethingBeforeInitView();
        // Runs before the views are bound and needs getDialog() to already exist.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A zero dim amount with MATCH_PARENT width and height makes the dialog cover the screen
        // without darkening what is behind it.
        lp.dimAmount = 0f;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (this.context == null) {
            this.context = context;
        }
        CommonConstant.isCustomerService = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TUIChatService.isRecWebHit = false;
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // Clears the current chat id and target, then posts ChatTipHide, before the base class
        // tears down the views.
        IMManager.getInstance().currentChatId = "";
        IMManager.getInstance().setChatTarget("");
        EventBus.getDefault().post(new Event.ChatTipHide());

        super.onDestroyView();
        CommonConstant.isCustomerService = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_dlg_customer_service_close:
                this.dismiss();
                break;
            case R.id.iv_dlg_customer_service_timeout_tip_close:
                // Slides the tip up by its own height over 500 ms instead of hiding it, so its
                // visibility stays VISIBLE.
                flTimeoutTip.animate().translationY(-flTimeoutTip.getHeight()).setInterpolator(new LinearInterpolator()).setDuration(500).start();
                break;
        }
    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public void showInfo() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showWait() {
        LoadingDialogManager.getInstance().showLoading(this.context);
    }

    @Override
    public void dismissWait() {
        LoadingDialogManager.getInstance().dismissLoading();
    }

    @Override
    public CustomerServiceContract.View getMvpView() {
        return this;
    }

    @Override
    public void toCloseImDlg() {
        dismiss();
    }

    @Override
    public void toRefreshFragment() {
        // Also reached from IM callbacks that may arrive after dismissal; getResources and
        // getChildFragmentManager need the fragment to be attached.
        if (!isAdded()) return;
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setChatName(getResources().getString(R.string.customer_service));
        chatInfo.setId(IMManager.getInstance().customerServiceId);
        chatInfo.setTopChat(false);
        chatInfo.setFaceUrl("");
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);

        chatFragment = new TUIC2CChatFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("chatInfo", chatInfo);
        chatFragment.setArguments(bundle);
        presenter = new C2CChatPresenter();
        // Listeners are set up on the presenter before it is handed to the chat fragment.
        presenter.initListener();
        chatFragment.setPresenter(presenter);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace swaps out any earlier chat fragment, so the container holds at most one.
        transaction.replace(R.id.fl_dlg_customer_service_container, chatFragment);
        transaction.commit();
    }

    @Override
    public void toShotActivity(boolean isDel) {
        MLog.d("cs_im", isDel + "000");
        // With isDel true, the chat fragment is loaded first and the capture waits 1000 ms; with
        // false, it waits only 100 ms.
        if (isDel) {
            toRefreshFragment();
        }
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = IMManager.getInstance().captureActivity((Activity) context);

                File dir = context.getFilesDir();
                // The millisecond prefix plus a Del or Add suffix keeps file names distinct
                // between captures.
                File file = new File(dir, System.currentTimeMillis() + (isDel ? "shotDel.png" : "shotAdd.png"));
                if (file.exists()) {
                    file.delete();
                }
                //压缩文件
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    // PNG is lossless, so Android ignores the quality value of 50 here.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 50, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block recycles the bitmap, then uploads and sends the file even
                    // when writing it threw an IOException.
                    bitmap.recycle();
                    mPresenter.toObsUpLoad(file.getAbsolutePath());
                    IMManager.getInstance().sendImage(IMManager.getInstance().customerServiceId, file.getAbsolutePath(), isDel, new IMCallback() {
                        @Override
                        public void success(boolean showBottom) {
                            MLog.d("cs_im", showBottom + "");
                            // When showBottom is false, the chat fragment is rebuilt on the UI
                            // thread, because the IM callback is not assumed to run on it.
                            if (!showBottom) {
                                try {
                                    if (context != null) {
                                        ((Activity) context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                toRefreshFragment();
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void error() {

                        }
                    });
                }
            }
        }, isDel ? 1000 : 100);

    }

    /**
     * Same write, upload and send sequence as toShotActivity, but with a bitmap supplied by the
     * presenter's cloud screenshot and no delay.
     */
    @Override
    public void toShotDevice(Bitmap bitmap, boolean isDel) {
        File dir = context.getFilesDir();
        File file = new File(dir, System.currentTimeMillis() + "deviceShotDel.png");
        if (file.exists()) {
            file.delete();
        }
        //压缩文件
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            bitmap.recycle();
            mPresenter.toObsUpLoad(file.getAbsolutePath());
            IMManager.getInstance().sendImage(IMManager.getInstance().customerServiceId, file.getAbsolutePath(), isDel, new IMCallback() {
                @Override
                public void success(boolean showBottom) {
                    // The loading dialog is closed on both success and error.
                    dismissWait();
                    MLog.d("cs", showBottom + "");
                    if (!showBottom) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toRefreshFragment();
                            }
                        });
                    }
                }

                @Override
                public void error() {
                    dismissWait();
                }
            });
        }
    }
}
