/*
 * Fragment that shows uploads still in progress. It creates a SendingChildFragmentPresenter,
 * builds a SendingChildFragmentRvAdapterNew in initView, and calls the presenter's init in
 * initData. The presenter calls back through the view methods: setList and toRefreshList replace
 * the data, addData prepends one item, removeItem deletes by fileMD5, and setItemData pushes an
 * update into one row. setItemData and addData post to the UI thread themselves, while the other
 * methods run on the caller's thread. The adapter field is null until initView runs, which is why
 * each view method checks it first.
 */
package com.almenia.android.ui.function.yunphone.uploadfile;

import androidx.recyclerview.widget.RecyclerView;

import com.evtedex.utils.log.MLog;
import com.lib.base.mvp.page.BaseMVPFragment;
import com.lib.base.widget.adapter.BaseRecyclerAdapter;
import com.almenia.android.R;
import com.almenia.data.bean.realmBean.UpLoadRealmBean;

import java.util.List;

public class SendingChildFragment extends BaseMVPFragment<SendingChildFragmentContract.Presenter, SendingChildFragmentContract.View> implements SendingChildFragmentContract.View {
    private RecyclerView recyclerView;
    private SendingChildFragmentRvAdapterNew adapter;

    @Override
    public SendingChildFragmentContract.Presenter getPresenter() {
        return new SendingChildFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sending_child;
    }

    @Override
    public SendingChildFragmentContract.View getMvpView() {
        return this;
    }

    @Override
    public void initData() {
        mPresenter.init();
    }

    @Override
    public void initView() {
        recyclerView = mContentView.findViewById(R.id.rv_fragment_sending_child_list);
        adapter = new SendingChildFragmentRvAdapterNew(getContext());
        adapter.onAttachedToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void setItemData(int i, UpLoadRealmBean info) {
        // Posted to the UI thread because the RecyclerView is touched here and the caller's thread
        // is not assumed to be the main one.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    try {
                        // The update is skipped while the list animates, or when no visible row
                        // is bound to adapter position i. The info is sent as a payload to
                        // notifyItemChanged.
                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                        if (!recyclerView.isAnimating()&&holder!=null&&holder.itemView.getVisibility()==android.view.View.VISIBLE){
                            adapter.notifyItemChanged(i, info);
                        }
                    }catch (IndexOutOfBoundsException e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void removeItem(UpLoadRealmBean info) {
        if (adapter != null) {
            int pos = -1;
            // Scans from the end and removes only the first match found there. Example: rows [A,
            // B, A] with info A remove index 2. pos is used only by the log line.
            for (int i = adapter.getData().size() - 1; i >= 0; i--) {
                if (adapter.getData().get(i).fileMD5.equals(info.fileMD5)) {
                    pos = i;
                    MLog.d("wyc","列表移除pos-==>"+pos);
                    adapter.removeData(i);
                    break;
                }
            }
        }
    }

    @Override
    public void addData(UpLoadRealmBean info) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter!=null){
                    // New uploads go to the top of the list, followed by a full data-set refresh.
                    adapter.prependDataNotifyDataSetChanged(info);
                }
            }
        });
    }

    @Override
    public void toRefreshList(List<UpLoadRealmBean> data) {
        if (adapter != null) {
            adapter.notifyDataSetChanged(data);
        }
    }

    @Override
    public void setList(List<UpLoadRealmBean> data, boolean isFirst) {
        // isFirst is ignored here, so first and later loads replace the data in the same way.
        if (adapter != null) {
            adapter.notifyDataSetChanged(data);
        }
    }
}
