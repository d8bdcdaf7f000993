/*
 * Shows a full-screen update prompt that cannot be cancelled, built from a GetAppVersionRespInfo.
 * As the MVP view, it mirrors the download state that its presenter reports. initData passes the
 * info to the presenter, which calls setInfo back to fill in the texts and to decide whether the
 * prompt may be closed. Tapping update either opens the Play Store or starts the presenter's
 * download, whose onPrepare, onProgress, onComplete and onFail calls swap the update button for
 * the progress area and back. Close taps and the finished file go out through
 * VersionUpdateDialogListener, and the status bar is recoloured during setup and restored in
 * dismiss.
 */
package com.almenia.android.ui.function.version;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;

import app.mvp.dialog.MvpDialog;

import com.evtedex.utils.StringUtil;
import com.lib.base.widget.roundprogress.RoundCornerProgressBar;
import com.almenia.android.R;
import com.almenia.data.bean.resp.GetAppVersionRespInfo;

import java.io.File;

public class VersionUpdateDialog extends MvpDialog<VersionUpdateDialogContract.Presenter, VersionUpdateDialogContract.View> implements VersionUpdateDialogContract.View, View.OnClickListener {
    /**
     * Cast to Activity for status-bar styling, so it must be an Activity; it is also used to
     * launch the store intent.
     */
    private Context context;
    private FrameLayout flRoot;
    private RelativeLayout rlMain;
    private ImageView ivClose;
    private TextView tvVersionName;
    private TextView tvPackageSize;
    private TextView tvContent;
    private TextView tvUpdate;
    private FrameLayout flLoadingStatus;
    private RoundCornerProgressBar progressBar;
    private TextView tvProgress;
    private GetAppVersionRespInfo versionRespInfo;
    /**
     * May be null; every call through it is null-checked first.
     */
    private VersionUpdateDialogListener listener;

    public VersionUpdateDialog(@NonNull Context context, GetAppVersionRespInfo versionUpdateInfo, VersionUpdateDialogListener listener) {
        super(context, R.style.fullscreen_dialog);
        this.context = context;
        this.versionRespInfo = versionUpdateInfo;
        this.listener = listener;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void dismiss() {
        // Undoes the status-bar colour set in doSomethingBeforeInitView before closing; the cast
        // throws if the dialog was built with a context that is not an Activity.
        ImmersionBar.with((Activity) context).transparentStatusBar().statusBarDarkFont(true).init();
        super.dismiss();
    }

    @Override
    public VersionUpdateDialogContract.Presenter getPresenter() {
        return new VersionUpdateDialogPresenter();
    }

    @Override
    public VersionUpdateDialogContract.View getMvpView() {
        return this;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Never calls the Dialog's own dispatch, so no key reaches its views or its default back
        // handling: back reports unhandled and every other key reports consumed.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK://返回键
                return false;
            default:
                break;
        }
        return true;
    }

    @Override
    public void doSomethingBeforeInitView() {
        super.doSomethingBeforeInitView();
        ImmersionBar.with((Activity) context).statusBarColor(R.color.barColor).statusBarDarkFont(false).init();
        Window window = this.getWindow();
        // Clears the decor padding so that, with the MATCH_PARENT width and height set below, the
        // layout fills the whole window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.dimAmount = 0f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Plain assignment replaces every existing window flag with this single one instead of
        // adding to them.
        lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        window.setAttributes(lp);
        // Only the root tap and the close icon can close the dialog; back presses and outside
        // touches cannot.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData() {
        // The presenter stores the info and calls setInfo, which writes into the views, so
        // initView must already have bound them.
        mPresenter.setVersionData(versionRespInfo);
    }

    @Override
    public void initListener() {
        flRoot.setOnClickListener(this);
        // rlMain gets the listener but has no case in onClick, so it consumes its taps with no
        // effect.
        rlMain.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvUpdate.setOnClickListener(this);
    }

    @Override
    public void initView() {
        flRoot = (FrameLayout) this.findViewById(R.id.fl_dlg_version_update_root);
        rlMain = (RelativeLayout) this.findViewById(R.id.fl_dlg_version_update_main);
        ivClose = (ImageView) this.findViewById(R.id.iv_dlg_version_update_start_close);
        tvVersionName = (TextView) this.findViewById(R.id.tv_dlg_version_update_start_versionname);
        tvPackageSize = (TextView) this.findViewById(R.id.tv_dlg_version_update_start_size);
        tvContent = (TextView) this.findViewById(R.id.tv_dlg_version_update_start_content);
        tvUpdate = (TextView) this.findViewById(R.id.tv_dlg_version_update_start_toupdate);
        flLoadingStatus = (FrameLayout) this.findViewById(R.id.fl_dlg_version_update_loading_status);
        progressBar = (RoundCornerProgressBar) this.findViewById(R.id.progressbar_dlg_version_update_progress);
        tvProgress = (TextView) this.findViewById(R.id.tv_dlg_version_update_progress);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_version_update;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            // The root and the close icon share one path; once setInfo has disabled the root and
            // hidden the icon, neither can fire.
            case R.id.fl_dlg_version_update_root:
            case R.id.iv_dlg_version_update_start_close:
                if (listener != null) {
                    listener.closeDialog();
                }
                this.dismiss();
                break;
            case R.id.tv_dlg_version_update_start_toupdate:
                // UrlType 1 downloads the APK in-app through the presenter; any other value opens
                // the store page instead.
                if(versionRespInfo.UrlType == 1){
                    mPresenter.toUpdate();
                }else{
                    transferToGooglePlay(context);
                }
                break;
        }
    }

    @Override
    public void onComplete(File file) {
        // The dialog stays open after the download; it only restores the update button and passes
        // the file on for installing.
        flLoadingStatus.setVisibility(View.GONE);
        tvUpdate.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.installApk(file);
        }
    }

    @Override
    public void onFail() {
        flLoadingStatus.setVisibility(View.GONE);
        // Showing the update button again lets the user retry by tapping it.
        tvUpdate.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPrepare() {
        flLoadingStatus.setVisibility(View.VISIBLE);
        tvUpdate.setVisibility(View.GONE);
    }

    @Override
    public void onProgress(int progress) {
        // Visibility is set on every tick too, not only in onPrepare.
        flLoadingStatus.setVisibility(View.VISIBLE);
        tvUpdate.setVisibility(View.GONE);
        progressBar.setProgress(progress);
        // For example, progress 42 shows "42%".
        tvProgress.setText(progress + "%");
    }

    @Override
    public void dismissWait() {

    }

    @Override
    public void showWait() {
    }

    @Override
    public void setInfo(GetAppVersionRespInfo updateInfo) {
        if (updateInfo != null) {
            // Blank fields fall back to empty text; for example, AppVersionCode "2.1" gives the
            // new_version_ string followed by "v2.1", while a blank code leaves only "v".
            tvVersionName.setText(getContext().getResources().getString(R.string.new_version_) + "v" + (!StringUtil.isBlank(updateInfo.AppVersionCode) ? updateInfo.AppVersionCode : ""));
            tvPackageSize.setText(getContext().getResources().getString(R.string.new_version_size_) + (!StringUtil.isBlank(updateInfo.AppSize) ? updateInfo.AppSize : ""));
            tvContent.setText(!StringUtil.isBlank(updateInfo.UpdateContent) ? updateInfo.UpdateContent : "");

            // UpdateType 1 makes the prompt unclosable: the disabled root ignores taps and the
            // invisible close icon cannot be tapped. Any other value enables both.
            if(updateInfo.UpdateType == 1){
                flRoot.setEnabled(false);
                ivClose.setVisibility(View.INVISIBLE);
            }else{
                flRoot.setEnabled(true);
                ivClose.setVisibility(View.VISIBLE);
            }
        }
    }

    public void transferToGooglePlay(Context context) {
        // Targets the Play Store app package with a fixed market URI; FLAG_ACTIVITY_NEW_TASK
        // allows launching from a context that is not an Activity.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.almenia.pad"));
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
