/*
 * Drives a tablet screen that pages through the user's cloud phones. The loaders fetch pages from
 * the server, either for all devices filtered by keyword or for one group, and store them in
 * mapList keyed by page number. toGetTotalList flattens mapList in page order, so the currentPos
 * that the view reports indexes the device on screen. A Handler loop polls device state every 30
 * seconds and replaces stale device info. EventBus events posted here and elsewhere come back
 * through the Subscribe methods to refresh single items. subscribe must run before events arrive,
 * and unsubscribe stops both the events and the polling.
 */
package com.almenia.android.ui.function.yunphone.pad;

import android.os.Handler;

import com.hjq.toast.ToastUtils;

import com.evtedex.api.HttpError;
import com.evtedex.api.api.HttpManager;
import com.evtedex.commcon.manager.RealmManager;
import com.renmedor.obs.ObsManager;
import com.almenia.ad.AdManager;
import com.almenia.ad.data.inf.NewUserResponseListener;
import com.almenia.android.LocalApplication;
import com.almenia.android.PreManager;
import com.almenia.android.R;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.base.BaseWrapperResInfo;
import com.almenia.data.bean.buildbean.TxAdDeviceBuildBean;
import com.almenia.data.bean.realmBean.UpLoadRealmBean;
import com.almenia.data.bean.req.CommandInfo;
import com.almenia.data.bean.req.GetIMServiceAccountRespInfo;
import com.almenia.data.bean.req.WebViewReqInfo;
import com.almenia.data.bean.resp.GetIMAccountRespInfo;
import com.almenia.data.bean.resp.GetUserDeviceResponse;
import com.almenia.data.bean.resp.GroupInfo;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.Pages;
import com.almenia.data.bean.resp.PhonereSolutionconfigs;
import com.almenia.data.bean.resp.UserMobileDevice;
import com.almenia.data.bean.resp.YunPhoneListResponse;
import com.almenia.data.cfg.CommandCfg;
import com.almenia.data.model.LanguageManager;
import com.almenia.data.model.UserManager;
import com.wyc.libtxim.IMManager;

import io.reactivex.functions.Consumer;
import io.realm.RealmResults;
import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

public class PadMainPresenter extends PadMainContract.Presenter {
    /**
     * Sent with every all-device page request; group requests ignore it. toSearchKey only stores
     * it, while toSearchList stores it and reloads page 1.
     */
    private String keyword = "";//搜索关键字
    /**
     * DataCount of the latest response in either mode; UpDateBannerCount uses it as the
     * denominator when no group is selected.
     */
    private long DataCount = 0;//数量
    /**
     * PageCount of the latest response. It is 0 until the first response arrives, so
     * toGetNextYunPhoneList refuses any page above 1 before then.
     */
    private long PageCount = 0;//页数

    /**
     * Only the all-device loaders write this value.
     */
    private int totalDataCount = 0;//总数
    /**
     * The page number the server last reported. A request for a page above 1 is dropped when this
     * value is already at or past it; for example, after page 3 has loaded, requests for pages 2
     * and 3 return early.
     */
    private int currentPage = 1;//当前页

    /**
     * Chooses which loader toGetNextYunPhoneList calls. The all-device loaders set it to true and
     * the group loaders set it to false.
     */
    private boolean isAllDevice = true;//是否是全部设备

    //当前可视中的手机
    private int currentPos = 0;

    /**
     * While this is non-null, toGetYunPhoneList returns without making a request, and
     * toGetYunPhoneListSkip switches to the group loader.
     */
    private GroupInfo groupInfo;
    /**
     * Maps each page number to the beans on that page. Loading a page replaces its entry, and a
     * page-1 request clears the whole map first. The volatile modifier covers only the reference,
     * not the map's contents.
     */
    private volatile HashMap<Integer, List<TxAdDeviceBuildBean>> mapList = new HashMap<>();

    private int vpPos = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so
     * heartSeRunnable runs there. unsubscribe sets this to null, and after that getHeartPhoneIds
     * does nothing.
     */
    private Handler handler = new Handler(); //定时器
    /**
     * Holds the DeviceOrderIDs that the next poll asks about. Being a Set, repeated adds are
     * merged, and an id is removed once a poll returns a matching device.
     */
    private Set<Long> resetPhoneIds = new HashSet<>();//需要用到的心跳云手机id集合


    /**
     * Looks up the bean at currentPos in the flattened list, so currentPos must be inside that
     * list. It returns false when device info is missing; otherwise PreManager decides from the
     * model id and name. Callers use the result to choose resolution list 3 or 4.
     */
    private boolean isT30() {
        TxAdDeviceBuildBean bean = toGetTotalList(mapList).get(currentPos);

        if (bean != null && bean.userMobileDevice != null && bean.userMobileDevice.MobileDeviceInfo != null) {
            return PreManager.getInstance().isT30(bean.userMobileDevice.ModelID, bean.userMobileDevice.ModelName);
        }

        return false;
    }

    /**
     * 更新banner
     *
     * @param position
     */
    @Override
    public void UpDateBannerCount(int position) {
        // position is zero-based, and both counts get one added. For example, position 0 with
        // DataCount 5 shows "1/6". With a group selected, the group's DeviceCount replaces
        // DataCount.
        if (groupInfo == null) {

            mView.setRichBannerCount((position + 1) + "/" + (DataCount + 1));
        } else {
            //有分组
            mView.setRichBannerCount((position + 1) + "/" + (groupInfo.DeviceCount + 1));
        }
    }


    /**
     * First resumes pending uploads, then requests the IM accounts. The two requests run
     * independently of each other, and their errors are ignored.
     */
    @Override
    public void init() {
        //本地是否存在未上传的apk,安装包 apk
        List<UpLoadRealmBean> realmBeans = RealmManager.getInstance().queryAll(UpLoadRealmBean.class);
        if (realmBeans != null) {
            for (UpLoadRealmBean realmBean : realmBeans) {
                // Only rows below 100 progress are re-sent. Rows whose file is gone are left in
                // Realm untouched.
                if (realmBean.progress < 100) {
                    //判断文件是否存在
                    File file = new File(realmBean.filePath);
                    if (file.exists()) {
                        ObsManager.getInstance().upload(file, realmBean.fileMD5, realmBean.token);
                    }
                }
            }
        }


        // The IM account is fetched only when both flags hold. The heartbeat starts only after the
        // account info has been stored, so it never runs without an account.
        if (PreManager.getInstance().openCode(1004)) {
            if (PreManager.getInstance().isShowCustomServerIcon()) {
                //获取IM账号
                mHttpTask.startTask(HttpManager.getInstance().getIMAccount(), new Consumer<GetIMAccountRespInfo>() {
                    @Override
                    public void accept(GetIMAccountRespInfo getIMServerInfo) throws Exception {
                        if (getIMServerInfo != null) {
                            UserManager.getInstance().setIMInfo(getIMServerInfo.IMInfo);
                            LocalApplication.getInstance().startImHeart();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
            }
        }

        // This request runs whether or not the flags above hold, and it only fills the customer
        // service id.
        mHttpTask.startTask(HttpManager.getInstance().getAssignCustomerService(), new Consumer<GetIMServiceAccountRespInfo>() {
            @Override
            public void accept(GetIMServiceAccountRespInfo getIMServerInfo) throws Exception {
                if (getIMServerInfo != null) {
                    IMManager.getInstance().customerServiceId = getIMServerInfo.CustomerServiceIMAccount;
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

    }

    /**
     * The query runs before the transaction, and deleteAllFromRealm needs the transaction that
     * executeTransaction opens. Because executeTransaction runs synchronously, the user data is
     * cleared and the login screen is opened before the IM heartbeat is stopped below.
     */
    @Override
    public void logout() {
        RealmResults<UpLoadRealmBean> all = RealmManager.getRealm().where(UpLoadRealmBean.class).findAll();
        RealmManager.getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                all.deleteAllFromRealm();
                UserManager.getInstance().toClearSpUserInfo();
                mView.toLoginActivity();//退出登录
            }
        });

        LocalApplication.getInstance().stopImHeart();
    }

    /**
     * toChangeResolution posts this event with a new state. The handler tracks the device for the
     * next poll, then copies HealthState and IsRoot onto every loaded bean with the same
     * DeviceOrderID and posts toRefreshItem for each one, which toRefreshItem below forwards to
     * the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toAddHeartPhoneIds(Event.toAddHeartPhoneIds event) {

        if (event != null && event.mobileDevice != null) {
            MobileDevice mobileDevice = event.mobileDevice;
            //云手机状态
            mobileDevice.HealthState = event.HealthState;

            // Tracking the id makes the next heartbeat fetch the device's real state from the
            // server.
            addHeartPhoneIds(mobileDevice.DeviceOrderID);
            //更新列表数据
            for (List<TxAdDeviceBuildBean> value : mapList.values()) {
                for (TxAdDeviceBuildBean bean : value) {
                    UserMobileDevice userMobileDevice = bean.userMobileDevice;
                    if (userMobileDevice != null) {
                        MobileDevice model = userMobileDevice.MobileDeviceInfo;
                        if (model != null && model.DeviceOrderID == mobileDevice.DeviceOrderID) {
                            model.HealthState = event.HealthState;
                            model.IsRoot = event.mobileDevice.IsRoot;
                            userMobileDevice.isOpenFunction = false;
                            // Every page is searched, so one post goes out for each matching bean,
                            // not just the first.
                            EventBus.getDefault().post(new Event.toRefreshItem(bean.userMobileDevice.MobileDeviceInfo));
                        }
                    }

                }

            }


        }
    }

    /**
     * Called by the view when the visible page changes. isT30, toChangeResolution and padItemClick
     * use this index into toGetTotalList.
     */
    @Override
    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    @Override
    public void subscribe() {
        super.subscribe();
        Event.register(this);
    }

    /**
     * With currentPage 3 and PageCount 5, a request for page 2 or 6 is dropped and page 4 goes
     * ahead; page 1 always goes ahead. A skipPosition above 0 picks the skip variant. In group
     * mode with no group set, nothing happens. These early returns do not call enableRefresh.
     */
    @Override
    public void toGetNextYunPhoneList(int CurrentPage, int skipPosition) {
        //如果请求页大于1，且该页已加载就不处理
        if (CurrentPage > 1 && currentPage >= CurrentPage) {
            return;
        }
        //如果当前数字大于1，且当前页数大于页数就不处理
        if (CurrentPage > 1 && CurrentPage > PageCount) {
            return;
        }

        if (isAllDevice) {
            //全部数据
            if (skipPosition > 0) {
                toGetYunPhoneListSkip(CurrentPage, skipPosition);//跳转数据
            } else {
                toGetYunPhoneList(CurrentPage);
            }
        } else {
            if (groupInfo != null) {
                if (skipPosition > 0) {
                    toGetGroupYunPhoneListSkip(groupInfo, CurrentPage, skipPosition);
                } else {
                    toGetGroupYunPhoneList(groupInfo, CurrentPage);
                }
            }
        }


    }

    /**
     * Sends a RESTART command that carries the chosen ResolutionId for the device at currentPos.
     * mItemBean is captured when the call is made, so if the user scrolls before the response
     * arrives, the original device is still the one updated.
     */
    @Override
    public void toChangeResolution(PhonereSolutionconfigs bean) {
        TxAdDeviceBuildBean mItemBean = toGetTotalList(mapList).get(currentPos);
        CommandInfo info = new CommandInfo();
        info.MobileDevices = new ArrayList<>();
        info.MobileDevices.add(mItemBean.userMobileDevice.MobileDeviceInfo.MobileDeviceID);
        info.DeviceOrderIDs = new ArrayList<>();
        info.DeviceOrderIDs.add(mItemBean.userMobileDevice.MobileDeviceInfo.DeviceOrderID);
        info.IsUpdateResolution = true;
        info.ResolutionId = bean.ResolutionId;
        mHttpTask.startTask(HttpManager.getInstance().toCommandChannel(CommandCfg.RESTART, info), new Consumer<BaseWrapperResInfo>() {
            @Override
            public void accept(BaseWrapperResInfo baseWrapperResInfo) throws Exception {
                // Posting toAddHeartPhoneIds with the same state makes the device tracked for
                // polling and refreshes its matching items through the handler above.
                mItemBean.userMobileDevice.MobileDeviceInfo.HealthState = 3;
                mView.toCloseDlg();
                Event.post(new Event.toAddHeartPhoneIds(mItemBean.userMobileDevice.MobileDeviceInfo, 3));

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the dialog is closed and the device is left unchanged.
                mView.toCloseDlg();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void padItemClick(Event.PadItemClick item) {

        // The event's own content is ignored; the target is always the device at currentPos. This
        // lookup sits outside the try block.
        TxAdDeviceBuildBean mItemBean = toGetTotalList(mapList).get(currentPos);

        try {
            if (mItemBean.userMobileDevice == null) {
                return;
            }
            MobileDevice mStartInfo = mItemBean.userMobileDevice.MobileDeviceInfo;
            if (mStartInfo == null) {
                return;
            }

            // Only HealthState 1 proceeds; any other state shows the toast and stops.
            if (mStartInfo.HealthState != 1) {
                ToastUtils.show("无法连接云手机，请稍后重试或联系客服");
                return;
            }
            // MultiMode 1 opens the device at once. MultiMode 0 opens it only if some configured
            // resolution has the same height and width as the device; for example, a 720x1280
            // device opens at once when the list has Width 720 and Height 1280, and otherwise the
            // choice dialog appears. Any other MultiMode value does nothing.
            switch (mStartInfo.MultiMode) {
                case 0:
                    List<PhonereSolutionconfigs> resolutionList = PreManager.getInstance().getResolutionListModel(isT30() ? 3 : 4);
                    if (resolutionList != null && resolutionList.size() > 0) {
                        for (PhonereSolutionconfigs bean : resolutionList) {
                            if (bean.Height == mItemBean.userMobileDevice.MobileDeviceInfo.height && bean.Width == mItemBean.userMobileDevice.MobileDeviceInfo.width) {
                                mView.toCloudInfo(mItemBean.userMobileDevice.MobileDeviceInfo, mItemBean.userMobileDevice.DeviceOrderID);

                                return;
                            }
                        }
                    }

                    // Reached when the list is null, empty or has no match; the dialog receives
                    // the list as it is, even when it is null.
                    mView.showChooseDialog(resolutionList);
                    break;
                case 1:
                    mView.toCloudInfo(mStartInfo, mItemBean.userMobileDevice.DeviceOrderID);

                    break;
                case 2:
                    List<PhonereSolutionconfigs> resolutionList2 = PreManager.getInstance().getResolutionListModel(isT30() ? 3 : 4);
                    if (resolutionList2 != null && resolutionList2.size() > 0) {
                        for (PhonereSolutionconfigs bean : resolutionList2) {
                            // The device's MultiMode is 2 at this point, so only entries that also
                            // have MultiMode 2 can match.
                            if (bean.Height == mItemBean.userMobileDevice.MobileDeviceInfo.height && bean.Width == mItemBean.userMobileDevice.MobileDeviceInfo.width && bean.MultiMode == mItemBean.userMobileDevice.MobileDeviceInfo.MultiMode) {
                                mView.toCloudInfo(mItemBean.userMobileDevice.MobileDeviceInfo, mItemBean.userMobileDevice.DeviceOrderID);
                                return;
                            }
                        }
                    }
                    mView.showChooseDialog(resolutionList2);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void toRenew() {
        //跳转续费
        WebViewReqInfo info = new WebViewReqInfo();
        info.UserID = UserManager.getInstance().getUserId();
        info.AccessToken = UserManager.getInstance().getAccessToken();
        info.Language = LanguageManager.getInstance().getLanguage();
        //请求链接
        String requestUrl = PreManager.getInstance().getAppOpenPageUrl(1001L) + info.mapJsonForWeb();
        mView.toBuyWeb(requestUrl);

    }


    @Override
    public void toBuy() {
        //跳转购买
        WebViewReqInfo info = new WebViewReqInfo();
        info.UserID = UserManager.getInstance().getUserId();
        info.AccessToken = UserManager.getInstance().getAccessToken();
        info.Language = LanguageManager.getInstance().getLanguage();
        //请求链接
        String requestUrl = PreManager.getInstance().getAppOpenPageUrl(1000L) + info.mapJsonForWeb();
        mView.toBuyWeb(requestUrl);
    }

    /**
     * 获取全部集合
     *
     * @param mapList
     * @return
     */
    @Override
    public List<TxAdDeviceBuildBean> toGetTotalList(HashMap<Integer, List<TxAdDeviceBuildBean>> mapList) {
        // A new list is built on every call, but the bean objects in it are shared with mapList,
        // so changes to them show up in both.
        List<TxAdDeviceBuildBean> list = new ArrayList<>();

        // 将 HashMap 的 entrySet 转换为 List
        List<Map.Entry<Integer, List<TxAdDeviceBuildBean>>> entryList = new ArrayList<>(mapList.entrySet());

        // 根据键进行升序排序
        Collections.sort(entryList, new Comparator<Map.Entry<Integer, List<TxAdDeviceBuildBean>>>() {
            @Override
            public int compare(Map.Entry<Integer, List<TxAdDeviceBuildBean>> entry1, Map.Entry<Integer, List<TxAdDeviceBuildBean>> entry2) {
                // HashMap iteration does not follow key order, so this sort is what keeps
                // positions stable. For example, keys {3, 1, 2} give page 1's beans, then page
                // 2's, then page 3's.
                return entry1.getKey() - entry2.getKey(); // 按整数键的升序排序
            }
        });

        // 按升序顺序添加构建的 TxAdDeviceBuildBean 对象到 list
        for (Map.Entry<Integer, List<TxAdDeviceBuildBean>> entry : entryList) {
            // Every loader stores a non-null list, which this loop depends on.
            List<TxAdDeviceBuildBean> entryValue = entry.getValue();
            for (TxAdDeviceBuildBean value : entryValue) {
                list.add(value);
            }
        }
        return list;
    }


    /**
     * 添加在线获取心跳的云手机id
     *
     */
    public void addHeartPhoneIds(long deviceOrderId) {
        // toAddHeartPhoneIds calls this; the id stays tracked until a poll returns it.
        resetPhoneIds.add(deviceOrderId);
    }

    /**
     * Each run first adds the ids of all loaded devices except the add entry, so every loaded
     * device is polled on every cycle. Removals from a response therefore last only until the next
     * run.
     */
    private Runnable heartSeRunnable = new Runnable() {
        @Override
        public void run() {
            for (List<TxAdDeviceBuildBean> value : mapList.values()) {
                for (TxAdDeviceBuildBean bean : value) {
                    UserMobileDevice userMobileDevice = bean.userMobileDevice;
                    if (userMobileDevice != null && (!userMobileDevice.isAdd)) {
                        if (userMobileDevice.MobileDeviceInfo != null) {
                            resetPhoneIds.add(bean.userMobileDevice.MobileDeviceInfo.DeviceOrderID);
                        }
                    }
                }
            }
            // With nothing tracked, no request is sent, but the loop still reschedules itself
            // below.
            if (resetPhoneIds.size() > 0) {
                List<Long> list = new ArrayList<Long>();
                list.addAll(resetPhoneIds);
                mHttpTask.startTask(HttpManager.getInstance().GetUserDevice(list),
                        new Consumer<GetUserDeviceResponse>() {
                            @Override
                            public void accept(GetUserDeviceResponse getUserDeviceResponse) throws Exception {
                                if (getUserDeviceResponse != null && getUserDeviceResponse.UserPhones != null) {
                                    for (List<TxAdDeviceBuildBean> value : mapList.values()) {
                                        for (TxAdDeviceBuildBean bean : value) {
                                            if (bean.userMobileDevice != null && bean.userMobileDevice.MobileDeviceInfo != null) {
                                                for (UserMobileDevice resultMobileDevice : getUserDeviceResponse.UserPhones) {
                                                    // The response carries DeviceOrderID outside
                                                    // MobileDeviceInfo, so it is copied inside before
                                                    // any comparison, just as the loaders do.
                                                    resultMobileDevice.MobileDeviceInfo.DeviceOrderID = resultMobileDevice.DeviceOrderID;
                                                    if (resetPhoneIds.contains(resultMobileDevice.MobileDeviceInfo.DeviceOrderID)) {
                                                        if (resultMobileDevice.MobileDeviceInfo.DeviceOrderID == bean.userMobileDevice.MobileDeviceInfo.DeviceOrderID) {
                                                            bean.userMobileDevice.MobileDeviceInfo = resultMobileDevice.MobileDeviceInfo;
                                                            Event.post(new Event.toRefreshItem(resultMobileDevice.MobileDeviceInfo));
                                                            // Removing the id right after the first match means
                                                            // that when two loaded beans share an id, only the
                                                            // first one gets this response's info.
                                                            resetPhoneIds.remove(resultMobileDevice.MobileDeviceInfo.DeviceOrderID);
                                                        }
                                                    }

                                                }

                                            }
                                        }

                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });

            }
            // The next run is queued 30 seconds after this one starts, whatever the response and
            // even if no request was sent.
            handler.postDelayed(heartSeRunnable, 30000L); // 延迟30秒再次执行
        }
    };

    @Override
    public void getHeartPhoneIds() {
        // Removing the pending run before posting keeps a single polling loop alive when this is
        // called repeatedly, and the first run happens at once.
        if (handler != null) {
            handler.removeCallbacks(heartSeRunnable);
            handler.post(heartSeRunnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toRefreshItem(Event.toRefreshItem item) {
        // Refresh events come from toAddHeartPhoneIds and from the heartbeat; events without
        // device info are dropped.
        if (item == null || item.mobileDeviceInfo == null) {
            return;
        }
        // 刷新列表
        mView.toRefreshItem(item.mobileDeviceInfo);
    }

    /** Renames a device in place after a saved name change, as YunPhoneFragmentPresenter does in the phone UI. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshDeviceItem(Event.RefreshDeviceItem refreshDeviceItem) {
        // The flattened list is walked in page order and the walk stops at the first matching id,
        // so a duplicate on a later page keeps its old name.
        for (TxAdDeviceBuildBean bean : toGetTotalList(mapList)) {
            if (bean != null && bean.userMobileDevice != null && bean.userMobileDevice.MobileDeviceInfo != null
                    && bean.userMobileDevice.MobileDeviceInfo.DeviceOrderID == refreshDeviceItem.DeviceOrderID) {
                bean.userMobileDevice.MobileDeviceInfo.MobileName = refreshDeviceItem.MobileName;
                mView.toRefreshItem(bean.userMobileDevice.MobileDeviceInfo);
                return;
            }
        }
    }

    /** Reports a finished upload to the server, as MainPresenter does in the phone UI. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void toRemoveSendItem(Event.removeSendItem item) {
        if (item == null || item.bean == null || !item.isSuccess) {
            return;
        }
        final UpLoadRealmBean bean = item.bean;
        // The package name and version code are sent once joined with a comma and once separately,
        // with the version code turned into a string.
        mHttpTask.startTask(HttpManager.getInstance().UploadFileSuccess(bean.fileName, bean.rUpLoadFilePath, bean.fileMD5, bean.totalByte, bean.FileType,
                2, bean.packageName + "," + bean.versionCode, bean.packageName, bean.versionCode + ""), new Consumer<com.almenia.data.bean.resp.UploadFileSuccessRespInfo>() {
            @Override
            public void accept(com.almenia.data.bean.resp.UploadFileSuccessRespInfo info) throws Exception {
                if (info != null) {
                    EventBus.getDefault().post(new Event.toRefreshCapacity(info.UploadFileSize));
                    EventBus.getDefault().post(new Event.toRefreshFileList());
                    Realm realm = RealmManager.getRealm();
                    // Rows are matched on both the MD5 and the current user's id, so other users'
                    // rows for the same file stay. The query runs outside the transaction, and the
                    // delete runs inside it.
                    final RealmResults<UpLoadRealmBean> rows = realm.where(UpLoadRealmBean.class).equalTo("fileMD5", bean.fileMD5)
                            .equalTo("Uid", UserManager.getInstance().getUserInfo().UserID).findAll();
                    realm.executeTransaction(r -> rows.deleteAllFromRealm());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // As in MainPresenter: a failure other than the server's refusal, which shows its
                // own message, tells the user that the send was cut off.
                if (!(throwable instanceof HttpError)) {
                    ToastUtils.show(R.string.send_interruption);
                }
            }
        });
    }

    @Override
    public void toGetYunPhoneListWithAd() {
        //获取贴片广告之后再请求
        AdManager.getInstance().toReqAdList(UserManager.getInstance().getUserId(), new NewUserResponseListener() {
            @Override
            public void onComplete() {
                // The first page is requested only after the ad list request completes, so the
                // list stays empty until onComplete fires.
                toGetYunPhoneList(1);
            }
        });
    }


    @Override
    public void toGetYunPhoneList(int CurrentPage) {
        //如果请求页大于1，且该页已加载就不处理
        if (CurrentPage > 1 && currentPage >= CurrentPage) {
            // Unlike toGetNextYunPhoneList, this early return still re-enables refresh.
            mView.enableRefresh(true);
            return;
        }
        //有分组时不请求全部列表
        if (groupInfo != null) {
            // Returns without calling enableRefresh.
            return;
        }
        this.isAllDevice = true;
        groupInfo = null;
        mHttpTask.startTask(HttpManager.getInstance().getYunPhoneList(CurrentPage, keyword),
                new Consumer<YunPhoneListResponse>() {
                    @Override
                    public void accept(YunPhoneListResponse yunPhoneListResponse) throws Exception {
                        if (yunPhoneListResponse != null) {
                            // The map is cleared based on the requested page, but the new list is
                            // stored under the page number the server reports.
                            if (CurrentPage == 1) {
                                mapList.clear();
                            }

                            TxAdDeviceBuildBean bean = new TxAdDeviceBuildBean();
                            bean.userMobileDevice = new UserMobileDevice();
                            bean.userMobileDevice.isAdd = true;

                            if (yunPhoneListResponse.Page != null) {
                                DataCount = yunPhoneListResponse.Page.DataCount;
                                totalDataCount = yunPhoneListResponse.Page.DataCount;
                                PageCount = yunPhoneListResponse.Page.PageCount;
                                currentPage = yunPhoneListResponse.Page.CurrentPage;
                                // The pager is rebuilt only when the server reports page 1, and it
                                // is sized from that response's DataCount.
                                if (currentPage == 1) {
                                    //第一页的时候创建vp
                                    mView.showVp(yunPhoneListResponse.Page.DataCount, true, null);
                                }
                            }
                            List<TxAdDeviceBuildBean> list = new ArrayList<>();
                            if (yunPhoneListResponse.UserPhones != null) {
                                for (UserMobileDevice userPhone : yunPhoneListResponse.UserPhones) {
                                    TxAdDeviceBuildBean txAdDeviceBuildBean = new TxAdDeviceBuildBean();
                                    // Every returned phone must carry MobileDeviceInfo, since
                                    // DeviceOrderID is copied into it here.
                                    userPhone.MobileDeviceInfo.DeviceOrderID = userPhone.DeviceOrderID;
                                    txAdDeviceBuildBean.userMobileDevice = userPhone;
                                    list.add(txAdDeviceBuildBean);
                                }
                            }
                            // The add entry goes only onto the last page, so it ends up last in
                            // the flattened list. For example, two pages of 10 and 5 phones
                            // flatten to 16 beans, with the add entry at index 15.
                            if (yunPhoneListResponse.Page.IsLastPage) {
                                list.add(bean);
                            }
                            mapList.put(yunPhoneListResponse.Page.CurrentPage, list);
                            // The whole map is handed over, so the view rebuilds from all loaded
                            // pages; a skip position of 0 means no jump.
                            mView.showPhoneMapList(null, mapList, yunPhoneListResponse.Page, 0);
                            mView.enableRefresh(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.enableRefresh(true);
                    }
                });
    }

    @Override
    public void toGetYunPhoneListSkip(int CurrentPage, int SkipPositon) {
        //如果请求页大于1，且该页已加载就不处理
        if (CurrentPage > 1 && currentPage >= CurrentPage) {
            mView.enableRefresh(true);
            return;
        }
        // When a group is set, the request goes to the plain group loader, and the skip position
        // is dropped.
        if (groupInfo != null) {
            toGetGroupYunPhoneList(groupInfo, CurrentPage);
            return;
        }
        this.isAllDevice = true;
        groupInfo = null;
        mHttpTask.startTask(HttpManager.getInstance().getYunPhoneList(CurrentPage, keyword),
                new Consumer<YunPhoneListResponse>() {
                    @Override
                    public void accept(YunPhoneListResponse yunPhoneListResponse) throws Exception {
                        if (yunPhoneListResponse != null) {
                            if (CurrentPage == 1) {
                                mapList.clear();
                            }

                            TxAdDeviceBuildBean bean = new TxAdDeviceBuildBean();
                            bean.userMobileDevice = new UserMobileDevice();
                            bean.userMobileDevice.isAdd = true;

                            if (yunPhoneListResponse.Page != null) {
                                DataCount = yunPhoneListResponse.Page.DataCount;
                                totalDataCount = yunPhoneListResponse.Page.DataCount;
                                PageCount = yunPhoneListResponse.Page.PageCount;
                                currentPage = yunPhoneListResponse.Page.CurrentPage;
                                if (currentPage == 1) {
                                    //第一页的时候创建vp
                                    mView.showVp(yunPhoneListResponse.Page.DataCount, true, null);
                                }
                            }
                            List<TxAdDeviceBuildBean> list = new ArrayList<>();
                            if (yunPhoneListResponse.UserPhones != null) {
                                for (UserMobileDevice userPhone : yunPhoneListResponse.UserPhones) {
                                    TxAdDeviceBuildBean txAdDeviceBuildBean = new TxAdDeviceBuildBean();
                                    userPhone.MobileDeviceInfo.DeviceOrderID = userPhone.DeviceOrderID;
                                    txAdDeviceBuildBean.userMobileDevice = userPhone;
                                    list.add(txAdDeviceBuildBean);
                                }

                            }
                            //如果是最后一页，或者是最后一条数据的时候+1
                            if (yunPhoneListResponse.UserPhones != null && yunPhoneListResponse.UserPhones.size() == 0 && yunPhoneListResponse.Page != null && yunPhoneListResponse.Page.CurrentPage == 1 && yunPhoneListResponse.Page.IsLastPage) {
                                list.add(bean);

                            } else if (yunPhoneListResponse.UserPhones != null && yunPhoneListResponse.UserPhones.size() > 0 && yunPhoneListResponse.Page.IsLastPage) {
                                //解决当前页有数据，是最后一页的时候
                                list.add(bean);
                            } else if (CurrentPage > PageCount) {
                                //如果当前页数大于总页数，那么加+1
                                list.add(bean);
                            }
                            mapList.put(yunPhoneListResponse.Page.CurrentPage, list);
                            // The skip position is passed to the view so it can jump to that item
                            // once the page is shown.
                            mView.showPhoneMapList(null, mapList, yunPhoneListResponse.Page, SkipPositon);

                            mView.enableRefresh(true);

                        }
                    }


                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.enableRefresh(true);
                    }
                });
    }

    @Override
    public void toGetGroupYunPhoneList(GroupInfo groupInfo, int CurrentPage) {
        // The mode is set before the request, so even if the request fails, toGetNextYunPhoneList
        // sends later pages here.
        this.isAllDevice = false;
        this.groupInfo = groupInfo;
        // Group requests send the group id and 0L, not the keyword. This loader does not update
        // totalDataCount and never appends an add entry to its list.
        mHttpTask.startTask(HttpManager.getInstance().getDeviceGroupPhone(groupInfo.ID, 0L, CurrentPage),
                new Consumer<YunPhoneListResponse>() {
                    @Override
                    public void accept(YunPhoneListResponse yunPhoneListResponse) throws Exception {
                        if (yunPhoneListResponse != null) {
                            if (CurrentPage == 1) {
                                mapList.clear();
                            }

                            TxAdDeviceBuildBean bean1 = new TxAdDeviceBuildBean();
                            bean1.userMobileDevice = new UserMobileDevice();
                            bean1.userMobileDevice.isAdd = true;

                            if (yunPhoneListResponse.Page != null) {
                                DataCount = yunPhoneListResponse.Page.DataCount;
                                PageCount = yunPhoneListResponse.Page.PageCount;
                                currentPage = yunPhoneListResponse.Page.CurrentPage;
                                if (currentPage == 1) {
                                    //第一页的时候创建vp
                                    mView.showVp(yunPhoneListResponse.Page.DataCount, false, groupInfo);
                                }
                            }
                            List<TxAdDeviceBuildBean> list = new ArrayList<>();
                            if (yunPhoneListResponse.UserPhones != null) {
                                for (UserMobileDevice userPhone : yunPhoneListResponse.UserPhones) {
                                    TxAdDeviceBuildBean txAdDeviceBuildBean = new TxAdDeviceBuildBean();
                                    userPhone.MobileDeviceInfo.DeviceOrderID = userPhone.DeviceOrderID;
                                    txAdDeviceBuildBean.userMobileDevice = userPhone;
                                    list.add(txAdDeviceBuildBean);
                                }

                            }

                            // As in the all-device loader, the list is stored under the server's
                            // page number and the full map is shown.
                            mapList.put(yunPhoneListResponse.Page.CurrentPage, list);
                            mView.showPhoneMapList(null, mapList, yunPhoneListResponse.Page, 0);
                            mView.enableRefresh(true);

                        }
                    }


                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.enableRefresh(true);
                    }
                });
    }

    /**
     * Group counterpart of toGetYunPhoneListSkip. The three add-entry checks below form one if/else
     * chain.
     */
    @Override
    public void toGetGroupYunPhoneListSkip(GroupInfo groupInfo, int CurrentPage, int SkipPositon) {
        this.isAllDevice = false;
        this.groupInfo = groupInfo;
        mHttpTask.startTask(HttpManager.getInstance().getDeviceGroupPhone(groupInfo.ID, 0L, CurrentPage),
                new Consumer<YunPhoneListResponse>() {
                    @Override
                    public void accept(YunPhoneListResponse yunPhoneListResponse) throws Exception {
                        if (yunPhoneListResponse != null) {
                            if (CurrentPage == 1) {
                                mapList.clear();
                            }

                            TxAdDeviceBuildBean bean1 = new TxAdDeviceBuildBean();
                            bean1.userMobileDevice = new UserMobileDevice();
                            bean1.userMobileDevice.isAdd = true;

                            if (yunPhoneListResponse.Page != null) {
                                DataCount = yunPhoneListResponse.Page.DataCount;
                                PageCount = yunPhoneListResponse.Page.PageCount;
                                currentPage = yunPhoneListResponse.Page.CurrentPage;
                                if (currentPage == 1) {
                                    //第一页的时候创建vp
                                    mView.showVp(yunPhoneListResponse.Page.DataCount, false, groupInfo);
                                }
                            }
                            List<TxAdDeviceBuildBean> list = new ArrayList<>();
                            if (yunPhoneListResponse.UserPhones != null) {
                                for (UserMobileDevice userPhone : yunPhoneListResponse.UserPhones) {
                                    userPhone.MobileDeviceInfo.DeviceOrderID = userPhone.DeviceOrderID;
                                    TxAdDeviceBuildBean txAdDeviceBuildBean = new TxAdDeviceBuildBean();
                                    txAdDeviceBuildBean.userMobileDevice = userPhone;
                                    list.add(txAdDeviceBuildBean);
                                }
                            }
                            //如果是最后一页，或者是最后一条数据的时候+1
                            if (yunPhoneListResponse.UserPhones != null && yunPhoneListResponse.UserPhones.size() == 0 && yunPhoneListResponse.Page.CurrentPage == 1 && yunPhoneListResponse.Page.IsLastPage) {
                                list.add(bean1);

                            } else if (yunPhoneListResponse.UserPhones != null && yunPhoneListResponse.UserPhones.size() > 0 && yunPhoneListResponse.Page.IsLastPage) {
                                //解决当前页有数据，是最后一页的时候
                                list.add(bean1);

                            } else if (CurrentPage > PageCount) {
                                //如果当前页数大于总页数，那么加+1
                                list.add(bean1);
                            }

                            mapList.put(yunPhoneListResponse.Page.CurrentPage, list);
                            // The skip position reaches the view just as in the all-device skip
                            // loader.
                            mView.showPhoneMapList(null, mapList, yunPhoneListResponse.Page, SkipPositon);
                            mView.enableRefresh(true);

                        }
                    }


                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.enableRefresh(true);
                    }
                });
    }

    @Override
    public void toSearchKey(String key) {
        // Nothing is reloaded here; the next all-device request picks up the new keyword.
        this.keyword = key;

    }


    @Override
    public void toSearchList(String keyword) {
        this.keyword = keyword;
        // Lowering currentPage lets later requests for pages 2 and up pass the already-loaded
        // guard while the new results fill in. If a group is set, toGetYunPhoneList returns
        // without making a request.
        currentPage = 1; //获取第一页
        toGetYunPhoneList(1);
    }

    @Override
    public void unsubscribe() {
        // Unregistering first stops events from arriving during teardown. Clearing every callback
        // ends the heartbeat loop, and setting the handler to null makes getHeartPhoneIds do
        // nothing afterwards.
        Event.unregister(this);
        //防止内存泄露
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.unsubscribe();
    }
}
