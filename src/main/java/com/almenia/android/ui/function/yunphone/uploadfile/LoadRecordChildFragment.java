/*
 * Shows the install batches loaded by the presenter and lets the user expand one batch to see its
 * per-device results. A details tap goes to the presenter, which flips that batch's isOpen and
 * sends it back through setData so only that row is rebound. While a batch still has an install
 * running, the tap only shows a toast. toRefreshList re-runs the same load as initData.
 */
package com.almenia.android.ui.function.yunphone.uploadfile;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.toast.ToastUtils;
import com.lib.base.mvp.page.BaseMVPFragment;
import com.almenia.android.R;
import com.almenia.data.bean.resp.InstallBatchInfo;

import java.util.List;

public class LoadRecordChildFragment extends BaseMVPFragment<LoadRecordChildFragmentContract.Presenter, LoadRecordChildFragmentContract.View> implements LoadRecordChildFragmentContract.View {

    private RecyclerView recyclerView;

    private LoadRecordChildFragmentRvAdapter adapter;


    @Override
    public void initData() {
        mPresenter.init();
    }

    @Override
    public void initListener() {

        adapter.addChildClickViewIds(R.id.tv_fragment_load_record_item_details);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                if (view.getId() == R.id.tv_fragment_load_record_item_details) {
                    // isHasInstalling is set by the presenter when any log in the batch has
                    // InstallState 0, so such a batch cannot be expanded until a later load clears
                    // it.
                    if (!adapter.getData().get(i).isHasInstalling) {
                        mPresenter.openItem(i);
                    } else {
                        ToastUtils.show(getContext().getResources().getString(R.string.app_installing));
                    }
                }
            }
        });

    }

    @Override
    public void initView() {
        recyclerView = mContentView.findViewById(R.id.rv_fragment_load_record_child_list);

        adapter = new LoadRecordChildFragmentRvAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setData(int pos, InstallBatchInfo installRecordTestBean) {
        if (adapter != null) {
            // Replaces the item at pos and rebinds that row. pos is the same index the presenter
            // used in its own list.
            adapter.setData(pos, installRecordTestBean);
        }
    }

    @Override
    public void setList(List<InstallBatchInfo> list, boolean isToTop) {
        if (adapter != null) {
            if (isToTop) {
                // The presenter passes true only for its first result. setNewInstance makes the
                // presenter's list the adapter's data, so adapter positions and presenter indexes
                // refer to the same rows.
                adapter.setNewInstance(list);
            } else {
                adapter.setList(list);
            }
        }
    }

    /**
     * 刷新列表
     */
    public void toRefreshList() {
        // Because the presenter's isFirst is already false by now, the reloaded batches arrive
        // through setList(list, false).
        mPresenter.init();
    }

    @Override
    public LoadRecordChildFragmentContract.Presenter getPresenter() {
        return new LoadRecordChildFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_load_record_child;
    }

    @Override
    public LoadRecordChildFragmentContract.View getMvpView() {
        return this;
    }
}
