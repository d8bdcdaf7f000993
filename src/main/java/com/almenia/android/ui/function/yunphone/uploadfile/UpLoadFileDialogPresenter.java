/*
 * Tracks whether the dialog shows the send list or the file pane, and turns back presses and
 * EventBus events into view calls. subscribe registers it with the event bus and unsubscribe
 * removes it, so the three handlers run only in between; each runs on the main thread.
 */
package com.almenia.android.ui.function.yunphone.uploadfile;

import androidx.fragment.app.Fragment;

import com.evtedex.utils.log.MLog;
import com.almenia.data.bean.Event;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpLoadFileDialogPresenter extends UpLoadFileDialogContract.Presenter {
    /**
     * Set by toSendList and cleared by the next toBack; it decides whether back returns to the
     * files or closes the dialog.
     */
    private boolean isSendList = false;
    private List<String> mDataList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void subscribe() {
        super.subscribe();
        Event.register(this);
    }

    @Override
    public void initData(List<String> list) {
        // Appends the titles, so calling it twice keeps the first list and adds duplicates.
        mDataList.addAll(list);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        Event.unregister(this);
    }

    /**
     * 回退列表
     */
    @Override
    public void toBack() {
        // The first back press from the send pane returns to the file pane, and a second one
        // closes the dialog.
        if(isSendList){
            isSendList = false;
            mView.toBackFileList();
        }else{
            mView.toCloseDialog();
        }
    }

    @Override
    public void toSendList() {
        isSendList = true;
        mView.toSendList();
    }

    //=============================event begin=====================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toRefreshCapacity(Event.toRefreshCapacity event){
        if(event!=null){
            mView.toRefreshCapacity(event.uploadFileSize);
        }
    }

    /**
     * 去刷新发送列表
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toRefreshSendingList(Event.toRefreshSendingList event){
        MLog.d("WYC","收到新增通知");
        // A new upload switches to the send pane and then to its first (sending) tab, even when
        // the user was on the file pane.
        toSendList();
        if(mView!=null)
            mView.toSetVpPage(0);
    }

    /**
     * 文件vp切换
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FileVpToPage(Event.FileVpToPage event){
        if(mView!=null && event!=null){
            mView.toSetVpPage(event.pos);
        }
    }

    //=====================event end-----============================
}
