/*
 * Runs the login screen: it binds the layout's views, turns clicks and text edits into presenter
 * calls, and redraws itself when the presenter calls back through the contract's View methods.
 * Whether the form asks for a password or a message code depends on the presenter's GetLoginType
 * value, where 1 means account and password and any other value means code login. Touches outside
 * a focused input field hide the keyboard, and the agreement footer carries two clickable spans
 * that ask the presenter to open documents. On a successful account login, the account and
 * password are saved or blanked according to the remember flag, then the screen opens
 * PadMainActivity and finishes.
 */
package com.almenia.android.ui.function.login;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.widget.ShakeAnimations;
import com.hjq.toast.ToastUtils;

import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.evtedex.utils.ScreenUtil;
import com.evtedex.utils.SharedPreUtil;
import com.evtedex.utils.StringUtil;
import com.lib.base.application.BaseApplication;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.evvario.policy.ContractInfoActivity;
import com.almenia.android.PreManager;
import com.almenia.android.R;
import com.almenia.android.tools.um.UMManager;
import com.almenia.android.ui.function.yunphone.pad.PadMainActivity;
import com.almenia.android.ui.web.PadScanWebViewActivity;
import com.almenia.android.widget.LoginRecordPopup;
import com.almenia.data.bean.base.ReqCfg;
import com.almenia.data.bean.buildbean.LoginRecordItemBean;
import com.almenia.data.bean.buildbean.SpRememberAccountPsdBean;
import com.almenia.data.bean.eunm.ELogin;

import java.util.List;

/**
 * 登录界面
 */
public class LoginActivity extends LocalMVPActivity<LoginActivityContract.Presenter, LoginActivityContract.View>
        implements LoginActivityContract.View, View.OnClickListener {


    /**
     * 登录标题
     */
    private TextView tvLoginTypeTitle;

    /**
     * 切换扫码或者登录按钮
     */
    private ImageView ivLoginType;

    /**
     * 登录账户帐号框
     */
    private FrameLayout flAccount;

    /**
     * 扫码登录布局
     */
    private FrameLayout flWxScan;


    //==============登录账号布局===============
    /**
     * 账号输入框
     */
    private EditText etPhone;

    /**
     * 账户框删除按钮
     */
    private ImageView ivPhoneClear;

    /**
     * 登录记录按钮
     */
    private ImageView ivOpenLoginRecord;

    /**
     * 输入密码框
     */
    private EditText etPsd;

    /**
     * 密码框删除按钮
     */
    private ImageView ivPsdClear;

    /**
     * 隐藏，显示密码按钮
     */
    private ImageView ivHideShowPsd;

    /**
     * 输入验证码框
     */
    private EditText etMsgCode;

    /**
     * 获取验证码按钮
     */
    private TextView tvGetCode;

    /**
     * 记住密码文字
     */
    private TextView tvRememberPsd;

    /**
     * 忘记密码
     */
    private TextView tvForgotPsd;

    /**
     * 登录按钮
     */
    private TextView tvLogin;

    /**
     * 注册按钮
     */
    private TextView tvRegister;


    //===========其他登录=========================================
    /**
     * 微信登录图标
     */
    private ImageView ivWxLogin;

    /**
     * qq登录图标
     */
    private ImageView ivQqLogin;

    /**
     * 切换其他登录方式按钮
     */
    private ImageView ivChangeLoginType;


    //============用户协议，隐私政策======================================
    /**
     * 同意用户协议布局
     */
    private FrameLayout flAgreement;

    /**
     * 同意用户协议按钮
     */
    private ImageView ivAgreement;


    /**
     * 用户协议
     */
    private TextView tvAgreement;


    //判断点击位置是否在当前获取焦点的输入框之外
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch lies outside its
        // rectangle in the window; a null or non-EditText focus returns false, so the caller never
        // hides the keyboard in that case. For a field at left 40 and top 200 that is 600 wide and
        // 100 high, the box spans x 40–640 and y 200–300: a touch at (100, 250) gives false, while
        // (100, 350) or (20, 250) gives true. The comparisons exclude the edges, so a touch
        // exactly on any border counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right) {
                return event.getY() <= top || event.getY() >= bottom;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void toActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void WxAuthSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the finger-down event checks focus: if it lands outside the focused field the
        // keyboard is hidden, and the event is still dispatched normally so the tapped view
        // receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforesetContentView();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏显示
    }

    @Override
    public void initData() {
        mPresenter.init();
    }

    @Override
    public void initListener() {
        // Every clickable view shares this activity as its listener, and onClick tells them apart
        // by view id, so a new button needs both a registration here and a case there.
        ivLoginType.setOnClickListener(this);
        ivOpenLoginRecord.setOnClickListener(this);
        ivHideShowPsd.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvRememberPsd.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForgotPsd.setOnClickListener(this);
        ivWxLogin.setOnClickListener(this);
        ivQqLogin.setOnClickListener(this);
        flAgreement.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        ivChangeLoginType.setOnClickListener(this);
        ivPhoneClear.setOnClickListener(this);
        ivPsdClear.setOnClickListener(this);

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit to the phone field empties the password, so a filled-in password never
                // stays paired with a different account; code that fills both fields must set the
                // phone first and the password second.
                if (etPsd != null) {
                    etPsd.setText("");
                }
                // The clear icon follows whether the field holds any text, a single space
                // included.
                if (charSequence != null && charSequence.length() > 0) {
                    ivPhoneClear.setVisibility(View.VISIBLE);
                } else {
                    ivPhoneClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The password clear icon is managed only in account login (type 1); in code login
                // the password field is hidden and toChangeLoginType has already hidden the icon.
                if (mPresenter.GetLoginType() == 1) {
                    //账号登录
                    if (charSequence != null && charSequence.length() > 0) {
                        ivPsdClear.setVisibility(View.VISIBLE);
                    } else {
                        ivPsdClear.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void initView() {
        ivLoginType = findViewById(R.id.iv_login_change_scan_login);
        tvLoginTypeTitle = findViewById(R.id.tv_activity_login_title);
        flAccount = findViewById(R.id.fl_activity_login_account);
        flWxScan = findViewById(R.id.fl_activity_login_wx_scan);
        etPhone = findViewById(R.id.et_activity_login_phone);
        ivPhoneClear = findViewById(R.id.iv_activity_login_account_clear);
        ivOpenLoginRecord = findViewById(R.id.iv_activity_login_record);
        etPsd = findViewById(R.id.et_activity_login_psd);
        ivPsdClear = findViewById(R.id.iv_activity_login_psd_clear);
        ivHideShowPsd = findViewById(R.id.iv_activity_login_hide_or_show_psd);
        etMsgCode = findViewById(R.id.et_activity_login_msg_code);
        tvGetCode = findViewById(R.id.tv_activity_login_get_code);
        tvRememberPsd = findViewById(R.id.tv_activity_login_remember_psd);
        tvForgotPsd = findViewById(R.id.tv_activity_login_forger_psd);
        tvLogin = findViewById(R.id.tv_activity_login_to_login);
        tvRegister = findViewById(R.id.tv_activity_login_register);
        ivWxLogin = findViewById(R.id.iv_wx_login);
        ivQqLogin = findViewById(R.id.iv_qq_login);
        ivChangeLoginType = findViewById(R.id.iv_msg_login);
        flAgreement = findViewById(R.id.fl_login_agreement);
        ivAgreement = findViewById(R.id.iv_login_agreement);
        tvAgreement = findViewById(R.id.tv_login_agreement);

        // setRawInputType asks for a numeric keyboard without installing a digits-only key
        // listener, so pasted text is not filtered; the 11-character check in onClick is what
        // rejects wrong lengths.
        etPhone.setRawInputType(InputType.TYPE_CLASS_NUMBER);

        // The two spans use fixed character offsets into login_bottom_str: characters 7 to 17 open
        // the user agreement and 19 to the end open the privacy document. Changing the wording of
        // that string means changing these offsets, and a string shorter than 18 characters makes
        // setSpan throw.
        SpannableStringBuilder text = new SpannableStringBuilder(getResources().getString(R.string.login_bottom_str));

        //用户协议链接
        text.setSpan(new TextUserAgreementClick(), 7, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //隐私政策连接
        text.setSpan(new TextPrivacyClick(), 19, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());//不设置不能跳转
        tvAgreement.setHighlightColor(getResources().getColor(R.color.transparent));//不设置点击后高亮
        tvAgreement.setText(text);
    }


    /**
     * Tapping this span asks the presenter for document type 3007 with its title; the private
     * constructor means only this activity creates it, and updateDrawState replaces the default
     * link look with grey, non-underlined text.
     */
    public class TextUserAgreementClick extends ClickableSpan {

        private TextUserAgreementClick() {
        }

        @Override
        public void onClick(View view) {
            mPresenter.toLoadWeb(3007, "示例云用户协议");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            //设置文字颜色
            ds.setColor(Color.parseColor("#b5b5b5"));
            //去除下划线
            ds.setUnderlineText(false);
        }
    }

    /**
     * Works like TextUserAgreementClick but requests document type 3008 for the privacy text.
     */
    public class TextPrivacyClick extends ClickableSpan {

        private TextPrivacyClick() {
        }

        @Override
        public void onClick(View view) {
            mPresenter.toLoadWeb(3008, "示例云隐私条款");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            //设置文字颜色
            ds.setColor(Color.parseColor("#b5b5b5"));
            //去除下划线
            ds.setUnderlineText(false);
        }
    }

    @Override
    public LoginActivityContract.Presenter getPresenter() {
        // Builds a new LoginActivityPresenter on each call.
        return new LoginActivityPresenter();
    }

    @Override
    public void loadWeb(String url, String title) {
        // ContractInfoActivity takes the title before the url, the reverse of this method's
        // parameter order.
        ContractInfoActivity.toActivity(this, title, url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public LoginActivityContract.View getMvpView() {
        return this;
    }

    @Override
    public void loginSuccess() {
        // The presenter's remember flag decides what is stored: when on, the trimmed phone and the
        // untrimmed password are saved; when off, both are saved as empty strings, so credentials
        // saved earlier are overwritten rather than left behind.
        boolean isRemember = mPresenter.isRemember();

        SpRememberAccountPsdBean rememberAccountPsdBean = new SpRememberAccountPsdBean();
        rememberAccountPsdBean.isRemerber = isRemember;
        if (isRemember) {
            rememberAccountPsdBean.account = !TextUtils.isEmpty(etPhone.getText().toString().trim()) ? etPhone.getText().toString().trim() : "";
            rememberAccountPsdBean.psd = !TextUtils.isEmpty(etPsd.getText().toString()) ? etPsd.getText().toString() : "";
        } else {
            rememberAccountPsdBean.account = "";
            rememberAccountPsdBean.psd = "";
        }

        // Saved under the key "sprememberaccountpsd" with the application context before the next
        // screen is opened.
        SharedPreUtil.saveClass(BaseApplication.getContext(), "sprememberaccountpsd", rememberAccountPsdBean);

        PadMainActivity.toActivity(this);

        //关闭登录界面
        finish();
    }

    @Override
    public void showLoginError() {
        showToast(getString(R.string.login_error));
    }

    @Override
    public void showNoAgree() {
        ToastUtils.show(getResources().getString(R.string.please_agree_agreement));
        // After the toast the agreement row shakes once (repeat count 0) to draw the eye to the
        // box that still has to be checked.
        ObjectAnimator mObjectAnim = ShakeAnimations.createShakeAnimator(flAgreement);
        mObjectAnim.setRepeatCount(0);
        mObjectAnim.start();
    }

    @Override
    public void thirdLogin(ELogin loginType) {
        // Third-party login is handed to the UMManager singleton with this activity and the
        // requested type.
        UMManager.getInstance().login(this, loginType);
    }

    @Override
    public void qqwxLoginSuccess() {
        // Unlike loginSuccess, this path saves no credentials before opening PadMainActivity.
        PadMainActivity.toActivity(this);

        //关闭登录界面
        finish();
    }

    @Override
    public void toChangeLoginType(int loginType) {
        // The clear icon is hidden first in both modes and shown again only in account mode (1)
        // when the password field already holds text; code mode swaps in the code field and the
        // get-code button.
        ivPsdClear.setVisibility(View.GONE);
        if (loginType == 1) {
            //账号登录
            etPsd.setVisibility(View.VISIBLE);
            ivHideShowPsd.setVisibility(View.VISIBLE);
            etMsgCode.setVisibility(View.GONE);
            tvGetCode.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(etPsd.getText().toString())) {
                ivPsdClear.setVisibility(View.VISIBLE);
            }
        } else {
            //验证码登录
            etPsd.setVisibility(View.GONE);
            ivHideShowPsd.setVisibility(View.GONE);
            etMsgCode.setVisibility(View.VISIBLE);
            tvGetCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setAgreementView(boolean isAgreement) {
        ivAgreement.setImageResource(isAgreement ? R.drawable.icon_circle_check : R.drawable.icon_circle_uncheck);
    }

    @Override
    public void toHidePsd(boolean isHidePsd) {
        ivHideShowPsd.setImageResource(isHidePsd ? R.drawable.icon_hide_psd : R.drawable.icon_show_psd);
        // A password variation has no class of its own, so it is combined with TYPE_CLASS_TEXT;
        // the cursor is then moved to the end of any existing text so typing continues after it.
        etPsd.setInputType((isHidePsd ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) | InputType.TYPE_CLASS_TEXT);
        if (!TextUtils.isEmpty(etPsd.getText().toString())) {
            etPsd.setSelection(etPsd.getText().length());
        }
    }

    //通过系统浏览器打开客服地址
    @Override
    public void toCustomService(String docUrl) {
        // The address is opened with ACTION_VIEW in whatever app handles it; if none does,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri contentUrl = Uri.parse(docUrl);
        intent.setData(contentUrl);
        startActivity(intent);
    }

    @Override
    public void setScanLogin(boolean isScan) {
        // The header icon always shows the other mode: a code icon in account mode and an account
        // icon in scan mode, though tapping it opens PadScanWebViewActivity rather than switching
        // modes.
        if (!isScan) {
            //账号登录
            tvLoginTypeTitle.setText("账号登录");
            ivLoginType.setImageResource(R.drawable.icon_login_qcode);
            flAccount.setVisibility(View.VISIBLE);
            flWxScan.setVisibility(View.GONE);
        } else {
            //扫码登录
            tvLoginTypeTitle.setText("扫码登录");
            ivLoginType.setImageResource(R.drawable.icon_login_account);
            flAccount.setVisibility(View.GONE);
            flWxScan.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setShowLoginRecordView(boolean isShow) {
        if (ivOpenLoginRecord != null) {
            // INVISIBLE rather than GONE keeps the button's space, so the phone field does not
            // shift when it appears.
            ivOpenLoginRecord.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setAccountPsd(SpRememberAccountPsdBean pwdbean) {
        // A null bean changes nothing and blank values become empty text; the phone is written
        // first because its watcher clears the password, which is then written afterwards.
        if (pwdbean != null) {
            if (etPhone != null) {
                etPhone.setText(!StringUtil.isBlank(pwdbean.account)? pwdbean.account : "");
                if (!StringUtil.isBlank(pwdbean.account)) {
                    ivPhoneClear.setVisibility(View.VISIBLE);
                } else {
                    ivPhoneClear.setVisibility(View.GONE);
                }
            }
            if (etPsd != null) {
                etPsd.setText(!StringUtil.isBlank(pwdbean.psd) ? pwdbean.psd : "");
            }
        }
    }

    @Override
    public void rememberPsd(boolean isRemerber) {
        // setCompoundDrawables draws with the drawable's current bounds, which are empty for a
        // newly loaded drawable, so they are set to its minimum size first or the check icon would
        // not show.
        Drawable drawable = getResources().getDrawable(isRemerber ? R.drawable.icon_login_check : R.drawable.icon_login_uncheck);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvRememberPsd.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void setGetCount(int count) {
        if (tvGetCode != null) {
            // A positive count shows the remaining seconds, for example 60 as "60s" in grey; zero
            // or below restores the get_code label and its other color.
            if (count > 0) {
                tvGetCode.setText(count + "s");
                tvGetCode.setTextColor(Color.parseColor("#9aa4b1"));
            } else {
                tvGetCode.setText(getResources().getString(R.string.get_code));
                tvGetCode.setTextColor(Color.parseColor("#6982ff"));
            }
        }
    }

    @Override
    public void setScanBitmap(Bitmap mScanBitmap) {
        // The bitmap replaces the image of ivLoginType, the same icon setScanLogin sets; any
        // exception is only printed.
        try {
            ivLoginType.setImageBitmap(mScanBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setLoginRecord(List<LoginRecordItemBean> loginRecord) {
        // A new popup is built on each call, anchored below the record button and pushed down by
        // 22 dp converted to pixels; isDestroyOnDismiss frees it on close, so the next call shows
        // the list it is given.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .hasShadowBg(false)
                .atView(ivOpenLoginRecord)
                .offsetY(ScreenUtil.dip2px(BaseApplication.getContext(), 22))
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new LoginRecordPopup(this, loginRecord))
                .show();
    }

    @Override
    public void setAccountPsdLast(LoginRecordItemBean lastAccount, boolean isMust) {
        // A null record changes nothing; as in setAccountPsd the phone is written before the
        // password, and isMust decides whether the record's saved password is filled in or the
        // field is left empty.
        if (lastAccount != null) {
            if (etPhone != null) {
                etPhone.setText(!StringUtil.isBlank(lastAccount.account)? lastAccount.account : "");
            }
            if (!StringUtil.isBlank(lastAccount.account)) {
                ivPhoneClear.setVisibility(View.VISIBLE);
            } else {
                ivPhoneClear.setVisibility(View.GONE);
            }

            if (etPsd != null){
                if (isMust) {
                    etPsd.setText(!StringUtil.isBlank(lastAccount.psd) ? lastAccount.psd : "");
                } else {
                    etPsd.setText("");
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the framework's own handling, the result goes to both presenter overloads, the one
        // taking the Activity first.
        mPresenter.onActivityResult(this, requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Each case ends in break; a failed check returns out of onClick before reaching the
        // presenter.
        switch (v.getId()) {
            case R.id.iv_login_change_scan_login: {
                //跳转扫码授权登录页面
                PadScanWebViewActivity.toActivity(this, PreManager.getInstance().getAppOpenPageUrl(5009L)+"&ChannelName="+ ReqCfg.ChannelName + "&packageName=" + ReqCfg.PackageType+ "&source=" + ReqCfg.RequestSource);
            }
            break;
            case R.id.iv_activity_login_record: {
                //弹开登陆记录
                mPresenter.showLoginRecord();
            }
            break;
            case R.id.iv_activity_login_hide_or_show_psd: {
                //隐藏或者显示密码
                mPresenter.toHideShowPsd();
            }
            break;
            case R.id.tv_activity_login_to_login: {
                //账号密码登录
                String account = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.show(getResources().getString(R.string.hint_please_phone));
                    return;
                }
                if (account.length() != 11) {
                    ToastUtils.show("无效的手机号");
                    return;
                }
                String vAuthorization;
                if (mPresenter.GetLoginType() == 1) {
                    //账号登录
                    vAuthorization = etPsd.getText().toString();
                    if (TextUtils.isEmpty(vAuthorization)) {
                        ToastUtils.show(getResources().getString(R.string.hint_please_psd));
                        return;
                    }
                } else {
                    //验证码登录
                    vAuthorization = etMsgCode.getText().toString();
                    if (TextUtils.isEmpty(vAuthorization)) {
                        ToastUtils.show(getResources().getString(R.string.hint_please_code));
                        return;
                    }
                }

                if (mPresenter != null) {
                    mPresenter.toPhonePsdLogin(account, vAuthorization);
                }
            }
            break;
            case R.id.iv_activity_login_account_clear: {
                //手机号清空
                ivPhoneClear.setVisibility(View.GONE);
                etPhone.setText("");
            }
            break;
            case R.id.iv_activity_login_psd_clear: {
                //密码清空
                ivPsdClear.setVisibility(View.GONE);
                etPsd.setText("");
            }
            break;
            case R.id.tv_activity_login_remember_psd: {
                //记住密码
                mPresenter.toRememberPsd();
            }
            break;
            case R.id.tv_activity_login_register: {
                //注册
                RegisterActivity.toActivity(this);
                // Registration and forgot-password open their screen first and then log an event
                // name through collectData.
                mPresenter.collectData("Software_register");
            }
            break;
            case R.id.tv_activity_login_forger_psd: {
                //忘记密码
                ForgotPsdActivity.toActivity(this);
                mPresenter.collectData("Software_forgot");
            }
            break;
            case R.id.iv_wx_login: {
                //微信登录
                mPresenter.wxLogin();
            }
            break;
            case R.id.iv_qq_login: {
                //qq登录
                mPresenter.qqLogin();
            }
            break;
            case R.id.iv_msg_login: {
                //切换登录方式
                mPresenter.toChangeLoginType();
            }
            break;
            case R.id.fl_login_agreement: {
                //同意协议
                mPresenter.changeAgreement();
            }
            break;
            case R.id.tv_activity_login_get_code:{
                // The same phone checks as the login button run before a code is requested for the
                // trimmed number.
                String account = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.show(getResources().getString(R.string.hint_please_phone));
                    return;
                }
                if (account.length() != 11) {
                    ToastUtils.show("无效的手机号");
                    return;
                }
                mPresenter.getMsgCode(account);
            }
            break;
        }
    }

}
