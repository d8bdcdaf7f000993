/*
 * Drives the customer-service chat screen. It listens on the event bus for screenshot, close and
 * chat-sent events. Sent text is saved through an HTTP task. Images are first hashed with MD5,
 * then a signed storage path is requested, then the file is uploaded to object storage and the
 * chat record is saved. Cloud-device screenshots go over one command client per DeviceOrderID,
 * kept in a map so a repeat request for the same device is dropped until the callback removes the
 * entry. init must run before any screenshot, and unsubscribe tears down the clients, the handler
 * and the upload subscription.
 */
package com.almenia.android.ui.function.customerservice;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Base64;

import lib.im.callback.IMCallback;

import com.base.cmd.connect.client.CmdClinetSimpleCallBack;
import com.base.cmd.connect.client.CmdClinetSimpleModel;
import com.base.cmd.data.CmdWrapModel;
import com.base.cmd.data.req.CmdScreenCapInfo;
import com.evtedex.api.api.HttpManager;
import com.evtedex.utils.JsonUtil;
import com.evtedex.utils.MD5Util;
import com.evtedex.utils.ScreenUtil;
import com.evtedex.utils.StringUtil;
import com.evtedex.utils.log.MLog;
import com.renmedor.obs.ObsManager;
import com.lib.base.application.BaseApplication;
import com.almenia.android.PreManager;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.base.BaseWrapperResInfo;
import com.almenia.data.bean.buildbean.CustomerTextBean;
import com.almenia.data.bean.resp.CreateSignUrlResponse;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.cfg.FileCfg;
import com.wyc.libtxim.IMManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class CustomerServicePresenter extends CustomerServiceContract.Presenter {
    /**
     * Keyed by DeviceOrderID; an entry means a screenshot request for that device is in flight,
     * and the callback removes it on close, error or success.
     */
    private Map<Long, CmdClinetSimpleModel> mCmdClinetSimpleModels;

    /**
     * Null means no cloud device: screenshot events then go to the local activity capture, and
     * chat records are saved with device and order IDs of 0.
     */
    private MobileDevice mobileDevice;
    private Observable observable;
    /**
     * Captured in onSubscribe so unsubscribe can cancel the MD5 step; only the latest upload is
     * held here.
     */
    private Disposable uploadDisposable;
    @Override
    public void initData(List<String> list) {
    }

    @Override
    public void init(MobileDevice mobileDevice) {
        this.mobileDevice = mobileDevice;
        mCmdClinetSimpleModels = new HashMap<Long, CmdClinetSimpleModel>();
    }

    @Override
    public void subscribe() {
        super.subscribe();
        Event.register(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void toActivityShot(Event.ActivityShotEvent shotEvent) {
        if(mobileDevice!=null)
            toCloudShotScreen(false);
        else
            mView.toShotActivity(false);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void toClose(Event.CloseImDlgEvent shotEvent) {
        if(mView!=null)
            mView.toCloseImDlg();
    }

    /**
     * 保存聊天
     * @param chatContent
     */
    private void toCommitChat(String chatContent,String filePath) {
        mHttpTask.startTask(HttpManager.getInstance().toSaveChatData(
                IMManager.getInstance().customerServiceId,
                chatContent,
                filePath,
                mobileDevice != null ? mobileDevice.MobileDeviceID : 0,
                mobileDevice != null ? mobileDevice.DeviceOrderID : 0
        ), new Consumer<BaseWrapperResInfo>() {
            @Override
            public void accept(BaseWrapperResInfo baseWrapperResInfo) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void toSaveChat(Event.ChatContent shotEvent) {
        MLog.d("dev", "收到本地发送成功消息事件");
        if (shotEvent != null) {
            if (StringUtil.isBlank(shotEvent.ImagePath)) {
                toCommitChat(shotEvent.ChatContent, "");
            } else {
                toObsUpLoad(shotEvent.ImagePath);
            }
        }
    }



    /**
     * Used only for the delayed text send; unsubscribe clears its pending callbacks and sets it to
     * null.
     */
    private Handler mHandler = new Handler();
    @Override
    public void toSendText() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CustomerTextBean textBean = new CustomerTextBean();
                textBean.code = 1000;
                IMManager.getInstance().sendMessage(IMManager.getInstance().customerServiceId, JsonUtil.toJson(textBean), new IMCallback() {
                    @Override
                    public void success(boolean b) {

                    }

                    @Override
                    public void error() {

                    }
                });
            }
        }, 1000);
    }



    @Override
    public void unsubscribe() {

        // The catch lets the rest of teardown run even if a client throws, though later clients in
        // the loop are then skipped.
        try {
            if (mCmdClinetSimpleModels != null) {
                for (Map.Entry<Long, CmdClinetSimpleModel> m : mCmdClinetSimpleModels.entrySet()) {
                    if (m != null && m.getValue() != null)
                        m.getValue().onDestory();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Event.unregister(this);

        // Once this is null, screenCap still records a map entry for the device but sends no
        // request.
        if (mCmdClinetSimpleCallBack != null) {
            mCmdClinetSimpleCallBack = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler=null;
        }
        // Disposes only a live subscription; observable is cleared only in this branch.
        if (uploadDisposable != null && !uploadDisposable.isDisposed()){
            uploadDisposable.dispose();
            observable = null;
        }
        super.unsubscribe();
    }
    /**
     * One shared flag: each shot overwrites it, and the success callback reads whatever value was
     * stored last.
     */
    private boolean  isCloudDel=true;

    @Override
    public void toCloudShotScreen(boolean isDel) {
        isCloudDel=isDel;
        int width = ScreenUtil.dip2px(BaseApplication.getContext(), 146);
        int height = ScreenUtil.dip2px(BaseApplication.getContext(), 259);
        screenCap(mobileDevice, width, height,isDel);
    }

    private void screenCap(MobileDevice mobileDevice, int width, int height, boolean isDel) {
        // The refresh happens before the in-flight check, so it runs even when a shot for this
        // device is already pending.
        if(isDel){
            mView.toRefreshFragment();
        }
        CmdClinetSimpleModel cmdClinetSimpleModel = mCmdClinetSimpleModels.get(mobileDevice.DeviceOrderID);
        // The entry is stored before the request is sent, so a second call during the request
        // returns here.
        if (cmdClinetSimpleModel != null) return;
        cmdClinetSimpleModel = new CmdClinetSimpleModel();
        mCmdClinetSimpleModels.put(mobileDevice.DeviceOrderID, cmdClinetSimpleModel);
        if (mCmdClinetSimpleCallBack != null) {
            CmdScreenCapInfo cmdScreenCapInfo = new CmdScreenCapInfo();
            cmdScreenCapInfo.width =width;
            cmdScreenCapInfo.height =  height;

            // Requests a compressed capture with Definition 0.1 and Resolution 1. It is sent to
            // the device IP at AdbPort plus 256 as command 100016 wrapping the JSON, with the
            // order ID as the client id.
            cmdScreenCapInfo.isZip = true;
            cmdScreenCapInfo.Definition = 0.1f;
            cmdScreenCapInfo.Resolution = 1f;
            MLog.d("截图 " + mobileDevice.IP + mobileDevice.VoicePort);
            cmdClinetSimpleModel.req(mobileDevice.DeviceOrderID + "", mobileDevice.IP, mobileDevice.AdbPort + 256, CmdWrapModel.createCmdWrapReqInfoForStr(100016, JsonUtil.toJson(cmdScreenCapInfo)), mCmdClinetSimpleCallBack);
        }
    }

    /**
     * The id passed back is the DeviceOrderID string given to req, so Long.valueOf recovers the
     * map key and removes its entry.
     */
    private CmdClinetSimpleCallBack mCmdClinetSimpleCallBack = new CmdClinetSimpleCallBack() {
        @Override
        public void close(String id) {
            if (mCmdClinetSimpleModels != null)
                mCmdClinetSimpleModels.remove(Long.valueOf(id));
        }

        @Override
        public void error(String id, String data) {
            if (mCmdClinetSimpleModels != null)
                mCmdClinetSimpleModels.remove(Long.valueOf(id));
        }

        @Override
        public void success(String id, String bitmap) {
                // Decodes the Base64 payload into a Bitmap and passes it to the view with the
                // shared isCloudDel flag before freeing the device's map entry.
                byte[] den = Base64.decode(bitmap, Base64.NO_WRAP);
                byte[] inputByte = Base64.decode(bitmap, Base64.DEFAULT);
                Bitmap b = BitmapFactory.decodeByteArray(inputByte, 0, den.length);
                mView.toShotDevice(b,isCloudDel);
                if (mCmdClinetSimpleModels != null)
                    mCmdClinetSimpleModels.remove(Long.valueOf(id));
        }
    };
    @Override
    public void toObsUpLoad(final String filePath) {


        observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                emitter.onNext(MD5Util.getFileMD5(new File(filePath)));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                uploadDisposable = d;
            }

            @Override
            public void onNext(String s) {

                // A blank MD5 ends the upload silently; no chat record is saved.
                if(StringUtil.isBlank(s)){
                    return;
                }
                final String fileMd5 = s;
                List<String> dsData = new ArrayList<>();
                // The object name is the MD5 followed by imchat.png; e.g. MD5 abc gives
                // abcimchat.png under the chat save directory.
                dsData.add(fileMd5 + "imchat.png");
                List<String> uiToken = new ArrayList<>();
                uiToken.add(fileMd5);
                List<Integer> fileTypes = new ArrayList<>();
                fileTypes.add(FileCfg.SIGN_URL_CAHAT);
                if (mHttpTask != null) {
                    mHttpTask.startTask(HttpManager.getInstance().getLoadUrl(dsData, "Put", uiToken, fileTypes), new Consumer<CreateSignUrlResponse>() {
                        @Override
                        public void accept(CreateSignUrlResponse createSignUrlResponse) throws Exception {
                            if (createSignUrlResponse != null) {
                                if (createSignUrlResponse.SignFilePaths != null
                                        && createSignUrlResponse.SignFilePaths.get(0) != null) {
                                    // If the server reports the file already exists, the upload
                                    // is skipped and only the chat record is saved.
                                    if (createSignUrlResponse.SignFilePaths.get(0).FileExists) {
                                        toCommitChat("",PreManager.getInstance().getImChatSaveDir()+fileMd5+"imchat.png");
                                    } else {
                                        // When a signed path comes back, the local file is
                                        // uploaded if it still exists, and the chat record is then
                                        // saved either way.
                                        if (createSignUrlResponse.SignFilePaths.get(0).FilePath != null) {
                                            File file = new File(filePath);
                                            if (file.exists()) {
                                                ObsManager.getInstance().upload(file,
                                                        PreManager.getInstance().getImChatSaveDir() + fileMd5 + "imchat.png",
                                                        createSignUrlResponse.SignFilePaths.get(0).FilePath);
                                            }
                                            toCommitChat("",PreManager.getInstance().getImChatSaveDir()+fileMd5+"imchat.png");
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
            }

            // MD5 failures and completion need no handling; the record is saved only from the
            // signed-URL response.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
