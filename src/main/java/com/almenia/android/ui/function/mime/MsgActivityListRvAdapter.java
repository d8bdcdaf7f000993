/*
 * Binds each message to a list row by setting its title, date and content texts, and provides the
 * load-more support the message page uses for paging.
 */
package com.almenia.android.ui.function.mime;

import com.chad.library.adapter.base.module.LoadMoreModule;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almenia.android.R;
import com.almenia.data.bean.resp.MsgInfo;

import org.jetbrains.annotations.NotNull;

/**
 * Implementing LoadMoreModule is what makes getLoadMoreModule usable from MsgActivity.
 */
public class MsgActivityListRvAdapter extends BaseQuickAdapter<MsgInfo, BaseViewHolder> implements LoadMoreModule {
    public MsgActivityListRvAdapter() {
        super(R.layout.activity_msg_list_item);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MsgInfo msgBean) {
        // The fields are set as strings with no formatting, so MsgDate appears exactly as
        // received.
        helper.setText(R.id.tv_activity_msg_list_item_title,msgBean.Title);
        helper.setText(R.id.tv_activity_msg_list_item_time,msgBean.MsgDate); //字段  MsgDate
        helper.setText(R.id.tv_activity_msg_list_item_content,msgBean.Content);
    }

}
