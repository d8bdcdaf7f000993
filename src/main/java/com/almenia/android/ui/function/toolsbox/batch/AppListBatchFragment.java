/*
 * Lists apps for batch selection and lets the user pick server areas for them, leaving all state
 * to AppListBatchPresenter. initData loads the list, and a search action reloads it with the typed
 * text. A row tap shows a toast, toggles the only area directly, or opens AppAreaSelectDialog. The
 * dialog's add and remove callbacks go to the presenter, which redraws the check marks through
 * setAdapterSelect. Row positions are passed to the presenter as indexes into its own list, so
 * both must hold the apps in the same order.
 */
package com.almenia.android.ui.function.toolsbox.batch;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lib.base.mvp.page.BaseMVPFragment;
import com.almenia.android.R;
import com.almenia.data.bean.resp.AppInfo;
import com.almenia.data.bean.resp.AreaServerInfo;

import java.util.HashMap;
import java.util.List;

public class AppListBatchFragment extends BaseMVPFragment<AppListBatchContract.Presenter, AppListBatchContract.View> implements AppListBatchContract.View {
    private EditText etKeyword;
    private RecyclerView recyclerView;
    private AppListBatchRvAdapter mAdapter;

    @Override
    public void initData() {
        mPresenter.getList("");
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Null or empty Areas shows a toast and stops. Exactly one area is toggled without
                // a dialog, so a second tap on that app unselects it. More areas, or a null row,
                // go to the dialog.
                if(mAdapter.getData().get(position) != null) {
                    if(mAdapter.getData().get(position).Areas == null) {
                        ToastUtils.show("未发现区服信息");
                        return;
                    }
                    else if(mAdapter.getData().get(position).Areas.size() == 0) {
                        ToastUtils.show("未发现区服信息");
                        return;
                    } else if(mAdapter.getData().get(position).Areas.size() == 1) {
                        //自动选中
                        mPresenter.onItemClick(position,0);
                        return;
                    }
                }
                mPresenter.toShowAreaDialog(position);
            }
        });

        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty query is sent as an empty string, the same value initData loads
                    // with. Returning true marks the search action as handled.
                    if (!TextUtils.isEmpty(v.getText().toString())) mPresenter.getList(v.getText().toString());
                    else  mPresenter.getList("");
                    KeyboardUtils.hideSoftInput(etKeyword);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initView() {
        etKeyword = mContentView.findViewById(R.id.et_fragment_app_list_batch);
        recyclerView = mContentView.findViewById(R.id.rv_fragment_app_list_batch);
        mAdapter = new AppListBatchRvAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setAdapterSelect(HashMap<Long, AreaServerInfo> selectFiles) {
        if (mAdapter != null) {
            // setSelectMap does not redraw rows, so the full notify is needed for the check marks
            // to change.
            mAdapter.setSelectMap(selectFiles);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setList(List<AppInfo> list, boolean isFirst) {
        if (mAdapter == null) return;
        // isFirst comes from the presenter and is true only for its first successful response.
        if (isFirst) mAdapter.setNewInstance(list);
        else mAdapter.setList(list);
    }

    @Override
    public void toShowAreaDialog(AppInfo bean, HashMap<Long, AreaServerInfo> selectFiles) {
        // The live selected map is passed, but the dialog copies it, so choices take effect only
        // through these callbacks.
        AppAreaSelectDialog dialog = new AppAreaSelectDialog(getActivity(), bean.Areas, selectFiles, new AppAreaSelectDialogListener() {
            @Override
            public void add(long areaId, AreaServerInfo areaServerInfo) {
                mPresenter.addAreaId(areaId, areaServerInfo);
            }

            @Override
            public void remove(long areaId) {
                mPresenter.removeAreaId(areaId);
            }
        });
        dialog.show();
    }

    @Override
    public AppListBatchContract.Presenter getPresenter() {
        return new AppListBatchPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_list_batch;
    }

    @Override
    public AppListBatchContract.View getMvpView() {
        return this;
    }
}
