/*
 * Keeps the cloud-phone tab's device list, banner and background polling in step with the server
 * and with app-wide events. List loads for all devices or for one group each fill the page-keyed
 * map `mapList`, and then hand the whole map to the view. One `Handler` runs three
 * self-rescheduling loops: a 60-second cover refresh, a 60-second unread-message check and a
 * 30-second device-state poll. `@Subscribe` handlers edit the entries in `mapList` in place and
 * ask the view to redraw single items. Call `subscribe` before events are expected; after
 * `unsubscribe`, the loops stop and the `handler` field is null.
 */
package com.almenia.android.ui.function.yunphone;

import android.os.Handler;

import com.base.statistics.StatisticsManager;
import com.evtedex.api.api.HttpManager;
import com.evtedex.utils.RandomUtils;
import com.evtedex.utils.SharedPreUtil;
import com.evtedex.utils.log.MLog;
import com.lib.base.application.BaseApplication;
import com.almenia.ad.AdManager;
import com.almenia.ad.data.inf.NewUserResponseListener;
import com.almenia.android.PreManager;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.base.BaseWrapperResInfo;
import com.almenia.data.bean.buildbean.TxAdDeviceBuildBean;
import com.almenia.data.bean.req.CommandInfo;
import com.almenia.data.bean.req.WebViewReqInfo;
import com.almenia.data.bean.resp.AdInfo;
import com.almenia.data.bean.resp.DeviceGroupListResponse;
import com.almenia.data.bean.resp.GetAdvertiseResponse;
import com.almenia.data.bean.resp.GetUserDeviceResponse;
import com.almenia.data.bean.resp.GroupInfo;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.MsgInfo;
import com.almenia.data.bean.resp.MsgListRespInfo;
import com.almenia.data.bean.resp.UserMobileDevice;
import com.almenia.data.bean.resp.YunPhoneListResponse;
import com.almenia.data.cfg.CommandCfg;
import com.almenia.data.model.LanguageManager;
import com.almenia.data.model.UserManager;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The view (`mView`) and the request runner (`mHttpTask`) come from the contract's `Presenter`
 * base. Every response callback here writes to fields shared with the polling runnables and event
 * handlers.
 */
public class YunPhoneFragmentPresenter extends YunPhoneContractFragment.Presenter {

    private List<Object> banner = new ArrayList<>();

    /**
     * Holds the groups from the most recent group-list response; the list is cleared and refilled
     * each time, never merged.
     */
    private List<GroupInfo> groupInfoList = new ArrayList<>();

    /**
     * Total device count of whichever list loaded last, either all devices or the current group.
     * `UpDateBannerCount` uses it to build the "n / total" counter while no group is selected.
     */
    private long DataCount = 0;
    /**
     * Number of pages the server reported for the current list. The paging guards compare
     * requested pages against it, so it must be updated before the next page is asked for.
     */
    private long PageCount = 0;
    /**
     * Set only by all-device loads, so it keeps the all-device total while a group list is shown.
     * It is returned by `getAllDeviceCount` and passed to the group-list view.
     */
    private int totalDataCount = 0;
    /**
     * Highest page loaded so far. Each successful response overwrites it with the server's
     * `CurrentPage`, and the guards in the list loaders reject any request for a page at or below
     * it unless the page is 1.
     */
    private int currentPage = 1;
    /**
     * Chooses between the all-device and the group loaders in `toGetNextYunPhoneList`. The group
     * loaders set it to false, and the all-device branches set it to true.
     */
    private boolean isAllDevice = true;
    /**
     * Group whose phones are listed; null means the all-device list. Most loaders check it first
     * and switch to the group request when it is set.
     */
    private GroupInfo groupInfo;


    /**
     * Page number mapped to that page's entries. A page-1 response clears the map first. Every
     * device becomes one bean, and the last page also gets a placeholder bean with `isAdd` true.
     * Polling and event handlers walk every value. `volatile` only makes the reference visible to
     * other threads, not changes inside the map.
     */
    private volatile HashMap<Integer, List<TxAdDeviceBuildBean>> mapList = new HashMap<>();

    /**
     * Pager position last reported by the view; `coverRunnable` passes it back when asking for a
     * cover refresh.
     */
    private int vpPos = 0;

    /**
     * Enables the up arrow unless the position is 0 and the down arrow while another slot follows.
     * Example: position 2 of 5 gives up true and down true (3 < 5); position 4 of 5 gives down
     * false.
     */
    private void setRichBannerIcon(long currentPos, long totalDataCount) {

        // The arrows exist only in the paged (non-simple) layout, so nothing changes in simple
        // mode.
        if (!isSimple()) {
            mView.setBannerUpIcon
                    (
                            currentPos==0?false:true
                    );

            mView.setBannerDownIcon
                    (
                           currentPos+1<totalDataCount?true:false
                    );
        }

    }

    @Override
    public void subscribe() {
        // Registering on the event bus is what lets the `@Subscribe` methods below receive
        // refresh, rename, state and message events.
        super.subscribe();
        Event.register(this);

    }

    @Override
    public void unsubscribe() {
        // Removing every callback stops all three polling loops. Nulling `handler` afterwards
        // makes the null-checked starters (`getHeartPhoneIds`, `getMsgCount`, `toCoverHeart`) do
        // nothing from then on.
        super.unsubscribe();
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        Event.unregister(this);
    }

    /**
     * Created with the looper of the thread that builds the presenter; the three polling runnables
     * all run on it, one after another.
     */
    private Handler handler = new Handler();


    /**
     * Asks the view to refresh the cover at `vpPos` and schedules itself again in 60 seconds. It
     * removes its own pending copy first, so repeated starts never leave two chains running.
     */
    private Runnable coverRunnable = new Runnable(){
        @Override
        public void run() {
            MLog.d("去截图","心跳截图发送vppos==>"+vpPos);
            mView.toRefreshCover(vpPos);
            if(handler!=null){
                handler.removeCallbacks(coverRunnable);
                handler.postDelayed(coverRunnable, 60 * 1000);
            }

        }
    };


    /**
     * Fetches the newest message (page 1, size 1), then reschedules itself every 60 seconds. A
     * failed request is ignored, and the next tick simply tries again.
     */
    private Runnable msgRunnable = new Runnable(){
        @Override
        public void run() {

            mHttpTask.startTask(HttpManager.getInstance().getMsgList(1,1), new Consumer<MsgListRespInfo>() {
                @Override
                public void accept(MsgListRespInfo response) throws Exception {
                    // Hiding the red point first means it only stays visible when the check below
                    // finds a newer message.
                    EventBus.getDefault().post(new Event.toShowMsgCount(false,new MsgInfo()));
                    if (response != null){
                        List<MsgInfo> msgInfoList = response.MsgData;
                        if (msgInfoList != null && msgInfoList.size()>0){
                            MsgInfo msgInfo = response.MsgData.get(0);
                            if (msgInfo != null){
                                // The last read message id is stored per user under a key made
                                // from "splastmsgid" plus the user id. A newest ID greater than
                                // that stored value counts as unread.
                                long maxid = SharedPreUtil.getLong(BaseApplication.getContext(), "splastmsgid" + UserManager.getInstance().getUserId());
                                if (maxid < msgInfo.ID){
                                    EventBus.getDefault().post(new Event.toShowMsgCount(true,msgInfo));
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
            // The reschedule does not wait for the request to finish and does not clear pending
            // copies; `getMsgCount` removes them before each restart.
            handler.postDelayed(msgRunnable, 60 * 1000);

        }
    };

    /**
     * DeviceOrderIDs waiting for fresh state from the server. As a set, it collapses an id added
     * several times into a single entry in the request.
     */
    private Set<Long> resetPhoneIds = new HashSet<>();

    /**
     * The DeviceOrderID is the key the poll compares against.
     */
    @Override
    public void addHeartPhoneIds(long deviceOrderId) {

        // Each id added here is sent in the next `heartSeRunnable` request, and removed once a
        // matching device comes back.
        resetPhoneIds.add(deviceOrderId);

    }

    /**
     * Applies a rename from elsewhere to the first list entry with the same DeviceOrderID and
     * redraws only that item. The early return means any later duplicates of the same device keep
     * the old name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshDeviceItem(Event.RefreshDeviceItem refreshDeviceItem){
        if (refreshDeviceItem != null){
            for (List<TxAdDeviceBuildBean> txm:mapList.values()){
                for (TxAdDeviceBuildBean tx:txm){
                    UserMobileDevice user = tx.userMobileDevice;
                    if (user != null){
                        MobileDevice mobileDevice = user.MobileDeviceInfo;
                        if (mobileDevice != null){
                            if (mobileDevice.DeviceOrderID == refreshDeviceItem.DeviceOrderID){
                                mobileDevice.MobileName = refreshDeviceItem.MobileName;
                                mView.toRefreshItem(mobileDevice);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every 30 seconds, queues every real device shown, asks the server for their current records,
     * and swaps each match into its list entry. Because all shown devices are re-added at the
     * start of each run, the set never stays empty while devices are listed.
     */
    private Runnable heartSeRunnable = new Runnable(){
        @Override
        public void run() {

            for (List<TxAdDeviceBuildBean> txm:mapList.values()){
                for (TxAdDeviceBuildBean tx:txm){
                    UserMobileDevice user = tx.userMobileDevice;
                    // The `isAdd` placeholder carries no device record, so it is skipped.
                    if (user != null && !user.isAdd){
                        if (user.MobileDeviceInfo != null){
                            resetPhoneIds.add(tx.userMobileDevice.MobileDeviceInfo.DeviceOrderID);
                        }
                    }
                }
            }
            if (resetPhoneIds.size()>0){
                // The set is copied into a list because the request takes a list of ids.
                List<Long> longs = new ArrayList<>();
                longs.addAll(resetPhoneIds);

                mHttpTask.startTask(HttpManager.getInstance().GetUserDevice(longs), new Consumer<GetUserDeviceResponse>() {
                    @Override
                    public void accept(GetUserDeviceResponse getUserDeviceResponse) throws Exception {
                        if (getUserDeviceResponse != null && getUserDeviceResponse.UserPhones!=null){
                            for (List<TxAdDeviceBuildBean> txm:mapList.values()){
                                for (TxAdDeviceBuildBean tx:txm){
                                    UserMobileDevice user = tx.userMobileDevice;
                                    if (user != null && user.MobileDeviceInfo != null){
                                        for (UserMobileDevice user2:getUserDeviceResponse.UserPhones){
                                            // The inner record's `DeviceOrderID` is filled from
                                            // the outer object, as the list loaders do, so the
                                            // comparison on the next line can match it.
                                            user2.MobileDeviceInfo.DeviceOrderID = user2.DeviceOrderID;
                                            // Only ids still pending are taken. Once an id is
                                            // removed after its first match, a second list entry
                                            // for the same device is not updated in this run.
                                            if (resetPhoneIds.contains(user2.MobileDeviceInfo.DeviceOrderID) && user2.MobileDeviceInfo.DeviceOrderID == tx.userMobileDevice.MobileDeviceInfo.DeviceOrderID){
                                                user.MobileDeviceInfo = user2.MobileDeviceInfo;
                                                // The posted event comes back to this presenter's
                                                // `toRefreshItem`, which redraws the single item in
                                                // the view.
                                                Event.post(new Event.toRefreshItem(user.MobileDeviceInfo));
                                                resetPhoneIds.remove(user2.MobileDeviceInfo.DeviceOrderID);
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


            // Rescheduled whether or not a request was sent, and before the response arrives.
            handler.postDelayed(heartSeRunnable, 30000);

        }
    };

    /**
     * 获取手机心跳状态
     */
    @Override
    public void getHeartPhoneIds() {

        // Removing before posting restarts the loop at once and keeps only one chain queued.
        if (handler != null) {
            handler.removeCallbacks(heartSeRunnable);
            handler.post(heartSeRunnable);
        }
    }



    @Override
    public void getMsgCount() {
        // Same restart pattern as the heartbeat: drop any pending run, then run at once.
        if (handler != null){
            handler.removeCallbacks(msgRunnable);
            handler.post(msgRunnable);
        }
    }

    @Override
    public void getAdList() {
        // Banner data comes from `AdManager`'s cached list; a null result leaves the banner as it
        // was.
        List<AdInfo> list = AdManager.getInstance().getAdList(2);

        if (list != null){
            mView.setBannerData(list);
        }



    }

    @Override
    public void setVpPos(int vpPos) {
        // Only stored here; the next `coverRunnable` run reads it.
        this.vpPos = vpPos;
    }

    @Override
    public boolean isSimple() {

        // Layout mode is a stored preference under "spislistmode", and an install that has never
        // set it reads true (simple mode).
        return SharedPreUtil.getBoolean(BaseApplication.getContext(), "spislistmode", true);

    }

    @Override
    public void changeStyle() {
        // Flips the stored mode and tells the view. Example: stored true becomes false, so the
        // paged layout is shown and `isSimple` returns false from then on.
        boolean simpleLayoutMode = SharedPreUtil.getBoolean(BaseApplication.getContext(), "spislistmode", true);
        simpleLayoutMode = !simpleLayoutMode;
        SharedPreUtil.put(BaseApplication.getContext(), "spislistmode", simpleLayoutMode);
        mView.showSimple(simpleLayoutMode, false);


        //数据点埋点采集
        collectData("Phone_list");
    }


    @Override
    public void toCoverHeart() {
        // Restarts the 60-second countdown, which pushes the next cover refresh a full minute
        // later each time this is called.
        if (handler != null) {
            handler.removeCallbacks(coverRunnable);
            handler.postDelayed(coverRunnable, 60 * 1000);

        }
    }

    @Override
    public void getSimpleNext() {

        // In simple mode, loads the page after `currentPage` while one exists. Example: page 2 of
        // 3 raises `currentPage` to 3 and requests page 3. At the last page the view is told
        // loading has ended.
        if (currentPage < PageCount) {
            MLog.d("wyc", "currentPage==>" + currentPage + "PageCount==>" + PageCount);
            currentPage = currentPage + 1;
           // With a group selected, the group loader handles the page, and its error handler
           // lowers `currentPage` again.
           if (groupInfo != null){
                toGetGroupYunPhoneList(groupInfo,currentPage);
           }else {
               MLog.d("wyc", "简约模式请求下一页数据");
               mHttpTask.startTask(HttpManager.getInstance().getYunPhoneList(currentPage), new Consumer<YunPhoneListResponse>() {
                   @Override
                   public void accept(YunPhoneListResponse yunPhoneListResponse) throws Exception {
                       if (yunPhoneListResponse != null) {
                           // Placeholder entry, added only when this page is the last one.
                           TxAdDeviceBuildBean bean = new TxAdDeviceBuildBean();

                           bean.userMobileDevice = new UserMobileDevice();
                           bean.userMobileDevice.isAdd = true;
                           if (yunPhoneListResponse.Page != null) {
                               DataCount = yunPhoneListResponse.Page.DataCount;
                               totalDataCount = yunPhoneListResponse.Page.DataCount;

                               PageCount = yunPhoneListResponse.Page.PageCount;
                               currentPage = yunPhoneListResponse.Page.CurrentPage;
                           }


                           List<TxAdDeviceBuildBean> list = new ArrayList<>();
                           if (yunPhoneListResponse.UserPhones != null) {
                               for (UserMobileDevice info : yunPhoneListResponse.UserPhones) {
                                   TxAdDeviceBuildBean bean1 = new TxAdDeviceBuildBean();
                                   info.MobileDeviceInfo.DeviceOrderID = info.DeviceOrderID;
                                   bean1.userMobileDevice = info;
                                   list.add(bean1);
                               }
                           }

                           // Unlike the other loaders, this path adds no event ads, and it never
                           // clears `mapList`, since it only loads pages after the first.
                           if (yunPhoneListResponse.Page.IsLastPage) {
                               list.add(bean);
                           }
                           mapList.put(yunPhoneListResponse.Page.CurrentPage, list);
                           // The view always gets the whole map, not just the new page, and
                           // rebuilds from it.
                           mView.showPhoneMapList(null, mapList, yunPhoneListResponse.Page, 0);
                       }
                   }
               }, new Consumer<Throwable>() {
                   @Override
                   public void accept(Throwable throwable) throws Exception {
                       // Undoes the increment made before the request, so the same page can be
                       // asked for again.
                       currentPage = currentPage - 1;

                   }
               });

           }
        }else {

            mView.simpleLoadEnd();
        }
    }

    @Override
    public void collectData(String attribute3) {


        //数据点埋点采集
        StatisticsManager.getInstance().toCollectUserData(attribute3);
    }

    @Override
    public int getAllDeviceCount() {
        // All-device total from the last all-device load; group loads leave it unchanged.
        return totalDataCount;
    }

    /**
     * banner上下刷新
     *
     * @param positon
     */
    @Override
    public void UpDateBannerCount(int positon) {

        // The counter total is the device count plus one slot for the placeholder, plus one more
        // while event ads exist. Example: `DataCount` 4, no event data, position 2 gives "3/5" on
        // three lines, and both arrows stay on.
        if (AdManager.getInstance().hasEventData()) {
            if (groupInfo == null){
                mView.setRichBannerCount
                        (
                                (positon + 1) + "\n/\n" + (DataCount + 1 + 1)

                        );
                setRichBannerIcon(positon, (DataCount + 1 + 1));
            }else {
                mView.setRichBannerCount
                        (
                                (positon + 1) + "\n/\n" + ((groupInfo.DeviceCount) + 1 + 1)

                        );
                setRichBannerIcon(positon, (groupInfo.DeviceCount + 1 + 1));
            }

        } else {
            if (groupInfo == null){
                mView.setRichBannerCount
                        (
                                (positon + 1) + "\n/\n" + (DataCount + 1)

                        );
                setRichBannerIcon(positon, (DataCount + 1));
            }else {
                mView.setRichBannerCount
                        (
                                (positon + 1) + "\n/\n" + ((groupInfo.DeviceCount) + 1)

                        );
                setRichBannerIcon(positon, (groupInfo.DeviceCount + 1));
            }
        }
    }





    /**
     * 获取分组内的云手机列表
     *
     * @param groupInfo
     */
    @Override
    public void toGetGroupYunPhoneList(GroupInfo groupInfo, int CurrentPage) {
        // Switches to group mode before the request, so paging and reloads take the group path
        // even if this request fails.
        isAllDevice = false;
        this.groupInfo = groupInfo;
        // Requests one page of the group's phones. The page-1 clear happens inside the response,
        // so the old list stays visible until the reply arrives.
        mHttpTask.startTask(HttpManager.getInstance().getDeviceGroupPhone(groupInfo.ID, 0, CurrentPage), new Consumer<YunPhoneListResponse>() {
            @Override
            public void accept(YunPhoneListResponse yunPhoneListResponse) throws Exception {
                if (yunPhoneListResponse != null) {
                    if (CurrentPage == 1){
                        mapList.clear();
                    }
                    TxAdDeviceBuildBean bean = new TxAdDeviceBuildBean();

                    bean.userMobileDevice = new UserMobileDevice();
                    bean.userMobileDevice.isAdd = true;

                    if (yunPhoneListResponse.Page != null) {
                        DataCount = yunPhoneListResponse.Page.DataCount;
                        PageCount = yunPhoneListResponse.Page.PageCount;
                        currentPage = yunPhoneListResponse.Page.CurrentPage;

                        // The pager is set up only for page 1, with the group's device count and
                        // false for the flag the all-device loaders pass as true.
                        if (currentPage == 1) {
                            mView.showVp(yunPhoneListResponse.Page.DataCount,false,groupInfo);

                        }


                    }

                    List<TxAdDeviceBuildBean> list = new ArrayList<>();
                    if (yunPhoneListResponse.UserPhones != null) {
                        for (UserMobileDevice info : yunPhoneListResponse.UserPhones) {
                            TxAdDeviceBuildBean bean1 = new TxAdDeviceBuildBean();
                            // The inner device record gets its `DeviceOrderID` from the outer
                            // object; polling and every event handler match on that field.
                            info.MobileDeviceInfo.DeviceOrderID = info.DeviceOrderID;
                            bean1.userMobileDevice = info;
                            list.add(bean1);
                        }
                    }

                    // On the last page, any new-user event ads come after the devices, and the
                    // placeholder goes at the very end.
                    if (yunPhoneListResponse.Page.IsLastPage) {

                        GetAdvertiseResponse response = AdManager.getInstance().getAdvertiseNewUserEventResponse();
                        if (AdManager.getInstance().hasEventData()) {
                            for (AdInfo info : response.AdList) {
                                TxAdDeviceBuildBean bean1 = new TxAdDeviceBuildBean();
                                bean1.adInfo = info;
                                list.add(bean1);
                            }
                        }
                        list.add(bean);
                    }
                    mapList.put(yunPhoneListResponse.Page.CurrentPage, list);
                    mView.showPhoneMapList(null, mapList, yunPhoneListResponse.Page, 0);
                    mView.enableRefresh(true);
                }


            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Rolls back only a page that was counted ahead of time. Example: `getSimpleNext`
                // set `currentPage` to 3 and the request for page 3 fails, so it returns to 2. A
                // failed page-1 load changes nothing.
                if (CurrentPage > 1 && currentPage == CurrentPage) {
                    currentPage = CurrentPage - 1;
                }
                mView.enableRefresh(true);
            }
        });
    }

    /**
     * 获取分组内的云手机列表并跳转到指定位置
     *
     * @param groupInfo
     */
    @Override
    public void toGetGroupYunPhoneListSkip(GroupInfo groupInfo, int CurrentPage, int SkipPositon) {
        // Like `toGetGroupYunPhoneList`, except that event ads go on page 1, placeholder rules are
        // looser, and `SkipPositon` tells the view where to jump. Its error handler leaves
        // `currentPage` unchanged.
        isAllDevice = false;
        this.groupInfo = groupInfo;
        mHttpTask.startTask(HttpManager.getInstance().getDeviceGroupPhone(groupInfo.ID, 0, CurrentPage), new Consumer<YunPhoneListResponse>() {
            @Override
            public void accept(YunPhoneListResponse yunPhoneListResponse) throws Exception {
                if (yunPhoneListResponse != null) {

                    if (CurrentPage == 1){
                        mapList.clear();
                    }
                    TxAdDeviceBuildBean bean = new TxAdDeviceBuildBean();

                    bean.userMobileDevice = new UserMobileDevice();
                    bean.userMobileDevice.isAdd = true;

                    if (yunPhoneListResponse.Page != null) {
                        DataCount = yunPhoneListResponse.Page.DataCount;
                        PageCount = yunPhoneListResponse.Page.PageCount;
                        currentPage = yunPhoneListResponse.Page.CurrentPage;

                        if (currentPage == 1) {
                            mView.showVp(yunPhoneListResponse.Page.DataCount,false,groupInfo);

                        }


                    }

                    List<TxAdDeviceBuildBean> list = new ArrayList<>();
                    if (yunPhoneListResponse.UserPhones != null) {
                        for (UserMobileDevice info : yunPhoneListResponse.UserPhones) {
                            info.MobileDeviceInfo.DeviceOrderID = info.DeviceOrderID;
                            TxAdDeviceBuildBean bean1 = new TxAdDeviceBuildBean();
                            bean1.userMobileDevice = info;
                            list.add(bean1);
                        }
                    }

                    // Here ads are placed on page 1, after that page's devices, not on the last
                    // page.
                    if (CurrentPage == 1) {

                        GetAdvertiseResponse response = AdManager.getInstance().getAdvertiseNewUserEventResponse();
                        if (AdManager.getInstance().hasEventData()) {
                            for (AdInfo info : response.AdList) {
                                TxAdDeviceBuildBean bean1 = new TxAdDeviceBuildBean();
                                bean1.adInfo = info;
                                list.add(bean1);
                            }
                        }
                    }
                    // The placeholder is added for an empty group whose first page is also the
                    // last, or for a last page that has devices.
                    if (yunPhoneListResponse.UserPhones != null && yunPhoneListResponse.UserPhones.size() == 0 && yunPhoneListResponse.Page.CurrentPage == 1 && yunPhoneListResponse.Page.IsLastPage) {
                        list.add(bean);

                    }else if (yunPhoneListResponse.UserPhones != null && yunPhoneListResponse.UserPhones.size() > 0 && yunPhoneListResponse.Page.IsLastPage){
                        list.add(bean);
                    }

                    // Also adds it when the requested page is beyond the server's page count.
                    // Example: page 3 with `PageCount` 2. The `contains` check stops a second
                    // placeholder.
                    if (CurrentPage >PageCount && !list.contains(bean)){
                        list.add(bean);
                    }
                    mapList.put(yunPhoneListResponse.Page.CurrentPage, list);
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

    /**
     * 获取分组
     */
    @Override
    public void toGetDeviceGroupList() {

        // Shows a wait dialog until the request ends either way, then passes the new list, the
        // all-device total and the current group to the view.
        mView.showWait();
        mHttpTask.startTask(HttpManager.getInstance().getDeviceGroupList(), new Consumer<DeviceGroupListResponse>() {
                    @Override
                    public void accept(DeviceGroupListResponse response) throws Exception {

                        mView.dismissWait();
                        if (response != null && response.GroupDatas != null) {

                            groupInfoList.clear();
                            groupInfoList.addAll(response.GroupDatas);
                            mView.showDeviceGroupList(groupInfoList,totalDataCount,groupInfo);
                        }

                    }
                }
                , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        mView.dismissWait();

                    }
                });

        // The analytics event is recorded when the request starts, whatever its result.
        collectData("Phone_all");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toRefreshItem(Event.toRefreshItem toRefreshItem) {
        // Reached from the poll and from `toAddHeartPhoneIds` by event; only the single device
        // item is redrawn.
        if (toRefreshItem != null) {
            if (toRefreshItem.mobileDeviceInfo != null) {
                mView.toRefreshItem(toRefreshItem.mobileDeviceInfo);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toChangeGroupName(Event.toChangeGroupName toChangeGroupName) {
        if (toChangeGroupName != null) {
            // The rename applies only when the event's group is the one being shown; events for
            // other groups are ignored.
            if (toChangeGroupName.groupInfo != null && groupInfo != null && toChangeGroupName.groupInfo.ID == groupInfo.ID) {
                mView.setGroupChangeName(toChangeGroupName.groupInfo, toChangeGroupName.name);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toBackupOrRecoverItem(Event.toChangeDeviceState stateEvent) {
        if (stateEvent != null) {
            for (List<TxAdDeviceBuildBean> txm:mapList.values()){
                for (TxAdDeviceBuildBean tx:txm){
                    UserMobileDevice user = tx.userMobileDevice;
                    if (user != null){
                        MobileDevice mobileDevice = user.MobileDeviceInfo;
                        if (mobileDevice != null){
                            if (mobileDevice.DeviceOrderID == stateEvent.DeviceOrderID){
                                mobileDevice.HealthState = stateEvent.changeState;
                                mView.toRefreshItem(mobileDevice);
                                return;
                            }
                        }
                    }
                }
            }

        }

    }

    /**
     * 加入心跳检测
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toAddHeartPhoneIds(Event.toAddHeartPhoneIds event) {
        // Sets the state on the event's own record and queues its id for the next poll. Then every
        // list entry with the same DeviceOrderID copies the state and `IsRoot` and has
        // `isOpenFunction` cleared. There is no early return, so matches on every page are updated
        // and redrawn.
        if (event != null) {
            MobileDevice mobileDevice = event.mobileDevice;
            if (mobileDevice != null) {
                mobileDevice.HealthState = event.HealthState;
                addHeartPhoneIds(mobileDevice.DeviceOrderID);
                for (List<TxAdDeviceBuildBean> txm:mapList.values()){
                    for (TxAdDeviceBuildBean tx:txm){
                        UserMobileDevice user = tx.userMobileDevice;
                        if (user != null){
                            MobileDevice md = user.MobileDeviceInfo;
                            if (md != null){
                                if (md.DeviceOrderID == mobileDevice.DeviceOrderID){
                                    md.HealthState = event.HealthState;
                                    md.IsRoot = event.mobileDevice.IsRoot;
                                    user.isOpenFunction = false;
                                    Event.post(new Event.toRefreshItem(md));
                                }
                            }
                        }
                    }
                }


            }

        }


    }

    /**
     * 显示消息红点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toShowMsgCount(Event.toShowMsgCount event){
        if (event != null){
            mView.showMsgRedPoint(event.show,event.msgInfo);
        }

    }

    /**
     * A phone gained elsewhere (a claimed new-user event, a purchase): the list and its ads load again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMainDevice(Event.RefreshMainDevice event) {
        toGetYunPhoneListWithAd();
    }

    /**
     * 批量指令后更新设备状态并加入心跳检测
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toRefreshList(Event.toRefreshList event) {
        // After a batch command, marks each selected device on every page. Commands 3 and 8 set
        // `HealthState` 3, command 4 sets 6, and any other command changes nothing.
        if (event != null && event.selectIds != null) {

            for (List<TxAdDeviceBuildBean> txm:mapList.values()){
                for (TxAdDeviceBuildBean tx:txm){
                    if (tx.userMobileDevice != null){
                        for (Long id:event.selectIds){
                            MobileDevice mobileDevice = tx.userMobileDevice.MobileDeviceInfo;
                            if (mobileDevice != null){
                                if (mobileDevice.DeviceOrderID == id){
                                    switch (event.Command) {
                                        case 3:
                                        case 8:

                                            tx.userMobileDevice.MobileDeviceInfo.HealthState = 3;
                                            tx.userMobileDevice.isOpenFunction = false;
                                            // This event is handled by `toAddHeartPhoneIds` in
                                            // this presenter, which sets the state again and
                                            // queues the id, so the poll replaces the local state
                                            // with the server's.
                                            Event.post(new Event.toAddHeartPhoneIds(tx.userMobileDevice.MobileDeviceInfo, 3));
                                            break;
                                        case 4:
                                            tx.userMobileDevice.MobileDeviceInfo.HealthState = 6;
                                            tx.userMobileDevice.isOpenFunction = false;
                                            Event.post(new Event.toAddHeartPhoneIds(tx.userMobileDevice.MobileDeviceInfo, 6));


                                            break;
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }



    }

    /**
     * 重启设备
     *
     * @param userMobileDevice
     */
    @Override
    public void toRestart(UserMobileDevice userMobileDevice) {

        // Sends the restart command for one device, with single-element lists of its device id and
        // order id. The local state is set only after the server accepts the command, and the real
        // state arrives through the poll.
        mView.showWait();
        CommandInfo info = new CommandInfo();
        info.MobileDeviceIDs = new ArrayList<>();
        info.MobileDeviceIDs.add(userMobileDevice.MobileDeviceInfo.MobileDeviceID);
        info.DeviceOrderIDs = new ArrayList<>();
        info.DeviceOrderIDs.add(userMobileDevice.MobileDeviceInfo.DeviceOrderID);
        mHttpTask.startTask(HttpManager.getInstance().toCommandChannel(CommandCfg.RESTART, info), new Consumer<BaseWrapperResInfo>() {
            @Override
            public void accept(BaseWrapperResInfo baseWrapperResInfo) throws Exception {
                mView.dismissWait();

                // State 3, with the same queuing route as a batch command 3 or 8 in
                // `toRefreshList`.
                userMobileDevice.MobileDeviceInfo.HealthState = 3;
                userMobileDevice.isOpenFunction = false;
                Event.post(new Event.toAddHeartPhoneIds(userMobileDevice.MobileDeviceInfo, 3));
                MLog.d("重启");

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                mView.dismissWait();
                MLog.d("重启失败");


            }
        });
    }

    /**
     * 恢复出场设置
     *
     * @param userMobileDevice
     */
    @Override
    public void toReset(UserMobileDevice userMobileDevice) {
        // Same flow as `toRestart` with the reset command. A success sets state 6, which matches
        // batch command 4.
        mView.showWait();
        CommandInfo info = new CommandInfo();
        info.MobileDeviceIDs = new ArrayList<>();
        info.MobileDeviceIDs.add(userMobileDevice.MobileDeviceInfo.MobileDeviceID);
        info.DeviceOrderIDs = new ArrayList<>();
        info.DeviceOrderIDs.add(userMobileDevice.MobileDeviceInfo.DeviceOrderID);
        mHttpTask.startTask(HttpManager.getInstance().toCommandChannel(CommandCfg.RESET, info), new Consumer<BaseWrapperResInfo>() {
            @Override
            public void accept(BaseWrapperResInfo baseWrapperResInfo) throws Exception {
                mView.dismissWait();

                userMobileDevice.MobileDeviceInfo.HealthState = 6;
                userMobileDevice.isOpenFunction = false;
                Event.post(new Event.toAddHeartPhoneIds(userMobileDevice.MobileDeviceInfo, 6));
                MLog.d("恢复出场设置");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                mView.dismissWait();

            }
        });
    }

    /**
     * 机型更换
     *
     * @param userMobileDevice
     */
    @Override
    public void toChangeMobile(UserMobileDevice userMobileDevice) {

        // Calls `toSetFunction` with function 7, an empty string and the device's current state; a
        // success sets state 1 and queues the device for polling.
        mView.showWait();
        MobileDevice device = userMobileDevice.MobileDeviceInfo;
        mHttpTask.startTask(HttpManager.getInstance().toSetFunction(device.MobileDeviceID, device.DeviceOrderID, 7, "", device.HealthState), new Consumer<BaseWrapperResInfo>() {
            @Override
            public void accept(BaseWrapperResInfo baseWrapperResInfo) throws Exception {
                mView.dismissWait();
                MobileDevice mobileDevice = userMobileDevice.MobileDeviceInfo;
                mobileDevice.HealthState = 1;
                userMobileDevice.isOpenFunction = false;
                Event.post(new Event.toAddHeartPhoneIds(mobileDevice, 1));
                MLog.d("更换云手机");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.dismissWait();

            }
        });

    }

    /**
     * 重命名
     *
     * @param userMobileDevice
     */
    @Override
    public void toChangeName(UserMobileDevice userMobileDevice, String Name) {

        // Calls `toSetFunction` with function 1 and the new name. A success reloads page 1, which
        // takes the group path when a group is selected.
        mView.showWait();
        mHttpTask.startTask(HttpManager.getInstance().toSetFunction(userMobileDevice.MobileDeviceInfo.MobileDeviceID, userMobileDevice.MobileDeviceInfo.DeviceOrderID, 1, Name, userMobileDevice.MobileDeviceInfo.HealthState), new Consumer<BaseWrapperResInfo>() {
            @Override
            public void accept(BaseWrapperResInfo baseWrapperResInfo) throws Exception {
                mView.dismissWait();
                toGetYunPhoneList(1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.dismissWait();

            }
        });
    }

    @Override
    public void toGetPhonesPic(List<UserMobileDevice> userMobileDevice) {

    }

    @Override
    public void resetGroupInfo() {
        // Only clears the group. `isAllDevice` keeps its value until an all-device loader runs,
        // and the next `toGetYunPhoneList` call loads all devices.
        this.groupInfo = null;
    }

    @Override
    public void toGetNextYunPhoneList(int CurrentPage, int skipPosition) {
        // Page 1 always passes both guards. Example: `currentPage` 2 with page 2 requested returns
        // here. `PageCount` 3 with page 4 requested returns at the next check.
        if (CurrentPage > 1 && currentPage >= CurrentPage) {
            return;
        }
        if (CurrentPage > 1 && CurrentPage > PageCount) {
            return;
        }
        // A positive skip position picks the loader that tells the view where to jump. If group
        // mode is on but no group is set, nothing is requested.
        if (isAllDevice){
            if (skipPosition > 0){
                toGetYunPhoneListSkip(CurrentPage,skipPosition);
            }else {
                toGetYunPhoneList(CurrentPage);
            }

        }else{
            if (groupInfo!=null){
                if (skipPosition > 0){
                    toGetGroupYunPhoneListSkip(groupInfo,CurrentPage,skipPosition);
                }else {
                    toGetGroupYunPhoneList(groupInfo,CurrentPage);
                }
            }
        }

    }

    @Override
    public void toGetYunPhoneList(int CurrentPage) {

        // Re-enables refresh before returning, so a rejected call does not leave the view's
        // refresh disabled.
        if (CurrentPage > 1 && currentPage >= CurrentPage) {
            mView.enableRefresh(true);
            return;
        }

        if (groupInfo != null){
            toGetGroupYunPhoneList(groupInfo,CurrentPage);
        }else {
            // Marks all-device mode before the request; `groupInfo` is already null on this
            // branch.
            isAllDevice = true;
            this.groupInfo = null;

            mHttpTask.startTask(HttpManager.getInstance().getYunPhoneList(CurrentPage), new Consumer<YunPhoneListResponse>() {
                @Override
                public void accept(YunPhoneListResponse yunPhoneListResponse) throws Exception {
                    if (yunPhoneListResponse != null) {

                        if (CurrentPage == 1){
                            mapList.clear();
                        }
                        TxAdDeviceBuildBean bean = new TxAdDeviceBuildBean();

                        bean.userMobileDevice = new UserMobileDevice();
                        bean.userMobileDevice.isAdd = true;

                        if (yunPhoneListResponse.Page != null) {
                            DataCount = yunPhoneListResponse.Page.DataCount;
                            // Only all-device loads set `totalDataCount`, which keeps the
                            // all-device total available while a group is shown.
                            totalDataCount = yunPhoneListResponse.Page.DataCount;

                            PageCount = yunPhoneListResponse.Page.PageCount;
                            currentPage = yunPhoneListResponse.Page.CurrentPage;

                            if (currentPage == 1) {
                                mView.showVp(yunPhoneListResponse.Page.DataCount,true,null);

                            }


                        }

                        List<TxAdDeviceBuildBean> list = new ArrayList<>();
                        if (yunPhoneListResponse.UserPhones != null) {
                            for (UserMobileDevice info : yunPhoneListResponse.UserPhones) {
                                TxAdDeviceBuildBean bean1 = new TxAdDeviceBuildBean();
                                info.MobileDeviceInfo.DeviceOrderID = info.DeviceOrderID;
                                bean1.userMobileDevice = info;
                                list.add(bean1);
                            }
                        }

                        // On the last page, event ads follow the devices and the placeholder is
                        // appended after them, so it is always the final entry.
                        if (yunPhoneListResponse.Page.IsLastPage) {

                            GetAdvertiseResponse response = AdManager.getInstance().getAdvertiseNewUserEventResponse();
                            if (AdManager.getInstance().hasEventData()) {
                                for (AdInfo info : response.AdList) {
                                    TxAdDeviceBuildBean bean1 = new TxAdDeviceBuildBean();
                                    bean1.adInfo = info;
                                    list.add(bean1);
                                }
                            }
                        }
                        if (yunPhoneListResponse.Page.IsLastPage) {
                            list.add(bean);

                        }
                        // The page is stored under the server's `CurrentPage`, not the requested
                        // page, so the order `toGetTotalList` builds follows the server's
                        // numbering.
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
    }

    @Override
    public void toGetYunPhoneListSkip(int CurrentPage, int SkipPositon) {
        // The same guard as `toGetYunPhoneList`; it runs before the pager scrolling change below.
        if (CurrentPage > 1 && currentPage >= CurrentPage) {
            mView.enableRefresh(true);
            return;
        }
        // Scrolling is switched off for page-1 loads before the request starts.
        if (CurrentPage == 1) {
            mView.vpSetScrollable(false);
        }
        // With a group selected, the request goes to the non-skip group loader, so `SkipPositon`
        // is not passed on.
        if (groupInfo != null){
            toGetGroupYunPhoneList(groupInfo,CurrentPage);
        }else {
            isAllDevice = true;
            this.groupInfo = null;
            mHttpTask.startTask(HttpManager.getInstance().getYunPhoneList(CurrentPage), new Consumer<YunPhoneListResponse>() {
                @Override
                public void accept(YunPhoneListResponse yunPhoneListResponse) throws Exception {
                    if (yunPhoneListResponse != null) {

                        if (CurrentPage == 1){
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
                                mView.showVp(yunPhoneListResponse.Page.DataCount,true,null);

                            }


                        }

                        List<TxAdDeviceBuildBean> list = new ArrayList<>();
                        if (yunPhoneListResponse.UserPhones != null) {
                            for (UserMobileDevice info : yunPhoneListResponse.UserPhones) {
                                TxAdDeviceBuildBean bean1 = new TxAdDeviceBuildBean();
                                info.MobileDeviceInfo.DeviceOrderID = info.DeviceOrderID;
                                bean1.userMobileDevice = info;
                                list.add(bean1);
                            }
                        }

                        // As in the group skip loader, event ads go on page 1 here rather than on
                        // the last page.
                        if (CurrentPage == 1) {

                            GetAdvertiseResponse response = AdManager.getInstance().getAdvertiseNewUserEventResponse();
                            if (AdManager.getInstance().hasEventData()) {
                                for (AdInfo info : response.AdList) {
                                    TxAdDeviceBuildBean bean1 = new TxAdDeviceBuildBean();
                                    bean1.adInfo = info;
                                    list.add(bean1);
                                }
                            }
                        }
                        // The placeholder rules are the same as in `toGetGroupYunPhoneListSkip`,
                        // but the beyond-last-page case is only checked when the first two fail,
                        // so only one placeholder can be added.
                        if (yunPhoneListResponse.UserPhones != null && yunPhoneListResponse.UserPhones.size() == 0 && yunPhoneListResponse.Page!=null && yunPhoneListResponse.Page.CurrentPage == 1 && yunPhoneListResponse.Page.IsLastPage) {
                            list.add(bean);
                        }else if (yunPhoneListResponse.UserPhones != null && yunPhoneListResponse.UserPhones.size() > 0 && yunPhoneListResponse.Page.IsLastPage){
                            list.add(bean);
                        }else {
                            if (CurrentPage >PageCount){
                                list.add(bean);
                            }
                        }

                        mapList.put(yunPhoneListResponse.Page.CurrentPage, list);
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

    }

    @Override
    public List<TxAdDeviceBuildBean> toGetTotalList(HashMap<Integer, List<TxAdDeviceBuildBean>> mapList) {
        // Joins all pages into one list in ascending page order. Example: keys {2, 1} give page
        // 1's entries and then page 2's. The map passed in is not changed.
        List<TxAdDeviceBuildBean> MultTypeList = new ArrayList<>();


        List<Map.Entry<Integer, List<TxAdDeviceBuildBean>>> list = new ArrayList(mapList.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<Integer, List<TxAdDeviceBuildBean>>>() {
            @Override
            public int compare(Map.Entry<Integer, List<TxAdDeviceBuildBean>> o1, Map.Entry<Integer, List<TxAdDeviceBuildBean>> o2) {
                // Subtracting keys is enough to order page numbers, which stay small and positive.
                return o1.getKey() - o2.getKey();
            }
        });

        for (Map.Entry<Integer, List<TxAdDeviceBuildBean>> multTypeList : list) {

            for (TxAdDeviceBuildBean object : multTypeList.getValue()) {

                MultTypeList.add(object);

            }
        }

        return MultTypeList;
    }

    @Override
    public void toGetNewUserEvent(AdInfo adInfo) {

        // Sends the ad's `JumpUrl` to the new-user event endpoint. A success shows the dialog and
        // reloads ads and page 1; a failure is ignored.
        mHttpTask.startTask(HttpManager.getInstance().getNewUserEvent(adInfo.JumpUrl), new Consumer<BaseWrapperResInfo>() {
            @Override
            public void accept(BaseWrapperResInfo baseWrapperResInfo) throws Exception {

                mView.showGetNewEventDlg();
                toGetYunPhoneListWithAd();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    @Override
    public void toGetYunPhoneListWithAd() {

        // The ad list is requested first, so `hasEventData` and the event response are up to date
        // when page 1 builds its ad entries.
        AdManager.getInstance().toReqAdList(UserManager.getInstance().getUserId(), new NewUserResponseListener() {
            @Override
            public void onComplete() {
                // An answer that arrives after unsubscribe (the tab is gone) loads nothing.
                if (mHttpTask != null) {
                    // Page 1 always passes the loader's guard and clears `mapList` before the
                    // rebuild.
                    toGetYunPhoneList(1);
                }
            }
        });

    }

    /**
     * Banner跳转
     */
    @Override
    public void bannerToJump(AdInfo adInfo) {

        // `JumpType` 1 opens the customer-service page and 2 opens the purchase page, each with
        // `JumpUrl`. Other values open nothing, but the analytics event below is still recorded,
        // even for a null ad.
        if (adInfo != null) {
            switch (adInfo.JumpType) {
                case 1:
                    mView.toCustomService(adInfo.JumpUrl);
                    break;
                case 2:
                    mView.toBuyWeb(adInfo.JumpUrl);
                    break;
            }
        }

        //数据点埋点采集
        collectData("Phone_chart");
    }

    @Override
    public void toCustomService() {

        // Builds the request with the user id, access token and language. `mapJsonForWeb` turns it
        // into text that is appended to the page URL `PreManager` gives for the code.
        WebViewReqInfo webViewReqInfo = new WebViewReqInfo();

        webViewReqInfo.UserID = UserManager.getInstance().getUserId();
        webViewReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        webViewReqInfo.Language = LanguageManager.getInstance().getLanguage();

        //随机获取跳转接口
        int code = RandomUtils.getNum(2001, 2010);
        // The code comes from `RandomUtils.getNum(2001, 2010)`, so the base URL can differ from
        // one call to the next.
        String url = PreManager.getInstance().getAppOpenPageUrl(code) + webViewReqInfo.mapJsonForWeb();

        mView.toCustomService(url);
    }

    @Override
    public void toBuy() {
        // Builds the URL the same way as `toCustomService`, with the fixed code 1000, and opens it
        // in the purchase web view.
        WebViewReqInfo webViewReqInfo = new WebViewReqInfo();

        webViewReqInfo.UserID = UserManager.getInstance().getUserId();
        webViewReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        webViewReqInfo.Language = LanguageManager.getInstance().getLanguage();
        int code = 1000;
        String url = PreManager.getInstance().getAppOpenPageUrl(code) + webViewReqInfo.mapJsonForWeb();

        mView.toBuyWeb(url);

        //数据点埋点采集
        collectData("Phone_buy_new");
    }

    @Override
    public void toRenew() {

        // Code 1001 with the same URL building; it also opens through `toBuyWeb`, and only the
        // analytics event name differs from `toBuy`.
        WebViewReqInfo webViewReqInfo = new WebViewReqInfo();

        webViewReqInfo.UserID = UserManager.getInstance().getUserId();
        webViewReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        webViewReqInfo.Language = LanguageManager.getInstance().getLanguage();
        int code = 1001;
        String url = PreManager.getInstance().getAppOpenPageUrl(code) + webViewReqInfo.mapJsonForWeb();

        mView.toBuyWeb(url);


        //数据点埋点采集
        collectData("Phone_buy_renew");
    }
}
