/*
 * Shows the apps found on the chosen devices and lets the user search them, tick apps one by one,
 * select all or invert, then commit a batch open or close. Clicks and the search key go straight
 * to BatchSelectAppPresenter, which owns the selection map and calls back setList, setAdapterMap
 * and setSelectCount to redraw. After a commit the presenter calls toFinishTwo. That method posts
 * FinishSelectDevices so the device-picking screen's presenter closes that screen as well, then
 * finishes this one.
 */
package com.almenia.android.ui.function.toolsbox.batch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;

import com.base.cmd.data.resp.CmdAppInfo;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.evtedex.utils.StringUtil;
import com.almenia.android.R;
import com.almenia.data.bean.Event;
import com.almenia.data.cfg.ToolBoxCfg;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class BatchSelectAppActivity extends LocalMVPActivity<BatchSelectAppContract.Presenter, BatchSelectAppContract.View>
        implements BatchSelectAppContract.View, View.OnClickListener {
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvInvert;
    private TextView tvAllSelect;
    private EditText etKeyword;
    private RecyclerView recyclerView;
    private TextView tvSelectCount;
    private TextView tvCommit;
    /**
     * 适配器
     */
    private BatchSelectAppRvAdapter mAdapter;
    /**
     * The Bundle must carry the "type" int and the "selectDevices" parcelable list that the
     * presenter's init reads.
     */
    public static void toActivity(Context context, Bundle bundle){
        Intent mIntent = new Intent(context, BatchSelectAppActivity.class);
        mIntent.putExtras(bundle);
        context.startActivity(mIntent);
    }

    @Override
    public void initData() {

        // Without extras the presenter is never initialised, so no apps are requested and the
        // title keeps its layout text.
        if(getIntent() != null ) {
            if(getIntent().getExtras() != null) {
                mPresenter.init(getIntent().getExtras());

            }
        }

        setSelectCount(0);
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        tvInvert.setOnClickListener(this);
        tvAllSelect.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the Enter key as well as the search action; either one applies
                // the filter.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    String keyword = "";
                    // Empty input is sent as the empty keyword instead of the raw text.
                    if (!TextUtils.isEmpty(v.getText().toString())) {
                        keyword = v.getText().toString();
                    }
                    mPresenter.setKeyword(keyword);
                    KeyboardUtils.hideSoftInput(etKeyword);
                    // Returning true consumes the action so the editor skips its default handling.
                    return true;
                }

                return false;
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Passes the row's CmdAppInfo so the presenter can toggle it by package name.
                mPresenter.itemClick(mAdapter.getData().get(position));
            }
        });
    }

    @Override
    public void initType(int type) {
        // Only open and close get their own texts; any other type keeps the title and button text
        // from the layout.
        if(type == ToolBoxCfg.ALL_OPEN) {
            tvTitle.setText(getResources().getString(R.string.batch_open_app));
            tvCommit.setText(getResources().getString(R.string.batch_open_app));
        }
        else if(type == ToolBoxCfg.ALL_CLOSE){
            tvTitle.setText(getResources().getString(R.string.batch_close_app));
            tvCommit.setText(getResources().getString(R.string.batch_close_app));
        }
    }

    @Override
    public void initView() {
        super.initView();


        ivBack = (ImageView) findViewById(R.id.iv_activity_batch_select_app_back);
        tvTitle = (TextView) findViewById(R.id.tv_activity_batch_select_app_title);
        tvInvert = (TextView) findViewById(R.id.tv_activity_batch_select_app_invert);
        tvAllSelect = (TextView) findViewById(R.id.tv_activity_batch_select_app_select);
        etKeyword = (EditText) findViewById(R.id.et_activity_batch_select_keyword);
        recyclerView = (RecyclerView) findViewById(R.id.rv_activity_batch_select_app_list);
        tvSelectCount = (TextView) findViewById(R.id.tv_activity_batch_select_app_select_count);
        tvCommit = (TextView) findViewById(R.id.tv_activity_batch_select_app_commit);

        // The adapter is created here, and initListener dereferences it, so initView must run
        // before initListener.
        mAdapter = new BatchSelectAppRvAdapter();
        recyclerView.setAdapter(mAdapter);

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_batch_select_app_back:
                finish();
                break;
            case R.id.tv_activity_batch_select_app_commit:
                mPresenter.toCommit();
                break;
            case R.id.tv_activity_batch_select_app_select:
                mPresenter.selectAll();
                break;
            case R.id.tv_activity_batch_select_app_invert:
                mPresenter.selectInvert();
                break;
        }
    }
    /**
     * 设置已选择的
     * @param selectApp
     */
    @Override
    public void setAdapterMap(HashMap<String, CmdAppInfo> selectApp) {
        // The count is the size of the whole selection map, which can include apps hidden by the
        // current keyword.
        setSelectCount(selectApp.size());
        if(mAdapter != null){
            mAdapter.setAdapterMap(selectApp);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setList(HashMap<String, CmdAppInfo> appInfos, String keyword) {
        // Wrapped in runOnUiThread so the adapter is only changed on the UI thread, whichever
        // thread calls this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mAdapter != null) {
                    // An empty app map leaves the current rows untouched instead of clearing them.
                    if(appInfos.size() > 0){
                        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                            // Rows are removed from the end so the remaining indexes stay valid
                            // while the list shrinks.
                            for (int i = mAdapter.getData().size()-1; i >= 0; i--) {
                                mAdapter.removeAt(i);
                            }
                        }
                        for (CmdAppInfo mAppListBean: appInfos.values()) {
                            // The filter is a case-sensitive substring match on the app name:
                            // keyword "Map" keeps "Maps" but not "maps". Rows follow the map's
                            // iteration order.
                            if(StringUtil.isBlank(keyword)) {
                                mAdapter.addData(mAppListBean);
                            }
                            else if(mAppListBean.name.contains(keyword)){
                                mAdapter.addData(mAppListBean);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setSelectCount(int i) {
        tvSelectCount.setText("已选择：" + i);
    }

    @Override
    public void showChooseToast() {
        ToastUtils.show(getResources().getString(R.string.please_choose_app));
    }

    @Override
    public void toFinishTwo(int type) {
        // Shows a progress toast only for open or close; every type then posts the event and
        // finishes.
        if(type == ToolBoxCfg.ALL_OPEN){
            ToastUtils.show("正在批量开启应用");
        }
        else if(type == ToolBoxCfg.ALL_CLOSE){
            ToastUtils.show("正在批量关闭应用");
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // BatchOpenCloseAppPresenter subscribes to this event and closes its screen, so
                // both steps of the flow end together.
                EventBus.getDefault().post(new Event.FinishSelectDevices());
                finish();
            }
        });
    }

    @Override
    public BatchSelectAppContract.Presenter getPresenter() {
        return new BatchSelectAppPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_batch_select_app;
    }

    @Override
    public BatchSelectAppContract.View getMvpView() {
        return this;
    }
}
