/*
 * Holds one banner page and looks up its item view once, at creation, so each later bind reuses
 * that reference instead of searching the layout again.
 */
package com.almenia.android.ui.function.yunphone.txbanner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almenia.android.R;
import com.almenia.android.widget.TxRichBannerItemView;

public class RichBannerHolder extends RecyclerView.ViewHolder {
	public TxRichBannerItemView richBannerItemView;

	public RichBannerHolder(@NonNull View itemView) {
		super(itemView);
		richBannerItemView = itemView.findViewById(R.id.tx_rich_banner_item_view);
	}
}
