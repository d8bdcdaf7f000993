/*
 * Routes statistics events to Umeng analytics and, through an internal callback, to server uploads
 * run on an HttpTask. getInstance returns one shared instance, and init must run before any
 * upload, since toStatisticsData uses the HttpTask that init creates and onDestory clears.
 * webEnable, set by init, gates toCollectData and the server half of toCollectUserData, while
 * toCollectDataAlways skips that check.
 */
package com.base.statistics;

import android.content.Context;

import com.base.statistics.bean.StatisticsReqInfo;
import com.evtedex.api.api.HttpManager;
import com.evtedex.net.http.HttpTask;
import com.evtedex.utils.JsonUtil;
import com.evtedex.utils.log.MLog;
import com.almenia.data.bean.resp.CreateSignUrlResponse;
import com.almenia.data.model.UserManager;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计管理类
 */
public class StatisticsManager {


    /**
     * Sends every collected event straight to the server upload; the field is never reassigned, so
     * the null checks before it always pass.
     */
    private StatisticsCallBack mStatisticsCallBack = new StatisticsCallBack() {
        @Override
        public void statisticsData(String DataType, String data) {
            toStatisticsData(DataType,data);
        }
    };

    //是否是web类型的初始化
    private boolean webEnable = false;
    private static volatile StatisticsManager manager;


    /**
     * Double-checked locking; the volatile field lets other threads see a fully built instance
     * once it is set.
     */
    public static StatisticsManager getInstance() {
        StatisticsManager statisticsManager = manager;
        if (null==statisticsManager) {
            synchronized (StatisticsManager.class) {
                statisticsManager = manager;
                if (null == manager) {
                    statisticsManager = new StatisticsManager();
                    manager = statisticsManager;
                }
            }
        }
        return statisticsManager;
    }

    private Context context;

    private HttpTask mHttpTask;

    private StatisticsManager(){

    }

    public void init(Context context,boolean webEnable){
        this.context = context;
        mHttpTask = new HttpTask();
        mHttpTask.subscribe();
        this.webEnable = webEnable;
    }

    /**
     * Unsubscribes and clears the task; the guard makes repeat calls do nothing.
     */
    public void onDestory(){
        if(mHttpTask!=null){
            mHttpTask.unsubscribe();
            mHttpTask = null;
        }

    }


    /**
     * With webEnable false the event is dropped without notice.
     */
    public void toCollectData(String DataType, String data){
        if(webEnable){
            if(mStatisticsCallBack!=null){
                mStatisticsCallBack.statisticsData(DataType,data);
            }
        }
    }


    /**
     * Uploads whatever webEnable is.
     */
    public void toCollectDataAlways(String DataType, String data){
        if(mStatisticsCallBack!=null){
            mStatisticsCallBack.statisticsData(DataType,data);
        }
    }


    /**
     * 统计用户数据
     */
    public  void toCollectUserData(String Key){
        // The Umeng event is always sent first with a UserID map; the server upload follows only
        // when webEnable is true and sends JSON of UserID and AccessToken. Any exception is
        // printed and stops the later steps, so Umeng may have recorded an event the server never
        // gets.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("UserID",UserManager.getInstance().getUserId());
            MobclickAgent.onEventObject(context, Key, map);
            if(webEnable){
                if(mStatisticsCallBack!=null){
                    StatisticsReqInfo statisticsReqInfo = new StatisticsReqInfo();
                    statisticsReqInfo.UserID = UserManager.getInstance().getUserId();
                    statisticsReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
                    mStatisticsCallBack.statisticsData(Key,  JsonUtil.toJson(statisticsReqInfo));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }






    //真正统计数据
    public void toStatisticsData(String DataType, String data){
        // Success and failure are only logged; a failed upload is not retried or reported back to
        // the caller.
        mHttpTask.startTaskThred(HttpManager.getInstance().toCollectData( DataType,  data),
                new Consumer<CreateSignUrlResponse>() {
                    @Override
                    public void accept(CreateSignUrlResponse createSignUrlResponse) throws Exception {
                        MLog.d("统计成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.d("统计失败");
                    }
                });
    }

    //真正统计数据  添加连接码和deviceID
    public void toStatisticsData(long  DeviceOrderID ,
                                 long  MobileDeviceID,String DataType, String data){
        // Same flow as the two-argument version, but it uses the media endpoint and also sends the
        // order and device IDs.
        mHttpTask.startTaskThred(HttpManager.getInstance().toMediaCollectData( DeviceOrderID, MobileDeviceID, DataType,  data),
                new Consumer<CreateSignUrlResponse>() {
                    @Override
                    public void accept(CreateSignUrlResponse createSignUrlResponse) throws Exception {
                        MLog.d("统计成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.d("统计失败");
                    }
                });
    }

}
