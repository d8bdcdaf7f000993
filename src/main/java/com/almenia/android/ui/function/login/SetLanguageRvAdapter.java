/*
 * Binds each LanguageBean to a set_language_list_item row, showing its name and an icon that
 * reflects isSelect. The presenter changes isSelect and the activity calls setList, so every row
 * is rebound and the icons follow the current selection.
 */
package com.almenia.android.ui.function.login;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almenia.android.R;
import com.almenia.android.data.bean.LanguageBean;

import org.jetbrains.annotations.NotNull;

public class SetLanguageRvAdapter extends BaseQuickAdapter<LanguageBean, BaseViewHolder> {

    public SetLanguageRvAdapter() {
        super(R.layout.set_language_list_item);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, LanguageBean itemBean) {
        holder.setText(R.id.tv_set_language_list_item_name,itemBean.name);
        ImageView ivCheck = (ImageView) holder.getView(R.id.iv_set_language_list_item_check);
        // Selected rows show the check icon, and other rows get a plain background drawable in the
        // same ImageView.
        ivCheck.setImageResource(itemBean.isSelect?R.drawable.icon_login_check:R.drawable.bg_s_de_c4);
    }
}
