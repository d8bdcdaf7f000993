/*
 * YunPhoneGroupDialog reports taps through this callback. After itemClick, groupManagerClick or
 * showAllDevice it always calls closeDilaog, and it calls closeDilaog alone when the area around
 * the card is tapped.
 */
package com.almenia.android.ui.function.yunphone.inf;

import com.almenia.data.bean.resp.GroupInfo;

public interface YunPhoneGroupDialogListener {
    //选择条目
    void  itemClick(GroupInfo groupInfo);
    //群组管理
    void  groupManagerClick();
    //全部设备
    void  showAllDevice();
    //关闭dg
    void closeDilaog();
}
