package com.almenia.android.tools.um;

import android.app.Activity;
import android.content.Intent;

import com.almenia.android.LocalApplication;
import com.almenia.android.ui.function.login.LoginActivity;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.eunm.ELogin;
import com.almenia.data.model.UserManager;
import com.blankj.utilcode.util.ToastUtils;
import com.evtedex.api.api.HttpManager;
import com.evtedex.net.http.HttpTask;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 友盟：统计初始化和 QQ/微信/微博 三方登录
 */
public class UMManager {
    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    //三方登录的 LoginType
    private static final int LOGIN_TYPE_WEIXI = 1;
    private static final int LOGIN_TYPE_QQ = 2;
    private static final int LOGIN_TYPE_SINA = 3;

    private static volatile UMManager manager;
    private HttpTask mHttpTask;

    public static UMManager getInstance() {
        if (manager == null) {
            synchronized (UMManager.class) {
                if (manager == null) {
                    manager = new UMManager();
                }
            }
        }
        return manager;
    }

    public void preInit(LocalApplication application) {
        UMConfigure.preInit(application, APP_KEY, application.getChannel());
    }

    public void init(LocalApplication application) {
        UMConfigure.init(application, APP_KEY, application.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * 三方授权，成功后用三方信息登录服务器
     */
    public void login(LoginActivity activity, ELogin eLogin) {
        final SHARE_MEDIA media;
        final int loginType;
        if (eLogin == ELogin.E_QQ) {
            media = SHARE_MEDIA.QQ;
            loginType = LOGIN_TYPE_QQ;
        } else if (eLogin == ELogin.E_WEIXI) {
            media = SHARE_MEDIA.WEIXIN;
            loginType = LOGIN_TYPE_WEIXI;
        } else {
            media = SHARE_MEDIA.SINA;
            loginType = LOGIN_TYPE_SINA;
        }
        UMShareAPI.get(activity).getPlatformInfo(activity, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                toLogin(loginType, data);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                ToastUtils.showShort("登录失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                ToastUtils.showShort("取消登录");
            }
        });
    }

    private void toLogin(int loginType, Map<String, String> data) {
        if (mHttpTask != null) {
            mHttpTask.unsubscribe();
        }
        mHttpTask = new HttpTask();
        mHttpTask.subscribe();
        mHttpTask.startTask(HttpManager.getInstance().toLogin(loginType, "", "", data.get("accessToken"),
                data.get("openid"), data.get("unionid"), data.get("name"), data.get("iconurl")), loginResponse -> {
            if (loginResponse != null && loginResponse.UserData != null) {
                UserManager.getInstance().setUserInfo(loginResponse.UserData);
                Event.post(new Event.QQWXLoginSucess());
            }
        }, throwable -> {
            throwable.printStackTrace();
            ToastUtils.showShort("登录失败");
        });
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
