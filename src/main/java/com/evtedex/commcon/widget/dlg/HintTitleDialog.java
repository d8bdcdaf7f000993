/*
 * Builds a two-button confirmation dialog with a title and a message, using the wait style.
 * showDialog shows it at once and returns it; binData then sets any non-empty texts and the
 * callback. A click on either button runs the matching callback and then closes the dialog, and
 * with no callback bound both buttons simply close it.
 */
package com.evtedex.commcon.widget.dlg;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.mvp.dialog.BaseDialog;

import com.evtedex.commcon.R;

public class HintTitleDialog extends BaseDialog implements View.OnClickListener {

    private TextView mDlgHintTitle;
    private TextView mDlgHintContent;
    private TextView mDlgHintCancel;
    private TextView mDlgHintSure;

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


    public HintTitleDialog(Context context) {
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

    public static HintTitleDialog showDialog(Context c) {

        HintTitleDialog wd = new HintTitleDialog(c);
        wd.show();

        return wd;
    }


    @Override
    public int getLayoutId() {
        return R.layout.b_commcon_dlg_hint_title;
    }


    @Override
    public void initView() {
        mDlgHintTitle = (TextView) findViewById(R.id.dlg_hint_title);
        mDlgHintContent = (TextView) findViewById(R.id.dlg_hint_content);
        mDlgHintCancel = (TextView) findViewById(R.id.dlg_hint_cancel);
        mDlgHintSure = (TextView) findViewById(R.id.dlg_hint_sure);
    }

    @Override
    public void initData() {

        // The title and content views get no listener, so onClick only handles the two buttons.
        mDlgHintSure.setOnClickListener(this);
        mDlgHintCancel.setOnClickListener(this);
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


    public void binData(String title, String des, String btn1, String btn2, HintCallBack callBack) {

        // Null or empty values keep the layout's default text; for example, binData(null, msg,
        // null, "OK", cb) keeps the default title and cancel label and sets the confirm label to
        // "OK".
        if (mDlgHintTitle != null && !TextUtils.isEmpty(title)) {
            mDlgHintTitle.setText(title);
        }

        if (mDlgHintContent != null && !TextUtils.isEmpty(des)) {
            mDlgHintContent.setText(des);
        }

        if (mDlgHintCancel != null && !TextUtils.isEmpty(btn1)) {
            mDlgHintCancel.setText(btn1);
        }

        if (mDlgHintSure != null && !TextUtils.isEmpty(btn2)) {
            mDlgHintSure.setText(btn2);
        }
        mCallBack = callBack;

    }

    /**
     * Delegates to the five-argument form for the texts and callback, then sets whether the dialog
     * can be cancelled, so both forms fill the fields the same way.
     */
    public void binData(String title, String des, String btn1, String btn2, HintCallBack callBack, boolean canCancel) {
        binData(title, des, btn1, btn2, callBack);
        this.setCancelable(canCancel);
    }


}
