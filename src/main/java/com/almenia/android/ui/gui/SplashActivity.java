/*
 * Runs the launch sequence. A MotionLayout transition plays first; when it completes, the policy
 * agreement is checked, then app initialisation runs and its callback shows the first ad, if there
 * is one. After the ad's three seconds, or at once when there is no ad, the presenter's initData
 * checks the app version. That check leads either to an update dialog that installs a downloaded
 * APK, or to automatic login or the login page. Every delayed step runs on the shared handler, and
 * filepath carries the APK path between the dialog, the install-permission settings and the
 * install intent.
 */
package com.almenia.android.ui.gui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.FileProvider;

import app.policy.agreement.AgreementClickListener;
import app.policy.agreement.AgreementDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;

import com.evtedex.utils.SharedPreUtil;
import com.evtedex.utils.StringUtil;
import com.lib.base.mvp.page.BaseMVPActivity;
import com.evvario.policy.ContractInfoActivity;
import com.almenia.ad.AdManager;
import com.almenia.android.LocalApplication;
import com.almenia.android.R;
import com.almenia.android.ui.function.login.LoginActivity;
import com.almenia.android.ui.function.version.VersionUpdateDialog;
import com.almenia.android.ui.function.version.VersionUpdateDialogListener;
import com.almenia.android.ui.function.yunphone.pad.PadMainActivity;
import com.almenia.android.ui.web.WebViewActivity;
import com.almenia.data.bean.resp.AdInfo;
import com.almenia.data.bean.resp.GetAppVersionRespInfo;

import java.io.File;
import java.util.List;

public class SplashActivity extends BaseMVPActivity<SplashContract.Presenter, SplashContract.View> implements SplashContract.View, View.OnClickListener {
    private MotionLayout motionLayout;
    private ImageView ivSplash, ivMainIcon;
    /**
     * Carries every delayed launch step; onDestroy clears and nulls it, which is why the runnables
     * check it for null.
     */
    private Handler handler = new Handler();
    /**
     * Glide target for static ads: once the bitmap arrives it swaps the animation for the ad image
     * and schedules initData three seconds later. The presenter's no-argument initData returns
     * early after its first call, so this and the fallback timer cannot both start the version
     * check.
     */
    private SimpleTarget target = new SimpleTarget<BitmapDrawable>() {
        @Override
        public void onResourceReady(@NonNull BitmapDrawable resource, @Nullable Transition<? super BitmapDrawable> transition) {
            ivMainIcon.setImageBitmap(resource.getBitmap());
            motionLayout.setVisibility(View.GONE);
            ivMainIcon.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.initData();
                }
            }, 3000);
        }
    };

    private void applicationInit() {
        // Initialisation finishes through reqFinish; all the ad handling below waits for that
        // callback.
        LocalApplication.getInstance().init(new SplashListener() {
            @Override
            public void reqFinish() {
                List<AdInfo> adList = AdManager.getInstance().getAdList(1);
                if (adList != null && adList.size() > 0) {
                    AdInfo mAdInfoRespInfo = adList.get(0);
                    // Stored in the presenter so a later tap on the ad can use its JumpType and
                    // JumpUrl.
                    mPresenter.setAdInfoBean(mAdInfoRespInfo);
                    try {
                        // AdType 1 is loaded as a still image through target; any other value is
                        // loaded as a GIF straight into ivMainIcon.
                        if (mAdInfoRespInfo.AdType == 1) {
                            //图片
                            try {
                                String adImgUrl = "";
                                if (!StringUtil.isBlank(mAdInfoRespInfo.BigAdUrl)) {
                                    adImgUrl = mAdInfoRespInfo.BigAdUrl;
                                }
                                Glide.with(SplashActivity.this)
                                        .load(adImgUrl)
                                        .into(target);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Fallback timer that runs three seconds after the load starts. It
                            // clears every pending callback, including a runnable the target may
                            // have posted, and calls initData, so the flow goes on even if the
                            // image never arrives. For example, an image ready at 1 s posts for 4
                            // s, but this timer fires at 3 s and removes that post.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (handler != null) {
                                        handler.removeCallbacksAndMessages(null);
                                    }

                                    mPresenter.initData();
                                }
                            }, 3000);
                        } else {
                            // 动图
                            try {
                                Glide.with(SplashActivity.this).asGif()
                                        .load(mAdInfoRespInfo.AdUrl)
                                        .into(ivMainIcon);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // In the GIF path the animation is hidden at once instead of waiting
                            // for the load to finish.
                            motionLayout.setVisibility(View.GONE);
                            ivMainIcon.setVisibility(View.VISIBLE);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (handler != null) {
                                        handler.removeCallbacksAndMessages(null);
                                    }
                                    mPresenter.initData();
                                }
                            }, 3000);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {
                    // With no ads, any pending callbacks are cleared and the version check starts
                    // right away.
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    mPresenter.initData();
                }

            }
        });
    }

    private void init() {
        // Posting defers the programmatic click until the view's message queue runs it, after the
        // current setup has returned.
        ivSplash.post(new Runnable() {
            @Override
            public void run() {
                ivSplash.performClick();
            }
        });
        motionLayout.setTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
            }

            @Override
            public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
                // Completing the transition starts the agreement check, which gates everything
                // after it.
                provacy();
            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {
            }
        });
    }

    private void provacy() {
        // The default of false means the dialog shows until the user has agreed once.
        boolean is_aggree_key = SharedPreUtil.getBoolean(LocalApplication.getInstance(), "sp_is_agree_policy", false);
        if (is_aggree_key) {
            //已同意用户协议
            requestPermission();
            return;
        }
        AgreementDialog.show(this, getString(R.string.app_name), new AgreementClickListener() {
            @Override
            public void noAgreeClick() {
                // Declining ends the application through LocalApplication.kill.
                LocalApplication.getInstance().kill();
            }

            @Override
            public void agreeClick() {
                AgreementDialog.dismiss();
                // The flag is saved before moving on, so later launches skip the dialog.
                SharedPreUtil.put(LocalApplication.getInstance(), "sp_is_agree_policy", true);
                requestPermission();
            }

            @Override
            public void userAgreementClick() {
                // Each link opens the contract screen with a page title and the page to show.
                ContractInfoActivity.toActivity(SplashActivity.this, "示例应用用户协议", "http://static.example/help/agreement.html");
            }

            @Override
            public void privacyProvisionsClick() {
                ContractInfoActivity.toActivity(SplashActivity.this, "示例应用隐私条款", "http://static.example/help/privacy.html");
            }

            @Override
            public void privacyProclamationClick() {
                ContractInfoActivity.toActivity(SplashActivity.this, "示例应用关于净网行动相关公告", "http://static.example/help/security.html");
            }
        });
    }

    private void requestPermission() {
        applicationInit();
    }

    @Override
    public void doSomethingBeforesetContentView() {
        doSomethingBeforeInitView();
        // When this activity is not the task root but was started as the launcher's MAIN entry,
        // other activities already sit below it in the task. Finishing here leaves that task as it
        // was instead of running the launch flow again.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        ImmersionBar.with(this).statusBarAlpha(0.0F).statusBarDarkFont(true).transparentNavigationBar().init();

    }

    /**
     * 打开启动页
     *
     * @param context
     */
    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, SplashActivity.class));
    }


    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Only ivMainIcon gets a listener, so only taps on the ad image reach onClick.
        ivMainIcon.setOnClickListener(this);
    }

    @Override
    public void initView() {
        motionLayout = findViewById(R.id._splashMotion);
        ivSplash = findViewById(R.id.iv_splash);
        ivMainIcon = findViewById(R.id.iv_main_icon);
        init();
    }

    @Override
    public void loginSuccess() {
        PadMainActivity.toActivity(this);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 996 is the request code that both settings intents use; on return the install runs only
        // if installApk has recorded a path.
        if (requestCode == 996) {
            if (!StringUtil.isBlank(filepath)) {
                toInstallApk(filepath);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void toInstallPermissionSettingIntent() {
        // The package URI opens the unknown-sources setting for this app only.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 996);
    }

    /**
     * Stays empty until the update dialog's installApk sets it; onActivityResult skips the install
     * while it is blank.
     */
    private String filepath = "";

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_main_icon) {
            // A tap on the ad runs the listener form of initData, which has no once-only guard, so
            // each tap sends a new version request. clickAd handles the jump only after that
            // request has settled.
            mPresenter.initData(new SplashListener() {
                @Override
                public void reqFinish() {
                    mPresenter.clickAd();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Clearing and nulling stops delayed steps from calling the presenter or starting
            // screens after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If permission is granted, the recorded APK is installed; otherwise the unknown-sources
        // settings open and the result returns through request code 996.
        if (requestCode == 999) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //已授权，安装apk
                toInstallApk(filepath);
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                Uri packageURI = Uri.parse("package:" + getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(packageURI);
                startActivityForResult(intent, 996);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void toInstallApk(String filepath) {
        //安装apk
        Intent installApk = new Intent();
        installApk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installApk.setAction(Intent.ACTION_VIEW);// 设置成view动作
        Uri data;//单独定义一个data，需要将文件转换成data
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//系统版本7.0及以上需要进行适配
            File file = new File(filepath);
            //这里的authority需与当前应用中声明的一致，否则会安装不上。
            data = FileProvider.getUriForFile(this, "com.almenia.pad.fileProvider", file);
            installApk.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//给另一个app读取Uri的权限
            installApk.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//给另一个app写入Uri的权限
        } else {
            data = Uri.fromFile(new File(filepath));//低版本系统直接转换就行
        }
        //给app设置type
        installApk.setDataAndType(data, "application/vnd.android.package-archive");
        startActivity(installApk);
    }


    @Override
    public void showVersionDialog(GetAppVersionRespInfo versionRespInfo) {
        VersionUpdateDialog updateDialog = new VersionUpdateDialog(SplashActivity.this, versionRespInfo, new VersionUpdateDialogListener() {
            @Override
            public void closeDialog() {
                // Closing the dialog without updating continues to the login step.
                mPresenter.toNextStep();
            }

            @Override
            public void installApk(File file) {
                filepath = file.getAbsolutePath();

                // From Android 8.0, installing APKs needs this app's own unknown-sources
                // permission. If canRequestPackageInstalls is false, the user is sent to settings
                // and the install resumes in onActivityResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean b = getPackageManager().canRequestPackageInstalls();
                    if (b) {
                        //进行安装即可
                        toInstallApk(filepath);
                    } else {
                        //进行设置安装
                        toInstallPermissionSettingIntent();
                    }
                } else {
                    toInstallApk(filepath);
                }
            }
        });
        updateDialog.show();
    }

    @Override
    public void toBuyWeb(String url) {
        // A blank URL is ignored, so an ad with no usable link does nothing.
        if (StringUtil.isBlank(url)) {
            return;
        }
        WebViewActivity.toActivity(this, url);
    }

    @Override
    public void toCustomService(String url) {
        if (StringUtil.isBlank(url)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Opened with ACTION_VIEW, so whichever app handles the URL's scheme receives it.
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    @Override
    public void toLogin() {
        //先跳转到登录页
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoginActivity.toActivity(SplashActivity.this);
                finish();
            }
        }, 100);
    }

    /**
     * Each call returns a new presenter.
     */
    public SplashContract.Presenter getPresenter() {
        return new SplashPresenter();
    }

    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    public SplashContract.View getMvpView() {
        return this;
    }
}
