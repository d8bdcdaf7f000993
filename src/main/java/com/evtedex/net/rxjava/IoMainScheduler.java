package com.evtedex.net.rxjava;

import d.a.d1.b_2;
import d.a.q0.d.a;

/**
 * @describe io线程订阅，主线程观察
 */
public class IoMainScheduler<T> extends BaseScheduler<T> {

    public IoMainScheduler() {
        // The first argument becomes the subscribe-on scheduler and the second the observe-on one.
        super(b_2.d(), a.c());
    }
}
