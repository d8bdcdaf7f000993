/*
 * Keeps the clipboard history loaded once from shared preferences under "spclipboardlist", tracks
 * a single selected entry, and sends that entry's text to the bound device over a command client
 * keyed by mUrl. subscribe and unsubscribe register this presenter for command callbacks using
 * whatever mUrl holds at that moment, so bindData has to run first for the client lookup to use
 * the device's address. Every change to the list is pushed back to the view through setList.
 */
package com.almenia.android.ui.function.yunphone;

import com.base.cmd.CmdAnnotation;
import com.base.cmd.connect.client.CmdClient1Manager;
import com.base.cmd.connect.client.CmdClientModel;
import com.base.cmd.data.CmdWrapModel;
import com.evtedex.utils.SharedPreUtil;
import com.lib.base.application.BaseApplication;
import com.almenia.data.bean.buildbean.ClipBoardBean;
import com.almenia.data.bean.buildbean.SpClipBoardBean;
import com.almenia.data.bean.resp.MobileDevice;

import java.util.ArrayList;
import java.util.List;

public class YunPhoneClipboardDialogPresenter extends YunPhoneClipboardDialogContract.Presenter {
    private List<ClipBoardBean> list = new ArrayList<>();
    private MobileDevice mMobileDevice;
    private String mUrl;

    /**
     * Makes init load from preferences only once; later calls keep the in-memory list, including
     * any clearAll result.
     */
    private boolean isFirst = true;

    @Override
    public void OnItemClick(int position) {
        // Keeps the rule that only the tapped index is selected: tapping position 2 of four rows
        // sets index 2 true and 0, 1 and 3 false; null entries are skipped.
        for (int i = 0; i < list.size(); i++) {
            ClipBoardBean clipboardBean = list.get(i);
            if (clipboardBean!=null) {
                clipboardBean.isSelect = position == i;
            }
        }
       mView.setList(list,false);
    }

    @Override
    public void bindData(MobileDevice mobileDevice) {
        this.mMobileDevice = mobileDevice;
        if (mMobileDevice != null) {
            mUrl = mMobileDevice.IP + ":" + (mobileDevice.AdbPort + 256);
        }
    }

    @Override
    public void clearAll() {
        // Stored history is overwritten with an empty bean rather than removed, and the in-memory
        // list is cleared in place so the view receives an empty list.
        SpClipBoardBean spClipBoardBeanTwo=new SpClipBoardBean();
        SharedPreUtil.saveClass(BaseApplication.getContext(), "spclipboardlist", spClipBoardBeanTwo);
        list.clear();
        mView.setList(list,false);
    }

    /**
     * 云剪切复制结果
     */
    @CmdAnnotation(cmdCode = 100017)
    public void clipBoard(boolean isSuccess, int reqId, int version, String data) {
        // Called with the command 100017 result matched through CmdAnnotation; failures show
        // nothing.
        if (isSuccess) {
            mView.showToastCopySuccess();
        }
    }

    @Override
    public void init() {
        if (isFirst) {
            isFirst = false;
            SpClipBoardBean spClipBoardBean = SharedPreUtil.jsonToClassT(BaseApplication.getContext(), "spclipboardlist", SpClipBoardBean.class);
            if (spClipBoardBean!=null&&spClipBoardBean.list!=null) {
                for (int i = 0; i < spClipBoardBean.list.size(); i++) {
                    ClipBoardBean clipBoardBeanItem = new ClipBoardBean();
                    // The first stored entry starts selected, so the top row shows its copy view
                    // as soon as the list appears; only content is carried over from the stored
                    // items.
                    clipBoardBeanItem.isSelect = i==0;
                    clipBoardBeanItem.content = spClipBoardBean.list.get(i).content;
                    list.add(clipBoardBeanItem);
                }
            }
            mView.setList(list,true);
        }
    }

    @Override
    public void subscribe() {
        super.subscribe();
        CmdClientModel cmdClientModel = CmdClient1Manager.getInstance().getCmdClientModel(mUrl);
        if (cmdClientModel != null) {
            cmdClientModel.registerCallBack(this);
        }
    }

    @Override
    public void toCopy() {
        for (int i = 0; i < list.size(); i++) {
            ClipBoardBean clipboardBean = list.get(i);
            // Stops at the first selected entry; nothing is sent when no entry is selected or no
            // device has been bound.
            if (clipboardBean.isSelect) {
                if (mMobileDevice!=null) {
                    CmdClient1Manager.getInstance().send(mUrl,CmdWrapModel.createCmdWrapReqInfoForStr(100017,clipboardBean.content));
                    mView.showToast("复制成功");
                }
                break;
            }
        }
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        CmdClientModel cmdClientModel = CmdClient1Manager.getInstance().getCmdClientModel(mUrl);
        if (cmdClientModel != null) {
            cmdClientModel.unregisterCallBack(this);
        }
    }
}
