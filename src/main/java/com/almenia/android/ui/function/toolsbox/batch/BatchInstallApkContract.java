/*
 * Pairs the batch-install screen with its presenter. The view shows the selected-app count and
 * opens device selection; the presenter builds the selection on request.
 */
package com.almenia.android.ui.function.toolsbox.batch;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.buildbean.BatchInstallBean;

import java.util.List;

/**
 * @desc   : 批量安装详情 协议类
 */
public interface BatchInstallApkContract {
    interface View extends MvpView {
        /**
         * 设置已选数量
         */
        public void setSelectCount(int count);

        /**
         * 跳转到下一步
         */
        public void toSelectDevice(List<BatchInstallBean> list);

        /**
         * 关闭页面
         */
        void toFinish();
    }

    /**
     * toSelectDevice here takes no arguments. The presenter answers through View.toSelectDevice
     * with the list it built.
     */
    public abstract class Presenter extends BasePresenter<View> {
        public abstract void init();

        public abstract void toSelectDevice();
    }
}
