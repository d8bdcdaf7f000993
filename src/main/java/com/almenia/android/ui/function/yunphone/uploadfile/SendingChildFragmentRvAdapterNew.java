/*
 * RecyclerView adapter for in-progress uploads, built on BaseRecyclerAdapter. onCreateView
 * inflates the sending item layout and createViewHolder wraps it. onMyBindViewHolder passes the
 * bean at the given position to the holder, which binds it into its UpLoadFileView.
 */
package com.almenia.android.ui.function.yunphone.uploadfile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.base.widget.adapter.BaseRecyclerAdapter;
import com.almenia.android.R;
import com.almenia.data.bean.realmBean.UpLoadRealmBean;

import java.util.List;

public class SendingChildFragmentRvAdapterNew extends BaseRecyclerAdapter<UpLoadRealmBean> {

    public SendingChildFragmentRvAdapterNew(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_sending_child_item, parent, false);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position, List<UpLoadRealmBean> listDatas) {
        ((ViewHolder) holder).setData(listDatas.get(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once when the holder is created, so binding does not repeat findViewById.
         */
        public UpLoadFileView upLoadFileView;

        public ViewHolder(View itemView) {
            super(itemView);
            upLoadFileView = itemView.findViewById(R.id.load_view_fragment_sending_child_item);
        }

        public void setData(UpLoadRealmBean info) {
            // Like the quick-adapter, the second argument comes from the view object's string
            // form, so it follows the recycled view, not the upload.
            upLoadFileView.toBindData(info,upLoadFileView.toString().hashCode());
        }
    }
}
