/*
 * Presenter for the group dialog; collectData forwards each event id to the shared
 * StatisticsManager instance for user-data collection.
 */
package com.almenia.android.ui.function.yunphone.groupmanager;

import com.base.statistics.StatisticsManager;

public class YunPhoneGroupDialogPresenter extends YunPhoneGroupDialogContract.Presenter {

    @Override
    public void getGroupList() {

    }

    //埋点
    @Override
    public void collectData(String id) {
        StatisticsManager.getInstance().toCollectUserData(id);
    }
}
