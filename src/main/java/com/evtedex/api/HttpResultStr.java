/*
 * As an RxJava mapping step, parses a raw JSON string into DomainInfo via JsonUtil, returning null
 * for a blank string instead of parsing it.
 */
package com.evtedex.api;

import com.evtedex.utils.JsonUtil;
import com.evtedex.utils.StringUtil;
import com.almenia.data.bean.resp.DomainInfo;

import io.reactivex.functions.Function;

/**
 * 自定义Result结果
 */
public class HttpResultStr implements Function<String, DomainInfo> {

    @Override
    public DomainInfo apply(String baseResultWrapper) throws Exception {
        if(StringUtil.isBlank(baseResultWrapper)) {
            return null;
        }
        return JsonUtil.parsData(baseResultWrapper, DomainInfo.class);
    }
}
