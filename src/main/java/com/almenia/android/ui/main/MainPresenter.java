/*
 * Loads the main screen's startup data. It restarts unfinished uploads recorded in the local
 * database and requests the IM account when both checks allow it. It then requests the assigned
 * customer service account and loads phone parameters. Between subscribe and unsubscribe it
 * listens on the event bus for upload results. A successful one is reported to the server, then
 * refresh events are posted and the matching local upload records are deleted. Network calls go
 * through mHttpTask with a success and a failure consumer.
 */
package com.almenia.android.ui.main;

import com.base.statistics.StatisticsManager;
import com.evtedex.api.HttpError;
import com.evtedex.api.api.HttpManager;
import com.evtedex.commcon.manager.RealmManager;
import com.evtedex.utils.log.MLog;
import com.renmedor.obs.ObsManager;
import com.almenia.android.LocalApplication;
import com.almenia.android.PreManager;
import com.almenia.android.R;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.realmBean.UpLoadRealmBean;
import com.almenia.data.bean.req.GetIMServiceAccountRespInfo;
import com.almenia.data.bean.resp.GetIMAccountRespInfo;
import com.almenia.data.bean.resp.UploadFileSuccessRespInfo;
import com.almenia.data.model.UserManager;
import com.hjq.toast.ToastUtils;
import com.wyc.libtxim.IMManager;

import io.reactivex.functions.Consumer;
import io.realm.RealmResults;
import io.realm.Realm;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MainPresenter extends MainContract.Presenter  {


    @Override
    public void onStart() {

    }

    @Override
    public void collectData(String key) {
        // Keys come from the activity's tab clicks, such as "Phone_main".
        StatisticsManager.getInstance().toCollectUserData(key);
    }

    @Override
    public void initData() {
        //判断上传文件的列表
        List<UpLoadRealmBean> list = RealmManager.getInstance().queryAll(UpLoadRealmBean.class);
        // Records with progress under 100 count as unfinished: one at 40 is uploaded again if its
        // file still exists, and one at 100 is skipped. A record whose file is gone stays in the
        // database untouched.
        if (list != null) {
            for (UpLoadRealmBean upLoadFileBean : list) {
                if (upLoadFileBean.progress < 100) {
                    File file = new File(upLoadFileBean.filePath);
                    if (file.exists()) {
                        // The upload restarts with the stored MD5 and token.
                        ObsManager.getInstance().upload(file, upLoadFileBean.fileMD5 , upLoadFileBean.token);
                    }
                }
            }
        }


        //判断是否开启了客服
        if(PreManager.getInstance().openCode(1004) && PreManager.getInstance().isShowCustomServerIcon()) {
            // Runs only when both preference checks pass. On success it stores the IM info and
            // then starts the IM heartbeat.
            mHttpTask.startTask(HttpManager.getInstance().getIMAccount(), new Consumer<GetIMAccountRespInfo>() {
                @Override
                public void accept(GetIMAccountRespInfo response) throws Exception {
                    // A null response leaves the IM info and heartbeat untouched.
                    if(response != null) {
                        UserManager.getInstance().setIMInfo(response.IMInfo);
                        LocalApplication.getInstance().startImHeart();
                    }
                }
            }, new Consumer<Throwable>() {
                // Errors from this request are dropped without feedback.
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
        }

        //获取默认的IM账号
        mHttpTask.startTask(HttpManager.getInstance().getAssignCustomerService(), new Consumer<GetIMServiceAccountRespInfo>() {
            @Override
            public void accept(GetIMServiceAccountRespInfo response) throws Exception {
                // This request runs whether or not the IM check above passed, and only a non-null
                // response sets the customer service id.
                if(response != null) {
                    IMManager.getInstance().customerServiceId = response.CustomerServiceIMAccount;
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

        // Runs after both requests have been started.
        PreManager.getInstance().getPhoneParamData();
    }

    private void initAd(){

    }


    private void loadUpdateInfo() {

    }

    @Override
    public void subscribe() {
        // Registering lets toRemoveSendItem receive events, and unsubscribe removes it again.
        super.subscribe();
        //注册eventBus
        Event.register(this);
    }


    @Override
    public void unsubscribe() {
        // Unregistering comes before super.unsubscribe, the reverse of the order in subscribe.
        Event.unregister(this);
        super.unsubscribe();
    }

    /**
     * 通知去刷新发送项
     * @param removeSendItem
     */
    @Subscribe(sticky = true , threadMode = ThreadMode.MAIN)
    public void toRemoveSendItem(final Event.removeSendItem removeSendItem) {
        // Being sticky, a removeSendItem posted before registration is still delivered once this
        // presenter registers, on the main thread. This log line runs even for a null event.
        MLog.e("DEV" , "报备文件上传成功");
        if(removeSendItem == null) {
            return;
        }
        final UpLoadRealmBean bean = removeSendItem.bean;
        if(bean == null) {
            return;
        }
        // Only successful uploads are reported; a failed one returns with nothing done.
        if(bean != null && removeSendItem.isSuccess) {
            MLog.d("DEV" , "上传完成fragment重新刷新列表");
            // The package and version are sent both joined and apart. For example package a.b with
            // versionCode 7 gives "a.b,7", "a.b" and "7".
            mHttpTask.startTask(HttpManager.getInstance()
                    .UploadFileSuccess(bean.fileName, bean.rUpLoadFilePath, bean.fileMD5, bean.totalByte , bean.FileType,
                     2, bean.packageName + "," + bean.versionCode, bean.packageName, bean.versionCode + "")
                    , new Consumer<UploadFileSuccessRespInfo>() {
                        @Override
                        public void accept(UploadFileSuccessRespInfo uploadFileSuccessRespInfo) throws Exception {
                            if(uploadFileSuccessRespInfo != null) {
                                // Both refresh events are posted before the local records are
                                // deleted.
                                org.greenrobot.eventbus.EventBus.getDefault().post(new Event.toRefreshCapacity(uploadFileSuccessRespInfo.UploadFileSize));
                                org.greenrobot.eventbus.EventBus.getDefault().post(new Event.toRefreshFileList());
                                try {
                                    Realm realm = RealmManager.getRealm();
                                    // Matches every record with this MD5 for the current user, so
                                    // duplicates are deleted together. No match deletes nothing.
                                    final RealmResults<UpLoadRealmBean> realmResult =
                                            realm.where(UpLoadRealmBean.class)
                                            .equalTo("fileMD5" , bean.fileMD5)
                                            .equalTo("Uid", UserManager.getInstance().getUserInfo().UserID)
                                            .findAll();
                                    // Realm only allows deleting inside a write transaction, so
                                    // the delete runs in executeTransaction.
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            realmResult.deleteAllFromRealm();
                                        }
                                    });
                                } catch (Exception exception) {
                                    // A failure in the query or delete is only printed; the server
                                    // report and refresh events already sent still stand.
                                    exception.printStackTrace();
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A refusal already shows the server's message; any other failure,
                            // such as a lost network, tells the user that the send was cut off.
                            if (!(throwable instanceof HttpError)) {
                                ToastUtils.show(R.string.send_interruption);
                            }
                        }
                    });
        }
    }
}
