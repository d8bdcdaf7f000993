/*
 * Both subscribes and observes on the RxJava io scheduler, so results stay off the main thread.
 */
package com.evtedex.net.rxjava;

import io.reactivex.schedulers.Schedulers;

/**
 * @describe io线程订阅与观察
 */
public class IoScheduler<T> extends BaseScheduler<T> {

    public IoScheduler() {
        super(Schedulers.io(), Schedulers.io());
    }
}
