/*
 * Runs account cancellation in two stages. It first sends a server request, and on success it
 * removes local upload records and saved user info before sending the view to login. On failure
 * only a toast is shown and nothing local changes.
 */
package com.almenia.android.ui.function.mime;

import com.evtedex.api.api.HttpManager;
import com.evtedex.commcon.manager.RealmManager;
import com.almenia.data.bean.realmBean.UpLoadRealmBean;
import com.almenia.data.model.UserManager;

import io.reactivex.functions.Consumer;
import io.realm.Realm;
import io.realm.RealmResults;

public class AccountSecurityActivityPresenter extends AccountSecurityActivityContract.Presenter{
    @Override
    public void accountCancellation() {
        mView.showWait();
        mHttpTask.startTaskThred(HttpManager.getInstance().accountCancel(), new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                mView.dismissWait();
                mView.showToast("账号注销成功");
                accountCancel();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.dismissWait();
                mView.showToast("账号注销失败");
            }
        });
    }

    private void accountCancel() {
        // 清除 realm 中的上传记录
        final RealmResults<UpLoadRealmBean> upLoadRealmBeans = RealmManager.getRealm()
                .where(UpLoadRealmBean.class).findAll();
        // Deleting the records, clearing the stored user and jumping to login all run inside one
        // Realm transaction. If any step throws, Realm cancels the transaction, the upload records
        // stay and the exception propagates.
        RealmManager.getRealm()
                .executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        upLoadRealmBeans.deleteAllFromRealm();
                        // 登出
                        UserManager.getInstance().toClearSpUserInfo();
                        mView.toLoginActivity();
                    }
                });
    }

    @Override
    public void init() {
    }
}
