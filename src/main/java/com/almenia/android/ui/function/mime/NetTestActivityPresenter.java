/*
 * getNetIp starts two independent requests: one returns the public IP, and the other returns
 * multi-line text from which the operator name is taken. toTestIp pings the stored cloud device IP
 * on the io scheduler and shows a toast on the main thread that rates the average round-trip time.
 * Failures in all three paths are dropped silently, so the screen keeps its earlier values.
 */
package com.almenia.android.ui.function.mime;

import com.hjq.toast.ToastUtils;

import com.evtedex.api.api.HttpManager;
import com.evtedex.utils.PingUtil;
import com.evtedex.utils.StringUtil;
import com.evtedex.utils.log.MLog;
import com.almenia.android.PreManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/***
 * 网络检测
 */
public class NetTestActivityPresenter extends NetTestActivityContract.Presenter{


    @Override
    public void init() {

    }

    @Override
    public void getNetIp() {
        // Both requests start at once and may finish in either order; each updates its own field.
        mHttpTask.startTask(HttpManager.getInstance().getOutIp(), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                if(!StringUtil.isBlank(response)){
                    // Removes every newline, so a reply with a trailing newline shows as the bare
                    // IP.
                    mView.setIp(response.replaceAll("\n",""));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        mHttpTask.startTask(HttpManager.getInstance().getOutIps(), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                if(!StringUtil.isBlank(response)){
                    MLog.d("nettest","ips==>"+response);
                    // 取包含“来自”的那一行，最后一段作为运营商名
                    try {
                        // Splits the reply into lines; the first line containing "来自" holds the
                        // operator name.
                        String[] array = response.split("[\n]");
                        if(array.length>0){
                            for(String s:array){
                                if(s.contains("来自")){
                                    // Takes the last space-separated token, e.g. "x y z" gives
                                    // "z".
                                    String[] array2 = s.split(" ");
                                    mView.setOperatorName(array2[array2.length-1]);
                                    // Stops at the first matching line; later matches are ignored.
                                    return;
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    @Override
    public void toTestIp() {
        // The ping runs inside subscribe, which subscribeOn moves to an io thread; observeOn
        // brings onNext back to the main thread, where the toast is shown.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                String ip = PreManager.getInstance().getWebRtcIp();
                // The average round-trip time to the stored cloud device IP, compared below
                // against 50 and 101.
                int time = PingUtil.getAvgRTT(ip,1,1000);
                emitter.onNext(time);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {
                // 1–49 is rated very fast and 50–100 good; anything else, including 0 or a
                // negative value, is rated poor. For example, 30 is fast, 100 is good and 0 is
                // poor.
                if(integer>0&&integer<50){
                    ToastUtils.show("网络极快，链接顺畅");
                }else if(integer >=50 && integer<101){
                    ToastUtils.show("网络良好可以，正常链接");
                }else{
                    ToastUtils.show("网络较差，容易出现卡顿");
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
