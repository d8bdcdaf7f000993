/*
 * Full-screen dialog that shows resolution options and reports the user's choice to a
 * ChooseResolutionDialogListener. initData passes its copy of the options to
 * ChooseResolutionPresenter, which pushes the list back through setList and tracks which row is
 * selected. Row taps go to the presenter and OK asks it to submit. Cancel or a tap outside the
 * panel calls onClickDismiss. No line here dismisses the dialog, so closing it is left to the
 * listener.
 */
package com.almenia.android.ui.function.yunphone;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.mvp.dialog.MvpDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lib.base.widget.MaxHeightRecyclerView;
import com.almenia.android.R;
import com.almenia.android.ui.function.yunphone.inf.ChooseResolutionDialogListener;
import com.almenia.data.bean.resp.PhonereSolutionconfigs;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择分辨率弹框
 */
public class ChooseResolutionDialog extends MvpDialog<ChooseResolutionContract.Presenter, ChooseResolutionContract.View> implements ChooseResolutionContract.View, View.OnClickListener {
    private List<PhonereSolutionconfigs> resolutionList = new ArrayList<>();

    /**
     * Passed back unchanged to onClickDismiss; this class does not act on it.
     */
    private boolean isCancelFinish = false;
    private FrameLayout flRoot;
    private LinearLayout llMain;
    private MaxHeightRecyclerView recyclerView;
    private ChooseResolutionRvAdapter mAdapter;
    private TextView tvCancel;
    private TextView tvOk;
    private ChooseResolutionDialogListener listener;

    private Context context;

    public ChooseResolutionDialog(@NonNull Context context, boolean isCancelFinish, List<PhonereSolutionconfigs> resolutionList,
                                  ChooseResolutionDialogListener listener) {
        super(context, R.style.fullscreen_dialog);
        this.listener = listener;
        this.context = context;
        this.isCancelFinish = isCancelFinish;
        // A null list gives an empty copy. The copy holds the same element objects, so selection
        // flags set later also show on the caller's entries.
        if (resolutionList != null) {
            this.resolutionList.addAll(resolutionList);
        }
    }

    @Override
    public void doSomethingBeforeInitView() {
        super.doSomethingBeforeInitView();
        Window window = this.getWindow();
        //在window中去设置pandding值，这样设置就能使控件全屏
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER); //此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // With no dim and a match-parent size, the dialog covers the screen, so taps outside the
        // panel land on flRoot rather than on the window behind.
        lp.dimAmount = 0.0f; // 去背景遮盖
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        window.setAttributes(lp);

        // Back and the framework's outside-touch cancel are both off, so every exit in this class
        // goes through the listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData() {
        // Relies on initView having built mAdapter, because setList drops the list while mAdapter
        // is null.
        mPresenter.init(resolutionList);
    }

    @Override
    public void initListener() {
        flRoot.setOnClickListener(this);
        // llMain is made clickable so taps inside the panel stop there and match no case in
        // onClick, instead of reaching flRoot and closing the dialog.
        llMain.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull android.view.View view, int position) {
                mPresenter.onItemClick(position);
            }
        });
    }

    @Override
    public void initView() {
        flRoot = findViewById(R.id.fl_dlg_choose_resolution_root);
        llMain = findViewById(R.id.ll_dlg_choose_resolution_main);
        recyclerView = findViewById(R.id.rv_dlg_choose_resolution_list);
        tvCancel = findViewById(R.id.tv_dlg_choose_resolution_cancel);
        tvOk = findViewById(R.id.tv_dlg_choose_resolution_ok);
        mAdapter = new ChooseResolutionRvAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // No break here: an outside tap falls through and is handled exactly like cancel.
            case R.id.fl_dlg_choose_resolution_root:
                //外部关闭
            case R.id.tv_dlg_choose_resolution_cancel:
                //取消关闭
                if (listener != null) {
                    listener.onClickDismiss(isCancelFinish);
                }
                break;
            case R.id.tv_dlg_choose_resolution_ok:
                //提交设置
                mPresenter.toSetResolution();
                break;
        }
    }

    @Override
    public void setList(List<PhonereSolutionconfigs> list) {
        if (mAdapter != null) {
            mAdapter.setList(list);
        }
    }

    @Override
    public void switchResolution(int id) {
    }

    @Override
    public void toSetResolution(PhonereSolutionconfigs bean) {
        // The dialog stays open here; the listener decides whether to dismiss it.
        if (listener != null) {
            listener.toChangeResolution(bean);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_choose_resolution;
    }

    @Override
    public ChooseResolutionContract.View getMvpView() {
        return this;
    }

    @Override
    public ChooseResolutionContract.Presenter getPresenter() {
        return new ChooseResolutionPresenter();
    }

    @Override
    public void dismissWait() {
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void showWait() {
    }
}
