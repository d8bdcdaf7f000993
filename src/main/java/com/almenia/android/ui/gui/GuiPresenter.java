/*
 * Holds the guide screen's state: a countdown start of 5, the chosen ad, and flags for permission
 * and skip. initData picks the first entry AdManager returns for argument 1, or an empty AdInfo
 * when there is none, so mInfo is not null after it runs. Skip and permission success each set
 * their flag and then call toFinsh.
 */
package com.almenia.android.ui.gui;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.evtedex.utils.Util;
import com.almenia.ad.AdManager;
import com.almenia.data.bean.resp.AdInfo;

import java.util.List;

public class GuiPresenter extends GuiContract.Presenter {
    /**
     * Starting value of the countdown, counted in one-second ticks.
     */
    private  int mDownTime = 5;
    /**
     * 数据信息
     */
    private  AdInfo mInfo;


    private  boolean isPermissionOver;

    /**
     * 是否跳过或者超时
     */
    private boolean isTimeDownOverOrSkip;


    /**
     * 请求是否过权限
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void permissionSuccess() {
        this.isPermissionOver = true;
        toFinsh();
    }

    @Override
    public void permissionFaild() {


    }

    /**
     * 创建数据
     * @return
     */
    private AdInfo createAdInfo() {
        // Falls back to a new AdInfo when the list is empty or its first entry is null, so callers
        // never receive null.
        List<AdInfo> mList = AdManager.getInstance().getAdList(1);
        if(!Util.isCollectionEmpty(mList)){
            AdInfo mInfo = mList.get(0);
            if(mInfo!= null){
                return mInfo;
            }
        }
        return new AdInfo();
    }

    private void runAd() {
        mInfo = createAdInfo();
    }

    private void toFinsh() {

    }

    /**
     * 倒计时结束
     */
    @Override
    public boolean downTime() {

        // Returning true makes the activity's handler post another tick each second.
        return true;
    }

    @Override
    public void initData() {
        runAd();
    }

    /**
     * 点击广告
     */
    @Override
    public void adClick() {
    }

    @Override
    public void skip() {
        // The flag is set before toFinsh so that step can see the screen was skipped.
        isTimeDownOverOrSkip = true;
        toFinsh();
    }

}
