/*
 * Sends the entered patch text to the server check and routes the outcome to the view.
 */
package com.almenia.android.ui.function.mime;

import com.evtedex.api.api.HttpManager;
import com.almenia.data.bean.resp.CheckPatchCodeRespInfo;

import io.reactivex.functions.Consumer;

public class ImportingPatchesPresenter extends ImportingPatchesContract.Presenter {

    @Override
    public void toCommit(String patchCode) {
        // Both callbacks dismiss this wait dialog first, so it closes whether the request succeeds
        // or fails.
        mView.showWait();
        mHttpTask.startTask(HttpManager.getInstance().toCheckPatchCode(patchCode),
                new Consumer<CheckPatchCodeRespInfo>() {
            @Override
            public void accept(CheckPatchCodeRespInfo response) throws Exception {
                mView.dismissWait();
                // A null response or null ErrorPatchGUIDs leaves the screen unchanged. An empty
                // list means every code passed and calls checkSuccess with the same text, while a
                // non-empty list goes to setErrorStr for highlighting.
                if (response != null && response.ErrorPatchGUIDs != null) {
                    if(response.ErrorPatchGUIDs.size() > 0){
                        mView.setErrorStr(response.ErrorPatchGUIDs);
                    }else{
                        mView.checkSuccess(patchCode);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.dismissWait();
                // Failures are only printed, and no message reaches the view.
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void init() {

    }
}
