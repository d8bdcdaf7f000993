/*
 * Shows a single-line text input dialog fragment whose settings getInstance packs into a Bundle
 * and initData reads back. onCreateDialog supplies an InputInnerDialog, and initView hands it the
 * edit field so the keyboard is hidden on any dismiss. onStart focuses the field and requests the
 * soft keyboard after a short delay. The confirm button or the keyboard's send action passes the
 * text to a weakly held callback and closes the dialog. onCreateDialog must run before initView,
 * because initView uses the dialog field.
 */
package com.evtedex.commcon.widget.dlg;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.evtedex.commcon.R;
import com.evtedex.commcon.util.MyKeyBoardUtil;
import com.evtedex.commcon.widget.base.LocalFragmentDialog;
import com.evtedex.utils.StringUtil;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class InputDialog extends LocalFragmentDialog implements View.OnClickListener {
    private EditText mEtInputContent;
    private ImageView mBtnInputClear;
    private TextView btnConfirm;
    private InputMethodManager mInputMethodManager;

    /**
     * Assigned in onCreateDialog and read by initView; it is null before then.
     */
    private InputInnerDialog dialog;

    @Override
    public int getHeight() {
        // Fixed height for the bottom-anchored window, read from a dimension resource in pixels.
        return (int) getResources().getDimension(R.dimen.dp56);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_input;
    }

    @Override
    public void initData() {

        mEtInputContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is handled, and returning true consumes it even when the
                // field is empty; every other action returns false so default handling runs.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        if (mEtInputContent.getText().length() > 0) {
                            input();
                        }
                        return true;
                }
                return false;
            }
        });
        mInputMethodManager = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);

        mBtnInputClear.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        // -1 keeps the layout's input type, and the short getInstance always passes -1.
        int inputType = getArguments().getInt("inputType");
        if (inputType != -1) {
            mEtInputContent.setInputType(inputType);
        }

        String digits = getArguments().getString("digits");
        // When given, typing is restricted to the listed characters.
        if (!StringUtil.isEmpty(digits)) mEtInputContent.setKeyListener(DigitsKeyListener.getInstance(digits));

         mEtInputContent.setHint(getArguments().getString("hint"));
        btnConfirm.setText(getArguments().getString("btn"));
        mEtInputContent.setText(getArguments().getString("content"));
        // The filter is installed after the starting text is set, so it limits later edits; with
        // the short getInstance the cap is 10 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(getArguments().getInt("maxInput"))};
        mEtInputContent.setFilters(filters);
        // Places the cursor after any prefilled text.
        if (!TextUtils.isEmpty(mEtInputContent.getText().toString())) {
            mEtInputContent.setSelection(mEtInputContent.getText().length());
        }

    }

    @Override
    public void initView() {
        mEtInputContent = (EditText) mContentView.findViewById(R.id.et_input_content);
        mBtnInputClear = (ImageView) mContentView.findViewById(R.id.btn_input_clear);
        btnConfirm = (TextView) mContentView.findViewById(R.id.btn_confirm);
        dialog.setEditText(mEtInputContent);
    }


    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        if (R.id.btn_input_clear == viewId) {
            // Clears the field but keeps the dialog open.
            mEtInputContent.setText("");
        } else if (R.id.btn_confirm == viewId) {
            input();
        }
    }


    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Keeps a reference so initView can register the edit field for keyboard hiding on
        // dismiss.
        return dialog = new InputInnerDialog(requireContext(), getTheme());
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden before super tears the view down.
        MyKeyBoardUtil.hideSoftInput(getActivity());
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The field gets focus first, so the delayed showSoftInput has a focused target.
        mEtInputContent.setFocusable(true);
        mEtInputContent.setFocusableInTouchMode(true);
        mEtInputContent.requestFocus();
        // The task fires once after 200 ms on the Timer's own thread, after onStart has returned;
        // cancelling inside run ends the timer after this single task.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                timer.cancel();
                try {
                    // A fragment detached during the delay has no context, so the keyboard request
                    // is skipped.
                    if (getContext() == null)
                        return;
                    InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(mEtInputContent, InputMethodManager.SHOW_IMPLICIT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        timer.schedule(task, 200);
    }

    /**
     * Held weakly so the dialog does not keep the caller reachable; if the caller has been
     * collected, confirming does nothing.
     */
    private WeakReference<InputCallback> mCallBack;

    public void setCallBack(InputCallback callBack) {
        this.mCallBack = new WeakReference<InputCallback>(callBack);
    }

    private void input() {
        // Without a live callback nothing happens, and the dialog stays open with its text.
        if (mCallBack != null && mCallBack.get() != null) {
            String input = mEtInputContent.getText().toString();
            mCallBack.get().input(input);
            mInputMethodManager.hideSoftInputFromWindow(mEtInputContent.getWindowToken(), 0);
            dismiss();
        }
    }

    /**
     * Uses defaults of a maximum length of 10, no digits restriction and an unchanged input type
     * (-1).
     */
    public static InputDialog getInstance(AppCompatActivity context, String hint, String content, String btn, boolean isDimdiss) {
        return getInstance(context, hint, content, btn, 10, "", -1, isDimdiss);
    }

    public static InputDialog getInstance(AppCompatActivity context, String hint, String content, String btn, int maxInput, String digits, int inputType, boolean isDimdiss) {
        Bundle bundle = new Bundle();
        bundle.putString("hint", hint);
        bundle.putString("btn", btn);
        bundle.putString("content", content);
        bundle.putInt("maxInput", maxInput);
        bundle.putString("digits",digits);
        bundle.putInt("inputType",inputType);
        bundle.putBoolean("isDimdiss", isDimdiss);
        InputDialog fragment = new InputDialog();
        fragment.setArguments(bundle);
        fragment.show(context.getSupportFragmentManager(), InputDialog.class.getName());
        return fragment;
    }
}
