/*
 * Pairs the dialog's view callbacks with its presenter: the presenter decides which pane shows and
 * answers through toSendList, toBackFileList or toCloseDialog, and pushes capacity and send-tab
 * changes through toRefreshCapacity and toSetVpPage.
 */
package com.almenia.android.ui.function.yunphone.uploadfile;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import java.util.List;

public interface UpLoadFileDialogContract {
    interface View extends MvpView {
        //去关闭弹框
        void toCloseDialog();
        //去返回列表
        void toBackFileList();
        //去跳转发送列表
        void toSendList();

        //去刷新容量条
        void toRefreshCapacity(double uploadFileSize);

        //去设置vp页面
        void toSetVpPage(int pos);



    }

    abstract class Presenter extends BasePresenter<UpLoadFileDialogContract.View> {
        //如果在发送列表页面，就回退列表页
        public abstract void toBack();
        //跳转发送列表
        public abstract void toSendList();

        public abstract void initData(List<String>list);



    }
}
