/*
 * Binds each page of a youth.banner BannerAdapter to a PadRichBannerHolder inflated from
 * rich_banner_pad_item. The holder finds the item view once. onBindView then either fills that
 * view from the page bean's leftBean and shows it, or hides it when leftBean is null.
 */
package com.almenia.android.ui.function.yunphone.pad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.almenia.android.R;
import com.almenia.data.bean.bulidbeanpad.TxPadAdDeviceBuildBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MyPadRichBannerAdapter extends BannerAdapter<TxPadAdDeviceBuildBean, PadRichBannerHolder> {

    public MyPadRichBannerAdapter(List<TxPadAdDeviceBuildBean> datas) {
        super(datas);
	}

    @Override
    public void onBindView(PadRichBannerHolder holder, TxPadAdDeviceBuildBean itemBean, int position, int size) {
        if (itemBean.leftBean != null) {
            holder.leftView.setVisibility(View.VISIBLE);
            holder.leftView.toBindData(itemBean.leftBean);
        } else {
            // INVISIBLE rather than GONE keeps the view's layout space, so a page without a left
            // item keeps the same size as filled pages.
            holder.leftView.setVisibility(View.INVISIBLE);
        }
    }

    //注意推荐显式创建自己的viewHolder
    @Override
    public PadRichBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the item root's layout params while
        // leaving the banner's RecyclerView to attach the view itself.
        return new PadRichBannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rich_banner_pad_item, parent, false));
    }
}
