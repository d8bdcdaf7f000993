package com.almenia.android.ui.function.toolsbox;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.resp.DeviceLibrary;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.PhoneParam;

import java.util.List;

/**
 * 一键新机
 */
public interface OneKeyNewActivityContract {

    interface View extends MvpView {
        //设备库：品牌及机型
        void setLibrary(List<DeviceLibrary> libraries);

        //新机方案
        void setSchemes(List<PhoneParam> schemes);

        //当前选中的机型参数，null 为由服务器随机
        void setPhoneParam(PhoneParam phoneParam);

        void showToastKeyNew();

        void toFinishActivity();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void init(MobileDevice mobileDevice, long deviceOrderId);

        public abstract void setPhoneParam(PhoneParam phoneParam);

        //按品牌、机型随机一套参数，空为不限
        public abstract void toRandom(String vendor, String phoneModel);

        public abstract void toCommit();
    }
}
