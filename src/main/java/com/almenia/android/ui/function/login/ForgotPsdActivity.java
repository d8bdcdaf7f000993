/*
 * Password-reset screen that collects a phone number, a verification code and a new password. It
 * validates them locally and hands the code request, the submit and the password-visibility toggle
 * to the presenter. The presenter reports back through setGetCount to drive the resend countdown
 * label, success to toast and close, and toHidePsd to switch the password field between masked and
 * visible. Before the content view is set, the window is made fullscreen.
 */
package com.almenia.android.ui.function.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;

import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.almenia.android.R;

/**
 *
 * 忘记密码
 */
public class ForgotPsdActivity extends LocalMVPActivity<ForgotPsdActivityContract.Presenter, ForgotPsdActivityContract.View>
        implements ForgotPsdActivityContract.View, View.OnClickListener {

    private TextView tvBack;
    private EditText etPhone,etCode,etPsd;
    private TextView tvGetCode,tvNextStep;
    private ImageView ivHideShowPsd;
    public static void toActivity(Context context){
       Intent intent = new Intent(context,ForgotPsdActivity.class);
       context.startActivity(intent);
    }

    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforesetContentView();

        // Sets the fullscreen flag on this activity's window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    public void initListener() {
        // Every clickable view routes to onClick. This relies on initView having assigned the
        // fields first; otherwise they are null.
        tvBack.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        ivHideShowPsd.setOnClickListener(this);
        tvNextStep.setOnClickListener(this);
    }

    @Override
    public ForgotPsdActivityContract.View getMvpView() { return this;
    }

    @Override
    public ForgotPsdActivityContract.Presenter getPresenter() { return new ForgotPsdActivityPresenter();
    }

    @Override
    public int getLayoutId() { return R.layout.activity_forgot_psd;
    }

    @Override
    public void initView() {
        tvBack = findViewById(R.id.tv_activity_forgot_psd_back);
        etPhone = findViewById(R.id.et_activity_forgot_psd_phone);
        etCode = findViewById(R.id.et_activity_forgot_psd_code);
        tvGetCode = findViewById(R.id.tv_activity_forgot_get_code);
        etPsd = findViewById(R.id.et_activity_forgot_psd);
        ivHideShowPsd = findViewById(R.id.iv_activity_forgot_hide_or_show_psd);
        tvNextStep= findViewById(R.id.tv_activity_forgot_next_step);


        // Sets the raw input type so the phone field gets a numeric keyboard without changing how
        // its text is displayed.
        etPhone.setRawInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public void initData() {

    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The visibility toggle is handled before the switch, which covers the remaining clickable
        // ids.
        if (id == R.id.iv_activity_forgot_hide_or_show_psd){
            mPresenter.toHideShowPsd();
        }else{
        switch (id) {
            case R.id.tv_activity_forgot_get_code:
                // The phone number is trimmed, so a whitespace-only entry counts as empty. The
                // same trimmed value is what gets sent.
                if(TextUtils.isEmpty(etPhone.getText().toString().trim())){
                    showToast(getResources().getString(R.string.hint_please_phone));
                   return;
                }else{
                    // 获取验证码
                    mPresenter.toGetCode(etPhone.getText().toString().trim());
                }

                break;
            case R.id.tv_activity_forgot_next_step:
                // The checks run in order: phone, code, password, then length. The first failure
                // shows a toast and stops. Code and password are not trimmed, so spaces count
                // toward their length.
                if(TextUtils.isEmpty(etPhone.getText().toString().trim())){
                    ToastUtils.show(getResources().getString(R.string.hint_please_phone));
                   return;
                }
                if(TextUtils.isEmpty(etCode.getText().toString())){
                    ToastUtils.show(getResources().getString(R.string.hint_please_code));
                   return;
                }
                if(TextUtils.isEmpty(etPsd.getText().toString())){
                    ToastUtils.show(getResources().getString(R.string.hint_please_psd));
                   return;
                }

                // Eight characters is the minimum: "abc12345" passes, "abc1234" is rejected.
                if (etPsd.getText().toString().length() < 8){
                    ToastUtils.show("密码过短");
                    return;
                }

               // The argument order is phone, password, code, matching the presenter's toCommit
               // signature.
               mPresenter.toCommit(etPhone.getText().toString().trim(),etPsd.getText().toString(),etCode.getText().toString());

                break;
            case R.id.tv_activity_forgot_psd_back:
                finish();
                break;
        }
        }

    }


    @Override
    public void setGetCount(int countDownTime) {
        if (null != tvGetCode){
            if (countDownTime > 0){
                tvGetCode.setText(countDownTime+"s");
                tvGetCode.setTextColor(Color.parseColor("#9aa4b1"));
            }else{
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
    public void toHidePsd(boolean isHidePsd) {
        if(isHidePsd){
            ivHideShowPsd.setImageResource(R.drawable.icon_hide_psd);
            etPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }else{
            ivHideShowPsd.setImageResource(R.drawable.icon_show_psd);
            etPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }

        // Moves the cursor back to the end of any existing text after the input type changes.
        if(!TextUtils.isEmpty(etPsd.getText().toString())){
            etPsd.setSelection(etPsd.getText().length());
        }
    }
}
