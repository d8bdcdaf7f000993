/*
 * Holds the options and their isSelect flags. Every change re-sends the whole list to the view,
 * and submitting picks the first selected entry.
 */
package com.almenia.android.ui.function.yunphone;

import com.hjq.toast.ToastUtils;

import com.almenia.data.bean.resp.PhonereSolutionconfigs;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择分辨率presenter
 */
public class ChooseResolutionPresenter extends ChooseResolutionContract.Presenter {
    private List<PhonereSolutionconfigs> list = new ArrayList<>();

    /**
     * 初始化
     *
     * @param resolutions
     */
    @Override
    public void init(List<PhonereSolutionconfigs> resolutions) {
        // Expects a non-null list; the dialog always passes its own list.
        list.addAll(resolutions);
        mView.setList(list);
    }

    /**
     * 列表点击事件
     *
     * @param position
     */
    @Override
    public void onItemClick(int position) {
        // After a valid tap exactly one row is selected. A position past the end changes nothing,
        // and a negative one such as -1 passes this check and clears every flag. The list is
        // re-sent either way.
        if (list != null && list.size() > position) {
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.get(i).isSelect = true;
                } else {
                    list.get(i).isSelect = false;
                }
            }
        }
        mView.setList(list);
    }

    @Override
    public void toSetResolution() {
        // Returns at the first selected entry. With nothing selected it only shows a toast, and
        // the view is not called.
        for (PhonereSolutionconfigs configs : list) {
            if (configs.isSelect) {
                mView.toSetResolution(configs);
                return;
            }
        }
        ToastUtils.show("请选择一个分辨率");
    }
}
