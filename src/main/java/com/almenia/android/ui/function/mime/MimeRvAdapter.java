package com.almenia.android.ui.function.mime;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almenia.android.R;
import com.almenia.data.bean.buildbean.MimeServiceBean;

/**
 * Rows of the "mine" tab service list, showing an icon chosen by type and the bean's name.
 */
public class MimeRvAdapter extends BaseQuickAdapter<MimeServiceBean, BaseViewHolder> {
    public MimeRvAdapter() {
        super(R.layout.mime_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MimeServiceBean itemBean) {
        ImageView ivIcon = helper.getView(R.id.iv_mime_item_icon);
        // Types outside 0 to 5 set no icon, so a recycled row keeps whatever image it showed last.
        switch (itemBean.type){
            case 0:
                ivIcon.setImageResource(R.drawable.icon_mime_set);
                break;
            case 1:
                ivIcon.setImageResource(R.drawable.icon_mime_pre_pay);
                break;
            case 2:
                ivIcon.setImageResource(R.drawable.icon_mime_net_test);
                break;
            case 3:
                ivIcon.setImageResource(R.drawable.icon_importing_patches);
                break;
            case 4:
                ivIcon.setImageResource(R.drawable.icon_mime_pc_download);
                break;
            case 5:
                ivIcon.setImageResource(R.drawable.icon_mime_logout);
                break;
        }
        // The name is bound for every type, including ones that have no icon.
        helper.setText(R.id.iv_mime_item_text,itemBean.name);

    }
}
