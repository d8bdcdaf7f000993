/*
 * Lets the user reset the password with a verification code sent for the phone number in the
 * stored user info, which initData places in the phone field. The activity checks the code and
 * password fields, then hands phone, password and code to the presenter. The presenter reports
 * back through three calls: setGetCount for the resend countdown, toHidePsd for password
 * visibility, and success when the change is accepted.
 */
package com.almenia.android.ui.function.mime;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.hjq.toast.ToastUtils;

import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.almenia.android.R;
import com.almenia.data.bean.Event;
import com.almenia.data.model.UserManager;

/**
 * 修改密码
 */
public class ChangePsdActivity extends LocalMVPActivity<ChangePsdActivityContract.Presenter, ChangePsdActivityContract.View> implements ChangePsdActivityContract.View, View.OnClickListener {
    private ImageView ivBack;
    private EditText etPhone, etCode, etPsd;
    private TextView tvGetCode;
    private ImageView ivHideShowPsd;
    private TextView tvNextStep;

    /**
     * 启动
     */
    public static void toActivity(Context context) {
        Intent intent = new Intent(context, ChangePsdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforesetContentView();
    }
    @Override
    public void initData() {
        // Requires etPhone to be bound by initView first; a null phone number leaves the field
        // empty.
        etPhone.setText(UserManager.getInstance().getUserInfo().MobilePhone);
    }
    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        ivHideShowPsd.setOnClickListener(this);
        tvNextStep.setOnClickListener(this);
    }
    @Override
    public void initView() {
        // Keyboard show and hide events are posted as Event.ChatYTran carrying the popup state.
        // keyboardEnable(true) makes ImmersionBar adjust the layout so the keyboard does not cover
        // the inputs.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.tran).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                Event.post(new Event.ChatYTran(isPopup));
            }
        }).keyboardEnable(true).init();
        ivBack = findViewById(R.id.iv_activity_change_psd_back);
        etPhone = findViewById(R.id.et_activity_change_psd_phone);
        etCode = findViewById(R.id.et_activity_change_psd_code);
        tvGetCode = findViewById(R.id.tv_activity_change_get_code);
        etPsd = findViewById(R.id.et_activity_change_psd);
        ivHideShowPsd = findViewById(R.id.iv_activity_change_hide_or_show_psd);
        tvNextStep = findViewById(R.id.tv_activity_change_next_step);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_change_hide_or_show_psd:
                mPresenter.toHideShowPsd();
                break;
            case R.id.iv_activity_change_psd_back:
                finish();
                break;
            case R.id.tv_activity_change_get_code:
                // The phone text is passed as it is, and the presenter ignores the tap while a
                // countdown is running.
                mPresenter.toGetCode(etPhone.getText().toString());
                break;
            case R.id.tv_activity_change_next_step:
                // The checks run in order (empty code, empty password, short password) and stop at
                // the first failure with a toast; the phone field is not checked here. For
                // example, a seven-character password such as abc1234 passes the first two checks
                // and stops at the too-short toast.
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.show(getResources().getString(R.string.hint_please_code));
                    return;
                }
                if (TextUtils.isEmpty(etPsd.getText().toString())) {
                    ToastUtils.show(getResources().getString(R.string.hint_please_psd));
                    return;
                }
                if (etPsd.getText().toString().length() < 8) {
                    ToastUtils.show("密码过短");
                    return;
                }
                mPresenter.toCommit(etPhone.getText().toString(), etPsd.getText().toString(), etCode.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void setGetCount(int time) {
        if (tvGetCode != null) {
            // The presenter sends 60 down to 1 during the countdown and 0 at the end. So 60 shows
            // as "60s", and 0 restores the get-code label and its color.
            if (time > 0) {
                tvGetCode.setText(time + "s");
                tvGetCode.setTextColor(Color.parseColor("#9aa4b1"));
            } else {
                tvGetCode.setText(getResources().getString(R.string.get_code));
                tvGetCode.setTextColor(Color.parseColor("#6982ff"));
            }
        }
    }

    @Override
    public void success() {
        ToastUtils.show(getResources().getString(R.string.success_change));
        finish();
    }
    @Override
    public void toHidePsd(boolean isHide) {
        ivHideShowPsd.setImageResource(isHide ? R.drawable.icon_hide_psd : R.drawable.icon_show_psd);
        // TYPE_CLASS_TEXT is combined with the password variation to mask the input, or with the
        // visible-password variation to show it.
        etPsd.setInputType(InputType.TYPE_CLASS_TEXT | (isHide ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
        // Changing the input type moves the cursor, so it is put back at the end of the text; when
        // the field is empty this step is skipped.
        if (!TextUtils.isEmpty(etPsd.getText().toString()))
            etPsd.setSelection(etPsd.getText().length());
    }
    @Override
    public ChangePsdActivityContract.Presenter getPresenter() {
        return new ChangePsdActivityPresenter();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_change_psd;
    }
    @Override
    public ChangePsdActivityContract.View getMvpView() {
        return this;
    }
}
