package com.almenia.data.bean.web;

/**
 * 网页 js 调用传来的数据，param 为参数
 */
public class WebDataInfo<T> {
    public T param;
}
