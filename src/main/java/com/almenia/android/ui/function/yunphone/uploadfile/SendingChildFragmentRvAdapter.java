/*
 * Quick-adapter for in-progress uploads. Each row hands all of its drawing to its UpLoadFileView,
 * passing the bean and the hash of that view's toString as the second argument. setIcons fills an
 * icon map keyed by SignFilePath.Key, with later duplicates replacing earlier ones.
 */
package com.almenia.android.ui.function.yunphone.uploadfile;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almenia.android.R;
import com.almenia.data.bean.realmBean.UpLoadRealmBean;
import com.almenia.data.bean.resp.SignFilePath;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SendingChildFragmentRvAdapter extends BaseQuickAdapter<UpLoadRealmBean, BaseViewHolder> {
    private HashMap<String, SignFilePath> iconsBean = new HashMap<>();//索引：key

    public SendingChildFragmentRvAdapter() {
        super(R.layout.fragment_sending_child_item);
    }

    public void setIcons(List<SignFilePath> signFilePaths) {
        for (SignFilePath path : signFilePaths) {
            iconsBean.put(path.Key, path);
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, UpLoadRealmBean itemBean) {
        UpLoadFileView uploadFileView = helper.getView(R.id.load_view_fragment_sending_child_item);
        // The second argument is derived from the view object, not from the bean, so it follows
        // the recycled view rather than the upload.
        uploadFileView.toBindData(itemBean,uploadFileView.toString().hashCode());
    }

}
