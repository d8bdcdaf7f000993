/*
 * Settings screen. initView binds the rows, initListener routes all of them to one click handler,
 * and initData shows the local version name and asks the presenter for version information and
 * initial state. Clicks either open another activity directly or go to the presenter, several of
 * them also passing a tag to collectData, and the presenter replies through the View methods here.
 * When an update has been downloaded, installApk saves the file path. On Android 8.0 and later, if
 * install permission is missing, it first sends the user to the unknown-sources settings, and
 * returning with request code 996 retries the install.
 */
package com.almenia.android.ui.function.mime;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.hjq.toast.ToastUtils;

import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.evtedex.utils.StringUtil;
import com.evtedex.utils.Util;
import com.evvario.policy.ContractInfoActivity;
import com.almenia.android.R;
import com.almenia.android.ui.function.version.VersionUpdateDialog;
import com.almenia.android.ui.function.version.VersionUpdateDialogListener;
import com.almenia.android.ui.web.WebViewActivity;
import com.almenia.data.bean.resp.GetAppVersionRespInfo;

import java.io.File;

public class SetActivity extends LocalMVPActivity<SetActivityContract.Presenter, SetActivityContract.View> implements SetActivityContract.View, View.OnClickListener {
    private ImageView ivBack;
    private FrameLayout flAccountSecurity;
    private TextView tvAccount;
    private FrameLayout flUsingHelp;
    private FrameLayout flFeedBack;
    private RelativeLayout rlCheckForUpdates;
    private View viewRedPoint;
    private TextView tvVersionName;
    private FrameLayout flAboutUs;
    private FrameLayout mBtnUserAgreement;
    private FrameLayout mBtnPrivacyPolicy;
    private FrameLayout mBtnGreenAd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public SetActivityContract.Presenter getPresenter() {
        return new SetActivityPresenter();
    }

    @Override
    public SetActivityContract.View getMvpView() {
        return this;
    }

    @Override
    public void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_activity_set_back);
        flAccountSecurity = (FrameLayout) findViewById(R.id.fl_activity_set_account_security);
        tvAccount = (TextView) findViewById(R.id.tv_activity_set_account);
        flUsingHelp = (FrameLayout) findViewById(R.id.fl_activity_set_using_help);
        flFeedBack = (FrameLayout) findViewById(R.id.fl_activity_set_feedback);
        rlCheckForUpdates = (RelativeLayout) findViewById(R.id.rl_activity_set_check_for_updates);
        viewRedPoint = findViewById(R.id.view_activity_set_version_red_point);
        tvVersionName = (TextView) findViewById(R.id.tv_activity_set_version_name);
        flAboutUs = (FrameLayout) findViewById(R.id.fl_activity_set_about_us);
        mBtnUserAgreement = (FrameLayout) findViewById(R.id.btn_user_agreement);
        mBtnPrivacyPolicy = (FrameLayout) findViewById(R.id.btn_privacy_policy);
        mBtnGreenAd = (FrameLayout) findViewById(R.id.btn_green_ad);

    }

    @Override
    public void initData() {
        tvVersionName.setText("v"+ Util.getVersionName(this));
        // Passes true for isAuto here, while the update row passes false.
        mPresenter.getVersion(true);
        mPresenter.init();
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        flAccountSecurity.setOnClickListener(this);
        flUsingHelp.setOnClickListener(this);
        flFeedBack.setOnClickListener(this);
        rlCheckForUpdates.setOnClickListener(this);
        flAboutUs.setOnClickListener(this);
        mBtnUserAgreement.setOnClickListener(this);
        mBtnPrivacyPolicy.setOnClickListener(this);
        mBtnGreenAd.setOnClickListener(this);
    }

    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforesetContentView();
    }

    @Override
    public void onClick(View v) {
        // Where a case calls collectData it sends its own tag; the back, help, agreement, privacy
        // and notice rows send none.
        switch (v.getId()) {
            case R.id.iv_activity_set_back:
                //返回
                SetActivity.this.finish();
                break;
            case R.id.fl_activity_set_account_security:
                //账户安全信息
                AccountSecurityActivity.toActivity(SetActivity.this);
                mPresenter.collectData("Mine_set_safe");
                break;
            case R.id.fl_activity_set_using_help:
                //使用帮助
                mPresenter.toUseHelp();
                break;
            case R.id.fl_activity_set_feedback:
                //意见反馈
                FeedBackActivity.toActivity(SetActivity.this);
                mPresenter.collectData("Mine_set_feedback");
                break;
            case R.id.fl_activity_set_about_us:
                //关于我们
                mPresenter.toAboutUs();
                mPresenter.collectData("Mine_set_about");
                break;
            case R.id.rl_activity_set_check_for_updates:
                //检查更新
                mPresenter.getVersion(false);
                mPresenter.collectData("Mine_set_check");
                break;
            case R.id.btn_user_agreement:
                // 用户协议
                mPresenter.toLoadWeb(3007, "示例应用用户协议");
                break;
            case R.id.btn_privacy_policy:
                //隐私条款
                mPresenter.toLoadWeb(3008, "示例应用隐私条款");
                break;
            case R.id.btn_green_ad:
                //绿网行动
                String urlAd = "http://static.example/help/security.html";
                String titleAd = "示例应用关于净网行动相关公告";
                ContractInfoActivity.toActivity(this, titleAd, urlAd);
                break;
        }
    }

    @Override
    public void showVersionDialog(GetAppVersionRespInfo versionRespInfo) {
        // closeDialog does nothing; only installApk acts.
        VersionUpdateDialog dialog = new VersionUpdateDialog(this, versionRespInfo, new VersionUpdateDialogListener() {
            @Override
            public void closeDialog() {

            }

            @Override
            public void installApk(File file) {
                // Kept in a field so the install can be retried from onActivityResult or
                // onRequestPermissionsResult after the user comes back from settings.
                filePath = file.getAbsolutePath();
                // canRequestPackageInstalls exists from API 26; below that no check is made and
                // the install starts at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean hasPermission = getPackageManager().canRequestPackageInstalls();
                    if (hasPermission) {
                        toInstallApk(filePath);
                    } else {
                        toInstallPermissionSettingIntent();
                    }
                } else {
                    toInstallApk(filePath);
                }
            }
        });
        dialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void toInstallPermissionSettingIntent() {
        // The package: URI opens the settings page for this app itself rather than the general
        // list.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // Request code 996 is matched in onActivityResult to retry the install.
        startActivityForResult(intent, 996);
    }
    /**
     * Null until installApk runs, which is why the retry checks it for blank first.
     */
    private String filePath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Retries the install on returning from settings, whatever the user chose there, without
        // checking canRequestPackageInstalls again.
        if (requestCode == 996) {
            if (!StringUtil.isBlank(filePath)) {
                toInstallApk(filePath);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 999, a grant retries the install; a denial sends the user to the
        // unknown-sources page with code 996, so the retry happens when they return.
        if (requestCode == 999) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toInstallApk(filePath);
            } else {
                //没有权限
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(uri);
                startActivityForResult(intent, 996);
            }
        }
    }

    private void toInstallApk(String path) {
        // 通过Intent安装APK文件
        Intent installIntent = new Intent();
        // NEW_TASK lets the system installer start as its own task.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setAction(Intent.ACTION_VIEW);
        // Android7.0+适配
        Uri data;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            data = FileProvider.getUriForFile(this, "com.almenia.pad.fileProvider", new File(path));
            // 添加这一句表示对目标应用临时授权该Uri所代表的文件
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        } else {
            data = Uri.fromFile(new File(path));
        }
        // The package-archive MIME type is what makes the system installer handle the intent.
        installIntent.setDataAndType(data, "application/vnd.android.package-archive");
        startActivity(installIntent);
    }

    @Override
    public void loadWeb(String url, String title) {
        // Opens ContractInfoActivity, while toWeb opens WebViewActivity; they are separate View
        // callbacks.
        ContractInfoActivity.toActivity(this, title, url);
    }


    @Override
    public void showToastIsNewVersion() {
        ToastUtils.show(getResources().getString(R.string.current_is_new_version));
    }

    @Override
    public void setVersionPoint(boolean isShow) {
        // Does nothing if the dot has not been bound yet.
        if (viewRedPoint != null) {
            viewRedPoint.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void hideHelp() {
        // Hides the help row and its divider line together.
        flUsingHelp.setVisibility(View.GONE);
        findViewById(R.id.fl_activity_set_using_help_line).setVisibility(View.GONE);
    }

    @Override
    public void toWeb(String url, String title) {
        WebViewActivity.toActivity(this, url, title);
    }

    /**
     * Static entry point; a caller needs only a Context to open the screen.
     */
    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, SetActivity.class));
    }
}
