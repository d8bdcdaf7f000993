/*
 * Loads the user's message list 50 items per request through the shared HTTP task and sends each
 * page to the view. Page 1 replaces the view's list and later pages are appended. The first page-1
 * response also finds the message with the latest MsgDate and saves its ID under a per-user
 * preference key. CurrentPage and IsLastPage hold the paging state: getList writes them and
 * getNestlist reads them to decide whether to fetch the next page.
 */
package com.almenia.android.ui.function.mime;

import com.evtedex.api.api.HttpManager;
import com.evtedex.utils.DateUtil;
import com.evtedex.utils.SharedPreUtil;
import com.lib.base.application.BaseApplication;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.resp.MsgInfo;
import com.almenia.data.bean.resp.MsgListRespInfo;
import com.almenia.data.model.UserManager;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MsgActivityPresenter extends MsgActivityContract.Presenter{

    /**
     * Every successful response is appended here, refreshes of page 1 included; clearList leaves
     * it untouched.
     */
    private List<MsgInfo> list = new ArrayList<>();
    /**
     * Holds the requested page while a request is in flight, then the page the server reports; a
     * failure rolls it back.
     */
    private int CurrentPage = 1;
    private boolean IsLastPage = false;
    /**
     * Stays true until the first page-1 response arrives, so only that response uses setList(...,
     * true) and saves the latest message ID.
     */
    private boolean isFirst = true;


    @Override
    public void clearList() {

    }

    @Override
    public void init() {
        getList(CurrentPage);
    }

    @Override
    public void getList(final int page) {
        this.CurrentPage = page;
        mHttpTask.startTask(HttpManager.getInstance().getMsgList(CurrentPage , 50) , new Consumer<MsgListRespInfo>(){
            @Override
            public void accept(MsgListRespInfo response) throws Exception {
                // Posted on every response, even a null or incomplete one, before any of the
                // checks below.
                EventBus.getDefault().post(new Event.toShowMsgCount(false , new MsgInfo()));
                // A response without MsgData or Page is ignored entirely, so the refresh and
                // load-more indicators are left as they are.
                if(response != null && response.MsgData != null && response.Page != null){
                    list.addAll(response.MsgData);
                    if(page == 1){
                        if(isFirst){
                            isFirst = false;
                            mView.setList(response.MsgData , true);
                            if(response.MsgData.size()>0){
                                // 记录最新一条消息的ID
                                MsgInfo msgInfo = null;
                                // Linear scan that keeps the item with the greatest parsed
                                // MsgDate; on equal times the earlier item wins. With dates 10:00,
                                // 12:00 and 11:00 it keeps the 12:00 message.
                                for (MsgInfo info : response.MsgData) {
                                    if(msgInfo == null){
                                        msgInfo = info;
                                    }else{
                                        if(DateUtil.stringToLong(msgInfo.MsgDate,"yyyy-MM-dd HH:mm:ss")<DateUtil.stringToLong(info.MsgDate,"yyyy-MM-dd HH:mm:ss")){
                                            msgInfo = info;
                                        }
                                    }
                                }
                                // The key ends with the user ID, so each user keeps a separate
                                // last-message ID on a shared device.
                                SharedPreUtil.put(BaseApplication.getContext(),"splastmsgid"+ UserManager.getInstance().getUserId(),msgInfo.ID);
                            }
                        }else{
                            mView.setList(response.MsgData , false);
                        }
                    }else{
                        mView.addList(response.MsgData);
                    }
                    // The server's values overwrite local state, so the next getNestlist asks for
                    // the page after the one actually returned.
                    CurrentPage = response.Page.CurrentPage;
                    IsLastPage = response.Page.IsLastPage;
                    mView.dismissRefreshLoad();
                    if(IsLastPage){
                        mView.setLoadEnd();
                    }else{
                        mView.setLoadComplete();
                    }
                }
            }
        } , new Consumer<Throwable>(){

            @Override
            public void accept(Throwable throwable) throws Exception {
                // Rolls the page back, so a later load-more retries the same page: a failed
                // request for page 3 leaves CurrentPage at 2, and getNestlist asks for 3 again.
                if(page > 1){
                    CurrentPage = page - 1;
                }
                mView.dismissRefreshLoad();
                // setLoadComplete rather than setLoadEnd, so the user can still try loading more
                // after an error.
                mView.setLoadComplete();
            }
        });
    }

    @Override
    public void getNestlist() {
        // Once the last page has been reached, no request is made and the view just shows the end
        // state again.
        if(IsLastPage){
            mView.setLoadEnd();
        }else{
            getList(CurrentPage+1);
        }
    }
}
