/*
 * Contract between the customer-service view and its presenter. The presenter is set up with a
 * MobileDevice through init and then receives the selected image list, a path for toObsUpLoad, a
 * check flag for toCloudShotScreen and a toSendText call. The view is told to refresh, show info,
 * close the IM dialog, take a captured bitmap with its check flag, or open the screenshot screen.
 */
package com.almenia.android.ui.function.customerservice;

import android.graphics.Bitmap;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.resp.MobileDevice;

import java.util.List;

/**
 * 客服
 */
public interface CustomerServiceContract {

    abstract class Presenter extends BasePresenter<View> {

        public abstract void init(MobileDevice device);
        public abstract void initData(List<String> selectimgdata);
        public abstract void toObsUpLoad(String path);
        public abstract void toCloudShotScreen(boolean isCheck);
        public abstract void toSendText();
    }

    interface View extends MvpView {
        /**
         * 刷新数据
         */
        public void toRefreshFragment();
        public void showInfo();
        public void toCloseImDlg();
        public void toShotDevice(Bitmap bitmap, boolean check);
        public void toShotActivity(boolean isShowEditImg);//是否进入图片编辑界面
    }
}
