package com.almenia.android.data.bean;

/**
 * 账号列表项
 */
public class AccountBean {
    public String name;
    public boolean isSelect;
}
