/*
 * Adapts a flat list of TxAdDeviceBuildBean to rich_banner_pad_item pages through
 * BaseQuickAdapter. The adapter inflates the layout given to its constructor and calls convert for
 * each bound position.
 */
package com.almenia.android.ui.function.yunphone.pad;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almenia.android.R;
import com.almenia.android.widget.TxPadRichBannerItemView;
import com.almenia.data.bean.buildbean.TxAdDeviceBuildBean;

public class MyPadRichBannerAdapter2 extends BaseQuickAdapter<TxAdDeviceBuildBean, BaseViewHolder> {
    public MyPadRichBannerAdapter2() {
        super(R.layout.rich_banner_pad_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, TxAdDeviceBuildBean item) {
        // The whole bean goes to the item view, which does all field mapping itself.
        TxPadRichBannerItemView view=baseViewHolder.getView(R.id.tx_pad_rich_banner_item_view);
        view.toBindData(item);
    }


}
