/*
 * Concrete presenter that AppAreaSelectDialog creates in getPresenter for its MVP base.
 */
package com.almenia.android.ui.function.toolsbox.batch;

import com.almenia.data.bean.resp.AreaServerInfo;

public class AppAreaSelectDialogPresenter extends AppAreaSelectDialogContract.Presenter{
    @Override
    public void toSelectItem(AreaServerInfo serverInfo) {
    }
}
