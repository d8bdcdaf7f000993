/*
 * Wraps a Qiniu UploadManager as a process-wide singleton that uploads files under a key and
 * passes their events to listeners registered per key. init builds the UploadManager from an
 * upload host, so upload and upLoadImage do nothing until it has run. Listeners are held as weak
 * references keyed by upload key, with an owner hash that decides who may remove them, a per-key
 * cancel flag that the SDK polls, and a per-key SpeedBean that turns progress into a transfer
 * rate. upload also mirrors progress and failure into the current user's UpLoadRealmBean row and
 * posts a sticky event when progress reaches 1.
 */
package com.renmedor.obs;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;

import com.evtedex.commcon.manager.RealmManager;
import com.evtedex.utils.MD5Util;
import com.evtedex.utils.StringUtil;
import com.evtedex.utils.log.MLog;
import com.almenia.data.bean.buildbean.SpeedBean;
import com.renmedor.obs.task.callback.ObsCallBack;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.realmBean.UpLoadRealmBean;
import com.almenia.data.model.UserManager;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ObsManager extends BaseObsManager {
    //上传的时候 key（fileMd5）相当于唯一标识 对应 ObsCallBack
    private Map<String, WeakReference<ObsCallBack>> mObsUpCallbackMap = new HashMap<>();
    //上传的时候 key（fileMd5）相当于唯一标识 对应多个encode 那么当前的upLoad就是共享的上传， 如果一个encode取消，那么不应该取消上传
    private Map<String, Integer> mObsUpCallbackMapHashCode = new HashMap<>();

    //下载的时候 key（fileMd5）相当于唯一标识 对应 ObsCallBack
    private Map<String, WeakReference<ObsCallBack>> mObsDownCallbackMap = new HashMap<>();

    //上传的时候 key（fileMd5）相当于唯一标识 对应 是否取消 的状态
    private Map<String, Boolean> mObsUpCancelCallBackMap = new HashMap<>();

    //上传和下载的 速率计算 辅助类 用于 算速率
    private Map<String, SpeedBean> speedBeanMap = new HashMap<>();

    /**
     * Private so the only instance comes from InstanceHolder.
     */
    private ObsManager() {

    }

    /**
     * Returns the instance that InstanceHolder creates when it is first initialized.
     */
    public static ObsManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void cancelTask() {
    }

    public void cancelBathTask(){
    }

    //只读取取消状态，不会取消任何上传
    public void cancelBathUpload(List<String> fileMds){
        for (String fileMd:fileMds) {
            Boolean o = mObsUpCancelCallBackMap.get(fileMd);
        }
    }

    @Override
    public void cancelUpload(String key) {
        // Only raises the flag; the SDK sees it the next time it polls the UpCancellationSignal
        // built in upload, which reads this map by the same key. A flag set here before upload
        // starts is reset to false by upload.
        mObsUpCancelCallBackMap.put(key, true);
    }

    @Override
    public void upload(File file, String keyToFileName, String token) {
        // uploadManager stays null until init has run, and the upload is then dropped without any
        // callback.
        if (uploadManager == null) {
            return;
        }
        MLog.e("qiniu", "key==>" + keyToFileName);

        //mObsUpCancelCallBackMap 初始化  false 未取消
        mObsUpCancelCallBackMap.put(keyToFileName, false);
        // A fresh SpeedBean with lastTime 0 makes the first progress sample only set the baseline.
        SpeedBean speedBean = new SpeedBean();
        speedBean.lastSize = 0;
        speedBean.lastTime = 0;
        speedBeanMap.put(keyToFileName, speedBean);
        // One key serves as the SDK key, the callback map key, the speed map key and the cancel
        // flag key, so listeners must be registered under the same string.
        uploadManager.put(file, keyToFileName, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // The listener is looked up at completion, not captured at start, so
                        // whichever listener is registered then is told; if none is registered or
                        // it has been collected, nothing happens, the Realm update below included.
                        if (mObsUpCallbackMap.get(key) != null && mObsUpCallbackMap.get(key).get() != null) {
                            ObsCallBack encodeCallBack = mObsUpCallbackMap.get(key).get();
                            if (info.isOK()) {
                                encodeCallBack.sucess(key);
                            } else {
                                // On failure the row matching this key and the current user's
                                // UserID is reset to progress 0 and isFail true in one transaction
                                // before the listener hears of the error.
                                Realm defaultInstance = RealmManager.getRealm();
                                UpLoadRealmBean fileInfoRealm = defaultInstance.where(UpLoadRealmBean.class)
                                        .equalTo("fileMD5", key)
                                        .equalTo("Uid", UserManager.getInstance().getUserInfo().UserID).findFirst();
                                if (fileInfoRealm != null) {
                                    defaultInstance.beginTransaction();
                                    fileInfoRealm.progress = 0;
                                    fileInfoRealm.isFail = true;
                                    defaultInstance.copyToRealmOrUpdate(fileInfoRealm);
                                    defaultInstance.commitTransaction();
                                }
                                // The Realm instance is closed whether or not a row was found.
                                defaultInstance.close();
                                encodeCallBack.error(key, info);
                            }
                        }
                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            public void progress(String key, double percent) {
                                // Zero or negative progress returns here, so no speed, Realm write
                                // or listener call happens for it.
                                if (percent <= 0){
                                    return;
                                }
                                String speedSize = "";
                                try {
                                    // A bean made here when the map has none is never stored back,
                                    // so every such sample takes the baseline branch and reports
                                    // 0MB/S.
                                    SpeedBean speedBean = speedBeanMap.get(key);
                                    if (speedBean == null){
                                        speedBean = new SpeedBean();
                                        speedBean.lastSize = 0;
                                        speedBean.lastTime = 0;
                                    }
                                    // First sample: record now and the bytes sent so far (file
                                    // length × percent) as the baseline, and report a zero rate.
                                    if (speedBean.lastTime == 0){
                                        speedBean.lastTime = new Date().getTime();
                                        speedBean.lastSize = (long) (FileUtils.getLength(file) * percent);
                                        speedSize = "0"+"MB/S";
                                    }else {
                                        long currentTime = new Date().getTime();
                                        long intervalTime = currentTime - speedBean.lastTime;
                                        // Bytes moved since the last sample come from
                                        // FileUtils.getLength(file) × percent − lastSize. For
                                        // example, 10,000,000 × 0.3 − 2,000,000 = 1,000,000.
                                        long intervalSize = (long) (FileUtils.getLength(file) * percent - speedBean.lastSize);
                                        MLog.e("speedSize","intervalSize"+intervalSize);
                                        MLog.e("intervalTime","intervalTime"+intervalTime);
                                        speedBean.lastTime = currentTime;
                                        speedBean.lastSize = (long) (FileUtils.getLength(file) * percent);

                                        // This is long division in bytes per second, truncated
                                        // before it becomes a double. For example, 1,000,000 ×
                                        // 1000 / 500 ms = 2,000,000. A 0 ms interval throws
                                        // ArithmeticException, which the catch turns into " 0MB/S".
                                        double speed1 = (intervalSize * 1000 / intervalTime);

                                        // Units step by 1024: 500 stays B/S, while 2,000,000 is
                                        // not below 1,048,576, so it is divided twice to about
                                        // 1.91 and labelled MB/S. A value of 1024³ or more matches
                                        // no branch and keeps its raw figure with the B/S label.
                                        String dataSize = "B/S";
                                        if (speed1 < 1024){
                                            dataSize = "B/S";
                                        }else if (speed1 < 1024 * 1024){
                                            speed1 = speed1 / 1024;
                                            dataSize = "KB/S";
                                        }else if (speed1 <  1024*1024*1024){
                                            speed1 = speed1 / 1024 / 1024;
                                            dataSize = "MB/S";
                                        }

                                        // The number is formatted by
                                        // StringUtil.getPercentString2Point and the unit is
                                        // appended.
                                        speedSize = StringUtil.getPercentString2Point(speed1) + dataSize;
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    speedSize = " 0"+"MB/S";
                                }
                                // Keys ending in logo.png still get a speed computed but skip the
                                // Realm write, the completion event and the listener call.
                                if(key.endsWith("logo.png")){
                                    return;
                                }
                                try {
                                    // Progress is stored as an int percentage in the first row for
                                    // this key and user, e.g. 0.456 becomes 45; an exception here
                                    // is printed and the listener is still called.
                                    List<UpLoadRealmBean> upLoadRealmBeans = RealmManager.getInstance()
                                            .queryAll("fileMD5", key, "Uid", UserManager.getInstance()
                                                    .getUserInfo().UserID, UpLoadRealmBean.class);
                                    if (upLoadRealmBeans != null && upLoadRealmBeans.size() > 0) {
                                        UpLoadRealmBean upLoadRealmBean = upLoadRealmBeans.get(0);
                                        upLoadRealmBean.progress = (int) (percent * 100);
                                        RealmManager.getInstance().add(upLoadRealmBean);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                // Progress of exactly 1.0 posts a sticky removeSendItem event for
                                // the row, so subscribers that register later still receive it.
                                if (percent == 1){
                                    List<UpLoadRealmBean> upLoadRealmBeans = RealmManager.getInstance()
                                            .queryAll("fileMD5", key, "Uid", UserManager.getInstance()
                                                    .getUserInfo().UserID, UpLoadRealmBean.class);
                                    if (upLoadRealmBeans != null && upLoadRealmBeans.size() > 0) {
                                        UpLoadRealmBean upLoadRealmBean = upLoadRealmBeans.get(0);
                                        EventBus.getDefault().postSticky(new Event.removeSendItem(upLoadRealmBean, true));
                                    }
                                }
                                // Listeners get the formatted speed and the progress scaled to
                                // 0–100.
                                if (mObsUpCallbackMap.get(key) != null && mObsUpCallbackMap.get(key).get() != null) {
                                    ObsCallBack encodeCallBack = mObsUpCallbackMap.get(key).get();
                                    encodeCallBack.onProgress(key, speedSize, percent * 100);
                                }
                            }
                        }, new UpCancellationSignal() {
                            // Polled by the SDK; a key with no entry counts as not cancelled.
                            @Override
                            public boolean isCancelled() {
                                //当前是否取消的标记
                                return mObsUpCancelCallBackMap.get(keyToFileName) != null && mObsUpCancelCallBackMap.get(keyToFileName);
                            }
                        }));
    }




    public void upLoadImage(File file, String keyToFileName, String token) {
        if (uploadManager == null) {
            return;
        }
        // Unlike upload, the cancel flag here is keyed by the file's MD5 rather than
        // keyToFileName, so cancelUpload must be given that MD5 to stop this upload, while
        // listeners are still found by the SDK's key.
        String fileMd5 = MD5Util.getFileMD5(file);
        //mObsUpCancelCallBackMap 初始化  false 未取消
        mObsUpCancelCallBackMap.put(fileMd5, false);
        // This path keeps no SpeedBean and writes nothing to Realm; it only relays completion and
        // progress to the registered listener.
        uploadManager.put(file, keyToFileName, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (mObsUpCallbackMap.get(key) != null && mObsUpCallbackMap.get(key).get() != null) {
                            ObsCallBack encodeCallBack = mObsUpCallbackMap.get(key).get();
                            if (info.isOK()) {
                                encodeCallBack.sucess(key);
                            } else {
                                encodeCallBack.error(key, info);
                            }
                        }
                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            // Progress goes out with an empty speed string and percent × 100, zero
                            // progress included.
                            public void progress(String key, double percent) {
                                if (mObsUpCallbackMap.get(key) != null && mObsUpCallbackMap.get(key).get() != null) {
                                    ObsCallBack encodeCallBack = mObsUpCallbackMap.get(key).get();
                                    encodeCallBack.onProgress(key, "", percent * 100);
                                }
                            }
                        }, new UpCancellationSignal() {
                            @Override
                            public boolean isCancelled() {
                                //当前是否取消的标记
                                return mObsUpCancelCallBackMap.get(fileMd5) != null && mObsUpCancelCallBackMap.get(fileMd5);
                            }
                        }));
    }

    /**
     * Returns the live map, so a caller's changes affect the beans that upload reads.
     */
    public Map<String, SpeedBean> getSpeedBeanMap(){
        return this.speedBeanMap;
    }

    public void down() {

    }

    public void cancelDown(long key) {

    }

    public void cancelBathDown(List<Long> keys){
    }

    public void cancelAllUpload() {

    }

    @Override
    public void removeDownMapListener(String key) {
        // Also drops the key's SpeedBean, the same map entry upload uses.
        mObsDownCallbackMap.remove(key);
        speedBeanMap.remove(key);
    }

    @Override
    public void removeUpMapListener(String key, int hanshCode) {
        //当前key 对应的hanshCode相同 才需要删除  否则 有多个任务 共享同一个key  一个移除了 其他也会收不到
        if (mObsUpCallbackMapHashCode.get(key) != null && mObsUpCallbackMapHashCode.get(key) == hanshCode){
            // Removal needs the hash stored by the latest setUpMapListener for the key: if A
            // registers with 11 and then B with 22, removeUpMapListener(key, 11) leaves B in
            // place. The speed bean goes with the listener; the stored hash stays in its map.
            mObsUpCallbackMap.remove(key);
            speedBeanMap.remove(key);
        }
    }

    @Override
    public void setDownMapListener(String key, ObsCallBack listener) {
        // Download listeners are weakly held too and replace any earlier one for the key; the new
        // SpeedBean resets rate tracking.
        WeakReference<ObsCallBack> encodeCallBackWeakReference = new WeakReference<ObsCallBack>(listener);
        mObsDownCallbackMap.put(key, encodeCallBackWeakReference);

        SpeedBean speedBean = new SpeedBean();
        speedBean.lastSize = 0;
        speedBean.lastTime = 0;
        speedBeanMap.put(key, speedBean);

    }

    @Override
    public void setUpMapListener(String key, int hanshCode, ObsCallBack listener) {
        //上传 有可能是共享资源 所以 key 相同 listener和hashCode并不一定是同一个  而且 如果一个任务取消， 只能移除自己的listener 不能影响继续使用这个上传资源的应用
        WeakReference<ObsCallBack> encodeCallBackWeakReference = new WeakReference<ObsCallBack>(listener);
        // Replaces any previous listener and owner hash for the key; since only a weak reference
        // is kept, the caller must hold the listener itself or its events are dropped.
        mObsUpCallbackMap.put(key, encodeCallBackWeakReference);
        mObsUpCallbackMapHashCode.put(key, hanshCode);

        // Resetting the bean restarts rate measurement, so the next progress sample only sets a
        // new baseline.
        SpeedBean speedBean = new SpeedBean();
        speedBean.lastSize = 0;
        speedBean.lastTime = 0;
        speedBeanMap.put(key, speedBean);
    }

    @Override
    public void init(Context mContext, String srcUpHosts) {
        this.mContext = mContext;
        // First call: an empty host falls back to the built-in default, so an UploadManager is
        // created either way.
        if (TextUtils.isEmpty(this.mKey)) {
            if (TextUtils.isEmpty(srcUpHosts)) {
                srcUpHosts = "up-qos.objects.cn-hongkong-1.example";//默认上传域名
            }
        } else {
            //如果路由为空 或者 相同 那么不换路由
            if (TextUtils.isEmpty(srcUpHosts) || mKey.equals(srcUpHosts)) {
                // Later calls keep the current UploadManager when the host is empty or unchanged,
                // so a new ObsKeyUploadManager.init whose config load fails does not discard the
                // one in use.
                return;
            }
        }
        // mKey records the host in use and drives the checks above on the next call.
        mKey = srcUpHosts;
        // The zone is pinned to this single host.
        FixedZone zone1 = new FixedZone(new String[]{mKey});
        // Resumable uploads use version 2 with up to 3 concurrent tasks, over HTTPS, with
        // 90-second connect and response timeouts.
        Configuration config = new Configuration.Builder()
                .resumeUploadVersion(Configuration.RESUME_UPLOAD_VERSION_V2)
                .useConcurrentResumeUpload(true).concurrentTaskCount(3).connectTimeout(90) // 设置连接超时。单位秒
                .useHttps(true)               // 是否使用 https 上传域名
                .useConcurrentResumeUpload(true)
                .concurrentTaskCount(3)
                .responseTimeout(90) // 服务器响应超时。单位秒
                .zone(zone1)                    // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();
        // Replacing the manager affects only uploads started afterwards; earlier put calls were
        // made on the previous object.
        uploadManager = new UploadManager(config);
    }

    /**
     * Null until init, which upload and upLoadImage check before uploading.
     */
    private UploadManager uploadManager;

    /**
     * Current upload host; empty until the first init.
     */
    private String mKey;

    private Context mContext;


    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is initialized, which the JVM does once, on first use.
         */
        private static ObsManager instance = new ObsManager();

        private InstanceHolder() {}

        public static ObsManager getInstance() {
            return instance;
        }
    }
}
