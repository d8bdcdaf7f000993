/*
 * Loads the user's uploaded files from the server, requests signed icon URLs for some of them, and
 * hands the list to the view; it also deletes files and sends install commands. init stores the
 * machine and device order ids and requests all user files. For entries with FileClassify 1 it
 * then requests signed "Get" URLs keyed by FileMd5 + "logo.png" before calling setList, so the
 * icons reach the adapter ahead of the rows. The list field and the isFirst flag are shared by
 * repeated init calls. Once subscribe has registered with the event bus, a refresh-file-list event
 * reruns init with the stored ids, and unsubscribe removes that registration.
 */
package com.almenia.android.ui.function.yunphone.uploadfile;

import com.evtedex.api.api.HttpManager;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.base.BaseWrapperResInfo;
import com.almenia.data.bean.req.CommandInfo;
import com.almenia.data.bean.resp.CreateSignUrlResponse;
import com.almenia.data.bean.resp.DeleteFileRespInfo;
import com.almenia.data.bean.resp.FileInfoResp;
import com.almenia.data.bean.resp.UserFilesResponse;
import com.almenia.data.cfg.CommandCfg;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class SendFinishChildFragmentPresenter extends SendFinishChildFragmentContract.Presenter {
    /**
     * Last fetched file list. It is cleared and refilled on every non-null response, and this same
     * instance is handed to the view.
     */
    private List<FileInfoResp> list = new ArrayList<>();
    /**
     * Passed as setList's second argument: true on the first delivery after a successful file
     * query, false on every later one, so the view can tell an initial load from a refresh.
     */
    private boolean isFirst = true;
    /**
     * Zero means no device order is bound; toInstallItem then asks the view to pick a device
     * instead of sending a command.
     */
    private long DeviceOrderID = 0;
    private long MobileDeviceID = 0;

    @Override
    public void init(long machineId, long deviceOrderId) {
        // Stored so that toRefreshFileList and toInstallItem can reuse them later.
        MobileDeviceID = machineId;
        DeviceOrderID = deviceOrderId;
        // The wait indicator is dismissed in both the success and the error consumer of the file
        // query, but not after the icon request.
        mView.showWait();
        mHttpTask.startTask(HttpManager.getInstance().getUserFiles(-1),
                new Consumer<UserFilesResponse>() {
                    @Override
                    public void accept(UserFilesResponse data) throws Exception {
                        mView.dismissWait();
                        if (data != null) {
                            // Clearing before addAll stops the shared list from accumulating
                            // entries across refreshes; a null FileDatas leaves it empty.
                            list.clear();
                            if (data.FileDatas != null && data.FileDatas.size() > 0) {
                                list.addAll(data.FileDatas);
                                //查询所有icon
                                List<String> signFileDirs = new ArrayList<>();
                                List<String> fileMd5s = new ArrayList<>();
                                for (FileInfoResp fileData : data.FileDatas) {
                                    // Only entries with FileClassify 1 get an icon request. The
                                    // key FileMd5 + "logo.png" is the one the adapter looks up,
                                    // and fileMd5s is filled in the same order as signFileDirs.
                                    if(fileData.FileClassify == 1){
                                        signFileDirs.add(fileData.FileMd5 + "logo.png");
                                        fileMd5s.add(fileData.FileMd5);
                                    }
                                }
                                //如果有 图片文件
                                if(signFileDirs.size() > 0){
                                    mHttpTask.startTask(HttpManager.getInstance().getLoadUrl(signFileDirs, "Get", fileMd5s), new Consumer<CreateSignUrlResponse>() {
                                        @Override
                                        public void accept(CreateSignUrlResponse data) throws Exception {
                                            if (data != null) {
                                                // Icons are handed over before setList, so rows
                                                // bound by the following list update can already
                                                // find their signed paths.
                                                mView.setAdapterIcons(data.SignFilePaths);
                                            }
                                            if (isFirst) {
                                                isFirst = false;
                                                mView.setList(list, true);
                                            } else {
                                                mView.setList(list, false);
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable e) throws Exception {
                                            // If signing fails the list is still shown, without
                                            // icons. isFirst is read before it is cleared, so a
                                            // first delivery still reports true.
                                            mView.setList(list, isFirst);
                                            isFirst = false;
                                        }
                                    });
                                }else{
                                    if (isFirst) {
                                        isFirst = false;
                                        mView.setList(list, true);
                                    } else {
                                        mView.setList(list, false);
                                    }
                                }

                            } else {
                                // A null or empty FileDatas still reaches the view, as an empty
                                // list.
                                mView.setList(list, isFirst);
                                isFirst = false;
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // On failure only the wait indicator is dismissed; the view keeps its
                        // previous list and isFirst is unchanged.
                        mView.dismissWait();
                    }
                });
    }

    @Override
    public void subscribe() {
        super.subscribe();
        // This registration is what lets toRefreshFileList receive events; it is paired with the
        // unregister in unsubscribe.
        Event.register(this);
    }

    @Override
    public void toDelItem(FileInfoResp itemBean, int pos) {
        mView.showWait();
        mHttpTask.startTask(HttpManager.getInstance().toDeleteFile(itemBean.UserFileID),
                new Consumer<DeleteFileRespInfo>() {
                    @Override
                    public void accept(DeleteFileRespInfo data) throws Exception {
                        if (data != null) {
                            // The response's UploadFileSize is broadcast so capacity displays can
                            // refresh. The row is removed whenever the request succeeds, even with
                            // a null body, but not on error.
                            Event.post(new Event.toRefreshCapacity(data.UploadFileSize));
                        }
                        mView.dismissWait();
                        mView.removeItem(itemBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.dismissWait();
                    }
                });
    }

    @Override
    public void toInstallItem(FileInfoResp itemBean, int pos) {
        // Example: with deviceOrderId 0 from init, the view is asked to open device selection for
        // this item; otherwise a CommandInfo is built that targets just the stored device and
        // order.
        if (DeviceOrderID == 0) {
            mView.toSelectDeviceActivity(itemBean);
        } else {
            CommandInfo commandInfo = new CommandInfo();
            commandInfo.MobileDeviceIDs = new ArrayList<>();
            commandInfo.MobileDeviceIDs.add(MobileDeviceID);
            commandInfo.DeviceOrderIDs = new ArrayList<>();
            commandInfo.DeviceOrderIDs.add(DeviceOrderID);
            commandInfo.UserFileID = itemBean.UserFileID;
            // Sends INSTALL_APK for the file's UserFileID. A non-null response posts
            // FileVpToPage(2), and errors are silently ignored.
            mHttpTask.startTask(HttpManager.getInstance().toCommandChannel(CommandCfg.INSTALL_APK, commandInfo), new Consumer<BaseWrapperResInfo>() {
                @Override
                public void accept(BaseWrapperResInfo data) throws Exception {
                    if (data != null) {
                        Event.post(new Event.FileVpToPage(2));
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {

                }
            });
        }
    }

    /**
     * Runs on the main thread and reuses the ids stored by the last init call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toRefreshFileList(Event.toRefreshFileList data) {
        init(MobileDeviceID, DeviceOrderID);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        Event.unregister(this);
    }
}
