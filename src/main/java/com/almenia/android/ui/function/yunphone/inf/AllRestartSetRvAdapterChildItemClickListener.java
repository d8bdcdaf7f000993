package com.almenia.android.ui.function.yunphone.inf;

/**
 * position selects the outer row, childPosition the item inside that row.
 */
public interface AllRestartSetRvAdapterChildItemClickListener {
    /**
     * item内部经点击的监听器
     *
     * @param position
     * @param childPosition
     */
    void childItemClick(int position, int childPosition);
}
