/*
 * Base activity that fixes the order in which a screen is built: it strips saved fragment state,
 * registers with ActivityStack, sets the content, then calls initView, initData and initListener.
 * When isToolBar returns true, the content is a shared toolbar layout and the subclass layout is
 * inflated into its child_view container. Otherwise the subclass layout is the whole content.
 * Subclasses supply getLayoutId and the three init methods, and may override the hooks.
 */
package com.lib.base.mvp.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.activity.ActivityStack;

import com.lib.base.R;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Bundle key that is removed from both restored and saved state whenever clearFragmentsTag
     * returns true.
     */
    private static final String BUNDLE_FRAGMENTS_KEY = "androidx.fragment.app";
    public Toolbar mToolbar;

    public ViewGroup mChildView;

    /**
     * Defaults to true; override it to return false to keep the entry under BUNDLE_FRAGMENTS_KEY.
     */
    public boolean clearFragmentsTag() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The removal must happen before super.onCreate so the superclass never reads the entry; a
        // null bundle means a fresh start and is skipped.
        if (null != savedInstanceState) {
            if (clearFragmentsTag()) {
                savedInstanceState.remove(BUNDLE_FRAGMENTS_KEY);
            }
        }
        super.onCreate(savedInstanceState);

        // Registered here and removed again in onDestroy.
        ActivityStack.getInstance().addActivity(this);
        doSomethingBeforesetContentView();
        // isToolBar is read here and again below, so it should return the same value both times.
        if (isToolBar()) {
            setContentView(R.layout.base_activity_toolbar);
        } else {
            setContentView(getLayoutId());
        }
        // Runs after setContentView but before the toolbar and child view are set up, so with a
        // toolbar the subclass layout is not yet in the window.
        doSomethingBeforeInitView();
        if(isToolBar()){
            initToolbar();
            initChildView();
        }
        initView();
        initData();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A failure to unregister is printed rather than rethrown, so destruction still completes.
        try {
            ActivityStack.getInstance().removeActivity(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Removed after super has written the state, which mirrors the removal in onCreate.
        if (null != outState) {
            if (clearFragmentsTag()) {
                outState.remove(BUNDLE_FRAGMENTS_KEY);
            }
        }
    }

    public void initChildView(){
        mChildView = findViewById(R.id.child_view);
        // The layout is inflated with no parent, so its own root layout params are dropped; the
        // MATCH_PARENT params passed to addView make it fill the container.
        View childView = LayoutInflater.from(this).inflate(getLayoutId(), null, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mChildView.addView(childView, params);
    }

    public void initToolbar(){
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
    }

    /**
     * 内容布局
     */
    public abstract int getLayoutId();

    /**
     * 布局初始化后做些事
     */
    public void doSomethingBeforeInitView() {

    }

    /**
     * 布局初始化前做些事
     */
    public void doSomethingBeforesetContentView() {

    }

    public void startApp() {

    }

    /**
     * Defaults to false, so getLayoutId is used directly as the content view.
     */
    public boolean isToolBar(){
        return false;
    }

    /**
     * @desc 初始化View
     */

    public abstract void initView();

    /**
     * @desc 初始数据
     */
    public abstract void initData();

    /**
     * @desc 初始化监听
     */
    public abstract void initListener();


}
