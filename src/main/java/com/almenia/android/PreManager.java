/*
 * Holds the app's startup configuration fetched from the server and answers lookups against it. A
 * single lazily created instance keeps two response objects: the system-init data, fetched by
 * toGetSysInit or restored from SharedPreferences with a background refresh when absent, and the
 * country and mobile-operator data, filled only by getPhoneParamData. Most getters read the init
 * data through one cached accessor and fall back to a fixed default (empty string, zero, false,
 * null or a built-in table) when the data or the matching entry is missing. Config values keyed by
 * numeric codes are JSON strings, parsed again on every call for bitrates, frame rates and
 * resolutions.
 */
package com.almenia.android;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.evtedex.api.api.HttpManager;
import com.evtedex.commcon.manager.PreListener;
import com.evtedex.net.http.HttpTask;
import com.evtedex.utils.JsonUtil;
import com.evtedex.utils.SharedPreUtil;
import com.evtedex.utils.StringUtil;
import com.evtedex.utils.Util;
import com.evtedex.utils.log.MLog;
import com.lib.base.application.BaseApplication;
import com.almenia.data.bean.resp.AppOpenPageUrlInfo;
import com.almenia.data.bean.resp.BitrateInfo;
import com.almenia.data.bean.resp.BitrateInfoItem;
import com.almenia.data.bean.resp.Country;
import com.almenia.data.bean.resp.CountryMobileOperatorRespInfo;
import com.almenia.data.bean.resp.IMCustomerServiceConfigInfo;
import com.almenia.data.bean.resp.MobileOperator;
import com.almenia.data.bean.resp.ModelInfo;
import com.almenia.data.bean.resp.MyBitrateInfo;
import com.almenia.data.bean.resp.ParamConfigsInfo;
import com.almenia.data.bean.resp.PhonereSolutionconfigs;
import com.almenia.data.bean.resp.ResolutionInfo;
import com.almenia.data.bean.resp.SwitchConfig;
import com.almenia.data.bean.resp.SysInitRespInfo;
import com.almenia.data.model.LanguageManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据初始化相关配置以及数据
 */
public class PreManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to a
     * partly constructed instance.
     */
    private volatile static PreManager manager;
    /**
     * Shared by toGetSysInit and getPhoneParamData: getPhoneParamData unsubscribes whatever task
     * is stored here before starting its own, so its call order relative to toGetSysInit matters.
     */
    public HttpTask mHttpTask;
    /**
     * Tracks only the background refresh started by load, kept apart from mHttpTask so a refresh
     * never touches a foreground request.
     */
    private HttpTask mLoadTask;

    public static PreManager getInstance() {
        // Reading the volatile field once into a local avoids a second volatile read on the common
        // path where the instance already exists.
        PreManager mm = manager;
        if (mm == null) {
            synchronized (PreManager.class) {
                // Re-read inside the lock because another thread may have created the instance
                // between the first check and acquiring the monitor.
                mm = manager;
                if (mm == null) {
                    MLog.d("预制管理类");
                    manager = mm = new PreManager();
                }
            }
        }
        return mm;
    }

    public void init() {

    }

    //预制管理类

    private SysInitRespInfo sysInitRespInfo;
    /**
     * Stays null until the request in getPhoneParamData succeeds, so every country and operator
     * lookup returns null or an empty string before then.
     */
    private CountryMobileOperatorRespInfo countryMobileOperatorRespInfo;


    /**
     * Stored for toGetSysInit's success callback; the callback itself uses the captured parameter,
     * so this field is only a reference kept alive.
     */
    private PreListener preListener;


    //使用缓存方式
    private SysInitRespInfo getSysInitRespInfo() {
        // When nothing is in memory, restores the last saved copy from SharedPreferences under the
        // simple class name and also starts a network refresh, so a stale or missing cache is
        // replaced later. Each call made while the field is still null starts another refresh.
        if (sysInitRespInfo == null) {
            sysInitRespInfo = SharedPreUtil.jsonToClassT(BaseApplication.getContext(), SysInitRespInfo.class.getSimpleName(), SysInitRespInfo.class);
            load();//加载防止不及时
        }
        return sysInitRespInfo;
    }

    //后台线程重新拉取初始化数据并缓存
    private void load() {
        // Unsubscribing the previous refresh first keeps at most one refresh task alive when
        // repeated cache misses call load in quick succession.
        if (mLoadTask != null) {
            mLoadTask.unsubscribe();
        }
        mLoadTask = new HttpTask();
        mLoadTask.subscribe();
        mLoadTask.startTaskThred(HttpManager.getInstance().getSysInit(), new Consumer<SysInitRespInfo>() {
            @Override
            public void accept(SysInitRespInfo sysInitRespInfoRepInfo) throws Exception {
                MLog.d("预制接口返回回来=" + (sysInitRespInfoRepInfo == null));
                // A null response leaves the current in-memory and saved copies untouched rather
                // than wiping them.
                if (sysInitRespInfoRepInfo != null) {
                    sysInitRespInfo = sysInitRespInfoRepInfo;
                    //保存对象数据
                    SharedPreUtil.saveClass(BaseApplication.getContext(), SysInitRespInfo.class.getSimpleName(), sysInitRespInfo);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failures are only logged; the cached copy, possibly null, remains in use.
                throwable.printStackTrace();
            }
        }, 3);
    }

    /**
     * Unlike load, this path notifies the caller: the listener gets onPre only on a non-null
     * response, and on error it is never called, so callers cannot rely on a callback to learn of
     * failure. The trailing 3 is passed exactly as in load and getPhoneParamData.
     */
    public void toGetSysInit(PreListener preListener) {
        this.preListener = preListener;
        mHttpTask = new HttpTask();
        mHttpTask.subscribe();
        mHttpTask.startTask(HttpManager.getInstance().getSysInit(), new Consumer<SysInitRespInfo>() {
            @Override
            public void accept(SysInitRespInfo sysInitRespInfoRepInfo) throws Exception {
                MLog.d("预制接口返回回来=" + (sysInitRespInfoRepInfo == null));
                if (sysInitRespInfoRepInfo != null) {
                    sysInitRespInfo = sysInitRespInfoRepInfo;
                    //保存对象数据
                    SharedPreUtil.saveClass(BaseApplication.getContext(), SysInitRespInfo.class.getSimpleName(), sysInitRespInfo);
                    // Called after the field is set and saved, so the listener can already read
                    // the new data through any getter.
                    preListener.onPre(sysInitRespInfo);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        }, 3);

    }

    /**
     * 获取国家及运营商数据
     */
    public void getPhoneParamData() {
        // Cancels the task in the shared field first, which may be the one toGetSysInit started if
        // that call has not returned yet.
        if (mHttpTask != null) {
            mHttpTask.unsubscribe();
        }
        mHttpTask = new HttpTask();
        mHttpTask.subscribe();
        mHttpTask.startTaskThred(HttpManager.getInstance().GetCountryMobileOperator(), new Consumer<CountryMobileOperatorRespInfo>() {
            @Override
            public void accept(CountryMobileOperatorRespInfo respInfo) throws Exception {
                MLog.d("预制接口返回回来=" + (respInfo == null));
                // Assigned even when the response is null, which returns all lookups to their
                // not-found results.
                countryMobileOperatorRespInfo = respInfo;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        }, 3);
    }


    /**
     * @param CountryCode 国家编码
     * @return
     */
    public List<MobileOperator> getMobileOperatorList(String CountryCode) {
        // Matches CountryCode case-sensitively, unlike the name lookups below, which ignore case;
        // returns the first matching country's operator list, or null when nothing matches or no
        // data is loaded.
        if (countryMobileOperatorRespInfo != null && countryMobileOperatorRespInfo.CountryList != null) {
            for (Country c : countryMobileOperatorRespInfo.CountryList) {
                if (c != null && c.CountryCode.equals(CountryCode)) {
                    return c.MobileOperatorList;
                }
            }

        }
        return null;
    }


    /**
     * @return 返回list集合数据
     */
    public List<Country> getCountryList() {
        // Hands back the response's own list, so changes made by the caller alter the stored data.
        if (countryMobileOperatorRespInfo != null && countryMobileOperatorRespInfo.CountryList != null) {
            return countryMobileOperatorRespInfo.CountryList;
        }
        return null;
    }

    /**
     * 根据国家编码 返回国家名称
     *
     * @param CountryCode 国家对应编码
     * @return 返回国家名称
     */
    public String getCountryName(String CountryCode) {
        // First case-insensitive match wins; a miss is logged and yields an empty string rather
        // than null.
        if (countryMobileOperatorRespInfo != null && countryMobileOperatorRespInfo.CountryList != null) {
            for (Country c : countryMobileOperatorRespInfo.CountryList) {
                if (c != null && c.CountryCode.equalsIgnoreCase(CountryCode)) {
                    return c.CountryName;
                }
            }

        }
        MLog.d("wyc", "未找到对应编码的国家");
        return "";
    }


    /**
     * 返回运营商网络名称
     *
     * @param CountryCode  国家编码
     * @param OperatorCode 运营商编码
     * @return 网络信息
     */
    public String getNetworkName(String CountryCode, String OperatorCode) {
        // Two-level search: finds the country, then within it the first operator whose code
        // matches ignoring case, and returns that operator's NetworkCode. If a country matches but
        // has no such operator, the search continues with later countries before giving up with an
        // empty string.
        if (countryMobileOperatorRespInfo != null && countryMobileOperatorRespInfo.CountryList != null) {
            for (Country c : countryMobileOperatorRespInfo.CountryList) {
                if (c != null && c.CountryCode.equalsIgnoreCase(CountryCode)) {
                    if (c.MobileOperatorList != null) {
                        for (MobileOperator m : c.MobileOperatorList) {
                            if (m != null && m.OperatorCode.equalsIgnoreCase(OperatorCode)) {
                                return m.NetworkCode;
                            }
                        }
                    }
                }
            }

        }
        MLog.d("wyc", "未找到对应编码的运营商网络");
        return "";
    }


    /**
     * 返回运营商的名称
     *
     * @param CountryCode  国家编码
     * @param OperatorCode 运营商编码
     * @return 返回运营商名称
     */
    public String getOperatorName(String CountryCode, String OperatorCode) {
        // Same two-level, case-insensitive search as getNetworkName, but returns OperatorName.
        if (countryMobileOperatorRespInfo != null && countryMobileOperatorRespInfo.CountryList != null) {
            for (Country c : countryMobileOperatorRespInfo.CountryList) {
                if (c != null && c.CountryCode.equalsIgnoreCase(CountryCode)) {
                    if (c.MobileOperatorList != null) {
                        for (MobileOperator m : c.MobileOperatorList) {
                            if (m != null && m.OperatorCode.equalsIgnoreCase(OperatorCode)) {
                                return m.OperatorName;
                            }
                        }
                    }
                }
            }

        }
        MLog.d("wyc", "未找到对应编码的运营商");
        return "";
    }


    /**
     * 获取编码对应的值
     */
    private String getParamConfigsInfos(int ConfigCode) {
        // Returns the Value of the first ParamConfigs entry whose ConfigCode equals the argument,
        // skipping null entries; an empty string means no data or no match, which callers treat as
        // "use defaults".
        SysInitRespInfo sysInit = getSysInitRespInfo();
        if (sysInit != null && sysInit.ParamConfigs != null && sysInit.ParamConfigs.size() > 0) {
            List<ParamConfigsInfo> info = sysInit.ParamConfigs;
            for (ParamConfigsInfo i : info) {
                if (i != null) {
                    if (i.ConfigCode == ConfigCode) {
                        return i.Value;
                    }
                }
            }
        }
        return "";

    }


    /**
     * 判断是否是G型号
     *
     * @param ID 型号ID
     * @return
     */
    public boolean IsGVIP(long ID) {
        // True only when an entry has this exact ID and its Name is exactly "T30"; any other name
        // for the same ID gives false.
        SysInitRespInfo sysInit = getSysInitRespInfo();
        if (sysInit != null && sysInit.ModelInfos != null) {
            for (ModelInfo info : sysInit.ModelInfos) {
                if (info.ID == ID && info.Name.equals("T30")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取不同型号的GVIP 的icon地址
     *
     * @param ID   型号ID
     * @param name 型号T10/T30  等
     * @return
     */
    public String getGvipIcon(long ID, String name) {
        // Needs both ID and name to match; the first such entry's IconPath is returned, or an
        // empty string when none matches.
        SysInitRespInfo sysInit = getSysInitRespInfo();
        if (sysInit != null && sysInit.ModelInfos != null) {
            for (ModelInfo info : sysInit.ModelInfos) {
                if (info.ID == ID && info.Name.equals(name)) {
                    return info.IconPath;
                }
            }
        }
        return "";
    }


    /**
     * 码率，注意单位
     *
     * @param Resolution 分辨率
     * @return
     */
    public int getBitrate(int Resolution) {
        // Reads the JSON under config code 1001. For resolutions 1 to 4 the matching bitrateN
        // field is used, for any other value defBitrate; a zero field counts as unset and falls
        // through to the built-in table below.
        int defaultBitrate = 3000;
        int defaultMiddle = 1500;
        int defaultHeigh = 1200;
        int defaultLow = 1000;
        String bitrates = "";
        //获取配置
        bitrates = getParamConfigsInfos(1001);
        // An empty config string skips parsing entirely and goes straight to the built-in values.
        if (!TextUtils.isEmpty(bitrates)) {
            BitrateInfo bean = JsonUtil.parsData(bitrates, BitrateInfo.class);
            if (bean != null) {
                switch (Resolution) {
                    case 1:
                        if (bean.bitrate1 != 0) {
                            return bean.bitrate1;
                        }
                        break;
                    case 2:
                        if (bean.bitrate2 != 0) {
                            return bean.bitrate2;
                        }
                        break;
                    case 3:
                        if (bean.bitrate3 != 0) {
                            return bean.bitrate3;
                        }
                        break;
                    case 4:
                        if (bean.bitrate4 != 0) {
                            return bean.bitrate4;
                        }
                        break;
                    default:
                        if (bean.defBitrate != 0) {
                            return bean.defBitrate;
                        }
                        break;
                }
            }
        }
        // Built-in table: 1 gives 1000, 2 gives 1200, 3 gives 1500, and every other value,
        // including 4, gives 3000. For example Resolution 2 with bitrate2 of 0 in the config
        // returns 1200.
        switch (Resolution) {
            case 1:
                return defaultLow;//1M
            case 2:
                return defaultHeigh;//1.2M
            case 3:
                return defaultMiddle;//1.5M
            default:
                return defaultBitrate;

        }

    }


    /**
     * 这里返回list 集合
     *
     * @return
     */
    public List<Integer> getFpsList() {
        //帧率2006
        String fpsList = getParamConfigsInfos(2006);
        // A fresh list is always returned; if the JSON under code 2006 parses to null the result
        // is empty rather than null.
        List<Integer> fList = new ArrayList<>();
        List<Integer> list = JsonUtil.parseToList(fpsList, Integer.class);
        if (list != null) {
            for (Integer s : list) {
                fList.add(s);
            }
        }
        return fList;

    }


    /**
     * 根据远程配置帧率，获取帧率
     *
     * @param fps 帧率对应序号
     * @return 帧率
     */
    public int getFps(int fps) {
        // Treats fps as an index into the configured list. With a list of [15, 25, 30], fps 1
        // returns 25, while a negative index, an index of 3 or more, or an empty list returns 30.
        int defaultFps = 30;
        List<Integer> list = getFpsList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i == fps) {
                    return list.get(i);//获取帧率
                }

            }
        }
        return defaultFps;
    }


    /**
     * 获取到配置的分辨率列表
     *
     * @return ResolutionInfo   .Width 宽  .height 高
     */
    public List<ResolutionInfo> getResolutionList(int type) {
        // The argument is used directly as the config code, so each resolution list lives under
        // its own code; the result is never null and is empty when nothing parses.
        String bitrateListss = getParamConfigsInfos(type);

        List<ResolutionInfo> bookList = new ArrayList<ResolutionInfo>();

        List<ResolutionInfo> list = JsonUtil.parseToList(bitrateListss, ResolutionInfo.class);
        if (list != null) {
            for (ResolutionInfo out : list) {
                bookList.add(out);
            }
        }
        return bookList;
    }


    //按型号筛选分辨率配置
    public List<PhonereSolutionconfigs> getResolutionListModel(int ModelID) {
        // Reads the field directly instead of going through getSysInitRespInfo, so it neither
        // restores the saved copy nor starts a refresh, and returns an empty list until init data
        // is in memory.
        List<PhonereSolutionconfigs> bookList = new ArrayList<PhonereSolutionconfigs>();
        if (sysInitRespInfo != null && sysInitRespInfo.Phoneresolutionconfigs != null) {
            List<PhonereSolutionconfigs> list = sysInitRespInfo.Phoneresolutionconfigs;
            for (PhonereSolutionconfigs out : list) {
                if (out.ModelID == ModelID) {
                    bookList.add(out);
                }
            }
        }

        return bookList;
    }


    /**
     * 上传文件大小限制
     *
     * @return
     */
    public String getUploadFileSizeLimit() {
        // Returns the stored limit multiplied by 1024 followed by "MB"; a stored limit of 2 gives
        // a numeric part of 2048. Without init data the text is "0MB".
        SysInitRespInfo sysInit = getSysInitRespInfo();
        if (sysInit != null) {
            return sysInit.UploadFileSizeLimit * 1024 + "MB";
        }
        return "0MB";
    }


    /**
     * 返回上传文件大小的限制
     *
     * @return
     */
    public long getUpLoadFileSizeCountLimit() {
        // Same value as getUploadFileSizeLimit without the unit text, or 0 when no init data is
        // available.
        SysInitRespInfo sysInit = getSysInitRespInfo();
        if (sysInit != null) {
            return sysInit.UploadFileSizeLimit * 1024;
        }
        return 0;
    }


    /**
     * 根据页面编码获取打开地址
     *
     * @param PageCode 页面编码
     * @return
     */
    public String getAppOpenPageUrl(long PageCode) {
        // Returns the OpenUrl of the first entry whose PageCode equals the argument, or an empty
        // string.
        SysInitRespInfo sysInit = getSysInitRespInfo();
        if (sysInit != null && !Util.isCollectionEmpty(sysInit.AppOpenPageUrls)) {
            List<AppOpenPageUrlInfo> list = sysInit.AppOpenPageUrls;
            for (AppOpenPageUrlInfo out : list) {
                if (PageCode == out.PageCode) {
                    return out.OpenUrl;
                }
            }
        }
        return "";
    }


    /**
     * 用户的备份数量值
     *
     * @return
     */
    public int getUserBackupCount() {
        // Zero stands both for "no data" and for a configured limit of zero; callers cannot tell
        // them apart.
        SysInitRespInfo sysInit = getSysInitRespInfo();
        if (sysInit != null) {
            return sysInit.BackupLimit;
        }
        return 0;
    }


    /**
     * @return 返回IM客服配置
     */
    public IMCustomerServiceConfigInfo getCustomServiceConfigInfo() {
        // Null when no init data is present, as well as when the response has no IM config.
        SysInitRespInfo sysInit = getSysInitRespInfo();
        if (sysInit != null) {
            return sysInit.IMCustomerServiceConfig;
        }
        return null;
    }


    /**
     * 以list的方式返回
     */
    public List<String> getCustomString() {
        // Copies Tips into a new list, so the caller may change the result without touching the
        // cached config; empty when any level is missing.
        SysInitRespInfo sysInit = getSysInitRespInfo();
        List<String> string = new ArrayList<>();
        if (sysInit != null && sysInit.IMCustomerServiceConfig != null && sysInit.IMCustomerServiceConfig.Tips != null) {
            string.addAll(sysInit.IMCustomerServiceConfig.Tips);
        }
        return string;
    }

    /**
     * 以list的方式返回欢迎语
     */
    public List<String> getCustomTimeoutString() {
        // Copies WelcomeMegs, not Tips, into a new list; empty when any level is missing.
        SysInitRespInfo sysInit = getSysInitRespInfo();
        List<String> string = new ArrayList<>();
        if (sysInit != null && sysInit.IMCustomerServiceConfig != null && sysInit.IMCustomerServiceConfig.WelcomeMegs != null) {
            string.addAll(sysInit.IMCustomerServiceConfig.WelcomeMegs);
        }
        return string;
    }


    /**
     * 获取IMID
     *
     * @return 返回
     */
    public int getImAppID() {
        // Zero means no init data or no IM config.
        SysInitRespInfo sysInit = getSysInitRespInfo();
        if (sysInit != null && sysInit.IMCustomerServiceConfig != null) {
            return sysInit.IMCustomerServiceConfig.SDKAppID;
        }
        return 0;
    }

    /**
     * 获取聊天消息存储地址
     *
     * @return
     */
    public String getImChatSaveDir() {
        // A blank path is treated the same as a missing one and yields an empty string.
        SysInitRespInfo sysInit = getSysInitRespInfo();
        if (sysInit != null && sysInit.IMCustomerServiceConfig != null && !StringUtil.isBlank(sysInit.IMCustomerServiceConfig.SaveIMFolderPath)) {
            return sysInit.IMCustomerServiceConfig.SaveIMFolderPath;
        }
        return "";
    }


    /**
     * 获取WebrtcIP
     *
     * @return 返回数据
     */
    public String getWebRtcIp() {
        // Only the first address in the list is used; any further entries are ignored.
        SysInitRespInfo sysInit = getSysInitRespInfo();
        if (sysInit != null && sysInit.WebRtcIP != null && sysInit.WebRtcIP.size() > 0) {
            return sysInit.WebRtcIP.get(0);
        }
        return "";
    }


    /**
     * 获取QQ群key
     */
    public String getQQGroupKey() {
        // Only the first QQ entry is returned; an empty string when Customers or its list is
        // missing or empty.
        SysInitRespInfo sysInit = getSysInitRespInfo();
        if (sysInit != null && sysInit.Customers != null) {
            if (sysInit.Customers.QQ != null && sysInit.Customers.QQ.size() > 0) {
                return sysInit.Customers.QQ.get(0);
            }
        }
        return "";
    }


    /**
     * 是否有上传文件提示框显示
     *
     * @return
     */
    public boolean isUploadFileHint() {
        // Switch code 2001, so it is false whenever that switch is absent.
        return openCode(2001);
    }

    /**
     * 根据编码 值 判断是否开启显示
     *
     * @param ConfigCode
     * @return
     */
    public boolean openCode(int ConfigCode) {
        // First SwitchConfig with the matching code decides; a missing code or missing data reads
        // as closed (false).
        SysInitRespInfo sysInit = getSysInitRespInfo();
        if (sysInit != null && sysInit.SwitchConfigs != null) {
            List<SwitchConfig> list = sysInit.SwitchConfigs;
            for (SwitchConfig out : list) {
                if (ConfigCode == out.ConfigCode) {
                    return out.IsOpen;
                }
            }
        }
        return false;
    }


    /**
     * @param modelName
     * @return 判断是否是T30 的GVIP
     */
    public boolean isT30(long ModelID, String modelName) {
        // Needs a non-empty name, then accepts either model ID 3 or the name "T30". For example
        // (3, "T10") is true, (5, "T30") is true and (3, "") is false.
        return !TextUtils.isEmpty(modelName) && (ModelID == 3 || modelName.equals("T30"));
    }

    /**
     * @return 判断状态栏是否需要显示IM图标
     */
    public boolean isShowCustomServerIcon() {
        // False when no init data is available, so the icon stays hidden until config is known.
        SysInitRespInfo sysInit = getSysInitRespInfo();
        if (sysInit != null) {
            return sysInit.IsShowCustomerServiceIcon;
        }
        return false;
    }


    /**
     * 设置型号图标的icon
     */
    public void toSetVipIcon(Context context, ImageView iv, long ModelID) {
        // Models that pass IsGVIP load the icon configured for the same ID under "T30"; all others
        // look up "T10" with that ID. A blank URL falls back to the bundled drawable, and a Glide
        // exception is only logged, leaving the ImageView unchanged.
        if (PreManager.getInstance().IsGVIP(ModelID)) {
            String iconUrl = PreManager.getInstance().getGvipIcon(ModelID, "T30");
            if (!StringUtil.isBlank(iconUrl)) {
                try {
                    Glide.with(context).load(iconUrl).into(iv);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                iv.setImageResource(R.drawable.icon_t30);
            }
        } else {
            String iconUrl = PreManager.getInstance().getGvipIcon(ModelID, "T10");
            if (!StringUtil.isBlank(iconUrl)) {
                try {
                    Glide.with(context).load(iconUrl).into(iv);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                iv.setImageResource(R.drawable.icon_t10);
            }
        }
    }


    /**
     * Goes through the cached accessor, so it may return the saved copy or null and may start a
     * background refresh.
     */
    public SysInitRespInfo toGetInitData() {
        return getSysInitRespInfo();
    }

    /**
     * 获取超清的分子率列表value
     *
     * @return
     */
    public List<BitrateInfoItem> getBitrateList(Context mContext) {
        // Parses the list under config code 1004 and takes the first entry whose type equals the
        // current language string and whose qList is non-empty.
        String ListJosn = getParamConfigsInfos(1004);
        List<BitrateInfoItem> bookList = new ArrayList<BitrateInfoItem>();
        List<MyBitrateInfo> list = JsonUtil.parseToList(ListJosn, MyBitrateInfo.class);
        if (list != null) {
            for (MyBitrateInfo out : list) {
                if (out.type.equals(LanguageManager.getInstance().getLocalStr(mContext))) {
                    if (out.qList != null && out.qList.size() > 0) {
                        bookList.addAll(out.qList);
                        break;
                    }
                }
            }
        }
        //如果远程配置失败，则调用本地
        if (bookList.size() == 0) {
            // Built-in fallback when the remote list gave nothing: English, Simplified Chinese and
            // Traditional Chinese each get five items with bitrates 1500, 600, 1500, 2000 and 3000
            // in that order; any other language gets an empty list.
            String language = LanguageManager.getInstance().getLocalStr(mContext);
            switch (language) {

                // Labels are the literal English level names; the first item is the automatic
                // choice.
                case "English": {
                    BitrateInfoItem bitrateInfoItem = new BitrateInfoItem();
                    bitrateInfoItem.name = "auto";
                    bitrateInfoItem.bitrate = 1500;
                    bookList.add(bitrateInfoItem);
                    bitrateInfoItem = new BitrateInfoItem();
                    bitrateInfoItem.name = "LOW";
                    bitrateInfoItem.bitrate = 600;
                    bookList.add(bitrateInfoItem);
                    bitrateInfoItem = new BitrateInfoItem();
                    bitrateInfoItem.name = "MIDDLE";
                    bitrateInfoItem.bitrate = 1500;
                    bookList.add(bitrateInfoItem);
                    bitrateInfoItem = new BitrateInfoItem();
                    bitrateInfoItem.name = "HIGH";
                    bitrateInfoItem.bitrate = 2000;
                    bookList.add(bitrateInfoItem);
                    bitrateInfoItem = new BitrateInfoItem();
                    bitrateInfoItem.name = "HIGHEST";
                    bitrateInfoItem.bitrate = 3000;
                    bookList.add(bitrateInfoItem);
                }
                break;

                // Matches the exact language string returned by LanguageManager, so a different
                // spelling falls to the default branch.
                case "简体中文": {
                    BitrateInfoItem bitrateInfoItem = new BitrateInfoItem();
                    bitrateInfoItem.name = "自动";
                    bitrateInfoItem.bitrate = 1500;
                    bookList.add(bitrateInfoItem);

                    bitrateInfoItem = new BitrateInfoItem();
                    bitrateInfoItem.name = "标清";
                    bitrateInfoItem.bitrate = 600;
                    bookList.add(bitrateInfoItem);
                    bitrateInfoItem = new BitrateInfoItem();
                    bitrateInfoItem.name = "高清";
                    bitrateInfoItem.bitrate = 1500;
                    bookList.add(bitrateInfoItem);
                    bitrateInfoItem = new BitrateInfoItem();
                    bitrateInfoItem.name = "全高清";
                    bitrateInfoItem.bitrate = 2000;
                    bookList.add(bitrateInfoItem);
                    bitrateInfoItem = new BitrateInfoItem();
                    bitrateInfoItem.name = "超清";
                    bitrateInfoItem.bitrate = 3000;
                    bookList.add(bitrateInfoItem);
                }
                break;

                // Same bitrates as the other languages, with Traditional Chinese labels.
                case "繁体中文": {
                    BitrateInfoItem bitrateInfoItem = new BitrateInfoItem();
                    bitrateInfoItem.name = "默認";
                    bitrateInfoItem.bitrate = 1500;
                    bookList.add(bitrateInfoItem);
                    bitrateInfoItem = new BitrateInfoItem();
                    bitrateInfoItem.name = "標清";
                    bitrateInfoItem.bitrate = 600;
                    bookList.add(bitrateInfoItem);
                    bitrateInfoItem = new BitrateInfoItem();
                    bitrateInfoItem.name = "高清";
                    bitrateInfoItem.bitrate = 1500;
                    bookList.add(bitrateInfoItem);
                    bitrateInfoItem = new BitrateInfoItem();
                    bitrateInfoItem.name = "全高清";
                    bitrateInfoItem.bitrate = 2000;
                    bookList.add(bitrateInfoItem);
                    bitrateInfoItem = new BitrateInfoItem();
                    bitrateInfoItem.name = "超清";
                    bitrateInfoItem.bitrate = 3000;
                    bookList.add(bitrateInfoItem);
                }
                break;

                default:
                    break;

            }
        }

        return bookList;
    }

    /**
     * @return 返回屏蔽市场包名
     */
    public String getChannelShieldAppMarketPackages() {
        // Joins the package names with commas, returning an empty string when there is no data or
        // the list is empty.
        SysInitRespInfo sysInit = getSysInitRespInfo();
        if (sysInit != null && !Util.isCollectionEmpty(sysInit.ChannelShieldAppMarketPackages)) {
            StringBuffer buffer = new StringBuffer();
            List<String> packages = sysInit.ChannelShieldAppMarketPackages;
            for (String item : packages) {
                buffer.append(item);
                buffer.append(",");
            }
            // The loop leaves a trailing comma after the last item; deleting it turns ["a", "b"]
            // into "a,b".
            buffer.deleteCharAt(buffer.length() - 1);
            return buffer.toString();
        }
        return "";
    }
}
