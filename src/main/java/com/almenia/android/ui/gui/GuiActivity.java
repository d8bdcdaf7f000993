/*
 * Shows a guide screen with an ad image, a countdown and a skip control, and hands every decision
 * to the presenter that getPresenter creates. onStart asks the presenter to load its data the
 * first time only. showAd then starts a one-second tick on mHandler, and each tick calls the
 * presenter's downTime, re-posting only while it returns true. Skip and ad taps go straight to the
 * presenter, while showLogin, showMain and showProfile each just finish the screen. The back key
 * is consumed, and onDestroy drops any pending tick.
 */
package com.almenia.android.ui.gui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.activity.AppStatus;
import app.activity.AppStatusHolder;

import com.gyf.immersionbar.ImmersionBar;

import com.evtedex.commcon.glide.ImageLoadManager;
import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.almenia.ad.data.bean.AdInfo;
import com.almenia.android.R;

/**
 * 引导页
 */
public class GuiActivity extends LocalMVPActivity<GuiContract.Presenter, GuiContract.View> implements GuiContract.View {
    private TextView mTvGuiTimeDown;
    private LinearLayout mBtnGuiSkip;
    private ImageView mIvGuiAd;
    /**
     * Guards onStart so the presenter's initData runs on the first start only, not again each time
     * the screen returns from the background.
     */
    private boolean isFirst = true;

    /**
     * A Handler built without a Looper binds to the looper of the thread creating the activity;
     * message 1001 is the countdown tick.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The presenter decides whether counting goes on; when downTime returns false no new
            // message is posted, so the chain stops.
            boolean isKeep = mPresenter.downTime();
            if (isKeep) {
                mHandler.sendEmptyMessageDelayed(1001,1000);
            }

        }
    };

    public GuiContract.Presenter getPresenter() {
        return new GuiPresenter();
    }


    public int getLayoutId() {
        return R.layout.m_gui_activity;
    }

    public GuiContract.View getMvpView() {
        return this;
    }

    public void initData() {

    }

    public void initListener() {
        mBtnGuiSkip.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPresenter.skip();
            }
        });

        mIvGuiAd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPresenter.adClick();
            }
        });
    }

    public void initView() {
        ImmersionBar.with(this).transparentStatusBar().navigationBarColor(R.color.white).init();
        mBtnGuiSkip = (LinearLayout) findViewById(R.id.btn_gui_skip);
        mTvGuiTimeDown = (TextView) findViewById(R.id.tv_gui_time_down);
        mIvGuiAd = (ImageView) findViewById(R.id.iv_gui_ad);
    }

    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // The app status is set to foreground before super.onCreate runs.
        AppStatusHolder.getInstance().setAppStatus(AppStatus.STATUS_FOREGROUND);
        super.onCreate(savedInstanceState);
    }

    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removing pending tick 1001 keeps handleMessage from calling the presenter after the
            // screen is destroyed.
            mHandler.removeMessages(1001);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press returns true so it neither finishes the screen nor reaches the default
        // handling; every other key goes to the superclass.
        return KeyEvent.KEYCODE_BACK == keyCode ? true : super.onKeyDown(keyCode, event);
    }
    @Override
    public void onStart() {
        super.onStart();
        if(isFirst){
            isFirst = false;
            mPresenter.initData();
        }

    }
    /**
     * 显示广告
     * @param url
     */
    public void showAd(String url) {
        // Schedules the first tick one second after the ad load is requested, which starts the
        // countdown chain in mHandler.
        mHandler.sendEmptyMessageDelayed(1001,1000);
        ImageLoadManager.getImageLoad().loadImage(this,mIvGuiAd,url);
    }

    /**
     * 显示广告页
     * @param mInfo
     */
    @Override
    public void showAdEvent(AdInfo mInfo) {

    }

    public void showLogin() {
        finish();
    }

    public void showMain() {
        finish();
    }

    public void showProfile() {
        finish();
    }

    //-----------------------------------************************** 界面显示处理 *****************************

    /**
     * 显示跳过
     * @param count
     */
    public void showTimeDown(int count) {
        // Skip control and number both become visible on the first call; for example a count of 5
        // shows the text "5".
        mBtnGuiSkip.setVisibility(View.VISIBLE);
        mTvGuiTimeDown.setVisibility(View.VISIBLE);
        mTvGuiTimeDown.setText(String.valueOf(count));
    }
    @Override
    public void showPermission() {

    }
}
