/*
 * Drives the settings screen: it logs a statistics tag, checks the server app version, hides the
 * help entry when no help URL is stored, and opens web pages whose URLs PreManager stores under
 * numeric keys. getVersion works asynchronously, while the other methods act on mView at once.
 * toAboutUs and toUseHelp append the user ID, access token and language to the stored URL, while
 * toLoadWeb passes the stored URL unchanged.
 */
package com.almenia.android.ui.function.mime;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import com.base.statistics.StatisticsManager;
import com.evtedex.api.api.HttpManager;
import com.almenia.android.LocalApplication;
import com.almenia.android.PreManager;
import com.almenia.android.R;
import com.almenia.data.bean.req.WebViewReqInfo;
import com.almenia.data.bean.resp.GetAppVersionRespInfo;
import com.almenia.data.model.LanguageManager;
import com.almenia.data.model.UserManager;

import io.reactivex.functions.Consumer;

public class SetActivityPresenter extends SetActivityContract.Presenter {


    @Override
    public void collectData(String tag) {
        //信息处理
        StatisticsManager.getInstance().toCollectUserData(tag);
    }


    @Override
    public void getVersion(boolean isFirst) {
        // The wait indicator is dismissed in both the success and the error consumer below.
        mView.showWait();
        //getAppVersion
        mHttpTask.startTask(HttpManager.getInstance().GetAppVersion(), new Consumer<GetAppVersionRespInfo>() {
            @Override
            public void accept(GetAppVersionRespInfo getAppVersionRespInfo) throws Exception {
                mView.dismissWait();
                if (getAppVersionRespInfo != null) {
                    // An update is offered only when the server version is strictly greater than
                    // AppUtils.getAppVersionCode(); an equal version counts as current.
                    if (getAppVersionRespInfo.AppVersion > AppUtils.getAppVersionCode()) {
                        if (isFirst)
                            mView.setVersionPoint(true);
                        else
                            mView.showVersionDialog(getAppVersionRespInfo);
                    } else {
                        if (isFirst) {
                            mView.setVersionPoint(false);
                        } else {
                            mView.showToastIsNewVersion();
                        }
                    }

                } else {
                    if (isFirst)
                        mView.setVersionPoint(false);
                    else
                        mView.showToastIsNewVersion();

                }
            }
        }, new Consumer<Throwable>() {
            // On a failed request only the indicator is dismissed, so the dot and the toast are
            // left untouched.
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.dismissWait();
            }
        });
    }


    //帮助页地址为空时隐藏这个选项
    @Override
    public void init() {
       // TextUtils.isEmpty covers both null and "", so either one hides the help option; 3003 is
       // the same key that toUseHelp reads its URL from.
       String url = PreManager.getInstance().getAppOpenPageUrl(3003L);
       if (TextUtils.isEmpty(url)){
           mView.hideHelp();
       }
    }

    @Override
    public void toAboutUs() {
        WebViewReqInfo webViewReqInfo = new WebViewReqInfo();
        webViewReqInfo.UserID = UserManager.getInstance().getUserId();
        webViewReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        webViewReqInfo.Language = LanguageManager.getInstance().getLanguage();
        String url = PreManager.getInstance().getAppOpenPageUrl(3002L);
        // The query built by mapJsonForWeb is joined directly onto the stored URL, with no
        // separator added here.
        String weburl = url
                + webViewReqInfo.mapJsonForWeb();
        mView.toWeb(weburl,LocalApplication.getInstance().getResources().getString(R.string.about_us));
    }

    @Override
    public void toLoadWeb(int appId, String title) {
        mView.loadWeb(PreManager.getInstance().getAppOpenPageUrl(appId), title);
    }

    @Override
    public void toUseHelp() {
        WebViewReqInfo webViewReqInfo = new WebViewReqInfo();
        webViewReqInfo.UserID = UserManager.getInstance().getUserId();
        webViewReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        webViewReqInfo.Language = LanguageManager.getInstance().getLanguage();
        String url = PreManager.getInstance().getAppOpenPageUrl(3003L);
        String weburl = url
                + webViewReqInfo.mapJsonForWeb();
        mView.toWeb(weburl,LocalApplication.getInstance().getResources().getString(R.string.using_help));
    }
}
