/*
 * Base DialogFragment that shows as a frameless, undimmed panel along the bottom of the screen
 * with a transparent background. onCreate chooses the frameless style from createStyle, and
 * onStart sizes the window from getWidth and the subclass's getHeight. It also carries the same
 * toast and WaitDialog helpers as the other base classes, and onDestroyView closes any open wait
 * dialog.
 */
package com.evtedex.commcon.widget.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.hjq.toast.ToastUtils;

import com.evtedex.commcon.R;
import com.evtedex.commcon.widget.dlg.WaitDialog;
import com.lib.base.mvp.page.BaseFragmentDialog;

/**
 * 通用DialogFragment基类
 */


public abstract class LocalFragmentDialog extends BaseFragmentDialog {
    private WaitDialog mWaitDialog;

    public void showToast(final String msg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the wait dialog together with the fragment's view, through a post on the host
        // activity.
        dismissWait();
    }

    public void showWait() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any earlier dialog is closed before the new one is shown, so dismissWait
                // reaches the only dialog on screen.
                if (mWaitDialog != null) {
                    mWaitDialog.dismiss();
                }
                mWaitDialog = WaitDialog.showDialog(getActivity());
            }
        });
    }

    public void dismissWait() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWaitDialog != null) {
                    mWaitDialog.dismiss();
                    mWaitDialog = null;
                }
            }
        });
    }

    /**
     * Subclasses can override this to supply another theme. It is read in onCreate, before the
     * dialog is built.
     */
    public int createStyle() {
        return R.style.dlg_wait;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // STYLE_NO_FRAME removes the default dialog frame, so only the subclass layout and this
        // theme are shown.
        setStyle(STYLE_NO_FRAME, createStyle());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied in onStart because the dialog and its window exist by
        // then.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.width = getWidth();
        lp.height = getHeight();
        // Bottom gravity with zero dim makes the dialog look like a sheet over an undarkened page.
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0.00f;

        window.setAttributes(lp);
    }

    /**
     * Defaults to full width. Subclasses override it for a fixed width.
     */
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Required height in pixels, or a LayoutParams constant such as WRAP_CONTENT.
     */
    public abstract int getHeight();

}
