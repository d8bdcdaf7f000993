/*
 * Runs Rx observables on the io scheduler and collects every resulting subscription in one
 * CompositeDisposable, so unsubscribe cancels all requests started since the last subscribe. After
 * an unsubscribe the container is disposed, so callers call subscribe before starting new work.
 * The retry overloads only wrap the observable and delegate to their plain counterparts.
 */
package com.evtedex.net.http;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 网络请求任务：io线程请求，订阅关系统一管理，unsubscribe 时全部取消
 */
public class HttpTask {

    private CompositeDisposable mDisposables = new CompositeDisposable();

    public void subscribe() {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // needed before new tasks can run.
        if (mDisposables.isDisposed()) {
            mDisposables = new CompositeDisposable();
        }
    }

    public void unsubscribe() {
        mDisposables.dispose();
    }

    /**
     * io线程请求，主线程回调
     */
    public <T> void startTask(Observable<T> observable, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError));
    }

    /**
     * 失败时最多重试 retryCount 次
     */
    public <T> void startTask(Observable<T> observable, Consumer<? super T> onNext, Consumer<? super Throwable> onError, int retryCount) {
        // retry(n) resubscribes up to n times on error, so retryCount 2 allows 3 attempts, and
        // onError sees only the last failure.
        startTask(observable.retry(retryCount), onNext, onError);
    }

    /**
     * io线程请求，回调也在io线程
     */
    public <T> void startTaskThred(Observable<T> observable, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        add(observable.subscribeOn(Schedulers.io())
                .subscribe(onNext, onError));
    }

    public <T> void startTaskThred(Observable<T> observable, Consumer<? super T> onNext, Consumer<? super Throwable> onError, int retryCount) {
        startTaskThred(observable.retry(retryCount), onNext, onError);
    }

    private void add(Disposable disposable) {
        mDisposables.add(disposable);
    }
}
