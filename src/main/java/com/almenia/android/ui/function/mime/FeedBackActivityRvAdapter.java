/*
 * Binds each FeedBackBean into a feed_back_item row: an entry flagged isAdd shows a fixed
 * add-image icon with the delete icon hidden, and any other entry loads its imgUrl through the
 * shared image loader with the delete icon shown.
 */
package com.almenia.android.ui.function.mime;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtedex.commcon.glide.ImageLoadManager;
import com.almenia.android.R;
import com.almenia.data.bean.buildbean.FeedBackBean;

import org.jetbrains.annotations.NotNull;

public class FeedBackActivityRvAdapter extends BaseQuickAdapter<FeedBackBean, BaseViewHolder> {
    public FeedBackActivityRvAdapter() {
        super(R.layout.feed_back_item);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, final FeedBackBean item) {
        ImageView imageView = helper.getView(R.id.iv_feedback_item_img);
        ImageView delView = helper.getView(R.id.iv_feedback_item_del);
        // Both branches set the delete icon's visibility because rows are reused, and a recycled
        // row would otherwise keep the previous item's state.
        if(item.isAdd){
            delView.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.icon_add_img);
        }else{
            delView.setVisibility(View.VISIBLE);
            ImageLoadManager.getImageLoad().loadImage(getContext(),imageView,item.imgUrl);
        }
    }
}
