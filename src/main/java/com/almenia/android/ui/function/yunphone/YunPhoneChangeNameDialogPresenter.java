/*
 * Keeps the device bound by toBindData. When a name is submitted, it returns the name to the view
 * together with that device, and skips this when no view is attached.
 */
package com.almenia.android.ui.function.yunphone;

import com.almenia.data.bean.resp.UserMobileDevice;

public class YunPhoneChangeNameDialogPresenter extends YunPhoneChangeNameDialogContract.Presenter {
    private UserMobileDevice itemBean;

    @Override
    public void toChangeName(String name) {
        // No call reaches the view once it is detached.
        if (this.mView != null) {
            mView.toChangeName(itemBean,name);
        }
    }

    @Override
    public void toBindData(UserMobileDevice itemBean) {
        this.itemBean = itemBean;
    }
}
