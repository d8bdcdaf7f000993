/*
 * Binds each login record to a login_record_item row by writing its account into the account
 * TextView.
 */
package com.almenia.android.widget;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtedex.utils.StringUtil;
import com.almenia.android.R;
import com.almenia.data.bean.buildbean.LoginRecordItemBean;

public class LoginRecordRvAdapter extends BaseQuickAdapter<LoginRecordItemBean,BaseViewHolder> {

    public LoginRecordRvAdapter() {
        super(R.layout.login_record_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LoginRecordItemBean item) {
        // Defaults to an empty string when StringUtil.isBlank reports the account as blank;
        // setText always runs, so a recycled row never keeps the previous record's text.
        String account = "";
        if (!StringUtil.isBlank(item.account)){
            account = item.account;
        }
        helper.setText(R.id.tv_login_record_item_account,account);

    }
}
