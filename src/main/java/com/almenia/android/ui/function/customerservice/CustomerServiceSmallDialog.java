/*
 * Shows a small, non-focusable floating customer-service bubble near the bottom-right of the
 * screen, with a tip text and a chat icon. After setup, the presenter's showDefTips fills the tip.
 * Tapping the icon hides the tip and asks the presenter for the service, which calls back toChat
 * to open the full CustomerServiceDialog as a fragment on the host activity. tran moves the bubble
 * vertically when the presenter receives move events.
 */
package com.almenia.android.ui.function.customerservice;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.mvp.dialog.MvpDialog;

import com.gyf.immersionbar.ImmersionBar;

import com.evtedex.utils.ScreenUtil;
import com.evtedex.utils.log.MLog;
import com.almenia.android.LocalApplication;
import com.almenia.android.R;

public class CustomerServiceSmallDialog extends MvpDialog<CustomerServiceSmallContract.Presenter, CustomerServiceSmallContract.View> implements CustomerServiceSmallContract.View, View.OnClickListener {

    private TextView tvTips;
    private ImageView ivChat;
    private Context context;

    @Override
    public void doSomethingBeforeInitView() {
        super.doSomethingBeforeInitView();
        // tran relies on this window manager, so it must be set here before any move.
        mWindowManager=(WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);//不获取焦点

        window.getDecorView().setPadding(0, 0, 0, 0);

        window.setGravity(Gravity.TOP|Gravity.START);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x =mWindowManager.getDefaultDisplay().getWidth()- ScreenUtil.dip2px(LocalApplication.getInstance(),120);
        layoutParams.y =mWindowManager.getDefaultDisplay().getHeight()- ScreenUtil.dip2px(LocalApplication.getInstance(),170);
        layoutParams.dimAmount=0f;
        window.setAttributes(layoutParams);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Casts the stored context to Activity, so the dialog must be built on an Activity.
        ImmersionBar.with((Activity) context)
                .statusBarDarkFont(true).init();
    }
    private WindowManager mWindowManager;
    /**
     * The context is kept because toChat casts it to FragmentActivity to reach the fragment
     * manager.
     */
    public CustomerServiceSmallDialog(@NonNull Context context) {
        super(context, R.style.MyDialog2);
        this.context=context;
    }

    @Override
    public void dismissWait() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_small;
    }

    @Override
    public void initData() {

        mPresenter.showDefTips();

    }

    @Override
    public void initListener() {
        ivChat.setOnClickListener(this);
    }

    @Override
    public void initView() {
         tvTips=(TextView)findViewById(R.id.tv_dlg_small_chat_tip);
        ivChat=(ImageView)findViewById(R.id.iv_dlg_small_chat);
    }

    @Override
    public CustomerServiceSmallContract.View getMvpView() {
        return this;
    }


    @Override
    public CustomerServiceSmallContract.Presenter getPresenter() {
        // Returns a new presenter instance on each call.
        return new CustomerServiceSmallPresenter();
    }


    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showWait() {

    }

    @Override
    public void setServiceData() {

    }

    @Override
    public void onClick(View v) {
        // Only the chat icon is registered, so it is the only case handled.
        switch (v.getId()){
            case R.id.iv_dlg_small_chat:
                MLog.d("dev","点击进去客服");
                hideTips();
                mPresenter.getServiceId();
                break;
        }
    }

    @Override
    public void showDefTips(String tip) {
        tvTips.setText(tip);
        tvTips.setVisibility(View.VISIBLE);

    }
    @Override
    public void showTips(String tip) {
        tvTips.setText("有新消息");
        tvTips.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTips() {
        tvTips.setVisibility(View.GONE);
    }

    @Override
    public void toChat() {
        // The chat dialog is added as a fragment tagged customerServiceDialog.
        // commitAllowingStateLoss avoids an exception when the activity state is already saved, at
        // the cost of losing the add on restore.
        CustomerServiceDialog dialog = new CustomerServiceDialog(context, null);
        FragmentManager fragmentManager = ((FragmentActivity)context).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.add(dialog, "customerServiceDialog");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void tran(int y) {
        int defaultY=mWindowManager.getDefaultDisplay().getHeight()- ScreenUtil.dip2px(LocalApplication.getInstance(),170);
        if(y==0){
            y=defaultY;
        }
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.y =y;
        window.setAttributes(layoutParams);
    }
}
