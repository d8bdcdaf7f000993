/*
 * Full-screen dialog that shows one message's title and content. Back and outside touches cannot
 * cancel it, and within this class only the close icon dismisses it. Closing posts a
 * toShowMsgCount event with false and an empty MsgInfo. It also saves the message ID in shared
 * preferences under a key built from the current user ID.
 */
package com.almenia.android.ui.function.yunphone;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.mvp.dialog.MvpDialog;

import com.evtedex.utils.SharedPreUtil;
import com.evtedex.utils.StringUtil;
import com.lib.base.application.BaseApplication;
import com.almenia.android.R;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.resp.MsgInfo;
import com.almenia.data.model.UserManager;

import org.greenrobot.eventbus.EventBus;

public class MsgTipDialog extends MvpDialog<MsgTipContract.Presenter, MsgTipContract.View> implements MsgTipContract.View, View.OnClickListener {

    /**
     * May be null. In that case initData leaves both text views as laid out, and closing skips
     * saving an ID.
     */
    private MsgInfo msgInfo;

    public MsgTipDialog(@NonNull Context context, MsgInfo msgInfo) {
        super(context, R.style.dialog_style1);
        this.msgInfo = msgInfo;
    }

    private FrameLayout flRoot, flMain;
    private ImageView ivClose;
    private TextView tvTitle;
    private TextView tvContent;

    @Override
    public void doSomethingBeforeInitView() {
        super.doSomethingBeforeInitView();
        Window window = this.getWindow();
        //在window中去设置pandding值，这样设置就能使控件全屏
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER); //此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.0f; // 去背景遮盖
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        window.setAttributes(lp);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData() {
        if (msgInfo != null) {
            // A blank title or content is shown as an empty string instead of its raw value.
            tvTitle.setText(!StringUtil.isBlank(msgInfo.Title) ? msgInfo.Title : "");
            tvContent.setText(!StringUtil.isBlank(msgInfo.Content) ? msgInfo.Content : "");
        }
    }

    @Override
    public void initListener() {
        flRoot.setOnClickListener(this);
        // flRoot and flMain get the listener but match no case in onClick, so taps on them do
        // nothing. Because flMain is clickable, taps inside it do not reach flRoot.
        flMain.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void initView() {
        flRoot = findViewById(R.id.fl_dlg_msg_tip_root);
        flMain = findViewById(R.id.fl_dlg_msg_tip_main);
        ivClose = findViewById(R.id.iv_dlg_msg_tip_close);
        tvTitle = findViewById(R.id.tv_dlg_msg_tip_title);
        tvContent = findViewById(R.id.tv_dlg_msg_tip_content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dlg_msg_tip_close:
                EventBus.getDefault().post(new Event.toShowMsgCount(false, new MsgInfo()));
                if (msgInfo != null) {
                    // The key appends the user ID to a fixed prefix, so each user keeps their own
                    // ID of the last message they closed.
                    SharedPreUtil.put(BaseApplication.getContext(), "splastmsgid" + UserManager.getInstance().getUserId(), msgInfo.ID);
                }
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_msg_tip;
    }

    @Override
    public MsgTipContract.View getMvpView() {
        return this;
    }

    @Override
    public MsgTipContract.Presenter getPresenter() {
        return new MsgTipPresenter();
    }

    /**
     * Wait and toast callbacks are empty, and MsgTipPresenter calls none of them.
     */
    @Override
    public void dismissWait() {
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void showWait() {
    }
}
