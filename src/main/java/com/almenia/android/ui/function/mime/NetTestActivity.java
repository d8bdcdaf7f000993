/*
 * Screen that shows network details: carrier name, a wifi or "4g" label, the public IP, and a
 * button that pings the cloud device. initView binds the widgets, initListener wires the clicks,
 * and initData fills in values read from the device before asking the presenter for the IP. The
 * presenter later answers through setIp and setOperatorName, which can overwrite the carrier text
 * set in initData.
 */
package com.almenia.android.ui.function.mime;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.evtedex.utils.StringUtil;
import com.almenia.android.PreManager;
import com.almenia.android.R;

public class NetTestActivity extends LocalMVPActivity<NetTestActivityContract.Presenter, NetTestActivityContract.View> implements NetTestActivityContract.View, View.OnClickListener {
    private ImageView ivBack;
    private TextView tvCarrierInformation;
    private TextView tvTypeOfNetwork;
    private TextView tvIpAddress;
    private TextView tvContent;
    private TextView tvStartTesting;

    /**
     * Starts the screen from any Context; no extras are needed.
     */
    public static void toActivity(Context context) {
        Intent intent = new Intent(context, NetTestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforesetContentView();
    }

    @Override
    public void initData() {
        String operatorName = NetworkUtils.getNetworkOperatorName();
        // A blank operator name shows the "未知" placeholder; a name parsed from the server reply
        // may replace it later.
        tvCarrierInformation.setText(StringUtil.isBlank(operatorName)?"未知":operatorName);
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Every type other than wifi, including no network or 2G/3G, is labelled "4g".
        tvTypeOfNetwork.setText(networkType== NetworkUtils.NetworkType.NETWORK_WIFI?"wifi":"4g");
        // The reply arrives asynchronously through setIp and setOperatorName.
        mPresenter.getNetIp();
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        tvStartTesting.setOnClickListener(this);
    }

    @Override
    public void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_activity_net_test_back);
        tvCarrierInformation = (TextView) findViewById(R.id.tv_activity_net_test_carrier_information);
        tvTypeOfNetwork = (TextView) findViewById(R.id.tv_activity_net_test_type_of_network);
        tvIpAddress = (TextView) findViewById(R.id.tv_activity_net_test_ip_address);
        tvContent = (TextView) findViewById(R.id.tv_activity_net_test_content);
        tvStartTesting = (TextView) findViewById(R.id.tv_activity_net_test_start_testing);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_net_test_back:
                finish();
                break;
            case R.id.tv_activity_net_test_start_testing:
                // The ping test runs only when PreManager holds a cloud device IP; otherwise a
                // toast reports that it is missing.
                if(!StringUtil.isBlank(PreManager.getInstance().getWebRtcIp())){
                    mPresenter.toTestIp();
                }else{
                    ToastUtils.show("未获取到云机ip");
                }
                break;
        }

    }

    @Override
    public void setIp(String ip) {
        // Shows the public IP the presenter fetched, with newlines already removed.
        tvIpAddress.setText(ip);
    }

    @Override
    public void setOperatorName(String operatorName) {
        tvCarrierInformation.setText(operatorName);
    }

    @Override
    public NetTestActivityContract.Presenter getPresenter() {
        // Each call builds a new presenter instance.
        return new NetTestActivityPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_test;
    }

    @Override
    public NetTestActivityContract.View getMvpView() {
        return this;
    }
}
