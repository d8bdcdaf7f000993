package com.evtedex.net.rxjava;

import d.a.a;
import d.a.e0;
import d.a.f0;
import d.a.g_2;
import d.a.h0;
import d.a.h_2;
import d.a.i0;
import d.a.j_2;
import d.a.o0;
import d.a.p;
import d.a.p0;
import d.a.q;
import d.a.w;
import d.a.x;
import d.a.z;

import h.e.c_2;

/**
 * @describe 线程切换
 */
public abstract class BaseScheduler<T> implements f0<T, T>,
        p0<T, T>, x<T, T>, h_2, p<T, T> {
    private h0 mObserveOnScheduler;
    private h0 mSubscribeOnScheduler;

    /**
     * The first argument is the subscribe-on scheduler and the second the observe-on one; note the
     * fields are declared the other way round.
     */
    public BaseScheduler(h0 subscribeOnScheduler, h0 observeOnScheduler) {
        mObserveOnScheduler = observeOnScheduler;
        mSubscribeOnScheduler = subscribeOnScheduler;
    }

    @Override
    public g_2 apply(a upstream) {
        return upstream.J0(mSubscribeOnScheduler)
                .n0(mObserveOnScheduler);
    }

    @Override
    public w<T> apply(q<T> upstream) {
        return upstream.q1(mSubscribeOnScheduler)
                .O0(mObserveOnScheduler);
    }

    @Override
    public e0<T> apply(z<T> upstream) {
        // Every overload applies the subscribe-on scheduler first and the observe-on scheduler
        // second, so one instance can be composed into any stream type.
        return upstream.subscribeOn(mSubscribeOnScheduler)
                .observeOn(mObserveOnScheduler);
    }

    @Override
    public c_2<T> apply(j_2<T> upstream) {
        return upstream.i6(mSubscribeOnScheduler)
                .i4(mObserveOnScheduler);
    }

    @Override
    public o0<T> apply(i0<T> upstream) {
        return upstream.b1(mSubscribeOnScheduler)
                .G0(mObserveOnScheduler);
    }
}
