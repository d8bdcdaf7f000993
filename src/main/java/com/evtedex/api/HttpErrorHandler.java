/*
 * Unwraps throwables from request streams, giving back an HttpError or its server message only
 * when the throwable is one.
 */
package com.evtedex.api;

import com.almenia.data.bean.base.BaseWrapperResInfo;

/**
 * 自定义异常的处理
 */
public class HttpErrorHandler {

    public static HttpError errorHandler(Throwable e) {
        if (e instanceof HttpError) {
            return (HttpError) e;
        }
        return null;
    }

    /**
     * A wrapper whose Msg is null yields null, not "".
     */
    public static String errorHandlerMsg(Throwable e) {
        if (e instanceof HttpError) {
            BaseWrapperResInfo wrapper = ((HttpError) e).wrapper;
            if(wrapper!=null)
                return wrapper.Msg;
        }
        return "";
    }
}
