/*
 * Binds each row of a mixed list to a single text view, showing a country's name or an operator's
 * name depending on the item's runtime type.
 */
package com.almenia.android.ui.function.toolsbox;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almenia.android.R;
import com.almenia.data.bean.resp.Country;
import com.almenia.data.bean.resp.MobileOperator;

public class SimCodeListRvAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public SimCodeListRvAdapter() {
        super(R.layout.sim_code_list_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Object item) {
        String tName = "";
        // Items of any other type get an empty label.
        if (item instanceof Country){
            tName = ((Country) item).CountryName;
        }else if (item instanceof MobileOperator){
            tName = ((MobileOperator) item).OperatorName;
        }
        baseViewHolder.setText(R.id.tv_sim_code_list_item_name,tName);
    }
}
