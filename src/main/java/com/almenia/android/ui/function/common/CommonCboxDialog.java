/*
 * Confirmation dialog whose confirm button only works once a checkbox is ticked, with an
 * underlined text that opens a web page. initView looks up the views, initData sends their clicks
 * to onClick, and binData fills the texts and stores the HintCallBack that onClick reports to.
 * Cancel always reports to the callback and then dismisses. Confirm reports and dismisses only
 * when the checkbox is checked; otherwise it shows a toast and the dialog stays open.
 */
package com.almenia.android.ui.function.common;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import app.mvp.dialog.BaseDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.almenia.android.R;
import com.almenia.android.ui.web.WebViewActivity;

public class CommonCboxDialog extends BaseDialog implements  View.OnClickListener{

    private TextView dlgHintContent,dlgHintCancel,dlgHintSure;

    private HintCallBack mCallBack;

    private CheckBox mCbPrivate;
    private TextView mTvPrivate;

    /**
     * Shows the dialog before returning it, so texts and the callback are supplied afterwards
     * through binData on the returned instance.
     */
    public static CommonCboxDialog showDialog(Context activity){
        CommonCboxDialog getControlDialog = new CommonCboxDialog(activity);
        getControlDialog.show();
        return getControlDialog;
    }


    public CommonCboxDialog(Context context) {
        super(context, R.style.dlg_wait);
    }

    /**
     * Each view is written only when it is already assigned and the given text is non-empty, so a
     * null or empty string keeps the layout's text. If this is called before initView has run,
     * only the callback is stored. A null callback is allowed because onClick checks it.
     */
    public void binData(String des, String btn1, String btn2, HintCallBack back) {
        if (dlgHintContent != null &&  !TextUtils.isEmpty(des)) {
            dlgHintContent.setText(des);
        }
        if (dlgHintCancel != null && !TextUtils.isEmpty(btn1)) {
            dlgHintCancel.setText(btn1);
        }

        if (dlgHintSure != null && !TextUtils.isEmpty(btn2)) {
            dlgHintSure.setText(btn2);
        }
        this.mCallBack = back;
    }

    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforeInitView();
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void initData() {
        dlgHintSure.setOnClickListener(this);
        dlgHintCancel.setOnClickListener(this);
        mTvPrivate.setOnClickListener(this);
    }

    @Override
    public void initView() {
        dlgHintContent = (TextView) findViewById(R.id.dlg_hint_content);
        dlgHintCancel = (TextView) findViewById(R.id.dlg_hint_cancel);
        dlgHintSure = (TextView) findViewById(R.id.dlg_hint_sure);
        mCbPrivate = (CheckBox) findViewById(R.id.cb_private);
        mTvPrivate = (TextView) findViewById(R.id.tv_private);
        // setFlags replaces the paint's whole flag set with underline only, so anti-aliasing has
        // to be switched back on in the next line.
        mTvPrivate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvPrivate.getPaint().setAntiAlias(true);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_private:
                WebViewActivity.toActivity(getContext(), "www.company.example/privacy-policy.html");
                break;
            case R.id.dlg_hint_cancel:
                if(mCallBack != null){
                    mCallBack.cancle();
                }

                dismiss();
                break;
            case R.id.dlg_hint_sure:
                if(mCbPrivate.isChecked()){//勾选了才能确定
                    if(mCallBack != null){
                        mCallBack.sure();
                    }

                    dismiss();
                }else {
                    ToastUtils.showShort(R.string.upload_hint_error);
                }
                break;
        }
    }


    /**
     * cancle fires on the cancel button and sure only on confirm with the box ticked, each just
     * before the dialog dismisses.
     */
    public interface HintCallBack{
        void cancle();
        void sure();
    }

    /**
     * Same as the four-argument binData, but it also sets whether a back press can cancel the
     * dialog. Cancelling that way bypasses onClick, so neither callback method is called.
     */
    public void binData(String des, String btn1, String btn2, HintCallBack back, boolean isCancel) {
        if (dlgHintContent != null &&  !TextUtils.isEmpty(des)) {
            dlgHintContent.setText(des);
        }
        if (dlgHintCancel != null && !TextUtils.isEmpty(btn1)) {
            dlgHintCancel.setText(btn1);
        }

        if (dlgHintSure != null && !TextUtils.isEmpty(btn2)) {
            dlgHintSure.setText(btn2);
        }
        this.mCallBack = back;
        this.setCancelable(isCancel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_commcon_cb_hint;
    }
}
