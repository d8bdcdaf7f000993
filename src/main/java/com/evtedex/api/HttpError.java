package com.evtedex.api;

import com.blankj.utilcode.util.ToastUtils;
import com.evtedex.utils.StringUtil;
import com.almenia.data.bean.base.BaseWrapperResInfo;

/**
 * 自定义的一些异常
 */
public class HttpError extends Exception{

    public BaseWrapperResInfo wrapper;

    /**
     * Construction has a side effect: non-blank Msg goes to ToastUtils.showShort when wrapper is
     * non-null and Code nonzero.
     */
    public HttpError(BaseWrapperResInfo wrapper){
        this.wrapper = wrapper;
        if(wrapper!=null){
            if(wrapper.Code!=0 ){
                if(!StringUtil.isBlank(wrapper.Msg)) {
                    ToastUtils.showShort(wrapper.Msg);
                }
            }
        }
    }
}
