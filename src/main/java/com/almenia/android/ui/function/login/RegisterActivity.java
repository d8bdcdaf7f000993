/*
 * Runs the registration screen, where the user enters a phone number, verification code and
 * password. The activity checks the form and forwards each tap to RegisterActivityPresenter
 * through RegisterActivityContract. The presenter then calls this activity's View methods to
 * switch password visibility, tick the agreement box, run the resend countdown, open web pages or
 * finish on success. initListener uses the views that initView looks up, so initView must run
 * first. The agreement line under the form carries two clickable spans that reach the presenter,
 * which comes back through loadWeb.
 */
package com.almenia.android.ui.function.login;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import app.widget.ShakeAnimations;

import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.evvario.policy.ContractInfoActivity;
import com.almenia.android.R;
import com.almenia.android.ui.function.yunphone.pad.PadMainActivity;

public class RegisterActivity extends LocalMVPActivity<RegisterActivityContract.Presenter, RegisterActivityContract.View>
        implements RegisterActivityContract.View,View.OnClickListener
{
    private TextView tvBack;
    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private EditText etPsd;
    private ImageView ivHideShowPsd;
    private TextView tvNextStep;
    private FrameLayout flAgreement;
    private ImageView ivAgreement;
    private TextView tvAgreement;

    /**
     * The intent has no extras because the screen needs no input from the caller; everything is
     * typed by the user.
     */
    public static void toActivity(Context context){
        context.startActivity(new Intent(context,RegisterActivity.class));
    }

    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforesetContentView();
        // The window flag is set before the layout is inflated, so this screen hides the status
        // bar from its first frame.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        tvBack.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        ivHideShowPsd.setOnClickListener(this);
        tvNextStep.setOnClickListener(this);
        flAgreement.setOnClickListener(this);
    }

    @Override
    public void initView() {
        tvBack = (TextView) findViewById(R.id.tv_activity_register_back);
        etPhone = (EditText) findViewById(R.id.et_activity_register_phone);
        etCode = (EditText) findViewById(R.id.et_activity_register_code);
        tvGetCode = (TextView) findViewById(R.id.tv_activity_register_get_code);
        etPsd = (EditText) findViewById(R.id.et_activity_register_psd);
        ivHideShowPsd = (ImageView) findViewById(R.id.iv_activity_register_hide_or_show_psd);
        tvNextStep = (TextView) findViewById(R.id.tv_activity_register_next_step);
        flAgreement = (FrameLayout) findViewById(R.id.fl_register_agreement);
        ivAgreement = (ImageView) findViewById(R.id.iv_register_agreement);
        tvAgreement = (TextView) findViewById(R.id.tv_register_agreement);
        // setRawInputType only chooses the numeric keyboard and does not filter keys, so pasted
        // non-digits can still reach the field; the 11-character check in onClick is the only
        // length guard.
        etPhone.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(getResources().getString(R.string.login_bottom_str));
        // The spans use fixed character offsets into the string resource: 7 to 18 for the user
        // agreement and 19 to the end for privacy. A translation shorter than 19 characters makes
        // setSpan throw, and a different wording moves the links onto other characters.
        spanBuilder.setSpan(new TextUserAgreementClick(),7,18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new TextPrivacyClick(),19,spanBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // ClickableSpan only receives taps when the TextView has LinkMovementMethod, and the
        // transparent highlight stops the pressed link from being tinted.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setHighlightColor(getResources().getColor(R.color.transparent));
        tvAgreement.setText(spanBuilder);
    }

    @Override
    public void loadWeb(String url, String title) {
        ContractInfoActivity.toActivity(this,title,url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public RegisterActivityContract.Presenter getPresenter() {
        return new RegisterActivityPresenter();
    }

    @Override
    public RegisterActivityContract.View getMvpView() {
        return this;
    }

    /**
     * The get-code and next-step branches both repeat the phone check. Only leading and trailing
     * spaces are trimmed, so " 13800000000 " passes as 11 characters while a 10-digit number is
     * rejected. The agreement tick is checked later, inside the presenter's toCommit.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_activity_register_back:
                finish();
                break;
            case R.id.tv_activity_register_get_code:
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtils.show(getResources().getString(R.string.hint_please_phone));
                    return;
                }

                if(etPhone.getText().toString().trim().length()!=11){
                    ToastUtils.show("无效的手机号");
                    return;
                }
                mPresenter.toGetCode(etPhone.getText().toString().trim());
                break;
            case R.id.iv_activity_register_hide_or_show_psd:
                mPresenter.toHideShowPsd();
                break;
            case R.id.tv_activity_register_next_step:
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtils.show(getResources().getString(R.string.hint_please_phone));
                    return;
                }

                if(etPhone.getText().toString().trim().length()!=11){
                    ToastUtils.show("无效的手机号");
                    return;
                }

                // The code and password are not trimmed, so a password made only of spaces passes
                // the empty check and is sent as typed.
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.show(getResources().getString(R.string.hint_please_code));
                    return;
                }

                if (TextUtils.isEmpty(etPsd.getText().toString())) {
                    ToastUtils.show(getResources().getString(R.string.hint_please_psd));
                    return;
                }

                // A password needs at least 8 characters: "abc12345" goes on and "abc1234" stops
                // here with a toast.
                if(etPsd.getText().toString().length()<8){
                    ToastUtils.show("密码过短");
                    return;
                }

                if (etPsd.getText().toString().length()< 8) {
                    ToastUtils.show(getResources().getString(R.string.set_psd_more8));
                    return;
                }

                // The arguments follow Presenter.toCommit(account, password, code), which is a
                // different order from the fields on screen.
                mPresenter.toCommit(etPhone.getText().toString().trim(),etPsd.getText().toString(),etCode.getText().toString());
                break;
            case R.id.fl_register_agreement:
                mPresenter.changeAgreement();
                break;
        }
    }

    /**
     * Called by the presenter after each toggle; true shows the hide icon and switches the field
     * to masked password input.
     */
    @Override
    public void toHidePsd(boolean toHidePsd) {
        ivHideShowPsd.setImageResource(toHidePsd?R.drawable.icon_hide_psd:R.drawable.icon_show_psd);
        etPsd.setInputType(InputType.TYPE_CLASS_TEXT |(toHidePsd?
                InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
        // Changing the input type can move the cursor, so it is put back at the end of any
        // existing text.
        if (!TextUtils.isEmpty(etPsd.getText().toString())){
            etPsd.setSelection(etPsd.getText().length());
        }
    }

    @Override
    public void setAgreementView(boolean isAgreement) {
        ivAgreement.setImageResource(isAgreement?R.drawable.icon_circle_check:R.drawable.icon_circle_uncheck);
    }

    /**
     * The presenter calls this from toCommit when the agreement box is unticked.
     */
    @Override
    public void showNoAgree() {
        ToastUtils.show(getResources().getString(R.string.please_agree_agreement));
        ObjectAnimator oa = ShakeAnimations.createShakeAnimator(flAgreement);
        // Setting the repeat count to 0 makes the shake play exactly once, whatever repeat count
        // createShakeAnimator chose.
        oa.setRepeatCount(0);
        oa.start();
    }

    /**
     * The presenter calls this only after the ad list request for the new user completes.
     * Finishing afterwards keeps Back from returning to the registration form.
     */
    @Override
    public void success() {
        ToastUtils.show(getResources().getString(R.string.success_register));
        PadMainActivity.toActivity(this);
        finish();
    }

    /**
     * The presenter's countdown calls this once a second. A positive count such as 60 shows "60s"
     * in a dimmed colour, and 0 restores the get-code label and its accent colour. The null check
     * covers calls made before initView has run.
     */
    @Override
    public void setGetCount(int count) {
        if(tvGetCode!=null){
            if (count > 0) {
                tvGetCode.setText(count + "s");
                tvGetCode.setTextColor(Color.parseColor("#9aa4b1"));
            }else{
                tvGetCode.setText(getResources().getString(R.string.get_code));
                tvGetCode.setTextColor(Color.parseColor("#6982ff"));
            }
        }
    }

    /**
     * These spans are inner classes so they can reach mPresenter. Their private constructors mean
     * only this activity creates them.
     */
    public class TextUserAgreementClick extends ClickableSpan {
        private TextUserAgreementClick() {}

        @Override
        public void onClick(@NonNull View widget) {
            // The page code goes to the presenter, which looks up the URL in PreManager and comes
            // back through loadWeb.
            mPresenter.toLoadWeb(3007,"示例应用用户协议");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#b5b5b5"));
            ds.setUnderlineText(false);
        }
    }

    public class TextPrivacyClick extends ClickableSpan{
        private TextPrivacyClick() {}

        @Override
        public void onClick(@NonNull View widget) {
            // Same path as the user-agreement span, using the privacy page code.
            mPresenter.toLoadWeb(3008,"示例应用隐私条款");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#b5b5b5"));
            ds.setUnderlineText(false);
        }
    }
}
