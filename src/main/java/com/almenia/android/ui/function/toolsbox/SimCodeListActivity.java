/*
 * Shows a searchable list of either countries or mobile operators and closes once the user picks
 * one. initView finds the views and attaches one adapter. initData passes the launch extras to the
 * presenter, which fills the list straight away. initListener wires the back icon, the keyword
 * field and row taps, so it relies on initView having run first. The presenter fills the adapter
 * through setCountryList or setOperatorList and ends the screen through finishActivity.
 */
package com.almenia.android.ui.function.toolsbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.almenia.android.R;
import com.almenia.data.bean.resp.Country;
import com.almenia.data.bean.resp.MobileOperator;

import java.util.List;

/**
 * sim 国家、 接入号列表
 * 填写国家 code
 * 填写sim 接入号code
 */
public class SimCodeListActivity  extends LocalMVPActivity<SimCodeListActivityContract.Presenter,SimCodeListActivityContract.View>
        implements SimCodeListActivityContract.View, View.OnClickListener {

    //返回按钮
    public ImageView ivBack;
    public EditText etKeyword;
    public SimCodeListRvAdapter mAdapter;
    public RecyclerView recyclerView;

    /**
     * The bundle carries the keys the presenter reads: "type" (0 for countries, 1 for operators),
     * and "CountryCode", which selects whose operators are listed when type is 1.
     */
    public static void toActivity(Context context, Bundle bundle){
        Intent intent = new Intent(context,SimCodeListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void setInfo() {

    }

    @Override
    public SimCodeListActivityContract.Presenter getPresenter() {
        // Each call builds a new presenter instance.
        return new SimCodeListActivityPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sim_code_list;
    }

    @Override
    public SimCodeListActivityContract.View getMvpView() {
        return this;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        Bundle extra = intent.getExtras();

        // The presenter reads the bundle with no null check, so the launching Intent has to carry
        // extras.
        mPresenter.init(extra);
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence != null && charSequence.length() > 0){
                    String keyword = charSequence.toString();
                }
                // Every edit re-queries the presenter, clearing the field included, and a blank
                // keyword brings back the full list.
                mPresenter.getList(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Position i indexes the adapter's current data, which may be filtered, so the
                // item passed on is the row the user saw: a Country or a MobileOperator.
                mPresenter.onItemClick(mAdapter.getData().get(i));
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        ivBack = findViewById(R.id.iv_activity_sim_code_list_back);
        etKeyword = findViewById(R.id.et_activity_one_key_new_info_keyword);
        recyclerView = findViewById(R.id.rv_activity_sim_code_list);

        // The adapter holds plain Object items, so the same instance can show either list type.
        mAdapter = new SimCodeListRvAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_activity_sim_code_list_back:
                // Leaving by the back icon posts no selection.
                finish();
                break;
        }
    }


    @Override
    public void setCountryList(List<Country> countries) {
        // Calls that arrive before initView has created the adapter are dropped.
        if (mAdapter != null){
            mAdapter.setList(countries);
        }
    }

    @Override
    public void setOperatorList(List<MobileOperator> operators) {
        if (mAdapter != null){
            // setList replaces the whole data set, so each filter result fully swaps what is
            // shown.
            mAdapter.setList(operators);
        }
    }
}
