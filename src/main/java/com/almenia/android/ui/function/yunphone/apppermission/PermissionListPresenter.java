/*
 * Keeps the permission rows in memory, changes their isCheck flags in place, then asks the view to
 * redraw.
 */
package com.almenia.android.ui.function.yunphone.apppermission;

import com.almenia.data.bean.buildbean.PermissionBuildBean;

import java.util.ArrayList;
import java.util.List;

public class PermissionListPresenter extends PermissionListContract.Presenter {
    private boolean isCheckAll = false;
    private List<PermissionBuildBean> list = new ArrayList<>();

    @Override
    public void init() {
        // Builds 20 unchecked rows named 权限1 to 权限20; calling init again appends another 20.
        for (int i = 0;i<20;i++){
            PermissionBuildBean permissionBuildBean = new PermissionBuildBean();
            permissionBuildBean.name = "权限"+(i+1);
            permissionBuildBean.isCheck = false;
            list.add(permissionBuildBean);
        }

        mView.setList(list);
    }

    @Override
    public void onItemClick(PermissionBuildBean itemBean, int pos) {
        // Flips the clicked bean in place, so only its position needs redrawing.
        itemBean.isCheck = !itemBean.isCheck;
        mView.setIndex(itemBean,pos);
    }

    @Override
    public void toCheckAll(boolean isCheck) {
        // Every row gets the same state, then the whole list is sent again.
        this.isCheckAll = isCheck;
        for (PermissionBuildBean buildBean:list){
            buildBean.isCheck = isCheckAll;
        }
        mView.setList(list);
    }
}
