package com.evtedex.api;

import com.evtedex.utils.StringUtil;

import d.a.v0.o;

/**
 * 自定义Result结果
 */
public class HttpResultOutIp implements o<String, String> {

    @Override
    public String apply(String jsonString) throws Exception {
        // Blank input maps to null; anything else passes through unchanged.
        if(StringUtil.isBlank(jsonString)) {
            return null;
        }
        return jsonString;
    }
}
