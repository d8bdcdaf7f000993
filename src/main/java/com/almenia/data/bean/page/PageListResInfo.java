package com.almenia.data.bean.page;

import java.util.List;

/**
 * 分页列表返回：分页信息和本页数据
 */
public class PageListResInfo<T> {
    public PageInfo page;
    public List<T> list;
}
