/*
 * Fetches the storage config from the server, DES-decodes its StorageConfig field and passes the
 * upload host inside it to ObsManager.init. Any empty or unparsable step, and a request error,
 * still calls ObsManager.init with an empty host, so ObsManager gets set up either way and picks
 * its own default. init must run first, since it supplies the context and the HttpTask that
 * loadConfigData uses.
 */
package com.renmedor.obs;

import android.content.Context;
import android.text.TextUtils;

import com.evtedex.api.api.HttpManager;
import com.evtedex.net.http.HttpTask;
import com.evtedex.utils.DesUtil;
import com.evtedex.utils.JsonUtil;
import com.almenia.data.bean.resp.ConfigRespInfo;
import com.almenia.data.bean.resp.StorageConfigRespInfo;

import io.reactivex.functions.Consumer;

public class ObsKeyUploadManager {

    /**
     * Replaced on every init; onDestory unsubscribes it and sets it to null.
     */
    public HttpTask mHttpTask;
    private Context mContext;

    public static ObsKeyUploadManager getInstance() {

        return ObsKeyUploadManager.InstanceHolder.getInstance();
    }

    /**
     * 获取obs秘钥上传的配置信息
     */
    private void loadConfigData() {
        // Both the result consumer and the error consumer end in ObsManager.init, so either
        // outcome of the request sets up the upload manager.
        mHttpTask.startTaskThred(HttpManager.getInstance().configData(), new Consumer<String>() {
            @Override
            public void accept(String data) throws Exception {
                if (!TextUtils.isEmpty(data)) {
                    ConfigRespInfo configRespInfo = JsonUtil.parsData(data, ConfigRespInfo.class);
                    if (configRespInfo != null && !TextUtils.isEmpty(configRespInfo.StorageConfig)) {
                        String decode = DesUtil.decode(configRespInfo.StorageConfig);//des解密
                        if (!TextUtils.isEmpty(decode)) {
                            StorageConfigRespInfo storageConfigRespInfo = JsonUtil.parsData(decode, StorageConfigRespInfo.class);
                            if (storageConfigRespInfo != null && !TextUtils.isEmpty(storageConfigRespInfo.SrcUpHosts)) {
                                ObsManager.getInstance().init(mContext, storageConfigRespInfo.SrcUpHosts);
                            } else {
                                ObsManager.getInstance().init(mContext, "");
                            }
                        } else {
                            ObsManager.getInstance().init(mContext, "");
                        }
                    } else {
                        ObsManager.getInstance().init(mContext, "");
                    }
                } else {
                    ObsManager.getInstance().init(mContext, "");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ObsManager.getInstance().init(mContext, "");
            }
        });
    }

    public void init(Context mContext) {
        this.mContext = mContext;
        // Unsubscribes the task from any earlier init before a new one is created and subscribed;
        // the new task must be subscribed before loadConfigData starts its request on it.
        onDestory();
        mHttpTask = new HttpTask();
        mHttpTask.subscribe();
        loadConfigData();
    }

    public void onDestory(){
        if (this.mHttpTask != null){
            this.mHttpTask.unsubscribe();
            this.mHttpTask = null;
        }
    }

    public static class InstanceHolder {
        /**
         * Created eagerly when InstanceHolder is initialized, which the JVM does once, on first
         * use.
         */
        private static ObsKeyUploadManager instance = new ObsKeyUploadManager();

        private InstanceHolder() {}

        public static ObsKeyUploadManager getInstance() {
            return instance;
        }
    }
}
