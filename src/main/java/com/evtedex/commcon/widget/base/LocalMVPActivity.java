/*
 * Base MVP activity that wraps the base context with LanguageManager for locale support and sets
 * an immersive status and navigation bar before the content view is set. It refreshes clipboard
 * data on restart and shows toasts and a shared loading dialog on the UI thread. A touch-down
 * outside the focused EditText hides the soft keyboard. Because onSaveInstanceState stores
 * nothing, restored activities start without saved fragment or view state.
 */
package com.evtedex.commcon.widget.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.activity.ActivityStack;
import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;
import app.widget.dialog.LoadingDialogManager;
import com.gyf.immersionbar.OnKeyboardListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import com.evtedex.commcon.R;
import com.evtedex.commcon.manager.ClipboardMManager;
import com.evtedex.commcon.widget.dlg.WaitDialog;
import com.evtedex.utils.log.MLog;
import com.lib.base.mvp.page.BaseMVPActivity;
import com.almenia.data.model.LanguageManager;

public abstract class LocalMVPActivity<P extends BasePresenter<V>, V extends MvpView> extends BaseMVPActivity<P, V> {
    private WaitDialog mWaitDialog;

    /**
     * Subclasses return false to skip the clipboard refresh in onRestart.
     */
    public boolean isClipboard() {
        return true;
    }


    @Override
    public void initView() {

    }


    /**
     * 不保存实例状态
     **/
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Both branches wrap newBase, so the chosen language applies whether or not the activity stack
     * exists yet.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        if (ActivityStack.getActivities() == null) {
            super.attachBaseContext(LanguageManager.getInstance().wrap(newBase));
        } else {
            //支持语言
            super.attachBaseContext(LanguageManager.getInstance().wrap(newBase));
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MLog.d("language", "LocalMVPActivity==>onConfigurationChanged");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 设置沉浸式状态栏
     *
     * @param isDark 是否暗色.
     * @param level  透明度.
     */
    public void setImmersionStatus(boolean isDark, float level) {
        ImmersionBar.with(this).statusBarAlpha(level).statusBarDarkFont(isDark).keyboardEnable(true).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {

            }
        }).init();
    }

    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforesetContentView();
        // Dark status bar text and dark navigation icons suit a light page, and the navigation bar
        // gets the tran colour.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.tran).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissWait();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (isClipboard()) {
            // Runs each time the activity comes back from stopped, not on the first start.
            ClipboardMManager.getInstance().updateData();
        }
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped before any post.
        if (TextUtils.isEmpty(msg)) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void showWait() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the process-wide LoadingDialogManager rather than a per-page WaitDialog.
                LoadingDialogManager.getInstance().showLoading(LocalMVPActivity.this);
            }
        });
    }

    @Override
    public void dismissWait() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialogManager.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * window rectangle. The comparisons are strict, so a touch exactly on an edge counts as
     * outside. For example, an EditText at (10,100) sized 200x50 covers x 10 to 210 and y 100 to
     * 150, so a touch at (5,120) hides the keyboard.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //点击EditText之外的区域隐藏键盘
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // After a down event, normal dispatch still runs, so the touched view gets the event
            // too.
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

}
