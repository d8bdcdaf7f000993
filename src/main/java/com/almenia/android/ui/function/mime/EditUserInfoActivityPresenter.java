package com.almenia.android.ui.function.mime;

import com.almenia.data.model.UserManager;

/**
 * Holds no state; init shows the logged-in user's nickname.
 */
public class EditUserInfoActivityPresenter extends EditUserInfoActivityContract.Presenter {


    @Override
    public void init() {
        mView.setName(UserManager.getInstance().getUserInfo().NickName);
    }
}
