/*
 * A popup anchored to a view that lists saved login records. It copies the given records, shows
 * them in a MaxHeightRecyclerView through LoginRecordRvAdapter and reports actions on the default
 * EventBus as Event.LoginRecord. A row tap posts the record with false and closes the popup. The
 * delete icon opens a LoginRecordDelDialog; on confirm it posts the record with true, removes the
 * row and closes the popup once no rows remain.
 */
package com.almenia.android.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lib.base.widget.MaxHeightRecyclerView;
import com.lxj.xpopup.core.AttachPopupView;
import com.almenia.android.R;
import com.almenia.android.ui.function.login.LoginRecordDelCallback;
import com.almenia.android.ui.function.login.LoginRecordDelDialog;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.buildbean.LoginRecordItemBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LoginRecordPopup extends AttachPopupView {

    /**
     * The popup's own list; a null or empty argument leaves it empty, and later changes to the
     * caller's list are not seen here.
     */
    private List<LoginRecordItemBean> list = new ArrayList<>();
    private LoginRecordRvAdapter mAdapter;
    private MaxHeightRecyclerView recyclerView;
    private LoginRecordDelDialog delDialog;
    private Context context;

    public LoginRecordPopup(@NonNull Context context,List<LoginRecordItemBean> list) {
        super(context);
        this.context = context;
        if (list!=null&&list.size()>0)this.list.addAll(list);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pp_login_record;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Views are looked up in onCreate, so recyclerView and mAdapter are null until the popup
        // is first created.
        recyclerView = findViewById(R.id.rv_pp_login_record);
        mAdapter = new LoginRecordRvAdapter();
        recyclerView.setAdapter(mAdapter);

        initListener();
        mAdapter.setList(list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a delete dialog still open when the popup is destroyed and drops the reference.
        if (delDialog!=null){
            delDialog.dismissWait();
            delDialog = null;
        }
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // false marks a selection; the record is read from the adapter's current data, so
                // positions account for earlier deletions.
                EventBus.getDefault().post(new Event.LoginRecord(mAdapter.getData().get(position),false));
                dismiss();
            }

        });

        // The delete icon has to be registered as a child click view for the child click listener
        // to receive its taps.
        mAdapter.addChildClickViewIds(R.id.iv_login_record_item_del);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view,final int position) {
                switch (view.getId()){
                    case R.id.iv_login_record_item_del:
                        delDialog = new LoginRecordDelDialog(context
                                , mAdapter.getData().get(position)
                                , new LoginRecordDelCallback() {
                            @Override
                            public void confirm() {
                                // true marks a deletion; the event is posted before removeAt, so
                                // it carries the record that is still at position.
                                EventBus.getDefault().post(new Event.LoginRecord(mAdapter.getData().get(position),true));
                                mAdapter.removeAt(position);

                                // Once the last record is deleted there is nothing left to show,
                                // so the popup closes itself.
                                if (mAdapter.getData()!=null&&mAdapter.getData().size()==0)dismiss();
                            }
                        });
                        delDialog.show();
                        break;
                }
            }
        });
    }
}
