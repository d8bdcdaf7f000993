/*
 * Holds the item view of one rich_banner_pad_item page, found once when the holder is created, so
 * MyPadRichBannerAdapter can bind it without a lookup each time.
 */
package com.almenia.android.ui.function.yunphone.pad;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almenia.android.R;
import com.almenia.android.widget.TxPadRichBannerItemView;

public class PadRichBannerHolder extends RecyclerView.ViewHolder {
    public TxPadRichBannerItemView leftView;

    public PadRichBannerHolder(@NonNull View itemView) {
        super(itemView);
        leftView = itemView.findViewById(R.id.tx_pad_rich_banner_item_view);
    }
}
