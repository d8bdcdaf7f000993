/*
 * Presenter for the permission host screen that subscribes itself to the app event bus for its
 * lifetime and, on each PermissionSetFinish event, tells the view to finish.
 */
package com.almenia.android.ui.function.yunphone.apppermission;

import com.almenia.data.bean.Event;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppPermissionPresenter extends AppPermissionContract.Presenter {


    @Override
    public void init() {

    }

    @Override
    public void subscribe() {
        super.subscribe();
        Event.register(this);
    }

    @Override
    public void unsubscribe() {
        Event.unregister(this);
        super.unsubscribe();
    }

    /**
     * Delivered on the main thread, so mView.toFinish can touch UI directly; it only fires between
     * subscribe and unsubscribe.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toPermissionSet(Event.PermissionSetFinish event) {
        mView.toFinish();
    }
    
}
