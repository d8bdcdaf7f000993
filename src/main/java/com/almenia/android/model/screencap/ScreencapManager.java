/*
 * Keeps one screenshot slot per caller tag and fetches small compressed screenshots over a command
 * client. register creates or updates the slot, reports any cached file at once, and sends a
 * request unless one is already running or the last capture was under 5 seconds ago. A forced call
 * skips both the cached-file report and the time check. The shared response callback frees the
 * slot, passes the image data to the listener and saves it as a jpg. A timer started in init
 * re-registers idle slots unless the current screen is YunPhoneInfoActivity. init must be called
 * first, since every method does nothing while the map is null.
 */
package com.almenia.android.model.screencap;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.FileUtils;
import app.activity.ActivityStack;

import com.base.cmd.connect.client.CmdClinetSimpleMoreCallBack;
import com.base.cmd.connect.client.CmdClinetSimpleMoreModel;
import com.base.cmd.data.CmdWrapModel;
import com.base.cmd.data.req.CmdScreenCapInfo;
import com.evtedex.utils.BitmapUtil;
import com.evtedex.utils.JsonUtil;
import com.evtedex.utils.ScreenUtil;
import com.evtedex.utils.StringUtil;
import com.evtedex.utils.log.MLog;
import com.evtedex.utils.time.TimingTaskUtil;
import com.lib.base.application.BaseApplication;
import com.almenia.android.ui.function.yunphone.YunPhoneInfoActivity;
import com.almenia.data.cfg.FileCfg;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc : 截屏管理器
 */
public class ScreencapManager {
    private static volatile ScreencapManager manager;
    public static ScreencapManager getInstance() {
        if (manager == null) {
            synchronized (ScreencapManager.class) {
                if (manager == null) {
                    manager = new ScreencapManager();
                }
            }
        }
        return manager;
    }

    /**
     * Maps each caller tag to its slot. It stays null until init, and onDestory and clear only
     * empty it.
     */
    private Map<String, ScreencapInfo> mMaps;

    //截图刷新时间
    private static final long IMAGE_REFRESH_TIME = 5 * 1000;
    public void register(String tag, String url,ScreenCapCallBack callBack){
        register(tag,url,callBack,false);
    }
    public void register(String tag, String url, ScreenCapCallBack callBack,boolean isForce) {
        if (mMaps != null) {
            ScreencapInfo screencapInfo = mMaps.get(tag);
            // A new tag gets a fixed jpg path named after the tag, so each capture overwrites the
            // same file. An existing slot keeps the URL it was first registered with, and
            // refreshAll reuses that stored URL.
            if(screencapInfo==null){
                screencapInfo = new ScreencapInfo();
                screencapInfo.imageFilePath= FileCfg.SCREENCAP_PATH+tag+".jpg";
                screencapInfo.url = url;
                mMaps.put(tag,screencapInfo);
            }
            setScreencapInfo(tag, url, screencapInfo, callBack,isForce);
        }
    }

    /**
     * Only acts when isSaveFile is true and the data is non-null, so saving can be skipped while
     * the data is still delivered elsewhere.
     */
    public void setImageCache(ScreencapInfo screencapInfo,String data,boolean isSaveFile){
        if(screencapInfo !=null){
            if(data !=null){// 数据不为空
                if(isSaveFile){ //是否保存文件
                    // The previous file is deleted before decoding. If the base64 data cannot be
                    // decoded, the tag is left with no file, and later register calls will not
                    // report one.
                    FileUtils.delete(screencapInfo.imageFilePath);
                    Bitmap picture = BitmapUtil.base64ToPicture(data);
                    if(picture == null){
                        return;
                    }
                    int width = picture.getWidth();
                    int height = picture.getHeight();
                    // A portrait image is passed through a 270-degree rotation before saving. For
                    // example, 300x600 is rotated, while 600x300 is saved as is.
                    if(width<height){//旋转图片
                        picture = BitmapUtil.adjustPhotoRotation2(picture,270);
                    }
                    BitmapUtil.saveBitmap2file(picture, screencapInfo.imageFilePath);
                    // The bitmap is recycled once it has been written, to free its pixel memory
                    // right away.
                    if(picture != null && !picture.isRecycled()){
                        picture.recycle();
                    }

                }
            }
        }
    }


    /**
     * 设置图片数据和文件 -根据是否强制获取截图
     * @param tag
     * @param url
     * @param isForce
     */
    private void setScreencapInfo(String tag, String url, ScreencapInfo screencapInfo,ScreenCapCallBack callBack,boolean isForce){
        screencapInfo.mCallBack = callBack;
        // A cached file is reported before any new request, so the listener can show the old image
        // while a fresh one is fetched.
        if(FileUtils.isFileExists(screencapInfo.imageFilePath)&&!isForce){
            if(screencapInfo.mCallBack !=null){
                //回调文件
                screencapInfo.mCallBack.imageFile(screencapInfo.imageFilePath);
            }
        }
        long currentTime = System.currentTimeMillis();
        //时间变动(每隔一段时间获取一次截图)/强制获取截图
        if((currentTime - screencapInfo.capTime) > IMAGE_REFRESH_TIME || isForce){
            screencapInfo.capTime = currentTime;
            // Allows only one request per tag at a time. cancelRequest nulls the client when a
            // response or error arrives, which lets the next request go out.
            if (screencapInfo.mClinetModel == null) {
                screencapInfo.mClinetModel = new CmdClinetSimpleMoreModel();
                screencapInfo.mClinetModel.req(tag, url, createScreencap(), mClinetCallBack);
            }
        }
    }


    private TimingTaskUtil mTimingTaskUtil;
    /**
     * Timer callback that triggers refreshAll on each tick.
     */
    private TimingTaskUtil.TimingCallback mTimingCallback = new TimingTaskUtil.TimingCallback() {
        @Override
        public void intervalAction() {
            MLog.d("去刷新截图");
            refreshAll();
        }
    };

    /**
     * 刷新全部 定时刷新
     */
    private void refreshAll() {
        try {
            // If there is no current activity, this throws, and the catch below swallows it, so
            // that tick is skipped.
            String activityName = ActivityStack.getInstance().getCurrentActivity().getClass().getSimpleName();
            //如果当前的Activity  是 YunPhoneInfoActivity 就不去刷新
            if(activityName.equals(YunPhoneInfoActivity.class.getSimpleName())){
                return;
            }
            // 进行重新刷新 截屏
            if (mMaps != null) {
                for (Map.Entry<String, ScreencapInfo> entry : mMaps.entrySet()) {
                    if(entry !=null){
                        ScreencapInfo screencapInfo = entry.getValue();
                        if(screencapInfo !=null){
                            // Refreshes only slots that still have a listener and no request
                            // running, so unregistered tags and busy tags are skipped. Because the
                            // tag already exists, register only updates the slot and adds no key
                            // while the map is being iterated.
                            if (screencapInfo.mCallBack !=null&&screencapInfo.mClinetModel == null) {
                                register(entry.getKey(),screencapInfo.url,screencapInfo.mCallBack);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Creates the tag map and starts the periodic refresh with 60-second delay and interval
     * arguments.
     */
    public void init() {
        mMaps = new HashMap<>();
        mTimingTaskUtil = new TimingTaskUtil();
        mTimingTaskUtil.startTimingTask(60 * 1000L, 60 * 1000L,mTimingCallback);
    }

    /**
     * Empties the map and stops the timer, but does not call onDestory on client models still held
     * by the slots. clear does that, and it leaves the timer running.
     */
    public void onDestory() {
        if (mMaps != null) {
            mMaps.clear();
        }
        if (mTimingTaskUtil != null) {
            mTimingTaskUtil.endTimingTask();
            mTimingTaskUtil = null;
        }
    }

    /**
     * Drops every listener, destroys every running client, then empties the map; the timer keeps
     * running.
     */
    public void clear() {
        if (mMaps != null) {
            for (Map.Entry<String, ScreencapInfo> entry : mMaps.entrySet()) {
                if (entry != null) {
                    ScreencapInfo screencapInfo = entry.getValue();
                    if (screencapInfo != null) {
                        screencapInfo.mCallBack = null;
                        if (screencapInfo.mClinetModel != null) {
                            screencapInfo.mClinetModel.onDestory();
                            screencapInfo.mClinetModel = null;
                        }
                    }
                }
            }
            mMaps.clear();
        }
    }

    private ScreencapInfo getScreencapInfo(String tag) {
        if (mMaps != null) {
            return mMaps.get(tag);
        }
        return null;
    }

    /**
     * Keeps the slot, its file path and capTime, but removes the listener, so refreshAll no longer
     * refreshes this tag.
     */
    public void unregister(String tag) {
        if (mMaps != null) {
            ScreencapInfo screencapInfo = mMaps.get(tag);
            if (screencapInfo != null) {
                screencapInfo.mCallBack = null;
                if (screencapInfo.mClinetModel != null) {
                    screencapInfo.mClinetModel.onDestory();
                    screencapInfo.mClinetModel = null;
                }
            }
        }
    }

    /**
     * Frees the request slot but keeps the listener, so the tag stays eligible for the next timed
     * refresh.
     */
    public void cancelRequest(String tag) {
        if (mMaps != null) {
            ScreencapInfo screencapInfo = mMaps.get(tag);
            if (screencapInfo != null) {
                if (screencapInfo.mClinetModel != null) {
                    screencapInfo.mClinetModel.onDestory();
                    screencapInfo.mClinetModel = null;
                }
            }
        }
    }


    /**
     * One shared callback serves every tag, so each reply is matched to its slot by the tag passed
     * back.
     */
    private CmdClinetSimpleMoreCallBack mClinetCallBack = new CmdClinetSimpleMoreCallBack() {
        @Override
        public void error(String tag, String error) {
            cancelRequest(tag);
        }

        @Override
        public void response(String tag, String data, int code) {
            // The slot is freed before the code is checked, so a reply with any other code also
            // lets a new request go out.
            cancelRequest(tag);
            switch (code) {
                // Handles only replies carrying the same command code that createScreencap sends.
                case 100016:
                    ScreencapInfo screencapInfo = getScreencapInfo(tag);
                    if (screencapInfo != null) {
                        // Restarting the 5-second window at reply time means the refresh interval
                        // is measured from when an image arrives.
                        screencapInfo.capTime = System.currentTimeMillis();
                        if (screencapInfo.mCallBack != null) {
                            MLog.d("截图回调数据");
                            screencapInfo.mCallBack.image(data);
                        }
                        // The listener receives the raw data first; the file is written
                        // afterwards.
                        setImageCache(screencapInfo,data,true);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void close(String tag) {

        }

        @Override
        public void success(String tag) {
        }
    };

    /**
     * Builds the request as a 146x259 dp box converted to pixels for the current density, with
     * compression on, definition 0.5 and resolution 1.0. This is wrapped as a JSON command string.
     */
    private String createScreencap() {
        Context context = BaseApplication.getContext();
        int screenWidth = ScreenUtil.dip2px(context, 146.0f);
        int screenHeight = ScreenUtil.dip2px(context, 259.0f);
        CmdScreenCapInfo cmdScreenCapInfo = new CmdScreenCapInfo();
        cmdScreenCapInfo.width = screenWidth;
        cmdScreenCapInfo.height = screenHeight;
        cmdScreenCapInfo.isZip = true;
        cmdScreenCapInfo.Definition = 0.5f;
        cmdScreenCapInfo.Resolution = 1.0f;
        return CmdWrapModel.createCmdWrapReqInfoForStr(100016, JsonUtil.toJson(cmdScreenCapInfo));
    }

    /**
     * 获取图片文件路径地址
     * @param tag
     * @return
     */
    public String getImage(String tag){
        // Returns the tag's file path even if no file has been written yet, and an empty string
        // when the tag is unknown.
        if(mMaps !=null){
            ScreencapInfo screencapInfo = mMaps.get(tag);
            if(screencapInfo !=null && !StringUtil.isBlank(screencapInfo.imageFilePath)){
                return screencapInfo.imageFilePath;
            }
        }
        return "";
    }

}
