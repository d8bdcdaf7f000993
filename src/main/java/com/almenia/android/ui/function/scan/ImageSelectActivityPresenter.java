/*
 * Hands the photo list to the view and decodes a chosen image as a QR code off the main thread. A
 * successful decode is posted on the event bus as command 140002, carrying scan info of type 7,
 * and then reported to the view. A failure or a null result reports an error instead.
 */
package com.almenia.android.ui.function.scan;

import android.os.Handler;

import com.base.cmd.data.CmdWrapModel;
import com.base.cmd.data.resp.CmdScanRespInfo;
import com.evtedex.camera.scan.bean.CameraImageBean;
import com.evtedex.camera.scan.util.QRCodeUtil;
import com.evtedex.utils.JsonUtil;
import com.almenia.data.bean.Event;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectActivityPresenter extends ImageSelectActivityContract.Presenter {


    private boolean isLocal = true;

    /**
     * The presenter owns this list and hands it to the view; toGetImageList appends to it rather
     * than replacing it.
     */
    private List<CameraImageBean> list = new ArrayList<>();
    private Handler handler;
    private boolean isSys = false;

    public ImageSelectActivityPresenter() {
        handler = new Handler();
    }

    @Override
    public void decodeFile(CameraImageBean item) {
        try {

            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    // The decode runs on the io scheduler, and item.getName() serves as the image
                    // path, the same value the adapter loads as the thumbnail.
                    emitter.onNext(QRCodeUtil.scanningImage2(item.getName()));
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {

                        @Override
                        public void onError(Throwable e) {
                            // A thrown decode error arrives here, and so does a null scan result,
                            // because RxJava 2 turns a null passed to onNext into an error.
                            mView.qeCodeScanError();
                        }

                        @Override
                        public void onNext(String data) {
                            if (data != null) {

                                CmdScanRespInfo cmdScanRespInfo = new CmdScanRespInfo();
                                cmdScanRespInfo.type = 7;
                                cmdScanRespInfo.data = data;
                                // The event is posted before qrCodeScanSuccess, which then closes
                                // the view.
                                Event.post(new Event.CmdSendEvent(CmdWrapModel.createCmdWrapReqInfoForStr(140002,
                                        JsonUtil.toJson(cmdScanRespInfo))));
                                mView.qrCodeScanSuccess(data);
                            } else {
                                mView.qeCodeScanError();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void toGetImageList(boolean isLocal, List<CameraImageBean> list) {

        this.isLocal = isLocal;
        // Each call adds the given items after the ones already held, so passing the same list
        // twice shows every photo twice.
        this.list.addAll(list);
        mView.setImageList(this.list);
    }
}
