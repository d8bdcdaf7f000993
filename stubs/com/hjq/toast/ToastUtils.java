/** Stand-in for hjq Toast's ToastUtils (not served here): shows one short Android Toast at a time on the main thread. */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void show(int id) {
        show(Utils.getApp().getResources().getText(id));
    }

    public static void show(final CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
            return;
        }
        Application app = Utils.getApp();
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(app, text, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
