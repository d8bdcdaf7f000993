/*
 * Shows a browsable list of local files and folders, starting at the base path from GetFilesUtils,
 * and lets the user upload a single file. The fragment keeps no path of its own: taps and the back
 * arrow go to the presenter, which answers through setList and the toast methods. initView builds
 * the adapter and finds the views, so it has to run before initListener, which registers listeners
 * on them. Each row is a Map read by the keys "fIsDir", "fPath", "fName", "FileType", "fSizeByte"
 * and "fInfo".
 */
package com.almenia.android.ui.function.yunphone.uploadfile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evtedex.utils.FastClickUtils;
import com.evtedex.utils.GetFilesUtils;
import com.evtedex.utils.log.MLog;
import com.hjq.toast.ToastUtils;
import com.lib.base.mvp.page.BaseMVPFragment;
import com.almenia.android.R;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class FileListChildFragment extends BaseMVPFragment<FileListChildFragmentContract.Presenter, FileListChildFragmentContract.View> implements FileListChildFragmentContract.View, View.OnClickListener {

    private FrameLayout flTop;
    private ImageView ivBack;
    private TextView tvFileName;

    private RecyclerView recyclerView;

    private FileListChildRvAdapter adapter;


    @Override
    public void initData() {
        try {
            // init runs before the first listing. An IOException from this first listing is only
            // printed, with no toast, unlike a folder tap.
            mPresenter.init();
            mPresenter.getFileList(GetFilesUtils.getInstance().getBasePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                try {
                    // "fIsDir" is compared with equals(true), which autoboxes to Boolean.TRUE. A
                    // folder row lists that folder through its "fPath", and a file row only writes
                    // a log line.
                    if (adapter.getData().get(i).get("fIsDir").equals(true)) {
                        mPresenter.getFileList(adapter.getData().get(i).get("fPath").toString());
                    } else {
                        MLog.d("file", "文件点击");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Falls back to toString when the exception has no localized message, so the
                    // toast always has some text.
                    ToastUtils.show(e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString());
                }
            }
        });

        // Only the upload view is a child click target. The adapter hides it on folder rows, so
        // uploads can only start from file rows.
        adapter.addChildClickViewIds(R.id.tv_fragment_list_child_list_item_upload);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                // Taps that FastClickUtils reports as too quick are ignored.
                if (FastClickUtils.IsFastClick()) {
                    return;
                }
                if (view.getId() == R.id.tv_fragment_list_child_list_item_upload) {
                    // "fSizeByte" is cast to Long and unboxed into the long parameter, so the row
                    // map must hold a Long under that key.
                    mPresenter.toUpload(adapter.getData().get(i).get("fPath").toString(), adapter.getData().get(i).get("fName").toString(), adapter.getData().get(i).get("FileType").toString(), (Long) adapter.getData().get(i).get("fSizeByte"));
                }
            }
        });
    }

    @Override
    public void initView() {
        // flTop is shown or hidden by setList according to isTopDir.
        flTop = (FrameLayout) mContentView.findViewById(R.id.fl_fragment_file_list_child_top);
        ivBack = mContentView.findViewById(R.id.iv_fragment_file_list_child_back);
        tvFileName = mContentView.findViewById(R.id.tv_fragment_file_list_child_file_name);

        recyclerView = mContentView.findViewById(R.id.rv_fragment_file_list_child_list);

        adapter = new FileListChildRvAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_fragment_file_list_child_back) {
            // The parent folder is worked out by the presenter, which then calls setList again.
            mPresenter.getParentFileList();
        }
    }

    /**
     * At the top folder the header is hidden, so there is no back arrow above the base path.
     * isToTop chooses setNewInstance, which makes the given list the adapter's data, over setList,
     * which replaces the current contents.
     */
    @Override
    public void setList(List<Map<String, Object>> list, boolean isToTop, String currentPath, boolean isTopDir) {
        if (isTopDir) {
            flTop.setVisibility(View.GONE);
        } else {
            flTop.setVisibility(View.VISIBLE);
        }
        if (adapter != null) {
            if (isToTop) {
                adapter.setNewInstance(list);
            } else {
                adapter.setList(list);
            }
        }
        // The header title shows the folder currently listed.
        if (tvFileName != null)
            tvFileName.setText(currentPath);
    }

    /**
     * The three toast methods only show a fixed string resource; the presenter decides when each
     * is called.
     */
    @Override
    public void showToastLoading() {
        ToastUtils.show(getResources().getString(R.string.file_loading));
    }

    @Override
    public void showToastSpaceNot() {
        ToastUtils.show(getResources().getString(R.string.upload_space_not_enough));
    }

    @Override
    public void showToastUploadSuccessful() {
        ToastUtils.show(getResources().getString(R.string.upload_successful));
    }

    @Override
    public FileListChildFragmentContract.Presenter getPresenter() {
        // Returns a new presenter on every call, so callers must not expect one shared instance
        // from here.
        return new FileListChildFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_file_list_child;
    }

    @Override
    public FileListChildFragmentContract.View getMvpView() {
        return this;
    }
}
