/*
 * Activity that closes itself as soon as it is created, because its pre-content hook calls finish.
 * ReconnectDialog's sibling SpecifyAppRootDialog starts it in landscape through toActivity.
 */
package com.almenia.android.ui.function.yunphone;

import android.content.Context;
import android.content.Intent;

import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.almenia.android.R;

public class SkipEmptyActivity extends LocalMVPActivity<SkipEmptyActivityContract.Presenter,SkipEmptyActivityContract.View> implements SkipEmptyActivityContract.View {

    /**
     * Starts the activity from the given Context with an explicit Intent and no extra flags.
     */
    public static void toActivity(Context activity){
        Intent intent = new Intent(activity, SkipEmptyActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public void doSomethingBeforesetContentView() {
        super.doSomethingBeforesetContentView();
        // Calling finish here, after the base hook, ends the activity right after launch.
        finish();
    }

    @Override
    public SkipEmptyActivityContract.Presenter getPresenter() {
        return new SkipEmptyActivityPresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_skip_empty;
    }

    @Override
    public SkipEmptyActivityContract.View getMvpView() {
        return this;
    }

}
