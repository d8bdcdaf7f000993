package com.almenia.data.bean.base;

/**
 * 接口返回的统一外层：Code 为 0 表示成功，Data 为业务数据的 JSON 文本
 */
public class BaseWrapperResInfo {
    public int Code;
    public String Msg;
    public String Data;
}
