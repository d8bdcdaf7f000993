/*
 * Builds a two-button confirmation dialog with a message line, using the wait style. showDialog
 * shows it at once and returns it; binData then sets any non-empty texts and the callback. A click
 * on either button runs the matching callback and then closes the dialog, and with no callback
 * bound both buttons simply close it.
 */
package com.evtedex.commcon.widget.dlg;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.mvp.dialog.BaseDialog;

import com.evtedex.commcon.R;

public class HintDialog extends BaseDialog implements View.OnClickListener {

    private TextView dlgHintContent;
    private TextView dlgHintCancel;
    private TextView dlgHintSure;


    /**
     * Set only by binData; while null, both buttons act as plain close buttons.
     */
    private HintCallBack mCallBack;

    /**
     * sure is called for the confirm button and cancle for the cancel button, each before the
     * dialog is dismissed.
     */
    public interface HintCallBack {
        public void sure();

        public void cancle();
    }


    public HintDialog(Context context) {
        super(context, R.style.dlg_wait);
    }

    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforeInitView();
        Window window = getWindow();
        // Removing the decor view's padding lets the layout reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(getWindow().getAttributes());
    }

    public static HintDialog showDialog(Context c) {

        HintDialog wd = new HintDialog(c);
        wd.show();

        return wd;
    }


    @Override
    public int getLayoutId() {
        return R.layout.b_commcon_dlg_hint;
    }


    @Override
    public void initView() {
        dlgHintContent = (TextView) findViewById(R.id.dlg_hint_content);
        dlgHintCancel = (TextView) findViewById(R.id.dlg_hint_cancel);
        dlgHintSure = (TextView) findViewById(R.id.dlg_hint_sure);
    }

    @Override
    public void initData() {

        // Only the two buttons get this listener, so onClick never sees clicks from other views.
        dlgHintSure.setOnClickListener(this);
        dlgHintCancel.setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }


    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        if (viewId == R.id.dlg_hint_cancel) {

            if (mCallBack != null) {
                mCallBack.cancle();
            }
            // dismiss follows the callback on both paths, so every button press closes the dialog
            // even when no callback is set.
            dismiss();
        } else if (viewId == R.id.dlg_hint_sure) {
            if (mCallBack != null) {
                mCallBack.sure();
            }
            dismiss();
        }
    }


    public void binData(String des, String btn1, String btn2, HintCallBack callBack) {

        // Null or empty values keep the layout's default text; for example, binData(msg, null,
        // "OK", cb) keeps the default cancel label and sets the confirm label to "OK". The null
        // checks skip views that were not found.
        if (dlgHintContent != null && !TextUtils.isEmpty(des)) {
            dlgHintContent.setText(des);
        }

        if (dlgHintCancel != null && !TextUtils.isEmpty(btn1)) {
            dlgHintCancel.setText(btn1);
        }

        if (dlgHintSure != null && !TextUtils.isEmpty(btn2)) {
            dlgHintSure.setText(btn2);
        }
        mCallBack = callBack;

    }

    /**
     * Same as the four-argument form, plus canCancel decides whether the dialog can be cancelled,
     * for example with the back key.
     */
    public void binData(String des, String btn1, String btn2, HintCallBack callBack, boolean canCancel) {
        if (dlgHintContent != null && !TextUtils.isEmpty(des)) {
            dlgHintContent.setText(des);
        }

        if (dlgHintCancel != null && !TextUtils.isEmpty(btn1)) {
            dlgHintCancel.setText(btn1);
        }

        if (dlgHintSure != null && !TextUtils.isEmpty(btn2)) {
            dlgHintSure.setText(btn2);
        }
        mCallBack = callBack;

        this.setCancelable(canCancel);
    }


}
