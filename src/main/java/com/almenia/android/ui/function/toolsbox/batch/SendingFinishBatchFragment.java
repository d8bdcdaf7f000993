/*
 * Hosts a RecyclerView of files and hands all logic to SendingFinishBatchPresenter. initData asks
 * the presenter to load, and item clicks forward the row position to it. The presenter answers
 * through setList, setAdapterSelect and setAdapterIcons, which update the adapter. initListener
 * needs initView to have run first because it uses the adapter created there. Each setter skips
 * its work while the adapter is still null.
 */
package com.almenia.android.ui.function.toolsbox.batch;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lib.base.mvp.page.BaseMVPFragment;
import com.almenia.android.R;
import com.almenia.data.bean.resp.FileInfoResp;
import com.almenia.data.bean.resp.SignFilePath;

import java.util.HashMap;
import java.util.List;

public class SendingFinishBatchFragment extends BaseMVPFragment<SendingFinishBatchContract.Presenter, SendingFinishBatchContract.View> implements SendingFinishBatchContract.View {

    private RecyclerView recyclerView;
    private SendingFinishBatchRvAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sending_finish_batch;
    }

    @Override
    public SendingFinishBatchContract.View getMvpView() {
        return this;
    }

    @Override
    public SendingFinishBatchContract.Presenter getPresenter() {
        return new SendingFinishBatchPresenter();
    }


    @Override
    public void initData() {
        mPresenter.init();
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mPresenter.onItemClick(position);
            }
        });
    }

    @Override
    public void initView() {
        recyclerView = mContentView.findViewById(R.id.rv_fragment_sending_finish_batch);
        mAdapter = new SendingFinishBatchRvAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setView1() {

    }

    @Override
    public void setList(List<FileInfoResp> mList, boolean isFirst) {
        if (mAdapter != null) {
            // The first load installs the list through setNewInstance, and later loads go through
            // setList.
            if (isFirst) {
                mAdapter.setNewInstance(mList);
            } else {
                mAdapter.setList(mList);
            }
        }
    }

    @Override
    public void setAdapterSelect(HashMap<Long, FileInfoResp> selectFiles) {
        if (mAdapter != null) {
            mAdapter.setSelectMap(selectFiles);
            // setSelectMap only copies the ids, so this full refresh is what redraws the check
            // boxes.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapterIcons(List<SignFilePath> signFilePaths) {
        if (mAdapter != null) {
            // No refresh here, because the presenter sends the list right after the icons and that
            // redraw picks them up.
            mAdapter.setIcons(signFilePaths);
        }
    }
}
