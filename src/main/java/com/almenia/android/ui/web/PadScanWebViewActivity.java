/*
 * Hosts a full-screen web page in an AgentWeb container backed by a JsBridge BridgeWebView, and
 * answers messages the page sends through one bridge handler named JSTaoXYun. Each message is a
 * JSON object whose name field picks an action: start a payment, merge signed request parameters,
 * store user info, navigate, or close. Payment outcomes arrive later through two listener fields,
 * which reply to the page through the CallBackFunction saved in mCallBackFunction when the payment
 * message came in. The hardware back key and the page's popBack message share one back path, which
 * uses the URL and close flag set by popBackParameter.
 */
package com.almenia.android.ui.web;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.TypeReference;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.hjq.toast.ToastUtils;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.just.agentweb.IAgentWebSettings;

import com.evtedex.commcon.widget.base.LocalActivity;
import com.evtedex.net.http.HttpTask;
import com.evtedex.utils.JsonUtil;
import com.evtedex.utils.SignUtil;
import com.evtedex.utils.Util;
import com.evtedex.utils.log.MLog;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.just.agentweb.AgentWeb;
import com.almenia.ad.AdManager;
import com.almenia.ad.data.inf.NewUserResponseListener;
import com.almenia.android.R;
import com.almenia.android.pay.PayModel;
import com.almenia.android.pay.WebWxPayInfo;
import com.almenia.android.pay.ZfbPayModel;
import com.almenia.android.pay.inf.AliPayResultListener;
import com.almenia.android.pay.inf.PayResultListener;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.base.BaseUserReqInfo;
import com.almenia.data.bean.req.WebViewReqInfo;
import com.almenia.data.bean.resp.UserInfo;
import com.almenia.data.bean.web.GooglePayInfo;
import com.almenia.data.bean.web.NavBackgroundColorInfo;
import com.almenia.data.bean.web.WebBackInfo;
import com.almenia.data.bean.web.WebDataInfo;
import com.almenia.data.model.LanguageManager;
import com.almenia.data.model.UserManager;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * initData registers handlers on mBridgeWebView and initListener uses ivBack, and initView creates
 * both, so both methods rely on initView running first.
 */
public class PadScanWebViewActivity extends LocalActivity  implements View.OnClickListener {
    private static final String WEB_TITLE = "web_title";
    private static final String WEB_URL = "web_url";

    /**
     * One-shot URL set by popBackParameter; popBack loads it on the next back press and then
     * resets it to an empty string.
     */
    private String mUrl;
    private ImageView ivBack;
    private AgentWeb mAgentWeb;
    private BridgeWebView mBridgeWebView;
    /**
     * Set only by popBackParameter and never reset; once true, each back press after the stored
     * URL is used finishes the activity instead of stepping through web history.
     */
    private boolean isClose;
    private WeakReference<WebViewCallBack> mCallBack;
    /**
     * Holds the callback of the latest wxpay, alipay or googlepay message. Both pay listeners
     * reply through it, so a newer payment message replaces the reply target of a payment still
     * pending.
     */
    private CallBackFunction mCallBackFunction;

    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforesetContentView();
        // Set before the content view is applied, so the window is laid out full screen from the
        // start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Returns a settings object that only keeps the AgentWeb it is bound to; every other setting
     * comes from AbsAgentWebSettings.
     */
    public IAgentWebSettings getSettings() {
        return new AbsAgentWebSettings() {
            private AgentWeb mAgentWeb;

            @Override
            public void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }
        };
    }

    private HttpTask mHttpTask;

    @Override
    public int getLayoutId() {
        return R.layout.pad_fragment_agentweb;
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_pad_web_back);
        // The bridge view is built in code and handed to AgentWeb through setWebView, so the
        // handlers registered later act on the same view that shows the page.
        mBridgeWebView = new BridgeWebView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The page starts loading at once through go(getUrl()), so the intent URL is decoded
        // before the first request.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((ViewGroup) findViewById(R.id.vg_content), params)
                .useDefaultIndicator()
                .setAgentWebWebSettings(getSettings())
                .setWebViewClient(getWebViewClient())
                .setWebChromeClient(mWebChromeClient)
                .setWebView(mBridgeWebView)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(getUrl());
    }

    /**
     * Starts a new instance with only the URL extra; getUrl later URL-decodes that extra, so
     * callers may pass an encoded URL.
     */
    public static void toActivity(Context context, String url) {
        Intent intent = new Intent(context, PadScanWebViewActivity.class);
        intent.putExtra(WEB_URL, url);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // The HttpTask subscribed here is unsubscribed and cleared in onDestroy.
        initregisterHandler();
        mHttpTask = new HttpTask();
        mHttpTask.subscribe();
    }

    /**
     * Builds a signed request envelope from a bridge message. The message's param object (an empty
     * one if absent) gets the entries from mapNoSign of a request holding the current token and
     * user id, is serialized into data, and is signed with a random RequestID, the current
     * millisecond TimeStamp and a random r. For r = 3 the result is
     * {"r":"3","data":"{...}","TimeStamp":"...","RequestID":"...","sign":"..."}. If data is not
     * valid JSON, the catch leads to an empty string.
     */
    private String addBaseParameter(String data) {
        try {
            BaseUserReqInfo info = new BaseUserReqInfo();
            info.AccessToken = UserManager.getInstance().getAccessToken();
            info.UserID = UserManager.getInstance().getUserId();
            Map<String, String> systemMap = info.mapNoSign();
            JSONObject baseJSONObject = new JSONObject(data);
            JSONObject jsonObject = baseJSONObject.optJSONObject("param");
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            // System entries are put after the page's own fields, so a key present in both ends up
            // with the system value.
            Iterator<Map.Entry<String, String>> iterator = systemMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                jsonObject.put(next.getKey(), next.getValue());
            }

            Random random = new Random();
            // nextInt(7) yields 0 to 6; the same r is passed to SignUtil.sign and also sent, as a
            // string, in the envelope.
            int r = random.nextInt(7);
            String timeStamp = String.valueOf(System.currentTimeMillis());
            String requestId = UUID.randomUUID().toString();
            // The param object is serialized once, and that same string is both signed and sent as
            // data, so the signed text matches the sent text.
            String data1 = jsonObject.toString();
            String sign = SignUtil.sign(data1, requestId, timeStamp, r);
            JSONObject resultJob = new JSONObject();
            resultJob.put("r", "" + r);
            resultJob.put("data", data1);
            resultJob.put("TimeStamp", timeStamp);
            resultJob.put("RequestID", requestId);
            resultJob.put("sign", sign);
            return resultJob.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Replies "true" only when the result is 1 and "false" for any other value, and posts
     * RefreshMainDevice on success. Nothing is sent while no payment callback has been saved.
     */
    private PayResultListener wxPayResultListener = new PayResultListener() {
        @Override
        public void payResult(int result) {
            if (null != mCallBackFunction) {
                mCallBackFunction.onCallBack(result == 1 ? "true" : "false");
                //支付成功，刷新设备列表;
                if (result == 1) {
                    Event.post(new Event.RefreshMainDevice());
                }
            }
        }
    };
    /**
     * Same reply pattern as the other listener, but here 9000 is the only result that maps to
     * "true" and triggers the device refresh.
     */
    private AliPayResultListener aliPayResultListener = new AliPayResultListener() {
        @Override
        public void payResult(int result) {
            if (null != mCallBackFunction) {
                mCallBackFunction.onCallBack(result == 9000 ? "true" : "false");
                //支付成功，刷新设备列表;
                if (result == 9000) {
                    Event.post(new Event.RefreshMainDevice());
                }
            }
        }
    };

    /**
     * Each name check below runs independently. The names are distinct, so a message triggers at
     * most one action. A message with no name, or any other uncaught exception, ends in the outer
     * catch, and the page gets no reply.
     */
    private void initregisterHandler() {
        //注册交互
        mBridgeWebView.registerHandler("JSTaoXYun", new BridgeHandler() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject dataTotalObj = new JSONObject(data);
                    String name = dataTotalObj.getString("name");
                    MLog.d("padweb", "name==>" + name);
                    if (name.equals("wxpay")) {
                        // The callback is saved before the payment starts, so wxPayResultListener
                        // can answer this message when the result arrives.
                        mCallBackFunction = function;
                        JSONObject jsonObject = null;
                        try {
                            JSONObject resultJob = new JSONObject(data);
                            // optString turns param into text, whether it is a nested object or a
                            // string holding JSON, and that text is parsed again; its Body field
                            // carries the payment payload.
                            jsonObject = new JSONObject(resultJob.optString("param"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String jsonString = "";
                        try {
                            jsonString = jsonObject.optString("Body");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            WebWxPayInfo wxPayInfo = JsonUtil.parsData(jsonString, WebWxPayInfo.class);
                            PayModel.payWx(PadScanWebViewActivity.this, wxPayInfo, wxPayResultListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (name.equals("alipay")) {
                        // The check runs before the callback is saved. When the app is missing,
                        // the page gets no reply and mCallBackFunction keeps its previous value.
                        if (!checkAliPayInstalled(PadScanWebViewActivity.this)) {
                            ToastUtils.show("未安装支付宝");
                            return;
                        }
                        mCallBackFunction = function;
                        JSONObject jsonObject = null;
                        try {
                            JSONObject resultJob = new JSONObject(data);
                            jsonObject = new JSONObject(resultJob.optString("param"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String jsonString = "";
                        try {
                            jsonString = jsonObject.optString("Body");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // ZfbPayModel gets the raw Body string, and its outcome returns later
                        // through aliPayResultListener.
                        ZfbPayModel payModel = new ZfbPayModel(PadScanWebViewActivity.this, aliPayResultListener);
                        try {
                            payModel.toPay(jsonString);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (name.equals("googlepay")) {
                        // The callback is saved and param is parsed as GooglePayInfo.
                        mCallBackFunction = function;
                        WebDataInfo<GooglePayInfo> webDataInfo = JsonUtil.parsData(data, new TypeReference<WebDataInfo<GooglePayInfo>>() {
                        });
                        GooglePayInfo googlePayInfo = webDataInfo.param;
                    }

                    if (name.equals("setTitle")) {
                        WebDataInfo<String> webDataInfo = JsonUtil.parsData(data, new TypeReference<WebDataInfo<String>>() {
                        });
                        String webTitle = webDataInfo.param;
                        setMyTitle(webTitle);
                    }
                    //设置导航栏背景色
                    if (name.equals("setNavBackgroundColor")) {
                        setNavBackgroundColor(data);
                    }
                    //设置返回时加载的url
                    if (name.equals("popBackParameter")) {
                        WebDataInfo<WebBackInfo> webDataInfo = JsonUtil.parsData(data, new TypeReference<WebDataInfo<WebBackInfo>>() {
                        });
                        WebBackInfo webDataInfoBackInfo = webDataInfo.param;
                        popBackParameter(webDataInfoBackInfo);
                    }
                    //打开浏览器
                    if (name.equals("openBrowser")) {
                        WebDataInfo<WebBackInfo> webDataInfo = JsonUtil.parsData(data, new TypeReference<WebDataInfo<WebBackInfo>>() {
                        });
                        WebBackInfo webDataInfoBackInfo = webDataInfo.param;
                        openBrowser(webDataInfoBackInfo);
                    }
                    //webview刷新设备列表
                    if (name.equals("upDevices")) {
                        Event.post(new Event.RefreshMainDevice());
                    }
                    //webview打开新的webview
                    if (name.equals("openNewWeb")) {
                        WebDataInfo<WebBackInfo> webDataInfo = JsonUtil.parsData(data, new TypeReference<WebDataInfo<WebBackInfo>>() {
                        });
                        WebBackInfo param = webDataInfo.param;
                        openNewWeb(param);
                    }
                    //webview返回上一个webview
                    if (name.equals("popBack")) {
                        popBack();
                    }
                    //公共参数合并
                    if (name.equals("addBaseParameter") && isStartHostPage()) {
                        function.onCallBack(PadScanWebViewActivity.this.addBaseParameter(data));
                    }
                    if (name.equals("setUserInfo") && isStartHostPage()) {
                        try {
                            // UserData is itself a JSON string inside param, so it is parsed a
                            // second time into UserInfo. A null parse result skips the update, and
                            // a missing key ends in the JSONException catch.
                            JSONObject jsonObject = dataTotalObj.getJSONObject("param");
                            String userData = jsonObject.getString("UserData");
                            UserInfo info = JsonUtil.parsData(userData, UserInfo.class);
                            if (info != null) {
                                UserManager.getInstance().setUserInfo(info);
                                // The activity closes only after the ad list request completes;
                                // ScanLoginSuccess is posted just before finish.
                                AdManager.getInstance().toReqAdList(info.UserID, new NewUserResponseListener() {
                                    @Override
                                    public void onComplete() {
                                        EventBus.getDefault().post(new Event.ScanLoginSuccess());
                                        PadScanWebViewActivity.this.finish();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    //获取基础参数
                    if (name.equals("getBaseParameter") && isStartHostPage()) {
                        // Unlike the addBaseParameter reply, this reply is not signed, and it also
                        // carries the current language.
                        WebViewReqInfo baseUserReqInfo = new WebViewReqInfo();
                        baseUserReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
                        baseUserReqInfo.UserID = UserManager.getInstance().getUserId();
                        baseUserReqInfo.Language = LanguageManager.getInstance().getLanguage();
                        function.onCallBack(JsonUtil.toJson(baseUserReqInfo));
                    }
                    //关闭webview
                    if (name.equals("closeWeb")) {
                        PadScanWebViewActivity.this.finish();
                    }
                    //跳转客服聊天
                    if (name.equals("skipcustomerservice")) {
                        MLog.e("wyc", "跳转客服聊天");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Checks whether some installed activity handles the alipays URI scheme; a null result from
     * resolveActivity means none does.
     */
    public static boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }
    };

    /**
     * Decodes the URL extra as UTF-8, so "a%2Fb" becomes "a/b" and a plus sign becomes a space. A
     * malformed escape such as "%zz" throws IllegalArgumentException, and then the raw extra is
     * returned unchanged.
     */
    private String getUrl() {
        try {
            return URLDecoder.decode(getIntent().getStringExtra(WEB_URL), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return getIntent().getStringExtra(WEB_URL);
        }
        return "";
    }

    /**
     * Compares hosts only, so a page on the same host with another scheme, port or path still
     * counts as the start host. Returns false before the view has a URL, and when the start URL
     * has no host.
     */
    private boolean isStartHostPage() {
        String current = mBridgeWebView.getUrl();
        if (current == null) {
            return false;
        }
        String host = Uri.parse(getUrl()).getHost();
        return host != null && host.equals(Uri.parse(current).getHost());
    }

    private String getUserInfo() {
        UserInfo info = UserManager.getInstance().getUserInfo();
        return JsonUtil.toJson(info);
    }

    /**
     * Combines AgentWeb's WebViewClient with a JsBridge BridgeWebViewClient, so AgentWeb keeps its
     * own page handling while the bridge client also sees page-finished events and URL loads.
     */
    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
            public BridgeWebViewClient mBridgeWebViewClient = new BridgeWebViewClient(mBridgeWebView);

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mBridgeWebViewClient.onPageFinished(view, url);
                PadScanWebViewActivity.this.onPageFinished();
                MLog.d("onPageFinished=");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                MLog.d("onPageStarted=");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return mBridgeWebViewClient.shouldOverrideUrlLoading(view, url);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                MLog.d("shouldOverrideUrlLoading=" + url);
                // URLs the bridge client consumes stop here; any other URL falls through to
                // AgentWeb's default handling.
                if (mBridgeWebViewClient.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        };
    }

    /**
     * Called from the web view client after each page finishes, after the bridge client has seen
     * the same event.
     */
    public void onPageFinished() {

    }

    @Override
    public void onClick(View v) {
        // The top back icon closes the activity directly, skipping popBack's stored URL and web
        // history.
        if (v.getId() == R.id.iv_pad_web_back) {
            finish();
        }
    }

    /**
     * 设置返回时加载的url，并在之后返回时关闭页面
     */
    private void popBackParameter(WebBackInfo data) {
        mUrl = data.url;
        isClose = true;
    }

    private void openBrowser(WebBackInfo data) {
        Util.openBrowser(this, data.url);
    }


    /**
     * webview打开新的webview
     */
    private void openNewWeb(WebBackInfo data) {
        // Opens a separate instance on top of this one instead of navigating in place. In that new
        // instance, backing out past its own history finishes it and shows this page again.
        toActivity(this, data.url);
    }

    public static void toActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, PadScanWebViewActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(WEB_TITLE, title);
        context.startActivity(intent);
    }

    private void setMyTitle(String data) {

    }

    @Override
    public void onDestroy() {
        // RefreshMainDevice is posted on every destroy, whichever path closed the page, including
        // closeWeb and a finished login.
        Event.post(new Event.RefreshMainDevice());
        super.onDestroy();
        this.mAgentWeb.getWebLifeCycle().onDestroy();
        if (mHttpTask != null) {
            mHttpTask.unsubscribe();
            mHttpTask = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is always consumed and routed to popBack, so AgentWeb's key
        // handling below only sees other keys.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popBack();
            return true;
        }
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // AgentWeb's web view is paused before the activity's own onPause runs.
        this.mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // AgentWeb's web view is resumed before the activity's own onResume runs.
        this.mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    /**
     * 返回上一个webview
     */
    public void popBack() {
        // Order of checks: a stored URL from popBackParameter is loaded once and cleared; then, if
        // the close flag is set, the activity finishes; otherwise it steps back in web history, or
        // finishes when there is none. After popBackParameter, the first back press loads the
        // stored URL and the second finishes, even if history remains.
        if (!TextUtils.isEmpty(mUrl)) {
            mBridgeWebView.loadUrl(mUrl);
            mUrl = "";
            return;
        }
        if (isClose) {
            finish();
            return;
        }
        if (mBridgeWebView.canGoBack()) {
            mBridgeWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Held through a WeakReference, so this activity does not keep the callback's owner reachable.
     */
    public void setCallBack(WebViewCallBack callBack) {
        mCallBack = new WeakReference<>(callBack);
    }

    /**
     * 设置导航栏的样式
     */
    public void setNavBackgroundColor(String data) {
        // Parses the param of the bridge message as NavBackgroundColorInfo.
        WebDataInfo<NavBackgroundColorInfo> webDataInfo = JsonUtil.parsData(data, new TypeReference<WebDataInfo<NavBackgroundColorInfo>>() {
        });
        NavBackgroundColorInfo navBackgroundColorInfo = webDataInfo.param;
    }

}
