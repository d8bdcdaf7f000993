/*
 * Drives page-by-page loading for a paged list view. refresh starts again from a fresh PageInfo,
 * and loadNext asks for the page after the last one received; both go through load, which runs the
 * subclass's request. The page info in each response replaces mPage. Its page index decides
 * whether the rows replace the list (page one) or are appended.
 */
package com.evtedex.commcon.widget.page;

import com.evtedex.api.HttpErrorHandler;
import com.evtedex.utils.Util;
import com.almenia.data.bean.page.PageInfo;
import com.almenia.data.bean.page.PageListResInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 分页列表的基类presenter
 */
public abstract class BasePageRefreshPresenter<V extends BasePageRefreshContract.View>
        extends BasePageRefreshContract.Presenter<V> {

    /**
     * Page info from the last successful response; it is null until the first refresh, and
     * loadNext does nothing until then.
     */
    public PageInfo mPage;// 当前页
    public List mDatas;//列表数据

    @Override
    public void refresh() {
        mPage = new PageInfo();
        load(mPage.pi, mPage.ps);
    }

    @Override
    public void loadNext() {
        if (mPage == null) return;
        load(mPage.pi + 1, mPage.ps);
    }

    /**
     * 加载列表
     */
    public void load(int pageIndex, int pageSize) {
        mHttpTask.startTask(createHttpObservable(pageIndex, pageSize), new SuccessConsumer(), new ErrorConsumner());
    }

    /**
     * 加载成功业务逻辑
     */
    public void loadSuccess(PageListResInfo pageListResInfo) {
        // A response without page info is dropped with no view call.
        if (pageListResInfo == null || pageListResInfo.page == null) return;
        mPage = pageListResInfo.page;
        if (mPage.pi == 1) {//第一页
            // Empty is reported only when both the new first page and the list already shown are
            // empty. For example, a refresh that returns no rows while 10 rows are shown still
            // calls showItems with the empty list.
            if (Util.isCollectionEmpty(pageListResInfo.list) && Util.isCollectionEmpty(mDatas)) {//没数据
                mView.showLoadEmpty();
                return;
            }
            mDatas = pageListResInfo.list;
            mView.showItems(mDatas);
            // ilp is passed as the last-page flag, and true ends load-more.
            mView.showFinishRefresh(mPage.ilp);
        } else {
            mView.addItems(pageListResInfo.list);
            mView.showFinishLoadMore(mPage.ilp);
        }
    }

    public class SuccessConsumer implements Consumer<PageListResInfo> {
        @Override
        public void accept(PageListResInfo pageListResInfo) throws Exception {
            loadSuccess(pageListResInfo);
        }
    }

    /**
     * Shows the mapped error message, then lets the view end its refresh and load-more states.
     */
    public class ErrorConsumner implements Consumer<Throwable> {
        @Override
        public void accept(Throwable throwable) throws Exception {
            mView.showToast(HttpErrorHandler.errorHandlerMsg(throwable));
            mView.showLoadError();
        }
    }

    public abstract Observable createHttpObservable(int pageIndex, int pageSize);
}
