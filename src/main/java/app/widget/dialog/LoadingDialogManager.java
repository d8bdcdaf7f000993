package app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.evtedex.utils.ScreenUtil;
import com.lib.base.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class LoadingDialogManager {
    private Dialog dialog;
    private ImageView loadingImage;
    /**
     * volatile, together with the double-checked lock below, means other threads never see a
     * partly constructed instance.
     */
    private static volatile LoadingDialogManager instance = null;

    static public LoadingDialogManager getInstance() {
        if (instance == null) {
            synchronized (LoadingDialogManager.class) {
                if (instance == null) {
                    instance = new LoadingDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Exceptions from dismiss are caught and logged, so callers never receive them.
     */
    public void dismissLoading() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading(Context context) {
        // A dialog that is already showing is kept. Otherwise a new dialog is built for this
        // context and replaces the stored one.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(context, R.style.dialog_style1);
        dialog.setCanceledOnTouchOutside(false);
        final Dialog shown = dialog;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialog == shown) {
                    dialog = null;
                    loadingImage = null;
                }
            }
        });
        dialog.setContentView(R.layout.dialog_progress);
        loadingImage = (ImageView) dialog.findViewById(R.id.iv_loading);
        // A failure to load the image is only logged, and the dialog is still shown. Corners use a
        // 10 dp radius converted to pixels, with a margin of 0.
        try {
            Glide.with(context).load(R.drawable.loading).apply(RequestOptions.bitmapTransform(
                            new
                                    RoundedCornersTransformation(ScreenUtil.dip2px(context, 10.0F), 0)))
                    .into(loadingImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.show();
    }
}
