/*
 * Binds one LoginInfo per row: the login source picks the icon, then the account, time and city
 * are set as text. Implementing LoadMoreModule gives the adapter the load-more module that
 * LoginLogActivity configures.
 */
package com.almenia.android.ui.function.mime;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almenia.android.R;
import com.almenia.data.bean.resp.LoginInfo;

import org.jetbrains.annotations.NotNull;

public class LoginLogListRvAdapter extends BaseQuickAdapter<LoginInfo, BaseViewHolder> implements LoadMoreModule {
    public LoginLogListRvAdapter() {
        super(R.layout.activity_login_log_list_item);
    }
    @Override
    public void convert(@NotNull BaseViewHolder helper, LoginInfo item) {
        ImageView imageView = helper.getView(R.id.iv_activity_login_log_list_item_login_type);
        // Sources 3, 2 and 1 map to the pc, phone and net icons. Any other value sets no image, so
        // a recycled row keeps the previous item's icon.
        switch (item.LoginSource){
            case 3:
                imageView.setImageResource(R.drawable.icon_login_log_pc);
                break;
            case 2:
                imageView.setImageResource(R.drawable.icon_login_log_phone);
                break;
            case 1:
                imageView.setImageResource(R.drawable.icon_login_log_net);
                break;
        }
        helper.setText(R.id.iv_activity_login_log_list_item_device_name, item.LoginAccount);
        helper.setText(R.id.iv_activity_login_log_list_item_time, item.LoginTime);
        helper.setText(R.id.iv_activity_login_log_list_item_address, item.City);
    }
}
