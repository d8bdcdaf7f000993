/*
 * Builds the customer-service web page address and hands it to the view: the current user ID,
 * access token and language go into a request object, whose web-mapped form is appended to the
 * configured page URL for key 1002.
 */
package com.almenia.android.ui.function.customerservice;

import com.almenia.android.PreManager;
import com.almenia.data.bean.req.WebViewReqInfo;
import com.almenia.data.model.LanguageManager;
import com.almenia.data.model.UserManager;

public class CustomerServiceFragmentPresenter extends CustomerServiceFragmentContract.Presenter {
    @Override
    public void loadWeb() {
        WebViewReqInfo info=new WebViewReqInfo();
        info.UserID=UserManager.getInstance().getUserId();
        info.AccessToken=UserManager.getInstance().getAccessToken();
        info.Language=LanguageManager.getInstance().getLanguage();
        String url=PreManager.getInstance().getAppOpenPageUrl(1002L)+ info.mapJsonForWeb();
        mView.loadWeb(url);
    }
}
