/*
 * Carries the splash flow on after the ad. initData fetches the latest app version and, if it is
 * newer than the installed version code, asks the view for an update dialog. Otherwise toNextStep
 * tries automatic login with a saved access token, or sends the user to the login page. A
 * successful login stores the user, requests that user's ad list and only then reports success.
 * adInfo, set by the activity, decides where a tap on the ad leads.
 */
package com.almenia.android.ui.gui;

import com.blankj.utilcode.util.AppUtils;

import com.evtedex.api.api.HttpManager;
import com.evtedex.utils.SharedPreUtil;
import com.evtedex.utils.StringUtil;
import com.lib.base.application.BaseApplication;
import com.almenia.ad.AdManager;
import com.almenia.ad.data.inf.NewUserResponseListener;
import com.almenia.data.bean.resp.AdInfo;
import com.almenia.data.bean.resp.GetAppVersionRespInfo;
import com.almenia.data.bean.resp.LoginResponse;
import com.almenia.data.bean.resp.UserInfo;
import com.almenia.data.model.UserManager;

import io.reactivex.functions.Consumer;

public class SplashPresenter extends SplashContract.Presenter {
    private AdInfo adInfo;
    /**
     * Makes the no-argument initData run once even though the activity calls it from several
     * timers and callbacks.
     */
    private boolean isHasInitData = false;
    private SplashListener splashListener;

    @Override
    public void clickAd() {
        // Nothing happens without an ad or with a blank JumpUrl; JumpType 1 goes to
        // toCustomService, 2 goes to toBuyWeb, and any other value is ignored.
        if (adInfo != null && !StringUtil.isBlank(adInfo.JumpUrl)) {
            switch (adInfo.JumpType) {
//                1 = 拨打电话
//                2 = 外部链接
                case 1:
                    mView.toCustomService(adInfo.JumpUrl);
                    break;
                case 2:
                    mView.toBuyWeb(adInfo.JumpUrl);
                    break;
            }
        }
    }

    @Override
    public void initData() {
        if (isHasInitData) {
            return;
        }
        // Set before the request starts, so a second call made while the request is in flight also
        // returns early.
        isHasInitData = true;
        mHttpTask.startTask(HttpManager.getInstance().GetAppVersion(), new Consumer<GetAppVersionRespInfo>() {
            @Override
            public void accept(GetAppVersionRespInfo versionRespInfo) throws Exception {
                mView.dismissWait();
                //如果请求的版本比app现在的版本大，说明有可用版本，显示升级
                if (versionRespInfo != null) {
                    // Compares integer version codes: a server value of 12 against an installed 11
                    // shows the dialog, while 11 or lower moves on to login.
                    if (versionRespInfo.AppVersion > AppUtils.getAppVersionCode()) {
                        mView.showVersionDialog(versionRespInfo);
                    } else {
                        toNextStep();
                    }
                } else {
                    toNextStep();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed version request is treated like having no update.
                toNextStep();
            }
        });
    }

    /**
     * 设置广告投放
     *
     * @param mAdInfoRespInfo
     */
    @Override
    public void setAdInfoBean(AdInfo mAdInfoRespInfo) {
        adInfo = mAdInfoRespInfo;
    }

    /**
     * 登录
     *
     * @param LoginType    登录类型
     */
    public void toLogin(int LoginType,
                        String phone,
                        String psd,
                        String AccessToken,
                        String OpenID,
                        String UniqueID,
                        String NickName,
                        String Photo
    ) {
        // Success needs both a response and its UserData; otherwise the login page opens.
        mHttpTask.startTask(HttpManager.getInstance().toLogin(
                LoginType,
                phone,
                psd,
                AccessToken,
                OpenID,
                UniqueID,
                NickName,
                Photo
        ), new Consumer<LoginResponse>() {
            @Override
            public void accept(LoginResponse data) throws Exception {
                if (data != null) {
                    if(data.UserData != null){
                        UserManager.getInstance().setUserInfo(data.UserData);
                        //初始化用户后，再开始拉取广告数据
                        AdManager.getInstance().toReqAdList(data.UserData.UserID, new NewUserResponseListener() {
                            @Override
                            public void onComplete() {
                                //广告拉取完成，跳转主页
                                mView.loginSuccess();
                            }
                        });
                    } else {
                        mView.toLogin();
                    }
                } else {
                    mView.toLogin();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                //去登录页
                mView.toLogin();
                //打印错误
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void toNextStep() {
        // Reads the saved user from shared preferences under the key "UserInfo"; null means there
        // is no stored session.
        UserInfo userinfo = SharedPreUtil.jsonToClassT(BaseApplication.getContext(), "UserInfo", UserInfo.class);
        if (userinfo != null){
            // Logs in with type 4, the stored AccessToken, fixed phone and password strings, and
            // empty remaining fields.
            toLogin(4,"phone", "psd", userinfo.AccessToken, "", "", "", "");
        }else {
            //先跳转到登录页
            mView.toLogin();
        }
    }

    @Override
    public void initData(SplashListener splashListener) {
        // Same version logic as the no-argument initData, but without the once-only guard, and it
        // notifies the listener afterwards.
        mHttpTask.startTask(HttpManager.getInstance().GetAppVersion(), new Consumer<GetAppVersionRespInfo>() {
            @Override
            public void accept(GetAppVersionRespInfo versionRespInfo) throws Exception {
                mView.dismissWait();
                //如果请求的版本比app现在的版本大，说明有可用版本，显示升级
                if (versionRespInfo != null) {
                    if (versionRespInfo.AppVersion > AppUtils.getAppVersionCode()) {
                        mView.showVersionDialog(versionRespInfo);
                    } else {
                        toNextStep();
                    }
                } else {
                    toNextStep();
                }
                // reqFinish is called after the version branch has been started, on success and on
                // error alike, so the activity's clickAd follows whichever step was taken.
                splashListener.reqFinish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                toNextStep();
                splashListener.reqFinish();
            }
        });
    }
}
