/*
 * Runs the language picker screen. The presenter builds a list of LanguageBean rows with at most
 * one selected, and this activity shows them through SetLanguageRvAdapter. Row taps are forwarded
 * to the presenter by position. Save makes the presenter persist the choice and call setLanguage,
 * which changes the locale and restarts the app from the splash screen. initView creates the
 * adapter before initListener attaches its item listener.
 */
package com.almenia.android.ui.function.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import app.activity.ActivityStack;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.almenia.android.R;
import com.almenia.android.data.bean.LanguageBean;
import com.almenia.android.ui.gui.SplashActivity;

import java.util.List;
import java.util.Locale;

public class SetLanguageActivity  extends LocalMVPActivity<SetLanguageActivityContract.Presenter, SetLanguageActivityContract.View>
        implements SetLanguageActivityContract.View,View.OnClickListener
{
    private ImageView ivBack;
    private RecyclerView recyclerView;
    private TextView tvSave;
    private SetLanguageRvAdapter adapter;

    public static void toActivity(Context context){
        context.startActivity(new Intent(context,SetLanguageActivity.class));
    }

    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforesetContentView();
    }

    @Override
    public void initData() {
        mPresenter.init();
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The adapter position doubles as an index into the presenter's list, because the
                // presenter hands that same list to setList.
                mPresenter.chooseLanguage(position);
            }
        });
    }

    @Override
    public void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_activity_set_language_back);
        recyclerView = (RecyclerView) findViewById(R.id.rv_activity_set_language_list);
        tvSave = (TextView) findViewById(R.id.tv_activity_set_language_to_save);
        adapter=new SetLanguageRvAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_language;
    }

    @Override
    public SetLanguageActivityContract.Presenter getPresenter() {
        return new SetLanguageActivityPresenter();
    }

    @Override
    public SetLanguageActivityContract.View getMvpView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_activity_set_language_back:
                finish();
                break;
            case R.id.tv_activity_set_language_to_save:
                mPresenter.saveLanguage();
                break;
        }
    }

    @Override
    public void setList(List<LanguageBean> list,boolean isInit) {
        if(adapter!=null){
            if(isInit){
                adapter.setNewInstance(list);
            }else{
                adapter.setList(list);
            }
        }
    }

    @Override
    public void setLanguage(String language) {
        Resources resources = getResources();
        Configuration cf = resources.getConfiguration();
        DisplayMetrics dn = resources.getDisplayMetrics();
        // The cases match the display names in the presenter's strings array exactly. Any other
        // name falls back to Locale.CHINESE.
        switch (language){
            case "繁体中文":
                cf.locale = Locale.TAIWAN;
                break;
            case "简体中文":
                cf.locale = Locale.CHINESE;
                break;
            case "English":
                cf.locale = Locale.ENGLISH;
                break;

            default:
                cf.locale = Locale.CHINESE;
                break;
        }
        // This changes only the locale of the running process's resources. Storing the choice is
        // done earlier, by LanguageManager in the presenter.
        resources.updateConfiguration(cf, dn);
        // Every activity is finished and the splash screen is started, so each screen is rebuilt
        // and loads strings for the new locale.
        ActivityStack.getInstance().finishAllActivities();
        SplashActivity.toActivity(this);
        // The toast's prefix is read after the configuration update, so it already appears in the
        // newly chosen language.
        showToast(language);
    }

    @Override
    public void showToast(String language) {
        ToastUtils.show(getResources().getString(R.string.language_switch_to)+language);
    }
}
