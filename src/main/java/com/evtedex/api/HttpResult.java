/*
 * Maps a server wrapper to its typed payload as an RxJava function: a nonzero Code throws,
 * otherwise Data is parsed into the given class.
 */
package com.evtedex.api;

import android.text.TextUtils;

import com.evtedex.utils.JsonUtil;
import com.almenia.data.bean.base.BaseWrapperResInfo;

import io.reactivex.functions.Function;

/**
 * 自定义Result结果
 */
public class HttpResult<T> implements Function<BaseWrapperResInfo, T> {

    private Class mClass;

    public HttpResult(Class clss) {
        mClass = clss;
    }

    @Override
    public T apply(BaseWrapperResInfo baseResultWrapper) throws Exception {
        // Any nonzero Code throws HttpError, whose constructor passes Msg on to
        // ToastUtils.showShort.
        if (baseResultWrapper.Code != 0) {
            throw new HttpError(baseResultWrapper);
        }
        if (!TextUtils.isEmpty(baseResultWrapper.Data)) {
            return (T) JsonUtil.parsData(baseResultWrapper.Data, mClass);
        }
        // Empty or null Data gives a fresh instance from the no-arg constructor, so mClass needs
        // an accessible one or newInstance throws.
        return (T) mClass.newInstance();
    }
}
