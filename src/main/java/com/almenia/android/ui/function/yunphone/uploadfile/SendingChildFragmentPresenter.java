/*
 * Builds the in-progress upload list from the local Realm store and keeps it in step with upload
 * events. init queries this user's UpLoadRealmBean records by Uid, keeps those with progress under
 * 100 in reverse store order, and sends them through setList. After subscribe, a new-upload event
 * copies stored progress into matching list entries by fileMD5 and prepends the event's bean to
 * the view. A sticky removal event deletes the matching record from Realm and removes the row.
 */
package com.almenia.android.ui.function.yunphone.uploadfile;

import com.alibaba.fastjson.JSON;
import com.evtedex.commcon.manager.RealmManager;
import com.evtedex.utils.log.MLog;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.realmBean.UpLoadRealmBean;
import com.almenia.data.model.UserManager;

import io.realm.Realm;
import io.realm.RealmObject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class SendingChildFragmentPresenter extends SendingChildFragmentContract.Presenter {
    private List<UpLoadRealmBean> list = new ArrayList<>();
    private boolean isFirst = true;

    @Override
    public void init() {
        List<UpLoadRealmBean> queryList = RealmManager.getInstance().queryAll("Uid", UserManager.getInstance().getUserInfo().UserID, UpLoadRealmBean.class  );
        MLog.e("JSON",JSON.toJSONString(queryList));
        if(queryList!=null&&queryList.size()>0){
            // Walking backwards reverses the stored order. Example: records [a:40, b:100, c:10]
            // yield [c, a]; b is dropped as complete.
            for (int i = queryList.size()-1;i>=0;i--){
                if(! (queryList.get(i).progress >= 100)){
                    list.add(queryList.get(i));
                }
            }
        }
        if (isFirst) {
            isFirst = false;
            mView.setList(list, true);
        } else {
            mView.setList(list, false);
        }
    }

    @Override
    public void subscribe() {
        super.subscribe();
        Event.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toRefreshSendingList(Event.toRefreshSendingList data) {
        MLog.e("WYC","收到新增通知");
        if (data == null || data.bean == null) {
            return;
        }
        // Unlike init, this query is not filtered by Uid.
        List<UpLoadRealmBean> sendingRealmList = RealmManager.getInstance().queryAll( UpLoadRealmBean.class);
        if (sendingRealmList!=null && sendingRealmList.size()>0){
            for (UpLoadRealmBean t:sendingRealmList){
                for (UpLoadRealmBean p:list){
                    // Progress is copied onto the objects the presenter holds by matching fileMD5;
                    // the view only receives the new bean.
                    if (p.fileMD5.equals(t.fileMD5)){
                        MLog.e("progress",""+t.progress);
                        p.progress = t.progress;
                    }
                }
            }
        }
        mView.addData( data.bean);
    }

    /**
     * With sticky = true, a removal event posted before registration is still delivered once
     * subscribe registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void toRemoveSendItem(Event.removeSendItem data) {
        MLog.e("WYC","收到完成并移除上传列表");
        if (data == null || data.bean == null) {
            return;
        }
        try {
            Realm realm = RealmManager.getRealm();
            final UpLoadRealmBean upLoadRealmBean = realm.where(UpLoadRealmBean.class).equalTo("fileMD5", data.bean.fileMD5).findFirst();
            // Any exception in the lookup or delete is caught and printed, and the row is removed
            // from the view regardless.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmObject.deleteFromRealm(upLoadRealmBean);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
            mView.removeItem( data.bean);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        Event.unregister(this);
    }
}
