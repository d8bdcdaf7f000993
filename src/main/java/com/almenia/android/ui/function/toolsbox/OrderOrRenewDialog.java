package com.almenia.android.ui.function.toolsbox;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.mvp.dialog.BaseDialog;

import com.almenia.android.R;
import com.almenia.android.ui.function.toolsbox.inf.OrderOrRenewDialogListener;

/**
 * 购买或续费弹窗
 */
public class OrderOrRenewDialog extends BaseDialog implements View.OnClickListener {

    private OrderOrRenewDialogListener listener;

    public OrderOrRenewDialog(@NonNull Context context, OrderOrRenewDialogListener listener) {
        super(context, R.style.fullscreen_dialog);
        this.listener = listener;
    }

    @Override
    public void doSomethingBeforeInitView() {
        super.doSomethingBeforeInitView();
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.dimAmount = 0.0f;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_order_or_renew;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.fl_dlg_order_or_renew_root).setOnClickListener(this);
        findViewById(R.id.ll_dlg_order_or_renew_main).setOnClickListener(this);
        findViewById(R.id.tv_dlg_order_or_renew_buy).setOnClickListener(this);
        findViewById(R.id.tv_dlg_order_or_renew_renew).setOnClickListener(this);
        findViewById(R.id.tv_dlg_order_or_renew_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_dlg_order_or_renew_root:
            case R.id.tv_dlg_order_or_renew_cancel:
                dismiss();
                break;
            case R.id.tv_dlg_order_or_renew_buy:
                listener.toBuy();
                dismiss();
                break;
            case R.id.tv_dlg_order_or_renew_renew:
                listener.toRenew();
                dismiss();
                break;
        }
    }
}
