/*
 * Thin static wrappers over fastjson's JSON class that parse objects, arrays and generic types and
 * serialise objects back to text.
 */
package com.evtedex.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

/** JSON parsing and writing (fastjson). */
public class JsonUtil {

    public static <T> T parsData(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    /**
     * A TypeReference keeps generic arguments, e.g. Map<String, Foo>, that a Class object cannot
     * carry.
     */
    public static <T> T parsData(String json, TypeReference<T> type) {
        return JSON.parseObject(json, type);
    }

    public static <T> List<T> parseToList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public static String toJson(Object obj) {
        return JSON.toJSONString(obj);
    }
}
