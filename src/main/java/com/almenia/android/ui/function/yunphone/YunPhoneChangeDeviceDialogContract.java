/*
 * Ties the device-switch dialog to its presenter. The presenter stores the current device, then
 * loads, filters and marks phones. The view receives each resulting list.
 */
package com.almenia.android.ui.function.yunphone;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.UserMobileDevice;

import java.util.List;

public interface YunPhoneChangeDeviceDialogContract {
    abstract class Presenter extends BasePresenter<View> {
        public abstract void getList(String keyword);
        public abstract void selectItem(UserMobileDevice itemBean);
        public abstract void setInfo(MobileDevice mobileDevice);
    }
    interface View extends MvpView {
        /**
         * The presenter passes true in this flag only for its first delivery.
         */
        void setList(List<UserMobileDevice> data,boolean isRest);
    }
}
