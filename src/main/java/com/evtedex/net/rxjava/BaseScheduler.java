/*
 * Bundles a thread switch for use with compose(): one object works as a transformer for
 * Observable, Flowable, Single, Maybe and Completable, and each apply returns the upstream
 * subscribed on one scheduler and observed on another. Subclasses only choose the two schedulers
 * through the constructor, and each instance holds no other state.
 */
package com.evtedex.net.rxjava;

import io.reactivex.Completable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.CompletableTransformer;
import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.SingleSource;
import io.reactivex.FlowableTransformer;
import io.reactivex.SingleTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;

import org.reactivestreams.Publisher;

/**
 * @describe 线程切换
 */
public abstract class BaseScheduler<T> implements ObservableTransformer<T, T>,
        SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer, FlowableTransformer<T, T> {
    private Scheduler mObserveOnScheduler;
    private Scheduler mSubscribeOnScheduler;

    /**
     * The subscribe scheduler comes first and the observe scheduler second, the reverse of the
     * field order, so swapping the arguments would run work and delivery on the wrong threads.
     */
    public BaseScheduler(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        mObserveOnScheduler = observeOnScheduler;
        mSubscribeOnScheduler = subscribeOnScheduler;
    }

    @Override
    public CompletableSource apply(Completable upstream) {
        // subscribeOn sets where the upstream work starts, and observeOn then moves every
        // downstream signal, including errors and completion, onto the observe scheduler.
        return upstream.subscribeOn(mSubscribeOnScheduler)
                .observeOn(mObserveOnScheduler);
    }

    @Override
    public MaybeSource<T> apply(Maybe<T> upstream) {
        return upstream.subscribeOn(mSubscribeOnScheduler)
                .observeOn(mObserveOnScheduler);
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(mSubscribeOnScheduler)
                .observeOn(mObserveOnScheduler);
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        return upstream.subscribeOn(mSubscribeOnScheduler)
                .observeOn(mObserveOnScheduler);
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        return upstream.subscribeOn(mSubscribeOnScheduler)
                .observeOn(mObserveOnScheduler);
    }
}
