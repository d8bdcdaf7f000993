/*
 * Screen where the user types patch codes, one per line, and submits them to
 * ImportingPatchesPresenter for checking. Commit sends the whole text as one string. If the
 * presenter reports failing codes, setErrorStr recolors the matching lines red and shows an error
 * tip. On success, checkSuccess opens PatchImportDeviceListActivity with the text and closes this
 * screen. The commit button's background follows whether the field has text, and a tap outside the
 * focused EditText hides the soft keyboard.
 */
package com.almenia.android.ui.function.mime;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;

import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.almenia.android.R;
import com.almenia.data.bean.Event;

import java.util.List;

public class ImportingPatchesActivity extends LocalMVPActivity<ImportingPatchesContract.Presenter, ImportingPatchesContract.View> implements ImportingPatchesContract.View, View.OnClickListener {

    private ImageView ivBack;
    private EditText etContent;
    private TextView tvTips;
    private TextView tvCommit;

    @Override
    public ImportingPatchesContract.Presenter getPresenter() {
        return new ImportingPatchesPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_importing_patches;
    }

    @Override
    public ImportingPatchesContract.View getMvpView() {
        return this;
    }

    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforesetContentView();
    }

    @Override
    public void initView() {
        // Keyboard show and hide changes are broadcast as an Event.ChatYTran carrying whether the
        // keyboard is up, and keyboardEnable(true) turns on the library's keyboard handling.
        ImmersionBar keyboard = ImmersionBar.with(this);
        keyboard.statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.tran)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        Event.post(new Event.ChatYTran(isPopup));
                    }
                })
                .keyboardEnable(true)
                .init();
        ivBack = findViewById(R.id.iv_activity_importing_patches_back);
        etContent = findViewById(R.id.et_activity_importing_patches_content);
        tvTips = findViewById(R.id.tv_activity_importing_patches_tips);
        tvCommit = findViewById(R.id.tv_activity_importing_patches_commit);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Null or empty text gets the grey background and any text gets the active one.
                // This only changes the looks, since onClick still checks for empty text before
                // committing.
                if(s != null && s.length() > 0)
                    tvCommit.setBackgroundResource(R.drawable.bg_s_4c71fd_s8197fd_c28);
                else
                    tvCommit.setBackgroundResource(R.drawable.bg_s_d1d4e2_c28);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_activity_importing_patches_back) {
            finish();
        } else if (i == R.id.tv_activity_importing_patches_commit) {
            if (TextUtils.isEmpty(etContent.getText().toString())) {
                ToastUtils.show(getResources().getString(R.string.hint_patch_code));
            }else{
                etContent.setTextColor(Color.parseColor("#252525"));
                // The full multi-line text goes to the presenter as a single string, so every line
                // is checked in one request.
                mPresenter.toCommit(etContent.getText().toString());
            }
        }
    }

    public static void toActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, ImportingPatchesActivity.class));
    }

    @Override
    public void setErrorStr(List<String> errorPatchGUIDs) {
        // Splits on newline only, so each line is compared exactly against the returned GUIDs, and
        // trailing empty lines are dropped by split. Example: text "A\nB" with errors ["B"] builds
        // "<font color='#252525'>A<br></font><font color='#ff0000'>B</font>", so only B turns red.
        String[] data = etContent.getText().toString().split("[\n]");
        StringBuilder html = new StringBuilder();

        for (int i = 0; i < data.length; i++) {
            if(errorPatchGUIDs.contains(data[i])){
                // The <br> is added for every line except the last, so the rebuilt text keeps the
                // same line breaks without gaining a trailing blank line.
                html.append("<font color='#ff0000'>" + data[i] + (i != data.length-1 ? "<br>" : "") +  "</font>");
            }else{
                html.append("<font color='#252525'>" + data[i] + (i != data.length-1 ? "<br>" : "") +  "</font>");
            }
        }

        // Replacing the text with styled content also fires the TextWatcher, which keeps the
        // commit button active because the text is not empty.
        etContent.setText(Html.fromHtml(html.toString()));
        tvTips.setText(getResources().getString(R.string.patch_code_error_tips));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked for focus. The keyboard is hidden when the press lands
        // outside the focused EditText, and the event is then dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Events that none of the window's views consume fall back to the activity's own
        // onTouchEvent.
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds. A null or non-EditText focus never hides the keyboard.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            // Example: for a field at left 0 with width 100, x=50 returns false and x=100 returns
            // true.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void checkSuccess(String patchCode) {
        // Passes the submitted text on and finishes, so pressing back from the device list does
        // not return here.
        PatchImportDeviceListActivity.toActivity(ImportingPatchesActivity.this, patchCode);
        finish();
    }

}
