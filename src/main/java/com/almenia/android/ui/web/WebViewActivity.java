/*
 * Shows a web page in a bridge-enabled WebView inside AgentWeb and lets the page call native
 * actions through one JavaScript bridge handler. initView builds the view and loads the URL from
 * the launching intent, initData registers the handler, starts an HttpTask and posts a device
 * refresh event, and the lifecycle overrides forward pause, resume and destroy to AgentWeb. Each
 * page message carries a name that selects an action: payment, title and nav-bar colour,
 * navigation, opening other pages, or returning tokens and a signed parameter set. Payment
 * requests keep the page callback in a field so the pay listeners can answer it later. The back
 * key, the back button and the popBack action all go through popBack, whose choice depends on mUrl
 * and isClose, which popBackParameter sets.
 */
package com.almenia.android.ui.web;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.TypeReference;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.hjq.toast.ToastUtils;
import com.just.agentweb.WebViewClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.IAgentWebSettings;

import com.evtedex.commcon.widget.base.LocalActivity;
import com.evtedex.net.http.HttpTask;
import com.evtedex.utils.JsonUtil;
import com.evtedex.utils.SignUtil;
import com.evtedex.utils.StringUtil;
import com.evtedex.utils.Util;
import com.evtedex.utils.log.MLog;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.just.agentweb.AgentWeb;
import com.almenia.android.R;
import com.almenia.android.pay.PayModel;
import com.almenia.android.pay.WebWxPayInfo;
import com.almenia.android.pay.ZfbPayModel;
import com.almenia.android.pay.inf.AliPayResultListener;
import com.almenia.android.pay.inf.PayResultListener;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.base.BaseUserReqInfo;
import com.almenia.data.bean.req.WebViewReqInfo;
import com.almenia.data.bean.web.GooglePayInfo;
import com.almenia.data.bean.web.NavBackgroundColorInfo;
import com.almenia.data.bean.web.WebBackInfo;
import com.almenia.data.bean.web.WebDataInfo;
import com.almenia.data.model.LanguageManager;
import com.almenia.data.model.UserManager;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页信息
 */
public class WebViewActivity extends LocalActivity implements View.OnClickListener {
    /**
     * Intent extra keys: WEB_URL holds a URL that getUrl URL-decodes before use, and WEB_TITLE
     * holds an optional toolbar title.
     */
    private static final String WEB_URL = "web_url";
    private static final String WEB_TITLE = "web_title";
    /**
     * Held weakly so this activity keeps no strong reference to the callback; assigned in
     * setCallBack.
     */
    private WeakReference<WebViewCallBack> mCallBack;

    private ImageView mBtnBack ;;
    private FrameLayout mVgTitle;
    private ImageView mBtnClose ;
    private TextView mTvTitle ;;

    private  AgentWeb mAgentWeb ;


    private BridgeWebView mBridgeWebView ;

    /**
     * Bridge callback of the latest wxpay, alipay or googlepay request; the pay listeners answer
     * through it, so a newer payment request replaces one still waiting.
     */
    private CallBackFunction mCallBackFunction;
    private HttpTask mHttpTask;

    /**
     * @param context
     * @param url  网页地址
     */
    public static void toActivity(Context context,String url){
        // Launches without a title extra, so initData leaves the title text as it is until the
        // page sends setTitle.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WEB_URL,url);
        context.startActivity(intent);
    }



    /**
     * @param context
     * @param url  网页地址
     * @param title  标题
     */
    public static void toActivity(Context context,String url,String title){
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WEB_URL,url);
        intent.putExtra(WEB_TITLE,title);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_agentweb;
    }

    @Override
    public void initView() {
        super.initView();

        // Dark status and nav icons over a transparent nav bar; on each keyboard show or hide the
        // listener broadcasts an Event.ChatYTran carrying whether the keyboard popped up.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true).navigationBarColor(R.color.tran).setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        Event.post(new Event.ChatYTran(isPopup));
                    }
                })
                .keyboardEnable(true).init();

        mVgTitle = this.findViewById(R.id.vg_title);
        mBtnBack = this.findViewById(R.id.btn_back);
        mBtnClose = this.findViewById(R.id.btn_close);
        mTvTitle = this.findViewById(R.id.tv_title );
        // Created before AgentWeb so this same instance can be passed to setWebView; the bridge
        // handlers, popBack and isStartHostPage use this reference directly.
        mBridgeWebView = new BridgeWebView(this);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // AgentWeb adds the WebView to vg_content at full size, using the settings from
        // getSettings, the bridge-aware client from getWebViewClient and the empty progress
        // client, then loads the decoded start URL.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((ViewGroup)this.findViewById(R.id.vg_content),layoutParams)
                .useDefaultIndicator().setAgentWebWebSettings(getSettings())
                .setWebViewClient(getWebViewClient())
                .setWebChromeClient(mWebChromeClient)
                .setWebView(mBridgeWebView)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb().ready().go(getUrl());

    }

    @Override
    public void initListener() {
        mBtnBack.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Requires mBridgeWebView, which initView creates.
        initregisterHandler();

        // Paired with the unsubscribe in onDestroy.
        mHttpTask = new HttpTask();
        mHttpTask.subscribe();
        // A device refresh event is posted on open, after a successful payment, on the upDevices
        // action and again on destroy.
        Event.post(new Event.RefreshMainDevice());

        // The title extra is optional; when it is blank or missing, the title keeps its current
        // text.
        String title = getIntent().getStringExtra(WEB_TITLE);
        if (!StringUtil.isBlank(title)){
            mTvTitle.setText(title);
        }
    }



    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.btn_back:{
               popBack();
               break;
           }
           case R.id.btn_close:{
               finish();
               break;
           }
       }
    }

    private void initregisterHandler() {
        // Every page message arrives as JSON under the handler name JSTaoXYun, and its name field
        // picks the action. The names are tested by a chain of separate ifs, so an unknown name
        // does nothing and leaves function unanswered; a missing name makes getString throw
        // JSONException, which the outer catch logs.
        mBridgeWebView.registerHandler("JSTaoXYun",new BridgeHandler() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String name = jsonObject.getString("name");
                    if(name.equals("wxpay")){
                        // Stored before the pay call so wxPayResultListener can report the result
                        // to this page.
                        mCallBackFunction = function;
                        String body = "";
                        try {
                            // param is read with optString and parsed again, so it works whether
                            // the page sends it as an object or as a JSON string; its Body value
                            // is the pay payload. If parsing fails, body stays empty.
                            JSONObject jsonObject1 = new JSONObject(new JSONObject(data).optString("param"));
                            body = jsonObject1.optString("Body");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {
                            WebWxPayInfo wxPayInfo = JsonUtil.parsData(body, WebWxPayInfo.class);
                            PayModel.payWx(WebViewActivity.this,wxPayInfo,wxPayResultListener);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    if(name.equals("alipay")){
                        //支付宝支付
                        if(!checkAliPayInstalled(WebViewActivity.this)){
                            ToastUtils.show("\u672a\u5b89\u88c5\u652f\u4ed8\u5b9d");
                            return;
                        }
                        mCallBackFunction = function;
                        String body = "";
                        try {
                            JSONObject jsonObject1 = new JSONObject(new JSONObject(data).optString("param"));
                            body = jsonObject1.optString("Body");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The pay model reports back through aliPayResultListener, which answers
                        // the stored callback.
                        ZfbPayModel zfbPayModel = new ZfbPayModel(WebViewActivity.this,aliPayResultListener);
                        try{
                            zfbPayModel.toPay(body);
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                     }
                    //google支付
                    if(name.equals("googlepay")){
                        mCallBackFunction = function;
                        WebDataInfo<GooglePayInfo> info = JsonUtil.parsData(data, new TypeReference<WebDataInfo<GooglePayInfo>>() {});
                        GooglePayInfo googlePayInfo = info.param;
                     }

                    if(name.equals("setTitle")){
                        // Here param is a plain string, for example
                        // {"name":"setTitle","param":"Help"} puts Help in the title bar.
                        WebDataInfo<String> webDataInfo = JsonUtil.parsData(data, new TypeReference<WebDataInfo<String>>() {});
                        String title = webDataInfo.param;

                        setMyTitle(title);
                     }

                    if(name.equals("setNavBackgroundColor")){
                        // Gets the raw message, since setNavBackgroundColor parses its own param
                        // with r, g, b and a.
                        setNavBackgroundColor(data);
                    }

                    if(name.equals("popBackParameter")){
                        // Only records the target; nothing navigates until the next popBack.
                        WebDataInfo<WebBackInfo> info = JsonUtil.parsData(data, new TypeReference<WebDataInfo<WebBackInfo>>() {});
                        popBackParameter(info.param);
                    }
                    if(name.equals("openBrowser")){
                        WebDataInfo<WebBackInfo> info = JsonUtil.parsData(data, new TypeReference<WebDataInfo<WebBackInfo>>() {});
                        openBrowser(info.param);
                    }
                    if(name.equals("upDevices")){
                        Event.post(new Event.RefreshMainDevice());
                    }
                    if(name.equals("openNewWeb")){
                        WebDataInfo<WebBackInfo> info = JsonUtil.parsData(data, new TypeReference<WebDataInfo<WebBackInfo>>() {});
                        openNewWeb(info.param);
                    }
                    if(name.equals("popBack")){
                        popBack();
                    }

                    // Replies that carry the access token are given only while the WebView's
                    // current host equals the start URL's host; on any other host the callback is
                    // not answered.
                    if(name.equals("addBaseParameter") && isStartHostPage()){
                        //添加基本参数
                        String result = addBaseParameter(data);
                        //回传结果
                        function.onCallBack(result);
                    }
                    if(name.equals("getBaseParameter") && isStartHostPage()){
                        //基本参数
                        WebViewReqInfo webViewReqInfo = new WebViewReqInfo();
                        webViewReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
                        webViewReqInfo.UserID = UserManager.getInstance().getUserId();
                        webViewReqInfo.Language = LanguageManager.getInstance().getLanguage();
                        //回传结果
                        function.onCallBack(JsonUtil.toJson(webViewReqInfo));
                    }
                    if(name.equals("closeWeb")){
                        finish();
                     }
                    if(name.equals("getUserInfo") && isStartHostPage()){
                        String result = getUserInfo();
                        function.onCallBack(result);
                    }
                    if(name.equals("skipcustomerservice")){
                        MLog.e("qtl","\u8df3\u8f6c\u5ba2\u670d\u804a\u5929");
                    }

                    //跳转到QQ聊天
                    if(name.equals("skipqq")) {
                        // The qq field of param becomes the uin in the chat deep link below;
                        // errors while building or starting it are logged inside the inner try.
                        WebDataInfo<WebBackInfo> info = JsonUtil.parsData(data, new TypeReference<WebDataInfo<WebBackInfo>>() {
                        });
                        if (isQQAble(WebViewActivity.this)) {
                            try {
                                MLog.d("qqnum",info.param.qq);
                                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + info.param.qq;

                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.show("\u8bf7\u5b89\u88c5QQ\u5ba2\u6237\u7aef");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取用户信息
     * @return
     */
    private String getUserInfo() {
        // Serialises the whole user info object from UserManager to JSON for the page.
        return JsonUtil.toJson(UserManager.getInstance().getUserInfo());
    }

    /**
     * 添加基本参数
     * @param data
     * @return
     */


    private String addBaseParameter(String data) {
        // Merges AccessToken and UserID (from mapNoSign) into the page's param object, then wraps
        // it with a random r, a millisecond timestamp and a UUID request id, and signs the
        // serialised data with them. For example param {"a":"1"} is returned as data
        // "{"a":"1",...base fields}" next to r, TimeStamp, RequestID and sign. On a JSON error the
        // page receives an empty string.
        try {
            BaseUserReqInfo baseUserReqInfo = new BaseUserReqInfo();
            baseUserReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
            baseUserReqInfo.UserID = UserManager.getInstance().getUserId();
            Map<String, String> map = baseUserReqInfo.mapNoSign();

            // optJSONObject gives null when param is missing or is not a JSON object, such as a
            // string; then only the base fields are sent.
            JSONObject paramJson = new JSONObject(data).optJSONObject("param");
            if (paramJson == null){
                paramJson = new JSONObject();
            }
            for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
                // put replaces existing keys, so a base field overwrites a page key with the same
                // name.
                paramJson.put(stringStringEntry.getKey(),stringStringEntry.getValue());
            }
            // nextInt(7) gives 0 to 6; the same r, timestamp and request id used for signing are
            // also put into the reply.
            int r = new Random().nextInt(7);
            String timeStamp = String.valueOf(System.currentTimeMillis());
            String requestID = UUID.randomUUID().toString();
            // Serialised once so the signed string and the sent data string are identical.
            String dataJson = paramJson.toString();
            String sign = SignUtil.sign(dataJson, requestID, timeStamp, r);
            JSONObject data1 = new JSONObject();
            data1.put("r", r+"");
            data1.put("data", dataJson);
            data1.put("TimeStamp", timeStamp);
            data1.put("RequestID", requestID);
            data1.put("sign", sign);

            return data1.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }



    //检测是否安装了QQ
    public static boolean isQQAble(Context ct) {
        // Scans the installed package list for the exact package name and returns false when the
        // list is null or has no match; on newer Android versions the list may only include
        // packages visible to this app.
        boolean is = false;
        PackageManager pm = ct.getPackageManager();
        List<PackageInfo> list = pm.getInstalledPackages(0);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                String list_name = (list.get(i)).packageName;
                if (list_name.equals("com.tencent.mobileqq")) {
                    is = true;
                    break;
                }
            }
        }
        return is;
    }

    /**
     * 设置导航背景色
     * @param data  JSON，param中含r、g、b、a
     */
    public void setNavBackgroundColor(String data) {
        // r, g and b go to Color.rgb, which expects 0 to 255 and gives an opaque colour; a is
        // applied as the alpha of the whole title bar, so its title and buttons fade with it. For
        // example r 0, g 0, b 255, a 1 gives an opaque blue bar.
        WebDataInfo<NavBackgroundColorInfo> webDataInfo = JsonUtil.parsData(data, new TypeReference<WebDataInfo<NavBackgroundColorInfo>>() {});
        NavBackgroundColorInfo navBackgroundColorInfo = webDataInfo.param ;
        mVgTitle.setAlpha(navBackgroundColorInfo.a);
        mVgTitle.setBackgroundColor(Color.rgb(navBackgroundColorInfo.r, navBackgroundColorInfo.g,  navBackgroundColorInfo.b));
    }

    /**
     * @param mWebBackInfo 回调返回的数据
     */
    private void popBackParameter(WebBackInfo mWebBackInfo) {
        // The next popBack loads this url if it is non-empty and clears it; because isClose stays
        // true, the popBack after that closes the activity, and with an empty url the first
        // popBack already closes it.
        mUrl = mWebBackInfo.url;
        isClose = true;
    }

    /**
     * Order matters: a pending target URL wins, then the close flag, then WebView history, and the
     * activity finishes only when none apply.
     */
    public  void popBack() {
        if(!TextUtils.isEmpty(mUrl)){
            //需要回退到指定页面
            mBridgeWebView.loadUrl(mUrl);
            mUrl = "";
            return;
        }
        if(isClose){
            finish();
            return;
        }
        if (mBridgeWebView.canGoBack()) {
            mBridgeWebView.goBack();
        } else {
            finish();
        }
    }

    public void setCallBack(WebViewCallBack mCallBack) {
        this.mCallBack = new WeakReference<>(mCallBack);

    }

    private void openNewWeb(WebBackInfo webBackInfo) {
        // Opens another WebViewActivity on top, without a title.
        toActivity(this, webBackInfo.url);
    }

    private void openBrowser(WebBackInfo webBackInfo) {
        // Hands the URL to Util.openBrowser instead of loading it in this WebView.
        Util.openBrowser(this, webBackInfo.url);

    }

    private void setMyTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Only status 9000 is reported as "true", any other status as "false", and a device refresh is
     * posted only on 9000; nothing is sent if no request stored a callback.
     */
    private  AliPayResultListener aliPayResultListener = new AliPayResultListener() {
        @Override
        public void payResult(int status) {
            if (mCallBackFunction!=null){
                mCallBackFunction.onCallBack(status==9000?"true":"false");
                if(status==9000){
                    Event.post(new Event.RefreshMainDevice());
                }
            }
        }
    };
    /**
     * Same pattern as the listener above, but here status 1 counts as success.
     */
    private  PayResultListener wxPayResultListener = new PayResultListener() {
        @Override
        public void payResult(int status) {
            if (mCallBackFunction!=null){
                mCallBackFunction.onCallBack(status ==1?"true":"false");
                if(status==1){
                    Event.post(new Event.RefreshMainDevice());
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // The refresh event is posted first; then the AgentWeb WebView lifecycle is destroyed and
        // the HttpTask unsubscribed, and nulling it makes a repeated call skip the unsubscribe.
        Event.post(new Event.RefreshMainDevice());
        super.onDestroy();
        mAgentWeb.getWebLifeCycle().onDestroy();
        if (mHttpTask!=null){
            mHttpTask.unsubscribe();
            mHttpTask = null;
        }
    }

    @Override
    public void onPause() {
        // The WebView is paused before the activity's own onPause; onResume likewise resumes it
        // before super.onResume.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so AgentWeb's handleKeyEvent never receives it;
        // other keys go to AgentWeb first.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            popBack();
            return true;
        }

        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();

    }








    /**
     *跳转支付宝时，先检测用户是否已经安装了支付宝
     * @param context
     * @return true 有支付宝
     */
    public static boolean checkAliPayInstalled(Context context) {

        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Checks whether any activity resolves the scheme URI, not a package name; resolveActivity
        // returns null when none is visible to this app.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Compares hosts only, so pages on the same host pass whatever their path or scheme; returns
     * false while no page is loaded or when the start URL has no host, such as when getUrl
     * returned an empty string.
     */
    private boolean isStartHostPage() {
        String current = mBridgeWebView.getUrl();
        if (current == null) {
            return false;
        }
        String host = Uri.parse(getUrl()).getHost();
        return host != null && host.equals(Uri.parse(current).getHost());
    }

    private String getUrl() {
        // Re-read from the intent and decoded on every call, so isStartHostPage always compares
        // with the original start URL.
        String url = getIntent().getStringExtra(WEB_URL);
        try {
            // Decoding turns escapes and plus signs back, so a+b%3D1 becomes "a b=1"; an invalid
            // escape throws IllegalArgumentException and the undecoded value is kept.
            url = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            url = "";
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Back-navigation state written by popBackParameter and read by popBack; mUrl is cleared after
     * one use, while isClose is only ever set to true.
     */
    private String mUrl ;
    private boolean isClose ;



    /**
     * Progress updates reach this client and are ignored.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };
    private WebViewClient getWebViewClient() {
        return new WebViewClient(){
            // Bridge library delegate: page-finish and URL-override calls are forwarded to it so
            // the bridge can set itself up on each page and intercept its own message URLs before
            // normal loading.
            public BridgeWebViewClient mBridgeWebViewClient = new BridgeWebViewClient(mBridgeWebView);

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mBridgeWebViewClient.onPageFinished(view, url);
                WebViewActivity.this.onPageFinished();
                MLog.d("onPageFinished=");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                MLog.d("onPageStarted=");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This overload returns the bridge client's decision alone, while the request
                // overload below falls back to AgentWeb's handling.
                return mBridgeWebViewClient.shouldOverrideUrlLoading(view,url);
            }


            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                MLog.d("shouldOverrideUrlLoading=" + url);

                //先交给JSBridge处理
                if (mBridgeWebViewClient.shouldOverrideUrlLoading(view,url)){
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, request);

            }
        };
    }

    /**
     * Called after every page finish by the client above; it does nothing here.
     */
    public void onPageFinished() {

    }

    /**
     * Settings built on AbsAgentWebSettings that also keep the AgentWeb passed to
     * bindAgentWebSupport in their own field, separate from the activity's mAgentWeb.
     */
    public IAgentWebSettings getSettings() {
        return new com.just.agentweb.AbsAgentWebSettings(){
            private AgentWeb mAgentWeb ;
            @Override
            public void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }
        };
    }
}
