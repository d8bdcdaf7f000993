/*
 * Shows a list of device groups, lets the user pick groups or single devices inside them, then
 * sends one batch command for the whole selection. The command kind comes from the "type" extra in
 * the launch bundle. initData passes that bundle to the presenter and asks for the group list. The
 * presenter keeps the selection and calls back through the View methods to fill the list, redraw
 * rows, update the count and set the labels. Clicks on rows and buttons go to the presenter.
 * initListener uses the adapter built in initView, so initView must run first.
 */
package com.almenia.android.ui.function.yunphone.restartset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.toast.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.almenia.android.R;
import com.almenia.android.ui.function.common.CommonDialog;
import com.almenia.android.ui.function.common.CommonDialogListener;
import com.almenia.android.ui.function.yunphone.inf.AllRestartSetRvAdapterChildItemClickListener;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.buildbean.NewGroupManagerListBean;
import com.almenia.data.cfg.ToolBoxCfg;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Set;

/**
 * 全部重启 全部重置 全部装机 都在这 界面
 */
public class AllRestartSetActivity extends LocalMVPActivity<AllRestartSetActivityContract.Presenter, AllRestartSetActivityContract.View> implements AllRestartSetActivityContract.View, View.OnClickListener {
    //用来显示title
    private TextView tvTitle;
    //全选
    private TextView tvAllSelect;
    //列表显示
    private RecyclerView recyclerView;
    //选中的数量
    private TextView tvSelectCount;
    //提交指令的意思 可能是 装机  可能是  重置 也可能是 重启
    private TextView tvCommmit;
    //返回按钮
    private ImageView ivBack;
    //列表的适配器
    private AllRestartSetRvAdapter adapter;

    /**
     * The bundle becomes the intent extras that initData and onClick read later. A bundle without
     * a "type" key reads as 0 in onClick, which takes the restart-dialog branch.
     */
    public static void toActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AllRestartSetActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 在初始化布局之前做点什么
     */
    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforesetContentView();
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // presenter.init runs only when extras exist, but getGroupList is always requested, so a
        // launch without extras still loads the list.
        if (getIntent() != null && getIntent().getExtras() != null){
            mPresenter.init(getIntent().getExtras());
        }
        //初始化数据
        mPresenter.getGroupList();
    }

    /**
     * 初始化事件
     */
    @Override
    public void initListener() {
        //返回按钮
        ivBack.setOnClickListener(this);
        //全选
        tvAllSelect.setOnClickListener(this);
        //确定提交
        tvCommmit.setOnClickListener(this);

        // BaseQuickAdapter sends clicks to the item-child listener only for view ids registered
        // here: the group header and the group select icon.
        adapter.addChildClickViewIds(R.id.vg_activity_all_restart_set, R.id.iv_activity_all_restart_set_item_select);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                switch (view.getId()){
                    case R.id.vg_activity_all_restart_set: //展开或者关闭
                        // The expanded state lives on the bean and is flipped here without going
                        // through the presenter.
                        if (adapter.getData().get(position).isOpen){
                            adapter.getData().get(position).isOpen = false;
                        }else {
                            adapter.getData().get(position).isOpen = true;
                        }
                        // Passing the same bean back to its own position makes the adapter rebind
                        // just this row, so the expand or collapse shows at once.
                        adapter.setData(position,adapter.getData().get(position));
                        break;
                    case R.id.iv_activity_all_restart_set_item_select: //选中item
                        // The presenter keeps the selection, and onClick later reads it back
                        // through selectIds, so the view only passes along the row position.
                        mPresenter.toChangeGroupSelectStatus(position);
                        break;
                }
            }
        });

        // Clicks on device rows inside an expanded group come through the adapter's own listener,
        // with both the group position and the child position.
        adapter.setMyChildItemClickListener(new AllRestartSetRvAdapterChildItemClickListener() {
            @Override
            public void childItemClick(int pos, int childPos) {
                mPresenter.toChangeChildStatus(pos,childPos);
            }
        });
    }

    /**
     * 根据传入的type设置title
     * @param type
     */
    @Override
    public void initType(int type) {
        // Sets the title and the submit label for each known type. ALL_SELECT leaves the title
        // empty and labels the button as install. Any other value leaves both texts as the layout
        // defines them.
        if (type == ToolBoxCfg.ALL_RESTART){ //全部重启
            tvTitle.setText(  getResources().getString(R.string.batch_restart));
            tvCommmit.setText(  getResources().getString(R.string.batch_restart));
        }else if (type == ToolBoxCfg.ALL_RESET){ //全部重置
            tvTitle.setText(  getResources().getString(R.string.batch_reset));
            tvCommmit.setText(  getResources().getString(R.string.batch_reset));
        }else if (type == ToolBoxCfg.ALL_SELECT){
            tvTitle.setText("");
            tvCommmit.setText(  getResources().getString(R.string.install));
        }else if (type == ToolBoxCfg.ALL_KEY_NEW){ //全部换新
            tvTitle.setText(  getResources().getString(R.string.batch_key_new));
            tvCommmit.setText(  getResources().getString(R.string.batch_key_new));
        }else if (type == ToolBoxCfg.ALL_INSTALL){ //全部安装应用
            tvTitle.setText(  getResources().getString(R.string.batch_install));
            tvCommmit.setText(  getResources().getString(R.string.batch_install));
        }
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        //返回
        ivBack = findViewById(R.id.iv_activity_all_restart_set_back);
        //标题
        tvTitle = findViewById(R.id.tv_activity_phone_group_manager_info_title);
        //全选
        tvAllSelect = findViewById(R.id.tv_activity_all_restart_set_all_select);
        //列表数据
        recyclerView = findViewById(R.id.rv_activity_all_restart_set_group_list);
        //显示已选择的数量
        tvSelectCount = findViewById(R.id.tv_activity_all_restart_set_select_count);
        //提交按钮
        tvCommmit = findViewById(R.id.tv_activity_all_restart_set_to_restart_set);

        // The adapter must exist before initListener registers click ids and listeners on it.
        // setGroupList and setItemData still check it for null.
        adapter = new AllRestartSetRvAdapter();
        recyclerView.setAdapter(adapter);


    }

    /**
     * 创建Presenter
     * @return
     */
    @Override
    public AllRestartSetActivityContract.Presenter getPresenter() {
        return new AllRestartSetActivityPresenter();
    }

    /**
     * 返回具体的页面id
     * @return
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_all_restart_set;
    }

    /**
     * 返回当前MvpView
     * @return
     */
    @Override
    public AllRestartSetActivityContract.View getMvpView() {
        return this;
    }

    //点击事件 监听
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_activity_all_restart_set_back: //返回按钮
                finish();
                break;
            case R.id.tv_activity_all_restart_set_all_select: //全选和不全选
                mPresenter.setGroupAllSelect();
                break;
            case R.id.tv_activity_all_restart_set_to_restart_set://提交按钮
                // Commands are sent only when the presenter reports at least one selected id; an
                // empty selection only shows the toast in the else branch.
                if (mPresenter.selectIds().size() > 0){
                    // Read from the same launch extras that were given to presenter.init.
                    int type = getIntent().getExtras().getInt("type");
                    // The install flow skips the confirmation dialog and uses toCommitInstall
                    // instead of toCommit.
                    if ( type == ToolBoxCfg.ALL_SELECT){
                        mPresenter.toCommitInstall();
                        return;

                    }
                    String title = "";
                    String content = "";

                    // Matches literal type values. 0, 1 and 7 pick the dialog texts, and 7 reuses
                    // the restart content text. 6 commits at once without a dialog. Any other
                    // value falls through with empty title and content, and the dialog still
                    // opens. For example, type 1 gives the reset title and reset_dlg_content, and
                    // confirming calls toCommit.
                    switch ( type) {
                        case 0:
                            title = getResources().getString(R.string.restart);
                            content = getResources().getString(R.string.restart_dlg_content);
                            break;
                        case 1:
                            title =  getResources().getString(R.string.reset);
                            content = getResources().getString(R.string.reset_dlg_content);
                            break;
                        case 7:
                            title =  getResources().getString(R.string.key_new);
                            content = getResources().getString(R.string.restart_dlg_content);
                            break;
                        case 6:
                            mPresenter.toCommit();
                            return;
                    }

                    // toCommit runs only from the dialog's commit callback, so closing the dialog
                    // without confirming sends nothing.
                    new CommonDialog(this, title, content, true, new CommonDialogListener() {
                        @Override
                        public void commit() {
                            mPresenter.toCommit();
                        }
                    }).show();

                }else {
                    ToastUtils.show(   getResources().getString(R.string.please_choose_host));
                }



                break;
        }

    }

    /**
     * 设置adapter 选中的id
     * @param ids
     */
    @Override
    public void setAdapterSelectIds(Set<Long> ids) {
        // Hands the presenter's set of selected ids to the adapter, which draws each row against
        // it.
        adapter.setSelectIds(ids);
    }

    /**
     * 列表
     * @param data
     */
    @Override
    public void setGroupList(List<NewGroupManagerListBean> data,int allDevice,boolean isFirst) {

        if (adapter != null) {
            // The first load installs the list with setNewInstance. Later refreshes replace the
            // rows with setList.
            if (isFirst) {
                adapter.setNewInstance(data);
            }else {
                adapter.setList(data);
            }
        }

    }

    @Override
    public void setItemData(int pos,NewGroupManagerListBean data) {

        if (adapter != null) {
            // Rebinds a single row after the presenter has changed the selection of a group or of
            // one of its devices.
            adapter.setData(pos,data);
        }

    }

    /**
     * 展示已选择的数量
     * @param count
     */
    @Override
    public void setSelectCount(int count) {
        // Builds three font spans in the same color, with the count between the "selected" and
        // "ard" strings. Html.fromHtml turns them into colored text. For count 3, the label reads
        // the selected text, then 3, then the ard text, all in the same color.
        String htmlText = "<font color='#5578fd'>" +  getResources().getString(R.string.selected ) + "</font>" +
                "<font color='#5578fd'>" + count + "</font>" +
                "<font color='#5578fd'>" + getResources().getString(R.string.ard) + "</font>";
        tvSelectCount.setText(Html.fromHtml(htmlText));
    }

    /**
     * 展示提示
     * @param content
     */
    @Override
    public void showToast(String content) {
        // Shows any message the presenter passes in, such as a request error.
        ToastUtils.show(content);
    }

    /**
     * 提示正在重启批量处理
     */
    @Override
    public void showToastRestart() {
        ToastUtils.show(  getResources().getString(R.string.devices_being_restart_batches_toast));
    }

    /**
     * 提示正在重置批量处理
     */
    @Override
    public void showToastReset() {
        ToastUtils.show(  getResources().getString(R.string.devices_being_reset_batches_toast));
    }

    /**
     * 提示正在换新批量处理
     */
    @Override
    public void showToastKeyNew() {
        ToastUtils.show(  getResources().getString(R.string.devices_being_key_new_batches_toast));
    }

    /**
     * 执行完成命令之后 关闭当前页面
     */
    @Override
    public void toFinishActivity() {
        // Called by the presenter once a command has been sent, so the screen closes only after
        // submission.
        finish();
    }

    /**
     * 提示正在批量安装应用 通知关闭设备选择页面 并关闭当前页面
     */
    @Override
    public void toFinishTwo() {
        ToastUtils.show("正在批量安装应用");
        // The FinishSelectDevices event goes out on the default EventBus before this screen
        // finishes, so any registered subscriber can close its own screen too.
        EventBus.getDefault().post(new Event.FinishSelectDevices());
        finish();
    }

}
