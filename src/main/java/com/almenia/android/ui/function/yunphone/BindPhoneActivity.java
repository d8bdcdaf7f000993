/*
 * Screen where the user binds a phone number: they type a number, ask for a verification code,
 * then submit the number and the code. Clicks are checked here for empty fields and then handed to
 * the presenter from getPresenter. During the code countdown the presenter calls back setGetCount
 * once per second, and it calls success once the server accepts the binding. On success the number
 * is stored through UserManager and the screen closes. A group-join button and its intent path
 * exist, but initView hides the button.
 */
package com.almenia.android.ui.function.yunphone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.OnKeyboardListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.almenia.android.PreManager;
import com.almenia.android.R;
import com.almenia.data.bean.Event;
import com.almenia.data.model.UserManager;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends LocalMVPActivity<BindPhoneContract.Presenter, BindPhoneContract.View> implements View.OnClickListener, BindPhoneContract.View {

    /**
     * Starts the screen with a plain intent; the screen reads nothing from the intent.
     */
    public static void toActivity(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    private ImageView ivBack;

    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private TextView tvToBind;
    private ImageView ivAddQQdroup;

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        tvToBind.setOnClickListener(this);
        ivAddQQdroup.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        super.initView();
        // keyboardEnable lets the bar library adjust the content when the soft keyboard opens.
        // Every open or close is broadcast as an Event.ChatYTran carrying whether the keyboard is
        // up.
        ImmersionBar.with(this)
                .keyboardEnable(true).statusBarDarkFont(true)
                .statusBarColor(R.color.tran)
                .setOnKeyboardListener(new OnKeyboardListener() {
                                      @Override
                                      public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                                          Event.post(new Event.ChatYTran(isPopup));
                                      }
                                  }
                ).navigationBarDarkIcon(true).init();

        // The views are looked up only after the bar setup, and initListener dereferences these
        // fields, so initListener must run after this method.
        ivBack = findViewById(R.id.iv_activity_bind_phone_back);
        etPhone = findViewById(R.id.et_activity_bind_phone_phone);
        etCode = findViewById(R.id.et_activity_bind_phone_msg_code);
        tvGetCode = findViewById(R.id.tv_activity_bind_phone_get_msg_code);
        tvToBind = findViewById(R.id.tv_activity_bind_phone_to_bind);
        ivAddQQdroup = findViewById(R.id.tv_activity_bind_phone_add_qq_group);
        // The button is hidden from the start, so a tap cannot reach the add-group case in onClick
        // while it stays GONE.
        ivAddQQdroup.setVisibility(View.GONE);
        // setRawInputType asks for a numeric keyboard without replacing the key listener, so this
        // call does not by itself filter which characters reach the field.
        etPhone.setRawInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /****************
     *
     * 发起手Q客户端申请加群流程
     *
     * @param key 由官网生成的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        // The key is appended as it is after a query that is already percent-encoded, so it is not
        // escaped here.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // If no installed app handles the URI, startActivity throws, and the catch turns that into
        // a toast and a false result instead of a crash.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            ToastUtils.show("未安装手Q或安装的版本不支持");
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_bind_phone_back:
                finish();
                break;
            case R.id.tv_activity_bind_phone_get_msg_code:
                //获取验证码
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.show(getResources().getString(R.string.hint_please_phone));
                    return;
                }
                mPresenter.toGetCode(etPhone.getText().toString());
                break;
            case R.id.tv_activity_bind_phone_to_bind:
                //去绑定
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.show(getResources().getString(R.string.hint_please_phone));
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.show(getResources().getString(R.string.hint_please_code));
                    return;
                }
                mPresenter.toBind(etPhone.getText().toString(), etCode.getText().toString());
                break;
            case R.id.tv_activity_bind_phone_add_qq_group:
                //加QQ群
                joinQQGroup(PreManager.getInstance().getQQGroupKey());
                break;
            default:
                break;
        }
    }

    @Override
    public void setGetCount(int countDownTime) {
        // tvGetCode is null until initView assigns it. Example: a value of 45 shows "45s" in the
        // first color, and 0 restores the get-code label and the second color.
        if (tvGetCode != null) {
            if (countDownTime > 0) {
                tvGetCode.setText(countDownTime + "s");
                tvGetCode.setTextColor(Color.parseColor("#9aa4b1"));
            } else {
                tvGetCode.setText(getResources().getString(R.string.get_code));
                tvGetCode.setTextColor(Color.parseColor("#6982ff"));
            }
        }
    }

    @Override
    public void success(String phone) {
        // phone is the number the presenter submitted, so the stored mobile matches what was sent
        // for binding.
        ToastUtils.show(getResources().getString(R.string.to_bind_success));
        UserManager.getInstance().toSetMobile(phone);
        finish();
    }

    @Override
    public BindPhoneContract.Presenter getPresenter() {
        // Creates a new presenter on every call.
        return new BindPhonePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public BindPhoneContract.View getMvpView() {
        return this;
    }
}
