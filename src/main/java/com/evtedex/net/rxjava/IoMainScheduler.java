/*
 * Runs upstream work on the RxJava io scheduler and delivers results on the Android main thread.
 */
package com.evtedex.net.rxjava;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * @describe io线程订阅，主线程观察
 */
public class IoMainScheduler<T> extends BaseScheduler<T> {

    public IoMainScheduler() {
        super(Schedulers.io(), AndroidSchedulers.mainThread());
    }
}
