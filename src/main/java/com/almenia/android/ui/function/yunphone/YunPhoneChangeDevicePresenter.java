/*
 * Loads the user's cloud phones for the switch dialog, marks the current one, filters by name and
 * hands the result to the view. getList always sends the fixed arguments (0, 3); the keyword is
 * applied only locally to the response. mInfo is set by setInfo before the first load and replaced
 * by selectItem, and it decides which entry gets isSelect. The list field is cleared and refilled
 * on each response and is also walked by selectItem, so the view keeps receiving the same list
 * object.
 */
package com.almenia.android.ui.function.yunphone;

import com.evtedex.api.api.HttpManager;
import com.evtedex.utils.StringUtil;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.UserMobileDevice;
import com.almenia.data.bean.resp.YunPhoneListResponse;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class YunPhoneChangeDevicePresenter extends YunPhoneChangeDeviceDialogContract.Presenter {
    /**
     * The same object is reused for every response. It is cleared and refilled rather than
     * replaced.
     */
    private List<UserMobileDevice> list = new ArrayList<>();
    /**
     * Stays true until the first response that carries phones and a page, so the view sees true
     * exactly once.
     */
    private boolean isFirst = true;
    private MobileDevice mInfo;


    @Override
    public void getList(String keyword) {

        // The keyword is not part of this request, so each search fetches the same data and
        // filters it below.
        mHttpTask.startTask(HttpManager.getInstance().getDeviceGroupPhoneAll(0, 3),
                new Consumer<YunPhoneListResponse>() {
                    @Override
                    public void accept(YunPhoneListResponse response) throws Exception {
                        if (response != null) {
                            // Clearing happens for any non-null response. If UserPhones or Page is
                            // null, the list stays empty and the view is not updated.
                            list.clear();
                            if (response.UserPhones != null && response.Page != null) {
                                for (UserMobileDevice userMobileDevice : response.UserPhones) {
                                    // Copies the outer order ID into the nested MobileDeviceInfo.
                                    // The dialog's tap check and selectItem compare on the nested
                                    // value.
                                    userMobileDevice.MobileDeviceInfo.DeviceOrderID = userMobileDevice.DeviceOrderID;
                                    //判断是是否为选中的
                                    if (userMobileDevice.MobileDeviceInfo.DeviceOrderID == mInfo.DeviceOrderID){
                                        userMobileDevice.isSelect = true;
                                    }
                                }
                                // A non-blank keyword keeps only phones whose MobileName contains
                                // it case-sensitively. For example, "Phone" matches "My Phone 2"
                                // but not "my phone".
                                if (!StringUtil.isBlank(keyword)) {
                                    for (UserMobileDevice userMobileDevice : response.UserPhones) {
                                        if (userMobileDevice.MobileDeviceInfo.MobileName.contains(keyword)) {
                                            list.add(userMobileDevice);
                                        }
                                    }
                                } else {
                                    list.addAll(response.UserPhones);
                                }
                                // Tells the view whether this is the first list it receives.
                                if (isFirst) {
                                    isFirst = false;
                                    mView.setList(list, true);
                                } else {
                                    mView.setList(list, false);
                                }
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });


    }

    @Override
    public void selectItem(UserMobileDevice itemBean) {
        // Makes the given device current. It sets isSelect on every entry with the same order ID,
        // clears it on all others, and republishes the same list.
        mInfo = itemBean.MobileDeviceInfo;
        for (UserMobileDevice userMobileDevice : list) {
            if (userMobileDevice.MobileDeviceInfo.DeviceOrderID == itemBean.MobileDeviceInfo.DeviceOrderID){
                userMobileDevice.isSelect = true;
            }else{
                userMobileDevice.isSelect = false;
            }
        }
        mView.setList(list,false);
    }

    @Override
    public void setInfo(MobileDevice mobileDevice) {
        mInfo = mobileDevice;
    }
}
