/*
 * Lets the user edit their nickname: the field is prefilled from the cached user info, an
 * InputFilter caps its weighted length at maxLen, and Save hands the non-empty text to the
 * presenter. The presenter calls the server and, on success, calls back toSaveSuccess, which shows
 * a toast and closes the screen. initView must run before initData and initListener, because both
 * use the views it looks up.
 */
package com.almenia.android.ui.function.mime;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;

import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.evtedex.utils.StringUtil;
import com.almenia.android.R;
import com.almenia.data.model.UserManager;

public class EditNicknameActivity extends LocalMVPActivity<EditNicknameActivityContract.Presenter, EditNicknameActivityContract.View> implements EditNicknameActivityContract.View, View.OnClickListener {
    private ImageView ivBack;
    private EditText etNickname;
    private ImageView ivClear;
    private final int maxLen = 20;
    // Limits the nickname length; ASCII chars count as 1, all others as 2
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // dest is counted except for the span the edit replaces. Each UTF-16 char
            // is weighed on its own, so a surrogate pair counts 4.
            int dindex = 0;
            int count = 0;
            // The loop stops as soon as count passes maxLen, so dindex then sits one past the char
            // that crossed the limit.
            while (count <= maxLen && dindex < dest.length()) {
                char c = dest.charAt(dindex++);
                // Chars inside [dstart, dend) are about to be replaced by source, so they add no
                // weight; this lets a selection be overwritten without its old width counting
                // against the new text.
                if (dindex - 1 >= dstart && dindex - 1 < dend) {
                    continue;
                }
                if (c < 128) {
                    count = count + 1;
                } else {
                    count = count + 2;
                }
            }
            // Reached only when the text kept outside the edit already weighs more than maxLen;
            // the replacement is then taken from dest, up to the char before the one that crossed
            // the limit.
            if (count > maxLen) {
                return dest.subSequence(0, dindex - 1);
            }
            int sindex = 0;
            // source is added char by char on top of the kept weight. Example: with 18 ASCII chars
            // kept and two CJK chars typed, the first brings count to 20, which still passes, and
            // the second brings it to 22, ending the loop with sindex 2.
            while (count <= maxLen && sindex < source.length()) {
                char c = source.charAt(sindex++);
                if (c < 128) {
                    count = count + 1;
                } else {
                    count = count + 2;
                }
            }
            // The last char read is the one that pushed count over, so it is dropped. In the
            // example sindex falls to 1 and only the first CJK char goes in; with count already at
            // 20 it falls to 0 and the input is blocked.
            if (count > maxLen) {
                sindex--;
            }

            // Returning all of source accepts the edit as typed; a shorter prefix cuts the
            // keystroke or paste.
            return source.subSequence(0, sindex);
        }
    };

    public static void toActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, EditNicknameActivity.class));
    }


    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforesetContentView();
    }

    @Override
    public void initData() {
        // When getUserInfo is null or the stored nickname is blank, the field starts empty.
        if (UserManager.getInstance().getUserInfo()!=null) {
            if (UserManager.getInstance().getUserInfo()!=null
                    && !StringUtil.isBlank(UserManager.getInstance().getUserInfo().NickName)) {
                // setText also runs through the field's filters, so a stored nickname heavier than
                // maxLen is shown cut to fit.
                etNickname.setText(UserManager.getInstance().getUserInfo().NickName);
            }
        }
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        tvCommoit.setOnClickListener(this);
        ivClear.setOnClickListener(this);
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_activity_edit_nickname_back);
        etNickname = findViewById(R.id.ev_activity_edit_nickname_save);
        ivClear = findViewById(R.id.iv_edit_clear);
        // Once installed, the filter sees every later change to etNickname, whether typed or set
        // in code.
        etNickname.setFilters(new InputFilter[]{filter});
        tvCommoit = findViewById(R.id.tv_activity_edit_nickname_save);
    }

    private TextView tvCommoit;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_edit_nickname_back:
                finish();
                break;
            case R.id.iv_edit_clear:
                etNickname.setText("");
                break;
            case R.id.tv_activity_edit_nickname_save:
                // An empty field is refused with a hint toast; whitespace-only text is not empty
                // for TextUtils.isEmpty and is sent as is.
                if (TextUtils.isEmpty(etNickname.getText().toString())) {
                    ToastUtils.show(getResources().getString(R.string.hint_nickname));
                    return;
                }
                // Saving is asynchronous: the screen stays open until the presenter calls
                // toSaveSuccess, and it stays open on failure.
                mPresenter.toSaveNiackName(etNickname.getText().toString());
                break;
        }
    }

    @Override
    public void toSaveSuccess() {
        ToastUtils.show(getResources().getString(R.string.save_nickname));
        // finish runs only after the cached user info already holds the new name, which the
        // previous screen reads on return.
        finish();
    }

    @Override
    public EditNicknameActivityContract.Presenter getPresenter() {
        return new EditNicknameActivityPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_nickname;
    }

    @Override
    public EditNicknameActivityContract.View getMvpView() {
        return this;
    }
}
