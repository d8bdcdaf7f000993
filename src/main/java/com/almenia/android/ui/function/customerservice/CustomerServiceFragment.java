/*
 * Hosts an H5 customer service page in a BridgeWebView run by AgentWeb and answers JS bridge calls
 * from that page. initData asks the presenter to load the page, then registers the bridge handler.
 * The presenter calls back loadWeb, which records the URL as startUrl and creates mBridgeWebView.
 * Because of that, the callback must have happened before initregisterHandler runs. The web view
 * client forwards page-finished and URL-override events to a BridgeWebViewClient so bridge
 * messages reach the handler. Calls that hand back the access token, user ID or user info get an
 * answer only while the current page's host equals startUrl's host.
 */
package com.almenia.android.ui.function.customerservice;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.TypeReference;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebViewClient;

import com.evtedex.utils.JsonUtil;
import com.evtedex.utils.SignUtil;
import com.evtedex.utils.Util;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.just.agentweb.AgentWeb;
import com.lib.base.mvp.page.BaseMVPFragment;
import com.almenia.android.R;
import com.almenia.android.ui.web.WebViewActivity;
import com.almenia.data.bean.base.BaseUserReqInfo;
import com.almenia.data.bean.req.WebViewReqInfo;
import com.almenia.data.bean.web.GooglePayInfo;
import com.almenia.data.bean.web.WebBackInfo;
import com.almenia.data.bean.web.WebDataInfo;
import com.almenia.data.model.LanguageManager;
import com.almenia.data.model.UserManager;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线客服H5页面
 */
public class CustomerServiceFragment extends BaseMVPFragment<CustomerServiceFragmentContract.Presenter, CustomerServiceFragmentContract.View>
        implements CustomerServiceFragmentContract.View, View.OnClickListener {
    private LinearLayout llContent;
    private AgentWeb mAgentWeb;
    /**
     * Holds the bridge callback from the most recent googlepay call.
     */
    private CallBackFunction mCallBackFunction;

    private BridgeWebView mBridgeWebView;



    @Override
    public CustomerServiceFragmentContract.Presenter getPresenter() {
        return new CustomerServiceFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_service;
    }



    @Override
    public void initView() {
        llContent = (LinearLayout)mContentView.findViewById(R.id.vg_content);

    }

    @Override
    public void initData() {
        mPresenter.loadWeb();
        initregisterHandler();
    }

    @Override
    public void initListener() {

    }


    @Override
    public CustomerServiceFragmentContract.View getMvpView() {
        return this;
    }


    /**
     * Reference URL whose host isStartHostPage compares against the current page.
     */
    private String startUrl;

    @Override
    public void loadWeb(String url) {
        startUrl = url;
        // The web view must be created before getWebViewClient runs below, because its
        // BridgeWebViewClient wraps mBridgeWebView when it is built.
        mBridgeWebView = new BridgeWebView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.MATCH_PARENT);
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(llContent, params)
                .useDefaultIndicator()
                .setAgentWebWebSettings(getSettings())
                .setWebViewClient(getWebViewClient())
                .setWebChromeClient(mWebChromeClient)
                .setWebView(mBridgeWebView)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(url);

        // A text zoom of 100 stops the page from following the system font scale, and a minimum
        // font size of 1 lets the page use very small text.
        mBridgeWebView.getSettings().setTextZoom(100);
        mBridgeWebView.getSettings().setMinimumFontSize(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onDestroyView() {
        // Every lifecycle forward assumes loadWeb has already built mAgentWeb.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();//暂停应用内所有WebView ， 调用mWebView.resumeTimers();/mAgentWeb.getWebLifeCycle().onResume(); 恢复。
        super.onPause();
    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();//恢复
        super.onResume();
    }

    /**
     * @return  AgentWebSettings
     */
    public IAgentWebSettings getSettings() {
        // Keeps only the bound AgentWeb reference and otherwise uses the AbsAgentWebSettings
        // defaults.
        return new AbsAgentWebSettings() {
            private AgentWeb mAgentWeb;

            @Override
            public void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }

        };
    }


    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
            // One bridge client is made per web view client and shares mBridgeWebView with the
            // handler registration.
            private BridgeWebViewClient mBridgeWebViewClient = new BridgeWebViewClient(mBridgeWebView);
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Passes the finished page to the bridge client after AgentWeb's own handling so
                // the bridge can do its page-load work.
                mBridgeWebViewClient.onPageFinished(view,url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The legacy overload leaves every decision to the bridge client.
                return mBridgeWebViewClient.shouldOverrideUrlLoading(view,url);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // Bridge message URLs are consumed here; any other URL falls through to AgentWeb's
                // default handling.
                if (mBridgeWebViewClient.shouldOverrideUrlLoading(view,request.getUrl().toString())) {
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, request);
            }
        };
    }

    /**
     * 注册回调
     */
    private void initregisterHandler()
    {
        mBridgeWebView.registerHandler("JSTaoXYun", new BridgeHandler() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The payload's "name" field picks the action; a missing or malformed field
                    // throws, the catch below swallows it, and no callback is sent.
                    JSONObject jsonObject = new JSONObject(data);
                    String name = jsonObject.getString("name");

                    /**
                     * google 支付：保存回调并解析参数
                     */
                    if (name.equals("googlepay")) {
                        mCallBackFunction = function;
                        WebDataInfo<GooglePayInfo> chatInfo = JsonUtil.parsData(data, new TypeReference<WebDataInfo<GooglePayInfo>>() {
                        });
                        GooglePayInfo payInfo = chatInfo.param;
                    }

                    //保存返回时加载的地址
                    else if (name.equals("popBackParameter")) {
                        WebDataInfo<WebBackInfo> chatInfo = JsonUtil.parsData(data, new TypeReference<WebDataInfo<WebBackInfo>>() {
                        });
                        popBackParameter(chatInfo.param);
                        return;
                    }
                    //打开H5网页
                    else if (name.equals("openBrowser")) {
                        WebDataInfo<WebBackInfo> chatInfo = JsonUtil.parsData(data, new TypeReference<WebDataInfo<WebBackInfo>>() {
                        });
                        openBrowser(chatInfo.param);
                    }
                    else if (name.equals("openNewWeb")) {
                        WebDataInfo<WebBackInfo> chatInfo = JsonUtil.parsData(data, new TypeReference<WebDataInfo<WebBackInfo>>() {
                        });

                        openNewWeb(chatInfo.param);
                    }
                    //返回H5返回逻辑
                    else if (name.equals("popBack")) {
                        popBack();
                    }
                    //返回AccessToken 参数
                    else if (name.equals("addBaseParameter") && isStartHostPage()) {
                        // Off the start host, this and the other token-returning branches send no
                        // callback at all.
                        function.onCallBack(addBaseParameter(data));
                    }
                    else if (name.equals("getBaseParameter") && isStartHostPage()) {
                        // Answers with the access token, user ID and current language serialized
                        // as WebViewReqInfo JSON.
                        WebViewReqInfo reqInfo = new WebViewReqInfo();
                        reqInfo.AccessToken = UserManager.getInstance().getAccessToken();
                        reqInfo.UserID = UserManager.getInstance().getUserId();
                        reqInfo.Language = LanguageManager.getInstance().getLanguage();
                        function.onCallBack(JsonUtil.toJson(reqInfo));
                    }
                    else if (name.equals("closeWeb")) {
                    }
                    else if (name.equals("getUserInfo") && isStartHostPage()) {
                        function.onCallBack(getUserInfo());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private boolean isClose = false;
    private String mUrl;
    /**
     * Stores the URL that the next popBack loads.
     */
    private void popBackParameter(WebBackInfo data) {
        mUrl = data.url;
        isClose = true;
    }

    /**
     * A stored URL is loaded once and then cleared; without one, the page goes back in history
     * when it can, and nothing happens otherwise.
     */
    public void popBack() {
        if (!TextUtils.isEmpty(mUrl)) {
            mBridgeWebView.loadUrl(mUrl);
            mUrl = "";
        }
        else {
            if (mBridgeWebView.canGoBack()) {
                mBridgeWebView.goBack();
            }
        }
    }



    private void openBrowser(WebBackInfo data) {
        Util.openBrowser(getContext(), data.url);
    }

    private void openNewWeb(WebBackInfo data) {
        WebViewActivity.toActivity(getContext(), data.url);
    }

    /**
     * Adds signed login fields to the page's param object. For example, the payload
     * {"name":"addBaseParameter","param":{"a":"1"}} yields param a plus the mapNoSign entries,
     * then r, data, TimeStamp, RequestID and sign. A missing param starts from an empty object; a
     * JSONException returns an empty string.
     */
    private String addBaseParameter(String data) {
        try {
            BaseUserReqInfo reqInfo = new BaseUserReqInfo();
            reqInfo.AccessToken = UserManager.getInstance().getAccessToken();
            reqInfo.UserID = UserManager.getInstance().getUserId();
            Map<String,String> map  = reqInfo.mapNoSign();

            JSONObject jsonParam = new JSONObject(data);
            JSONObject jsonObject = jsonParam.optJSONObject("param");
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            for (Map.Entry<String, String> entry : map.entrySet()) {
                jsonObject.put(entry.getKey()+"",entry.getValue());
            }

            //同样需要再次签名



            int r = new Random().nextInt(7);
            String TimeSubtamp =  String.valueOf(System.currentTimeMillis());
            String RequestID =UUID.randomUUID().toString();
            // The data string is captured before the signing fields are added, so the signature
            // covers only the param and login entries.
            String dataJson = jsonObject.toString();
            String  sign = SignUtil.sign(dataJson,RequestID,TimeSubtamp,r);

            // The signature fields go onto the same object, so the returned JSON carries both the
            // original fields and a data copy of them.
            jsonObject.put("r",r+"");
            jsonObject.put("data",dataJson);
            jsonObject.put("TimeStamp",TimeSubtamp);
            jsonObject.put("RequestID",RequestID);
            jsonObject.put("sign",sign);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A page at any path on startUrl's host passes; a different host, a host-less URL or a null
     * current URL fails.
     */
    private boolean isStartHostPage() {
        String current = mBridgeWebView.getUrl();
        if (current == null) {
            return false;
        }
        String host = Uri.parse(startUrl).getHost();
        return host != null && host.equals(Uri.parse(current).getHost());
    }

    private String getUserInfo() {
        // Serializes UserManager's current user info object as JSON for the page.
        String json = JsonUtil.toJson(UserManager.getInstance().getUserInfo());
        return json;
    }
}
