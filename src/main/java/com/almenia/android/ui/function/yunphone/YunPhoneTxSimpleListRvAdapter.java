/*
 * Binds each TxAdDeviceBuildBean row of a list that can load more pages by handing the whole item
 * to a custom TxSimpleItemView, which does all field binding itself.
 */
package com.almenia.android.ui.function.yunphone;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.module.LoadMoreModule;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almenia.android.R;
import com.almenia.android.widget.TxSimpleItemView;
import com.almenia.data.bean.buildbean.TxAdDeviceBuildBean;

public class YunPhoneTxSimpleListRvAdapter extends BaseQuickAdapter<TxAdDeviceBuildBean, BaseViewHolder> implements LoadMoreModule {

    public YunPhoneTxSimpleListRvAdapter() {
        super(R.layout.main_phone_list_tx_simple_item);
    }

    /**
     * The adapter holds no view logic; any change to how a row looks belongs in
     * TxSimpleItemView.toBindData.
     */
    @Override
    public void convert(@NonNull BaseViewHolder holder, TxAdDeviceBuildBean item) {
        TxSimpleItemView mItemView = holder.getView(R.id.tx_simple_list_item_view);
        mItemView.toBindData(item);
    }
}
