/*
 * Keeps the paging state for the login-log screen and turns each server page into view calls.
 */
package com.almenia.android.ui.function.mime;

import com.evtedex.api.api.HttpManager;
import com.almenia.data.bean.resp.LoginInfo;
import com.almenia.data.bean.resp.LoginLogResponse;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class LoginLogActivityPresenter extends LoginLogActivityContract.Presenter {

    private List<LoginInfo> list = new ArrayList<>();
    /**
     * 1-based page index, set to the requested page and then to the page the server reports.
     */
    private int CurrentPage = 1;
    private boolean IsLastPage = false;
    /**
     * True until the first successful page-1 response, which uses setList(data, true). Every later
     * page-1 response passes false.
     */
    private boolean isFirst = true;
    @Override
    public void getList(int page) {
        this.CurrentPage = page;
        mHttpTask.startTask(HttpManager.getInstance().getUserLoginLog(CurrentPage),
        new Consumer<LoginLogResponse>() {
            @Override
            public void accept(LoginLogResponse response) throws Exception {
                // A response missing the rows or the page info is ignored entirely, leaving the
                // refresh and load-more indicators as they were.
                if (response != null && response.LoginData != null && response.Page != null) {
                    list.addAll(response.LoginData);
                    if(page == 1){
                        if(isFirst){
                            isFirst = false;
                            mView.setList(response.LoginData, true);
                        }else{
                            mView.setList(response.LoginData, false);
                        }
                    }else{
                        mView.addList(response.LoginData);
                    }
                    // The server's page values overwrite the local counter, so the next
                    // getNestlist continues from the page the server says it served.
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
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure, a page beyond 1 rolls the counter back. Example: getNestlist moved
                // it from 2 to 3, page 3 fails, and CurrentPage returns to 2, so the next
                // load-more asks for page 3 again.
                if(page > 1){
                    CurrentPage = page - 1;
                }
                mView.dismissRefreshLoad();
                mView.setLoadComplete();
            }
        });
    }

    @Override
    public void getNestlist() {
        // Once the last page has been reported, further load-more calls only repeat setLoadEnd and
        // send no request.
        if(IsLastPage){
            mView.setLoadEnd();
        }else{
            CurrentPage++;
            getList(CurrentPage);
        }
    }

    @Override
    public void init() {
        // Starts at CurrentPage, which is 1 on a fresh presenter.
        getList(CurrentPage);
    }
}
