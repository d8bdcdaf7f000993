/*
 * Retry handler for RxJava retryWhen that maps each failure straight back to an error, so no
 * request is ever retried.
 */
package com.evtedex.api;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

/**
 * 错误重试处理，目前所有错误都直接抛出
 */
public class RetryWithNewToken implements Function<Observable<Throwable>, Observable<?>> {

    @Override
    public Observable<?> apply(Observable<Throwable> throwableObservable) {
        // The returned Observable never emits an item, so retryWhen does not resubscribe and the
        // source ends with the throwable it first raised.
        return throwableObservable
                .flatMap(new Function<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> apply(Throwable throwable) throws Exception {
                        // Both branches return the same Observable.error(throwable), so HttpError
                        // and every other throwable are treated alike.
                        if (throwable instanceof HttpError) {
                            int errorCode = ((HttpError) throwable).wrapper.Code;
                            return Observable.error(throwable);
                        } else {
                            return Observable.error(throwable);
                        }
                    }
                });
    }
}
