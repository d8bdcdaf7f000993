/*
 * Keeps one shared instance that fetches advertisement lists over HTTP and hands them to callers.
 * The general request stores its response in memory and also saves it to shared preferences under
 * "spadlist". getAdList reads that saved copy back, not the in-memory field, so it only sees data
 * saved by an earlier request. The new-user event request keeps its response in memory only. It
 * calls the listener after a non-null response or any error, and callers then check hasEventData.
 * Both requests replace the same mHttpTask.
 */
package com.almenia.ad;

import com.evtedex.api.api.HttpManager;
import com.evtedex.net.http.HttpTask;
import com.evtedex.utils.SharedPreUtil;
import com.lib.base.application.BaseApplication;
import com.almenia.ad.data.inf.NewUserResponseListener;
import com.almenia.data.bean.resp.AdInfo;
import com.almenia.data.bean.resp.GetAdvertiseResponse;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 广告处理
 *
 */
public class AdManager {


    /**
     * volatile, together with the double check in getInstance, ensures another thread sees a fully
     * built instance.
     */
    private static volatile AdManager manager;

    private GetAdvertiseResponse advertiseResponse;

    private GetAdvertiseResponse advertiseNewUserEventResponse;

    /**
     * The first check skips the lock once the instance exists. The second check, inside the lock,
     * stops two threads from each creating one.
     */
    public static AdManager getInstance() {
        if (manager == null) {
            synchronized (AdManager.class) {
                if (manager == null) {
                    manager = new AdManager();
                }
            }
        }
        return manager;
    }

    /**
     * 获取广告列表
     *
     * @return
     */
    public List<AdInfo> getAdList(int AdLocation) {
        // Returns an empty list when nothing has been saved or the saved AdList is null. For
        // example, saved entries at locations 1, 2 and 1, with AdLocation 1, give two entries.
        GetAdvertiseResponse response = SharedPreUtil.jsonToClassT(BaseApplication.getContext(), "spadlist", GetAdvertiseResponse.class);
        List<AdInfo> list = new ArrayList<>();
        if (response != null && response.AdList != null) {
            for (AdInfo info : response.AdList) {
                if (info.AdLocation == AdLocation)
                    list.add(info);
            }
        }
        return list;
    }

    /**
     * Shared by both toReqAdList overloads; each call replaces the previous task.
     */
    public HttpTask mHttpTask;

    /**
     * 获取广告列表
     */
    public void toReqAdList() {
        HttpManager httpManager = HttpManager.getInstance();
        mHttpTask = new HttpTask();
        mHttpTask.subscribe();
        // Requests with the arguments 0 and 0, where the new-user overload passes 4 and the user
        // ID.
        mHttpTask.startTask(httpManager.toGetAdvertise(0, 0), new Consumer<GetAdvertiseResponse>() {
            @Override
            public void accept(GetAdvertiseResponse response) throws Exception {
                // A null response leaves the earlier in-memory and saved lists unchanged.
                if(response!=null){
                    advertiseResponse = response;
                    SharedPreUtil.saveClass(BaseApplication.getContext(), "spadlist", advertiseResponse);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });


    }

    public GetAdvertiseResponse getAdvertiseNewUserEventResponse() {
        return advertiseNewUserEventResponse;
    }

    /**
     * True only when a response has arrived and its list holds at least one entry.
     */
    public boolean hasEventData(){
        return advertiseNewUserEventResponse!=null &&advertiseNewUserEventResponse.AdList !=null&&
                advertiseNewUserEventResponse.AdList.size()>0;
    }

    /**
     * 获取新手活动广告
     */
    public void toReqAdList(long UserID, NewUserResponseListener listener){
        HttpManager httpManager = HttpManager.getInstance();
        mHttpTask = new HttpTask();
        mHttpTask.subscribe();
        mHttpTask.startTask(httpManager.toGetAdvertise(4, UserID), new Consumer<GetAdvertiseResponse>() {
            @Override
            public void accept(GetAdvertiseResponse response) throws Exception {
                // A null response neither stores anything nor calls the listener.
                if(response!=null){
                    advertiseNewUserEventResponse = response;
                    listener.onComplete();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Clears any earlier result so hasEventData reports false after a failure, then
                // completes so the caller is not left waiting.
                advertiseNewUserEventResponse = null;
                listener.onComplete();
            }
        });

    }
}
