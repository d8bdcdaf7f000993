/*
 * Shows a full-screen dialog that the user cannot cancel, with one image loaded from a path and a
 * close button as the only way out. Before the views exist, the window is made edge to edge with
 * no dimming. initView then looks up the views that initListener and initData use, so it has to
 * run before either of them. onClick reports the close to the caller's listener before dismissing,
 * and the attached presenter has no logic.
 */
package com.almenia.android.ui.function.yunphone;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.mvp.dialog.MvpDialog;

import com.evtedex.utils.ScreenUtil;
import com.evtedex.utils.StringUtil;
import com.almenia.android.R;
import com.almenia.data.bean.resp.UserMobileDevice;

/**
 * 全屏弹窗
 */
public class YunPhoneFullScreenDialog extends MvpDialog<YunPhoneFullScreenDialogContract.Presenter,YunPhoneFullScreenDialogContract.View> implements YunPhoneFullScreenDialogContract.View, View.OnClickListener {
    private Context context;
    private YunPhoneFullScreenDialogListener listener;
    private FrameLayout flRoot;
    private ImageView ivCover;
    private ImageView ivClose;
    private String currentPath;
    private UserMobileDevice mobileDevice;
    /**
     * The listener is called without a null check when close is tapped, so callers must pass a
     * non-null one; with a blank currentPath no image is loaded.
     */
    public YunPhoneFullScreenDialog(@NonNull Context context, UserMobileDevice mobileDevice,String currentPath, YunPhoneFullScreenDialogListener listener) {
        super(context,R.style.dialog_style1);
        this.listener=listener;
        this.context=context;
        this.mobileDevice=mobileDevice;
        this.currentPath=currentPath;
    }

    @Override
    public void doSomethingBeforeInitView() {
        super.doSomethingBeforeInitView();
        Window dialogWindow=getWindow();
        //去掉dialog默认的padding
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);
        // Flags is assigned rather than OR-ed, so every flag the window already had is cleared and
        // only FLAG_LAYOUT_IN_SCREEN remains; setAttributes afterwards pushes the edited
        // attributes back to the window so the changes take effect.
        WindowManager.LayoutParams layoutParams=getWindow().getAttributes();
        //设置dialog的背景,0为透明
        layoutParams.dimAmount = 0f;
        //宽度全屏
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        //高度全屏
        layoutParams.height= WindowManager.LayoutParams.MATCH_PARENT;
        //布局占满整个屏幕
        layoutParams.flags= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        dialogWindow.setAttributes(layoutParams);
        // With both cancel paths off, neither the back key nor a touch outside dismisses the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData() {
        if (!StringUtil.isBlank(currentPath)) {
            try {
                // Memory and disk caching are both skipped so each show reads the image from the
                // path again; CenterCrop runs before RoundedCorners so the corners are rounded on
                // the cropped bitmap, and an exception while setting up the request is only
                // printed.
                Glide.with(getContext())
                        .load(currentPath)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(new CenterCrop(), new RoundedCorners(ScreenUtil.dip2px(getContext(),16)))
                        .into(ivCover);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initListener() {
        // The root gets a click listener too, but onClick acts only on the close button's id, so
        // taps on the background do nothing.
        flRoot.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void initView() {
        flRoot= (FrameLayout) findViewById(R.id.fl_dlg_full_screen_root);
        ivCover= findViewById(R.id.iv_dlg_full_screen_cover);
        ivClose= findViewById(R.id.iv_dlg_full_screen_close);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_phone_full_screen;
    }

    @Override
    public void showWait() {

    }

    @Override
    public void dismissWait() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public YunPhoneFullScreenDialogContract.Presenter getPresenter() {
        return new YunPhoneFullScreenDialogPresenter();
    }

    @Override
    public YunPhoneFullScreenDialogContract.View getMvpView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // exit is called before dismiss, so the listener runs while the dialog is still showing.
        int vId=v.getId();
        if(vId == R.id.iv_dlg_full_screen_close){
            listener.exit();
            dismiss();
        }
    }

    @Override
    public void toExit() {

    }
}
