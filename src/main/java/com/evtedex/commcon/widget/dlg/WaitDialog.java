/*
 * Shows a small, centered, undimmed loading dialog. The static showDialog helpers create and show
 * it in one call, and the one-argument form makes it cancelable. Each onStart sizes the window to
 * a fixed square and applies canCancel, adding a back-key handler only when cancelling is allowed.
 */
package com.evtedex.commcon.widget.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import app.mvp.dialog.BaseDialog;

import com.evtedex.commcon.R;

public class WaitDialog extends BaseDialog {
    /**
     * Default for the two plain constructors; only the three-argument constructor changes it.
     */
    private boolean canCancel = false;
    private boolean isClose;

    public WaitDialog(Context context) {
        super(context);
    }

    public WaitDialog(Context context, int theme) {
        super(context, theme);
    }

    public WaitDialog(Context context, int theme, boolean canCancel) {
        super(context, theme);
        this.canCancel = canCancel;
    }

    public static WaitDialog showDialog(Context c) {

        // Passes true, so a dialog from this form can be closed with the back key.
        WaitDialog wd = new WaitDialog(c, R.style.dlg_wait, true);
        wd.show();

        return wd;
    }

    public static WaitDialog showDialog(Context c, boolean canCancel) {

        WaitDialog wd = new WaitDialog(c, R.style.dlg_wait, canCancel);
        wd.show();

        return wd;
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    public int getLayoutId() {
        return R.layout.b_commcon_dlg_wait;
    }


    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Both sides use the same dimension, so the window is square.
        lp.width = (int) getContext().getResources().getDimension(R.dimen.dp120);
        lp.height = (int) getContext().getResources().getDimension(R.dimen.dp120);

        lp.dimAmount = 0.0f;
        window.setAttributes(lp);

        // Applied in onStart rather than in the constructor, so it takes effect each time the
        // dialog starts.
        setCancelable(canCancel);
        if (canCancel) {
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (KeyEvent.KEYCODE_BACK == keyCode) {
                        dismiss();
                    }
                    // Returning false lets the key event continue to default handling after the
                    // dismiss.
                    return false;
                }
            });


        }


    }

    @Override
    public void show() {
        // An exception from showing, for example when the window cannot be added, is printed and
        // swallowed, so callers still get an instance that may not be on screen.
        try {

            super.show();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
