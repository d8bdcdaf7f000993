/*
 * Drives the login screen by holding toggle state (agreement, remember password, hidden password,
 * scan or account login, password or code login type) and pushing each change to mView. init
 * restores a remembered account and the saved login record list from shared preferences. toLogin
 * sends the request, rewrites that list with the account first, stores the user info, and calls
 * mView.loginSuccess only after the ad list request completes. getMsgCode starts a 60-second
 * countdown that runs on handler and runnable, and unsubscribe cancels it. Event-bus handlers,
 * registered in subscribe, receive third-party and scan login success and the delete or select
 * actions on login records.
 */
package com.almenia.android.ui.function.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.hjq.toast.ToastUtils;

import com.base.statistics.StatisticsManager;
import com.evtedex.api.api.HttpManager;
import com.evtedex.utils.RandomUtils;
import com.evtedex.utils.SharedPreUtil;
import com.lib.base.application.BaseApplication;
import com.almenia.ad.AdManager;
import com.almenia.ad.data.inf.NewUserResponseListener;
import com.almenia.android.PreManager;
import com.almenia.android.tools.um.UMManager;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.base.BaseWrapperResInfo;
import com.almenia.data.bean.buildbean.LoginRecordBuildBean;
import com.almenia.data.bean.buildbean.LoginRecordItemBean;
import com.almenia.data.bean.buildbean.SpRememberAccountPsdBean;
import com.almenia.data.bean.eunm.ELogin;
import com.almenia.data.bean.req.WebViewReqInfo;
import com.almenia.data.bean.resp.LoginResponse;
import com.almenia.data.model.LanguageManager;
import com.almenia.data.model.UserManager;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class LoginActivityPresenter extends LoginActivityContract.Presenter {
    
    //是否是扫码登录的
    private boolean isScanLogin = false;
    
    //是否记住密码的
    private boolean isRememberPsd = false;
    //是否隐藏密码的
    private boolean isHidePsd = true;
    //是否阅读协议的
    private boolean isAgreement = false;
    //登录类型的
    private int loginType = 1;
    /**
     * Counts down from 60 to 0 in runnable, one step per tick, and is reset to 60 when it reaches
     * 0.
     */
    private int countDownTime = 60;//获取验证码的时
    /**
     * Blocks a second code request while a request or countdown is running; it is cleared when the
     * request fails or the countdown ends.
     */
    private boolean isCountDowning = false;//是否在倒计时的
    
    /**
     * Runs the countdown ticks; unsubscribe clears its pending callbacks and sets it to null.
     */
    private Handler handler = new Handler();
    
    /**
     * Login records held in memory, most recent first. init fills it from "sp_login_record",
     * toLogin rewrites it and saves it, and toLoginRecord changes it only in memory.
     */
    private List<LoginRecordItemBean> recordList = new ArrayList<>();//登陆记录的集合
    
    
    //微信登录的参数
    private IDiffDevOAuth oauth;
    private String timeStamp;
    private String noncestr;
    private String sha;
    
    private String TAG = LoginActivityPresenter.class.getSimpleName();
    
    //微信扫码登录的回调
    private OAuthListener mOAuthListener = new OAuthListener() {
        @Override
        public void onAuthFinish(OAuthErrCode errCode, String authCode) {
        }
        
        @Override
        public void onAuthGotQrcode(String qrcodeImgPath, byte[] imgBuf) {
            // Decodes the QR image bytes from the WeChat SDK into a bitmap for the scan login
            // view; the other two callbacks do nothing.
            Bitmap bitmap = BitmapFactory.decodeByteArray(imgBuf, 0, imgBuf.length, new BitmapFactory.Options());
            mView.setScanBitmap(bitmap);
        }
        
        @Override
        public void onQrcodeScanned() {
        }
    };
    
    @Override
    public int GetLoginType() {
        return loginType;
    }
    
    /**
     * The null check skips the update when no view is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void QQWXLoginSuccess(Event.QQWXLoginSucess sucess) {
        if (mView != null) {
            mView.qqwxLoginSuccess();
        }
    }
    
    /**
     * 切换协议
     */
    @Override
    public void changeAgreement() {
        isAgreement = !isAgreement;
        mView.setAgreementView(isAgreement);
    }
    
    /**
     * 切换二维码登录和常规登录的
     */
    @Override
    public void changeScanOrAccountLogin() {
        isScanLogin = !isScanLogin;
        mView.setScanLogin(isScanLogin);
    }
    
    /**
     * 数据统计的
     *
     * @param key
     */
    @Override
    public void collectData(String key) {
        StatisticsManager.getInstance().toCollectUserData(key);
    }
    
    /**
     * 获取验证码的
     *
     * @param phoneNum
     */
    @Override
    public void getMsgCode(String phoneNum) {
        // Repeated taps during the countdown return here, so no extra code request is sent.
        if (isCountDowning) {
            //正在倒计时的
            return;//不处理
        }
        isCountDowning = true;
        mView.showWait();
        
        // On success the countdown starts by posting runnable. On failure only the flag is reset,
        // so the user can retry at once.
        mHttpTask.startTask(HttpManager.getInstance().GetEmailCode(phoneNum, 4), new Consumer<BaseWrapperResInfo>() {
            @Override
            public void accept(BaseWrapperResInfo data) throws Exception {
                mView.dismissWait();
                handler.post(runnable);
            }
        }, throwable -> {
            mView.dismissWait();
            isCountDowning = false;
        });
    }
    
    @Override
    public void init() {
        //获取保持的密码的信息
        SpRememberAccountPsdBean psdBean = SharedPreUtil
                .jsonToClassT(BaseApplication.getContext(), "sprememberaccountpsd", SpRememberAccountPsdBean.class);
        // The remembered account sets the checkbox and fields first; a non-empty login record list
        // below can override isRememberPsd.
        if (psdBean != null) {
            if (psdBean.isRemerber) {
                isRememberPsd = true;
                mView.rememberPsd(true);
            } else {
                isRememberPsd = false;
                mView.rememberPsd(false);
            }
            mView.setAccountPsd(psdBean);
        }
        //获取登录记录的
        LoginRecordBuildBean recordBuildBean = SharedPreUtil
                .jsonToClassT(BaseApplication.getContext(), "sp_login_record", LoginRecordBuildBean.class);
        if (recordBuildBean != null) {
            ArrayList<LoginRecordItemBean> list = recordBuildBean.list;
            if (list != null && list.size() > 0) {
                recordList.addAll(recordBuildBean.list);
                // Index 0 is the latest login, because toLogin inserts each new record at the
                // front.
                LoginRecordItemBean lastRecordItem = recordBuildBean.list.get(0);//取第一个登陆记录
                if (lastRecordItem.isRemember) {
                    isRememberPsd = true;
                    mView.rememberPsd(true);
                } else {
                    isRememberPsd = false;
                    mView.rememberPsd(false);
                }
                mView.setAccountPsdLast(recordBuildBean.list.get(0), lastRecordItem.isRemember);
                mView.setShowLoginRecordView(true);
            } else {
                mView.setShowLoginRecordView(false);
            }
        } else {
            mView.setShowLoginRecordView(false);
        }
        
    }
    
    /**
     * 获取是否记住账号密码
     *
     * @return
     */
    @Override
    public boolean isRemember() {
        return isRememberPsd;
    }
    
    /**
     * 接受qq登录返回的消息处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Passes the result to UMManager; the overload without an Activity does nothing.
        UMManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    
    }
    
    /**
     * QQ登录的
     */
    @Override
    public void qqLogin() {
        // Third-party login needs the agreement ticked and then the QQ package installed; either
        // failure stops here with a prompt or toast.
        if (!isAgreement) {
            mView.showNoAgree();
            return;
        }
        //去支持qq登录
        boolean installed = AppUtils.isAppInstalled("com.tencent.mobileqq");
        if (!installed) {
            ToastUtils.show("没有安装QQ");
            return;
        }
        mView.thirdLogin(ELogin.E_QQ);
        //数据统计的
        collectData("Software_QQ");
    }
    
    /**
     * 接受二维码登录的
     *
     * @param success
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scanSuccess(Event.ScanLoginSuccess success) {
        if (mView != null) {
            mView.loginSuccess();
        }
    }
    
    /**
     * 显示登录记录的
     */
    @Override
    public void showLoginRecord() {
        mView.setLoginRecord(recordList);
    }
    
    /**
     * 订阅事件的
     */
    @Override
    public void subscribe() {
        super.subscribe();
        
        // Registration lets the @Subscribe methods receive QQ/WeChat success, scan success and
        // login record events on the main thread.
        Event.register(this);
        
    }
    
    /**
     * 切换登录方式的
     */
    @Override
    public void toChangeLoginType() {
        // Type 1 is password login and type 2 is code login; toPhonePsdLogin sends them as request
        // types 6 and 9.
        if (loginType == 1) {
            loginType = 2;
        } else {
            loginType = 1;
        }
        mView.toChangeLoginType(loginType);
    }
    
    /**
     * 跳转到客服的
     */
    @Override
    public void toCustomService() {
        WebViewReqInfo info = new WebViewReqInfo();
        info.UserID = UserManager.getInstance().getUserId();
        info.AccessToken = UserManager.getInstance().getAccessToken();
        info.Language = LanguageManager.getInstance().getLanguage();
        
        // Gets a page code from RandomUtils in the range 2001 to 2010, looks up its URL, and
        // appends the user, token and language parameters.
        int code = RandomUtils.getNum(2001, 2010);
        String url = PreManager.getInstance().getAppOpenPageUrl(code);
        url += info.mapJsonForWeb();
        mView.toCustomService(url);
    }
    
    /**
     * 切换密码显示隐藏的
     */
    @Override
    public void toHideShowPsd() {
        if (isHidePsd) {
            isHidePsd = false;
        } else {
            isHidePsd = true;
        }
        mView.toHidePsd(isHidePsd);
    }
    
    /**
     * 跳转到网页的
     *
     * @param id    网页id
     * @param title
     */
    @Override
    public void toLoadWeb(int id, String title) {
        String url = PreManager.getInstance().getAppOpenPageUrl(id);
        mView.loadWeb(url, title);
    }
    
    /**
     * 登录
     */
    public void toLogin(boolean isRememberPsd, int type, String phoneNum, String msg, String AccessToken, String OpenID, String UnionId, String NickName, String Head) {
        // The wait dialog is dismissed in both the success and the error callback.
        mView.showWait();
        mHttpTask
                .startTask(HttpManager.getInstance().toLogin(type, phoneNum, msg, AccessToken, OpenID, UnionId, NickName, Head), new Consumer<LoginResponse>() {
                            @Override
                            public void accept(LoginResponse loginResponse) throws Exception {
                                mView.dismissWait();
                                // When the response or its UserData is null, only the wait is
                                // dismissed: no record is saved, no user info is set, and login
                                // success is not signalled.
                                if (loginResponse != null && loginResponse.UserData != null) {
                                    
                                    //先滤除旧的一个账号记录的
                                    if (recordList.size() > 0) {
                                        int len = recordList.size();
                                        // Walks backwards so that removing index i does not shift
                                        // entries not yet checked, and removes every record for
                                        // this account; for example, [a, b, a] logging in as a
                                        // becomes [b].
                                        for (int i = len - 1; i >= 0; i--) {
                                            LoginRecordItemBean recordItemBean = recordList.get(i);
                                            if (recordItemBean.account.equals(phoneNum)) {
                                                //找到相同的记录了
                                                recordList.remove(i);
                                            }
                                        }
                                    }
                                    //获取是否要记住账号密码的
                                    //把用户登录信息保持起来
                                    LoginRecordBuildBean recordBuildBean = new LoginRecordBuildBean();
                                    recordBuildBean.list = new ArrayList<>();
                                    LoginRecordItemBean recordItemBean = new LoginRecordItemBean();
                                    recordItemBean.account = phoneNum;
                                    // Only password login (type 6) with remember on keeps the
                                    // password; code logins store an empty string, so the one-time
                                    // code is never saved.
                                    recordItemBean.psd = type == 6 && isRememberPsd ? msg : "";
                                    recordItemBean.isRemember = isRememberPsd;
                                    // Puts the new record in front, so [b] becomes [a, b] and the
                                    // next init reads a as the last login.
                                    recordList.add(0, recordItemBean);
                                    
                                    recordBuildBean.list.addAll(recordList);
                                    // Saves the whole list under "sp_login_record" and replaces
                                    // the list saved before.
                                    SharedPreUtil.saveClass(BaseApplication.getContext(), "sp_login_record", recordBuildBean);
                                    
                                    UserManager.getInstance().setUserInfo(loginResponse.UserData);
                                    
                                    //登录成功的-----------------------------------------
                                    //请求广告列表的-------------------------------------
                                    AdManager.getInstance()
                                            .toReqAdList(loginResponse.UserData.UserID, new NewUserResponseListener() {
                                                @Override
                                                public void onComplete() {
                                                    mView.loginSuccess();
                                                }
                                            });
                                }
                            }
                        },
                        throwable -> {
                            // Errors only dismiss the wait and print the trace; the user gets no
                            // message.
                            mView.dismissWait();
                            throwable.printStackTrace();
                        });
    }
    
    /**
     * 接受那边过来的删除清空记录的
     *
     * @param record
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toLoginRecord(Event.LoginRecord record) {
        if (record == null) {
            return;
        }
        // Deletion changes only recordList in memory; nothing is saved here, so the list on disk
        // keeps the record until the next successful login rewrites it.
        if (record.isDel) {
            if (recordList == null || recordList.size() == 0) {
                return;
            }
            //删除一个具体的
            int len = recordList.size();
            // Stops at the first match from the end, so only one entry per account is removed,
            // unlike the loop in toLogin.
            for (int i = len - 1; i >= 0; i--) {
                LoginRecordItemBean recordItemBean = recordList.get(i);
                if (recordItemBean.account.equals(record.loginRecordItemBean.account)) {
                    recordList.remove(i);
                    break;
                }
            }
            // Hides the record dropdown when the last record has been deleted.
            if (recordList.size() == 0) {
                mView.setShowLoginRecordView(false);
            } else {
                mView.setShowLoginRecordView(true);
            }
        } else {
            //选中一个具体的
            if (record.loginRecordItemBean != null) {
                //切一个具体的登录记录的
                loginType = 1;
                // Selecting a record switches to password login and restores its remember flag and
                // fields.
                mView.toChangeLoginType(loginType);
                isRememberPsd = record.loginRecordItemBean.isRemember;
                mView.rememberPsd(isRememberPsd);
                mView.setAccountPsdLast(record.loginRecordItemBean, isRememberPsd);
            }
        }
    }
    
    /**
     * 手机号密码登录
     *
     * @param phoneNum
     * @param msg
     */
    @Override
    public void toPhonePsdLogin(String phoneNum, String msg) {
        //判断是否同意了协议的
        if (!isAgreement) {
            mView.showNoAgree();
            return;
        }
        // Password login is sent as request type 6 and code login as type 9; msg holds the
        // password or the code.
        if (loginType == 1) {
            //密码登录的
            toLogin(isRememberPsd, 6, phoneNum, msg, "", "", "", "", "");
            //登录的数据统计
            collectData("Software_word");
        } else {
            //验证码登录的
            toLogin(isRememberPsd, 9, phoneNum, msg, "", "", "", "", "");
            //登录的数据统计的
            collectData("Software_code");
        }
        
    }
    
    /**
     * 问题是否记住密码
     */
    @Override
    public void toRememberPsd() {
        if (isRememberPsd) {
            isRememberPsd = false;
        } else {
            isRememberPsd = true;
        }
        mView.rememberPsd(isRememberPsd);
    }
    
    /**
     * 清空事件的
     */
    @Override
    public void unsubscribe() {
        super.unsubscribe();
        if (handler != null) {
            // Drops pending countdown ticks so runnable stops posting to the view after
            // unsubscribe.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        
    }
    
    /**
     * 请求验证码倒计时
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Starting at 60, the ticks show 60 down to 1, and the tick after that shows 0, clears
            // the flag and resets the time to 60, about 60 seconds after the first tick.
            if (countDownTime == 0) {
                isCountDowning = false;
                mView.setGetCount(countDownTime);
                countDownTime = 60;
            } else {
                mView.setGetCount(countDownTime);
                countDownTime -= 1;
                // Schedules the next tick one second later.
                handler.postDelayed(runnable, 1000);
            }
        }
    };
    
    /**
     * 微信登录
     */
    @Override
    public void wxLogin() {
        //判断是否同意了协议的
        if (!isAgreement) {
            mView.showNoAgree();
            return;
        }
        //去支持微信登录
        boolean installed = AppUtils.isAppInstalled("com.tencent.mm");
        if (!installed) {
            ToastUtils.show("没有安装微信");
            return;
        }
        mView.thirdLogin(ELogin.E_WEIXI);
        //数据统计的
        collectData("Software_wechat");
        
    }
    
    /**
     * facebook登录
     *
     * @param context
     */
    @Override
    public void loginFaceBook(Context context) {
    }
    
    /**
     * 谷歌登录
     *
     * @param context
     */
    @Override
    public void loginGoogle(Context context) {
    }
    
    @Override
    public void toLogin() {
    }
    
    /**
     * Opens a connection with a 6-second connect timeout and sends each map entry as a request
     * header. It reads the response as UTF-8 lines and returns them joined. The stream is always
     * closed, and exceptions pass up to the caller.
     */
    public static String submitGetData(String strUrlPath, @NonNull Map<String, String> map) throws Exception {
        StringBuilder dataStr = new StringBuilder();
        URL url = new URL(strUrlPath);
        URLConnection urlConnection = url.openConnection();
        //设置连接超时为6秒
        urlConnection.setConnectTimeout(6000);
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        //获取输入流
        InputStream inputStream = urlConnection.getInputStream();
        String str = null;
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            while ((str = bufferedReader.readLine()) != null) {
                // readLine drops line breaks, so a body of "a\nb" is returned as "ab".
                dataStr.append(str);
            }
            bufferedReader.close();
            inputStreamReader.close();
        } finally {
            inputStream.close();
        }
        str = dataStr.toString();
        return str;
    }
    
    
}
