/*
 * Application subclass that sets up app-wide libraries at process start and runs the startup
 * network sequence for the splash screen. A static initializer binds a default API domain before
 * onCreate runs. onCreate records the instance and initialises logging, storage, user, language,
 * HTTP, screen-size adaptation and the video player. init(SplashListener) then fetches the domain
 * and rebinds it. It sets the request config, uploads device data and requests ads and system
 * init, and tells the splash listener when it has finished or failed. A Handler loop sends an
 * online heartbeat each minute between startImHeart and stopImHeart.
 */
package com.almenia.android;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;

import app.common.util.core.CommonUtils;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.github.gzuliyujiang.oaid.IGetter;
import com.github.gzuliyujiang.oaid.DeviceID;

import com.base.statistics.StatisticsManager;
import com.evtedex.api.api.HttpManager;
import com.evtedex.commcon.manager.ClipboardMManager;
import com.evtedex.commcon.manager.DeviceManager;
import com.evtedex.commcon.manager.PreListener;
import com.evtedex.commcon.manager.RealmManager;
import com.evtedex.net.http.HttpTask;
import com.evtedex.utils.ThreadPoolManager;
import com.evtedex.utils.log.MLog;
import com.renmedor.obs.ObsKeyUploadManager;
import com.lib.base.application.BaseApplication;
import com.almenia.ad.AdManager;
import com.almenia.android.model.screencap.ScreencapManager;
import com.almenia.android.tools.um.UMManager;
import com.almenia.android.ui.gui.SplashListener;
import com.almenia.data.bean.base.BaseWrapperResInfo;
import com.almenia.data.bean.base.ReqCfg;
import com.almenia.data.bean.resp.DomainInfo;
import com.almenia.data.bean.resp.DomainItemInfo;
import com.almenia.data.bean.resp.SysInitRespInfo;
import com.almenia.data.cfg.FileCfg;
import com.almenia.data.model.LanguageManager;
import com.almenia.data.model.UserManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.wyc.libtxim.IMManager;

import io.reactivex.functions.Consumer;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.ScreenUtils;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 本地application
 *
 */
public class LocalApplication extends BaseApplication {

    private SplashListener splashListener;
    /**
     * Assigned in onCreate, so getInstance returns null before that.
     */
    private static LocalApplication mLocalApplication;

    /**
     * Holds the currently bound domain; updateDomain replaces it after the domain service answers.
     */
    public static DomainInfo domainInfo;

    static {
        // Runs when the class loads, before onCreate, so requests have a default domain before the
        // domain service replies.
        DomainItemInfo itemInfo = new DomainItemInfo();
        itemInfo.Domain ="api.vendor.example";
        itemInfo.Protocol = "http";
        domainInfo = new DomainInfo(itemInfo);
        bindDomain();
    }

    /**
     * 绑定域名
     */
    public static void bindDomain(){
        //绑定请求域名
        HttpManager.getInstance().upData(domainInfo);
    }
    /**
     * 获取application单例
     *
     * @return
     */
    public static LocalApplication getInstance() {
        return mLocalApplication;
    }

    /**
     * 获取渠道号
     *
     * @return
     */
    public String getChannel() {
        // Returns the UMENG_CHANNEL meta-data value, and "main" if the lookup throws, for example
        // when metaData is null. If a meta-data bundle exists without the key, the result is null.
        String channel = "";
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL"); // 渠道的value
        } catch (Exception e) {
            e.printStackTrace();
            channel = "main";
        }
        return channel;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before CommonUtils.init below, which receives getInstance() and would
        // otherwise get null.
        mLocalApplication = this;
        //日志支持类
        MLog.init(BuildConfig.DEBUG);
        UMManager.getInstance().preInit(this);
        FileCfg.init(this);
        ThreadPoolManager.initThreadPool();
        UserManager.getInstance().init(this);
        LanguageManager.getInstance().init(this);
        HttpManager.getInstance().init(BuildConfig.DEBUG);
        ScreencapManager.getInstance().init();
        CommonUtils.init(this.getInstance());
        AutoSizeConfig.getInstance().setCustomFragment(false);
        RealmManager.init(this);
        // 创建VideoViewConfig
        VideoViewConfig config = VideoViewConfig.newBuilder()
                //使用IjkPlayer解码
                .setPlayerFactory(IjkPlayerFactory.create()).build();
        // 设置VideoViewConfig
        VideoViewManager.setConfig(config);
        // Called before each activity is adapted. It re-reads the screen size and swaps the design
        // size by orientation: landscape uses 1280×800 dp, portrait uses 800×1280 dp.
        AutoSizeConfig.getInstance().setOnAdaptListener(new onAdaptListener() {
            @Override
            public void onAdaptBefore(Object target, Activity activity) {
                AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(activity)[0]);
                AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(activity)[1]);
                if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    MLog.e("AutoSizeConfig","横");
                    AutoSizeConfig.getInstance().setDesignWidthInDp(1280).setDesignHeightInDp(800);
                }else {
                    MLog.e("AutoSizeConfig","竖");
                    AutoSizeConfig.getInstance().setDesignWidthInDp(800).setDesignHeightInDp(1280);
                }
            }

            @Override
            public void onAdaptAfter(Object target, Activity activity) {

            }
        });
        registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));

    }

    public HttpTask mHttpTask;
    /**
     * volatile so the value written by the OAID callback is seen by the thread running the domain
     * callback. It stays "" until an OAID arrives.
     */
    private volatile String oaid = "";

    /**
     * Expects onCreate to have run, because the callbacks use mLocalApplication.
     */
    public void init(SplashListener splashListener) {
        ClipboardMManager.getInstance().init(this);
        ObsKeyUploadManager.getInstance().init(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        this.splashListener = splashListener;
        mHttpTask = new HttpTask();
        mHttpTask.subscribe();
        HttpManager httpManager = HttpManager.getInstance();
        mHttpTask.startTask(httpManager.loadDomainService(), new Consumer<DomainInfo>() {
            @Override
            public void accept(DomainInfo response) throws Exception {
                // A null response keeps the default domain set in the static initializer.
                if(response!=null){
                    updateDomain(response);
                }
                // Uses whatever OAID is known so far. The OAID callback below initialises ReqCfg
                // again once the identifier arrives, and whichever call runs last wins.
                ReqCfg.init(getChannel(), BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME, BuildConfig.APPLICATION_ID, oaid);
                DeviceManager.getInstance().upload(mLocalApplication);
                AdManager.getInstance().toReqAdList();

                // The splash listener is told to finish only once system init returns, and
                // statistics start at the same point.
                PreManager.getInstance().toGetSysInit(new PreListener() {
                    @Override
                    public void onPre(SysInitRespInfo response) {
                        LocalApplication.this.splashListener.reqFinish();
                        StatisticsManager.getInstance().init(LocalApplication.getInstance(),
                                PreManager.getInstance().openCode(1003));
                        StatisticsManager.getInstance().toCollectUserData("Software_start");
                    }
                });
                AdManager.getInstance().toReqAdList();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                // On failure the splash still finishes, so startup is not blocked. The domain
                // stays at its default and ReqCfg is not initialised on this path.
                LocalApplication.this.splashListener.reqFinish();
            }
        });

        UMManager.getInstance().init(this);
        DeviceIdentifier.register(this);

        // This runs independently of the domain request, and either one may complete first.
        DeviceID.getOAID(this, new IGetter() {
            @Override
            public void onOAIDGetComplete(String s) {
                oaid = s;
                ReqCfg.init(getChannel(), BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME, BuildConfig.APPLICATION_ID, s);
            }

            @Override
            public void onOAIDGetError(Exception e) {
                // On error ReqCfg gets an empty OAID, and the oaid field keeps its earlier value.
                ReqCfg.init(getChannel(), BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME, BuildConfig.APPLICATION_ID, "");
            }
        });
        IMManager.getInstance().init(this);
    }

    /**
     * 退出进程
     */
    public void kill() {
        // Terminates the process at once with status 0.
        System.exit(0);
    }

    /**
     * Each run sends one heartbeat and then schedules itself again, so it repeats until its
     * callbacks are removed. It reuses mHttpTask and creates one only if init has not.
     */
    private Runnable runnableHeart = new Runnable() {
        @Override
        public void run() {
            if(mHttpTask==null){
                mHttpTask = new HttpTask();
            }
            mHttpTask.subscribe();
            mHttpTask.startTask(HttpManager.getInstance().UserOnLineHeartbeat(), new Consumer<BaseWrapperResInfo>() {
                @Override
                public void accept(BaseWrapperResInfo response) throws Exception {
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            });
            // 1000*60 = 60,000 ms, so the heartbeat is sent once a minute.
            handler.postDelayed(runnableHeart, 1000*60);
        }
    };

    /**
     * Created lazily in startImHeart; new Handler() binds to the calling thread's Looper, so that
     * thread must have one.
     */
    private Handler handler;
    /**
     * 开启在线心跳发送
     */
    public void startImHeart(){
        if(handler==null){
            handler = new Handler();
        }
        // Removing any pending run first means calling startImHeart twice does not start two
        // loops.
        handler.removeCallbacks(runnableHeart);
        handler.post(runnableHeart);
    }

    /**
     * 停止发送在线心跳
     */
    public void stopImHeart(){
        // Removing the callbacks cancels the next scheduled run; clearing the field lets a later
        // start create a new Handler.
        if(handler!=null){
            handler.removeCallbacks(runnableHeart);
            handler = null;
        }
    }
    /**
     * 更新域名
     */
    private static void updateDomain(DomainInfo info) {
        // Requests made after this use the new domain through bindDomain.
        domainInfo = info;
        bindDomain();
    }
}
