/*
 * Feeds a banner carousel with ad-device items: each page inflates the rich banner layout into a
 * RichBannerHolder, and each item is handed to that holder's banner item view to display.
 */
package com.almenia.android.ui.function.yunphone.txbanner;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.almenia.android.R;
import com.almenia.data.bean.buildbean.TxAdDeviceBuildBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MyRichBannerAdapter extends BannerAdapter<TxAdDeviceBuildBean, RichBannerHolder> {

	public MyRichBannerAdapter(List<TxAdDeviceBuildBean> mDatas) {
		super(mDatas);
	}

	@Override
	public RichBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because the banner's recycler attaches the page view itself.
		return new RichBannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rich_banner_item, parent, false));
	}

	@Override
	public void onBindView(RichBannerHolder holder, TxAdDeviceBuildBean itemBean, int position, int size) {
		holder.richBannerItemView.toBindData(itemBean);
	}
}
