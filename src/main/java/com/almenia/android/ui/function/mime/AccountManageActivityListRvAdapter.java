/*
 * Binds each AccountBean to a row, showing its name and a check image whose drawable follows the
 * bean's isSelect flag.
 */
package com.almenia.android.ui.function.mime;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almenia.android.R;
import com.almenia.android.data.bean.AccountBean;

import org.jetbrains.annotations.NotNull;

/**
 * 账户管理适配器
 */
public class AccountManageActivityListRvAdapter extends BaseQuickAdapter<AccountBean, BaseViewHolder> {

    public AccountManageActivityListRvAdapter() {
        // Every row inflates this one item layout, which must contain both ids used in convert.
        super(R.layout.activity_account_manage_item);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, AccountBean accountBean) {
        ImageView imageView = holder.getView(R.id.iv_activity_account_manage_item_check);
        // The else branch must set an image too, because recycled holders keep whatever drawable a
        // previous row left.
        if (accountBean.isSelect) {
            imageView.setImageResource(R.drawable.icon_login_check);
        } else {
            imageView.setImageResource(R.drawable.bg_s_de_c4);
        }
        holder.setText(R.id.iv_activity_account_manage_item_name, accountBean.name);
    }

}
