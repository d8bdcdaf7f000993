/*
 * Declares the view and presenter pair for the stream settings dialog. The presenter receives taps
 * as indices along with the device data, stores the choices, and calls back into the view to fill
 * the option rows, move highlights, or ask for confirmation. A resolution change takes two steps:
 * toChangeResolution first, then setResolution once the view confirms.
 */
package com.almenia.android.ui.function.yunphone;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.almenia.data.bean.resp.BitrateInfoItem;
import com.almenia.data.bean.resp.MobileDevice;

import java.util.List;

public interface QualitySetContract {

    interface View extends MvpView {
        void switchQuality(int quality);
        void setQlist(List<BitrateInfoItem> bitrateInfoItemList);
        void setFpsList(List<Integer> fpsList);
        void setFps(int fps);
        void switchResolution(int resolution);
        void toShowResolutionDlg(int resolution);
        void setResolutionView(int resolution);
    }

    abstract class  Presenter extends BasePresenter<View>{
        public abstract void init(MobileDevice info);
        public abstract void toChangeResolution(int resolution);
        public abstract void setCurrentResolution(int resolution);
        public abstract void setFps(int fps);
        public abstract void setQuality(int quality);
        public abstract void setResolution(int resolution);
    }
}
