/*
 * Shows a full-screen, bottom-aligned list of one app's server areas and turns a row tap into add
 * and remove calls on AppAreaSelectDialogListener, then closes. The constructor copies the areas
 * and the selected-area map. Then initView builds the adapter, initData fills it and initListener
 * wires the taps. Whether a tap adds or removes is decided from that copied map, while the
 * listener's owner changes its own map. Taps on the root frame or the back arrow close the dialog
 * without reporting anything.
 */
package com.almenia.android.ui.function.toolsbox.batch;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.mvp.dialog.MvpDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almenia.android.R;
import com.almenia.data.bean.resp.AreaServerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppAreaSelectDialog extends MvpDialog<AppAreaSelectDialogContract.Presenter, AppAreaSelectDialogContract.View> implements AppAreaSelectDialogContract.View, View.OnClickListener {
    private FrameLayout flRoot;
    private FrameLayout flMain;
    private ImageView ivBack;
    private TextView tvCommit;
    private RecyclerView recyclerView;
    private AppAreaSelectDialogRvAdapter mAdpater;
    private AppAreaSelectDialogListener listener;
    private List<AreaServerInfo> mList = new ArrayList<>();
    private HashMap<Long, AreaServerInfo> mSelectFiles = new HashMap<>();

    /**
     * Null areas or a null selection leave an empty list or map. addAll copies only references, so
     * the isSelect writes in initData reach the caller's own AreaServerInfo objects.
     */
    public AppAreaSelectDialog(@NonNull Context context ,List<AreaServerInfo> areas, HashMap<Long, AreaServerInfo> selectFiles, AppAreaSelectDialogListener listener) {
            super(context ,R.style.fullscreen_dialog);
            this.listener = listener;
            if(areas != null) {
                this.mList.addAll(areas);
            }
            if(selectFiles != null) {
                this.mSelectFiles.putAll(selectFiles);
            }


    }

    @Override
    public void doSomethingBeforeInitView() {
        super.doSomethingBeforeInitView();
        // 设置dialog在底部
        Window window = getWindow();
        // With decor padding removed and MATCH_PARENT in both directions, the layout can fill the
        // whole window instead of sitting as a small bottom box.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.dimAmount = 0f; // 去掉遮罩层
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        window.setAttributes(wlp);
        // 不可取消
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData() {
        // Relies on mAdpater created in initView. The adapter keeps only the keys, so rows show
        // the selection as it stood when the dialog opened.
        mAdpater.setSelectMap(mSelectFiles);
        if (mList != null && mList.size() > 0) {
            // Marks only the first area with isSelect; the adapter draws its check marks from the
            // selected IDs, not from this flag.
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).isSelect = i == 0;
            }
        }
        mAdpater.setNewInstance(mList);
    }


    @Override
    public void initListener() {
        flRoot.setOnClickListener(this);
        flMain.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvCommit.setOnClickListener(this);

        mAdpater.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Finds the last row whose AreaID is already in the copied map; -1 means none of
                // this app's areas was selected.
                int listIndex = -1;
                for (int i = 0; i < mAdpater.getData().size(); i++) {
                    if (mSelectFiles.containsKey(mAdpater.getData().get(i).AreaID)) {
                        listIndex = i;
                    }
                }
                // Keeps one area per app: tapping the selected row removes it, and tapping another
                // row adds that row and removes the old one. Example: the map holds row 2 and row
                // 0 is tapped, so the loop calls add for row 0, then remove for row 2. If several
                // rows were selected, only the last one is removed.
                if (listIndex >= 0) {
                    if (listIndex == position) listener.remove(mAdpater.getData().get(position).AreaID);
                    else {
                        for (int i = 0; i < mAdpater.getData().size(); i++) {
                            if (i == position) listener.add(mAdpater.getData().get(i).AreaID, mAdpater.getData().get(position));
                            if (i == listIndex) listener.remove(mAdpater.getData().get(i).AreaID);
                        }
                    }
                } else listener.add(mAdpater.getData().get(position).AreaID, mAdpater.getData().get(position));
                // Every tap closes the dialog, so the copied map is never used again after one
                // change.
                dismiss();
            }
        });
    }




    @Override
    public void initView() {
        flRoot = findViewById(R.id.fl_dlg_apparea_select_root);
        flMain = findViewById(R.id.fl_dlg_apparea_select_main);
        ivBack = findViewById(R.id.iv_dlg_apparea_select_back);
        tvCommit = findViewById(R.id.tv_dlg_apparea_select_toCommit);
        recyclerView = findViewById(R.id.rv_dlg_apparea_select_list);
        mAdpater = new AppAreaSelectDialogRvAdapter();
        recyclerView.setAdapter(mAdpater);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_dlg_apparea_select_root:
                dismiss();
                break;
            case R.id.iv_dlg_apparea_select_back:
                dismiss();
                break;
        }
    }

    @Override
    public AppAreaSelectDialogContract.Presenter getPresenter() {
        return new AppAreaSelectDialogPresenter();
    }

    @Override
    public void setList(List<AreaServerInfo> areaServerInfoList) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showWait() {

    }

    @Override
    public void dismissWait() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_apparea_select;
    }

    @Override
    public AppAreaSelectDialogContract.View getMvpView() {
        return this;
    }
}
