/*
 * Full-screen dialog for renaming a cloud phone. The caller binds a listener, and optionally a
 * device, through toBindData. Pressing OK with a non-empty name sends it to the presenter, which
 * calls toChangeName back with the bound device. The dialog then forwards device and name to the
 * listener and closes. Input is capped by a custom filter that counts ASCII characters as 1 unit
 * and all other characters as 2, against a limit of 20. Cancel and backdrop taps close the dialog
 * without notifying anyone.
 */
package com.almenia.android.ui.function.yunphone;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;

import app.mvp.dialog.MvpDialog;

import com.almenia.android.R;
import com.almenia.android.ui.function.yunphone.inf.YunPhoneChangeNameDialogListener;
import com.almenia.data.bean.resp.UserMobileDevice;

/**
 *  所有与云机相关  名称修复  点击关闭退出 全屏
 */
public class YunPhoneChangeNameDialog extends MvpDialog<YunPhoneChangeNameDialogContract.Presenter,YunPhoneChangeNameDialogContract.View>
        implements YunPhoneChangeNameDialogContract.View, View.OnClickListener {
    private FrameLayout flRoot;
    private FrameLayout flMain;
    private EditText etName;
    private TextView tvCancel;
    private TextView tvOk;
    private YunPhoneChangeNameDialogListener listener;
    private InputFilter filter;
    private Context context;
    /**
     * The unit budget for the name: 20 ASCII characters, 10 non-ASCII characters, or a mix.
     */
    private final int maxLen = 20;

    public YunPhoneChangeNameDialog(@NonNull Context context) {
        super(context, R.style.fullscreen_dialog);
        // Built in the constructor but attached only in initData, once etName exists.
        filter = getFilter();
        this.context = context;
    }


    @Override
    public void doSomethingBeforeInitView() {
        super.doSomethingBeforeInitView();
        // fixme 重要：初始化的时候dialog的根布局会有默认边距，需要去除这个边距
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.dimAmount = 0.0f;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        window.setAttributes(layoutParams);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData() {
        // setFilters replaces any filters the layout already gave the field, so this is the only
        // length rule.
        etName.setFilters(new InputFilter[]{filter});
    }

    /**
     * 按字节长度限制输入，非ASCII字符计为2
     */
    private InputFilter getFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Computes the units of the text that survives the edit, then admits as much of
                // source as fits. UTF-16 surrogate halves are not ASCII, so an emoji costs 4
                // units.
                int dindex = 0;
                int count = 0;

                // Counts dest characters outside the replaced range. dindex is incremented first,
                // so the skip test covers indexes dstart up to dend minus one. The loop stops as
                // soon as the count passes the limit.
                while (count <= maxLen && dindex < dest.length()) {
                    char c = dest.charAt(dindex++);
                    if (dindex > dstart && dindex <= dend) {
                        continue;
                    }
                    if (c < 128) {
                        count = count + 1;
                    } else {
                        count = count + 2;
                    }
                }

                if (count > maxLen) {
                    // When the surviving text alone already exceeds the limit, the replacement
                    // becomes the dest prefix that ends just before the character that crossed it.
                    return dest.subSequence(0, dindex - 1);
                }

                int sindex = 0;
                // Adds source characters from index 0 until the budget is exceeded, leaving sindex
                // one past the character that overflowed.
                while (count <= maxLen && sindex < source.length()) {
                    char c = source.charAt(sindex++);
                    if (c < 128) {
                        count = count + 1;
                    } else {
                        count = count + 2;
                    }
                }

                if (count > maxLen) {
                    // Drops the character that pushed past the limit. For example, 18 ASCII
                    // characters plus "中x" reaches 20 after 中 and 21 after x, so only "中" is
                    // inserted. With 19 characters, "中" alone reaches 21 and nothing is inserted.
                    sindex--;
                }

                return source.subSequence(0, sindex);

            }
        };
    }

    @Override
    public void initListener() {
        flRoot.setOnClickListener(this);
        // The main panel has no case in onClick. Its listener only keeps taps on the panel from
        // reaching the root frame, which would close the dialog.
        flMain.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    public void initView() {
        flRoot = findViewById(R.id.fl_dlg_yun_phone_change_name_root);
        flMain = findViewById(R.id.fl_dlg_yun_phone_change_name_main);
        etName = findViewById(R.id.et_dlg_yun_phone_change_name);
        tvCancel = findViewById(R.id.tv_dlg_yun_phone_change_name_cancel);
        tvOk = findViewById(R.id.tv_dlg_yun_phone_change_name_ok);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_dlg_yun_phone_change_name_root:
            case R.id.tv_dlg_yun_phone_change_name_cancel:
                dismiss();
                break;
            case R.id.tv_dlg_yun_phone_change_name_ok:
                // An empty name shows the hint_name string as a toast and leaves the dialog open.
                if (!TextUtils.isEmpty(etName.getText().toString())) {
                    if (mPresenter != null) {
                        // The presenter replies through toChangeName, where the listener is
                        // notified and the dialog closes.
                        mPresenter.toChangeName(etName.getText().toString());
                    }
                } else {
                    ToastUtils.show(getContext().getResources().getString(R.string.hint_name));
                }
                break;
        }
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

    /**
     * This is the only overload that hands a device to the presenter. With the other overloads the
     * presenter's device stays null, and toChangeName reports null.
     */
    public void toBindData(UserMobileDevice itemBean,int maxLen, YunPhoneChangeNameDialogListener listener) {
        this.listener = listener;
        mPresenter.toBindData(itemBean);
    }
    public void toBindData( YunPhoneChangeNameDialogListener listener,int maxLen) {
        this.listener = listener;
    }
    public void toBindData(YunPhoneChangeNameDialogListener listener) {
        this.listener = listener;
    }


    @Override
    public void toChangeName(UserMobileDevice data,String name) {
        // Without a listener the rename is dropped, but the dialog still closes.
        if (listener != null){
            listener.setName(data,name);
        }
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_yun_phone_change_name;
    }

    @Override
    public YunPhoneChangeNameDialogContract.View getMvpView() {
        return this;
    }

    @Override
    public YunPhoneChangeNameDialogContract.Presenter getPresenter() {
        return new YunPhoneChangeNameDialogPresenter();
    }
}
