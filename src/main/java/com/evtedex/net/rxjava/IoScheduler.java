package com.evtedex.net.rxjava;

import d.a.d1.b_2;

/**
 * @describe io线程订阅与观察
 */
public class IoScheduler<T> extends BaseScheduler<T> {

    public IoScheduler() {
        // The same expression is passed for both the subscribe-on and the observe-on roles.
        super(b_2.d(), b_2.d());
    }
}
