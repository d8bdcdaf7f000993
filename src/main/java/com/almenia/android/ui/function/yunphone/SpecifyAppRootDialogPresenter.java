/*
 * Presenter for the app-root dialog. Its getAppList has an empty body, so it never calls
 * setAppList.
 */
package com.almenia.android.ui.function.yunphone;

public class SpecifyAppRootDialogPresenter extends SpecifyAppRootDialogContract.Presenter {



    @Override
    public void getAppList() {

    }
}
