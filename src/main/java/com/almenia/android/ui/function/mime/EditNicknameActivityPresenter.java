/*
 * Saves a new nickname: toSaveNiackName shows a wait dialog and sends the name through
 * HttpManager. On success it writes the name into the cached user info, posts an update event and
 * tells the view to close. On error the dialog is dismissed and nothing else changes.
 */
package com.almenia.android.ui.function.mime;

import com.evtedex.api.api.HttpManager;
import com.evtedex.utils.log.MLog;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.base.BaseWrapperResInfo;
import com.almenia.data.model.UserManager;

import io.reactivex.functions.Consumer;

public class EditNicknameActivityPresenter extends EditNicknameActivityContract.Presenter {


    @Override
    public void init() {

    }

    @Override
    public void toSaveNiackName(String nickname) {
        mView.showWait();

        mHttpTask.startTask(HttpManager.getInstance().toUpdateUserInfo(nickname), new Consumer<BaseWrapperResInfo>() {
            @Override
            public void accept(BaseWrapperResInfo baseWrapperResInfo) throws Exception {
                mView.dismissWait();
                  // The cached object is edited in place, then passed back to setUserInfo and sent
                  // with the event.
                  UserManager.getInstance().getUserInfo().NickName=nickname;
                UserManager.getInstance().setUserInfo(UserManager.getInstance().getUserInfo());
                Event.post(new Event.UpdateUserInfoEvent(UserManager.getInstance().getUserInfo()));
                mView.toSaveSuccess();
                MLog.d("updateUserInfo","成功");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // No message is shown on failure; the nickname screen stays open with the typed
                // text.
                mView.dismissWait();
            }
        });
    }
}
