/*
 * Defines the presenter and view pair for the photo-picker QR screen: the presenter loads images
 * and decodes one, and the view receives the list and the decode result.
 */
package com.almenia.android.ui.function.scan;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MvpView;

import com.evtedex.camera.scan.bean.CameraImageBean;

import java.util.List;

public interface ImageSelectActivityContract {


    abstract class Presenter extends BasePresenter<View> {


        public abstract void toGetImageList(boolean isLocal, List<CameraImageBean> list);

        //解析二维码
        public abstract void decodeFile(CameraImageBean item);

    }


    interface View extends MvpView {

        void qrCodeScanSuccess(String data);

        void qeCodeScanError();

        void setImageList(List<CameraImageBean> list);

    }

}
