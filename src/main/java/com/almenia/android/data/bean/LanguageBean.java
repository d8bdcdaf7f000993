package com.almenia.android.data.bean;

/**
 * 语言列表项
 */
public class LanguageBean {
    public String name;
    public boolean isSelect;
}
