package com.evtedex.api;

import d.a.v0.o;
import d.a.z;

/**
 * 错误重试处理，目前所有错误都直接抛出
 */
public class RetryWithNewToken implements o<z<Throwable>, z<?>> {

    @Override
    public z<?> apply(z<Throwable> throwableObservable) {
        return throwableObservable
                .flatMap(new o<Throwable, z<?>>() {
                    @Override
                    public z<?> apply(Throwable throwable) throws Exception {
                        // Both branches return the same z.T(throwable), so HttpError and every
                        // other throwable are treated alike.
                        if (throwable instanceof HttpError) {
                            // The cast reads wrapper.Code, which throws NullPointerException if
                            // the HttpError holds a null wrapper.
                            int errorCode = ((HttpError) throwable).wrapper.Code;
                            return z.T(throwable);
                        } else {
                            return z.T(throwable);
                        }
                    }
                });
    }
}
