/*
 * Contract for picking one resolution from a list. The presenter keeps the list and its selection
 * flags and pushes the whole list to the view after every change. When asked to submit, it hands
 * the selected entry to the view's toSetResolution.
 */
package com.almenia.android.ui.function.yunphone;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.resp.PhonereSolutionconfigs;

import java.util.List;

/**
 * 选择分辨率契约
 */
public interface ChooseResolutionContract {
    interface View extends MvpView {
        //设置分辨率列表
        void setList(List<PhonereSolutionconfigs> list);

        //切换分辨率
        void switchResolution(int id);

        //提交所选分辨率
        void toSetResolution(PhonereSolutionconfigs bean);
    }

    abstract class Presenter extends BasePresenter<ChooseResolutionContract.View> {

        /**
         * 初始化
         *
         * @param resolutions
         */
        public abstract void init(List<PhonereSolutionconfigs> resolutions);

        /**
         * 列表点击事件
         *
         * @param position
         */
        public abstract void onItemClick(int position);

        public abstract void toSetResolution();
    }
}
