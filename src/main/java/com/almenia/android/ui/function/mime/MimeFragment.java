/*
 * Builds the "mine" tab: initView looks up the header views and the service list, initListener
 * wires clicks, and initData asks the presenter to fill the screen. initListener uses mAdapter and
 * the views created in initView, so initView has to run first. Header clicks and list taps either
 * open an activity directly or call the presenter, which builds a web address and calls back
 * toWeb; most also log a statistics key through collectData. The presenter pushes data back
 * through setListData, setUserInfo, showMsgRedPoint and toLoginActivity.
 */
package com.almenia.android.ui.function.mime;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.activity.ActivityStack;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtedex.utils.StringUtil;
import com.lib.base.mvp.page.BaseMVPFragment;
import com.almenia.android.R;
import com.almenia.android.ui.function.login.LoginActivity;
import com.almenia.android.ui.web.WebViewActivity;
import com.almenia.data.bean.buildbean.MimeServiceBean;
import com.almenia.data.bean.resp.MsgInfo;
import com.almenia.data.bean.resp.UserInfo;
import com.almenia.data.cfg.MimeCfg;

import java.util.List;

/**
 * 底部tab我的
 */

public class MimeFragment extends BaseMVPFragment<MimeFragmentContract.Presenter, MimeFragmentContract.View>
        implements MimeFragmentContract.View, View.OnClickListener {
    private ImageView ivMsg;
    private TextView tvMsgRedCount; //消息红点
    private TextView tvBottomMsgTip; //消息提示有新消息
    private TextView tvName; //名字
    private TextView tvID; //id
    private ImageView ivEdit; //编辑
    /**
     * The three frames are the buy, renew and order entries; each click goes through the presenter
     * rather than opening a page here.
     */
    private FrameLayout flBuyPhone;//购买  续费  订单
    private FrameLayout flRenewPhone;
    private FrameLayout flOrder;

    private RecyclerView recyclerView;

    /**
     * Created in initView and filled only by setListData, which checks it for null first.
     */
    private MimeRvAdapter mAdapter;

    @Override
    public void initData() {
        // init pushes the user info and the fixed service rows back through setUserInfo and
        // setListData.
        mPresenter.init();
    }

    @Override
    public void initListener() {
        ivMsg.setOnClickListener(this);
        ivEdit.setOnClickListener(this);
        flBuyPhone.setOnClickListener(this);
        flRenewPhone.setOnClickListener(this);
        flOrder.setOnClickListener(this);
        // The click handler looks the tapped row up by position in the adapter's current data, so
        // which action runs depends on the row order the presenter built.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // For example, with the presenter's list a tap at position 0 reads MimeCfg.SET,
                // opens SetActivity and logs "Mine_set".
                int type = mAdapter.getData().get(position).type;
                switch (type){
                    case MimeCfg.SET:
                        SetActivity.toActivity(getActivity());
                        mPresenter.collectData("Mine_set");
                        break;
                    case MimeCfg.PRE_PAY:
                        mPresenter.toPrePay();
                        break;
                    // This branch opens its page directly and logs no statistics key.
                    case MimeCfg.NET_TEST:
                        //网络检测
                        NetTestActivity.toActivity(getActivity());
                        break;
                    case MimeCfg.IMPORTING_PATCHES:
                        //刷机
                        ImportingPatchesActivity.toActivity(getActivity());
                        mPresenter.collectData("Mine_import");
                        break;
                    case MimeCfg.PC_DOWNLOAD:
                        mPresenter.toPCLoad();
                        mPresenter.collectData("Mine_download");
                        break;
                    case MimeCfg.LOGOUT:
                        // Logging is wrapped so that an exception from collectData cannot stop the
                        // logout call below from running.
                        try {
                            mPresenter.collectData("Mine_exit");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // logout clears stored data and ends in toLoginActivity.
                        mPresenter.logout();
                        break;
                }
            }
        });
    }


    @Override
    public void initView() {
        ivMsg = mContentView.findViewById(R.id.iv_fragment_mime_chat); //聊天
        tvMsgRedCount = mContentView.findViewById(R.id.tv_fragment_mime_msg_count); //消息红点
        tvBottomMsgTip = mContentView.findViewById(R.id.tv_fragment_mime_msg_tip); //消息提示有新消息
        tvName = mContentView.findViewById(R.id.tv_fragment_mime_name); //名字
        tvID = mContentView.findViewById(R.id.tv_fragment_mime_id); //id
        ivEdit = mContentView.findViewById(R.id.tv_fragment_mime_edit); //编辑
        flBuyPhone = mContentView.findViewById(R.id.fl_mime_buy_phone); //购买
        flRenewPhone = mContentView.findViewById(R.id.fl_mimie_renew_buy); //续费
        flOrder = mContentView.findViewById(R.id.fl_mime_order); //订单
        //底部服务列表recycleView
        recyclerView = mContentView.findViewById(R.id.rv_mime);
        // The adapter starts empty; rows arrive later through setListData.
        mAdapter = new MimeRvAdapter();
        recyclerView.setAdapter(mAdapter);

    }



    @Override
    public void onClick(View v) {
        // The ids match the views bound in initView; edit opens its activity directly and logs no
        // key, while buy, renew and order go to the presenter, which answers through toWeb.
        switch (v.getId()) {
            case R.id.iv_fragment_mime_chat:
                MsgActivity.toActivity(getActivity()); //消息
                mPresenter.collectData("Mine_news");
                break;
            case R.id.tv_fragment_mime_edit:
                EditUserInfoActivity.toActivity(getActivity()); //编辑
                break;
            case R.id.fl_mime_buy_phone: //购买
                mPresenter.toBuy();
                mPresenter.collectData("Mine_buy");
                break;
            case R.id.fl_mimie_renew_buy: //续费
                mPresenter.toRenew();
                mPresenter.collectData("Mine_renew");

                break;
            case R.id.fl_mime_order: //订单
                mPresenter.queryOrder();
                mPresenter.collectData("Mine_order");

                break;
        }
    }


    //------------------------------------以下是view接口重写
    @Override
    public void setListData(List<MimeServiceBean> data) {
        if (mAdapter != null) {
            // The presenter's list replaces whatever rows the adapter held.
            mAdapter.setNewInstance(data);
        }
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        if (tvName != null) {
            // A blank nickname shows as empty text.
            tvName.setText(StringUtil.isBlank(userInfo.NickName) ? "" : userInfo.NickName);
        }
        if (tvID != null) {
            // For example, a UserID of 42 shows as "ID:42".
            tvID.setText("ID:" + userInfo.UserID);
        }


    }

    @Override
    public void toWeb(String url) {
        // The url arrives already built by the presenter, with the request parameters appended.
        WebViewActivity.toActivity(getContext(), url);
    }


    @Override
    public void showMsgRedPoint(boolean show, MsgInfo msgInfo) {
        // The red count and the bottom tip are shown or hidden together from the single show flag.
        tvMsgRedCount.setVisibility(show ? View.VISIBLE : View.GONE);
        tvBottomMsgTip.setVisibility(show ? View.VISIBLE : View.GONE);

    }

    @Override
    public void toLoginActivity() {
        LoginActivity.toActivity(getActivity());
        // Every other activity in the stack is finished, so going back from login cannot return to
        // screens of the signed-out user.
        ActivityStack.getInstance().finishAllExcept(LoginActivity.class);
    }

    @Override
    public MimeFragmentContract.Presenter getPresenter() {
        // Each call creates a new presenter instance.
        return new MimeFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public MimeFragmentContract.View getMvpView() {
        // The fragment itself receives the presenter's callbacks.
        return this;
    }


}
