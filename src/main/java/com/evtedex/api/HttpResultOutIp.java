/*
 * Passes a response string through an RxJava mapping step unchanged, turning a blank one into
 * null.
 */
package com.evtedex.api;

import com.evtedex.utils.StringUtil;

import io.reactivex.functions.Function;

/**
 * 自定义Result结果
 */
public class HttpResultOutIp implements Function<String, String> {

    @Override
    public String apply(String jsonString) throws Exception {
        if(StringUtil.isBlank(jsonString)) {
            return null;
        }
        return jsonString;
    }
}
