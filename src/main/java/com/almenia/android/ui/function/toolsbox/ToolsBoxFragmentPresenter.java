/*
 * Builds the tool list from two parallel arrays of icons and labels and hands it to the view as a
 * full replacement. buy and renew fill a WebViewReqInfo with the user id, access token and
 * language. They append its mapJsonForWeb string to a page URL from PreManager and ask the view to
 * open it. changeStatus rebuilds the list, and collectData forwards event keys to
 * StatisticsManager.
 */
package com.almenia.android.ui.function.toolsbox;

import com.base.statistics.StatisticsManager;
import com.almenia.android.PreManager;
import com.almenia.android.R;
import com.almenia.android.data.bean.ToolsBoxBean;
import com.almenia.data.bean.base.ReqCfg;
import com.almenia.data.bean.req.WebViewReqInfo;
import com.almenia.data.model.LanguageManager;
import com.almenia.data.model.UserManager;

import java.util.ArrayList;
import java.util.List;

public class ToolsBoxFragmentPresenter extends ToolsBoxFragmentContract.Presenter {

    /**
     * resData and strDataCN are parallel: index i gives both the icon and the label of one tool.
     * The two arrays must keep the same length and order, because init indexes resData with
     * strDataCN's index.
     */
    private static final int[] resData = {
            R.drawable.icon_tools_box_all_restart,
            R.drawable.icon_tools_box_all_reset,
            R.drawable.icon_tools_box_root,
            R.drawable.icon_tools_box_upload_file,
            R.drawable.icon_batch_open_app,
            R.drawable.icon_batch_close_app,
            R.drawable.icon_batch_install_app,
            R.drawable.icon_batch_key_new,
            R.drawable.icon_batch_permission
    };
    /**
     * These labels are matched literally by the click switch in ToolsBoxFragment, so renaming one
     * here silently disables that tool.
     */
    private static final String[] strDataCN = {
            "批量重启",
            "批量重置",
            "Root",
            "文件上传",
            "批量启动",
            "批量关闭",
            "批量安装",
            "批量模拟",
            "批量权限"
    };
    @Override
    public void init() {
        List<ToolsBoxBean> toolsBoxBeans = new ArrayList<>();
        for (int i = 0; i < strDataCN.length; i++) {
            // Index 2 is the "Root" entry. It is left out when ReqCfg.ChannelName equals either of
            // two channel names, ignoring case, so those builds show 8 of the 9 tools.
            if (((ReqCfg.ChannelName.equalsIgnoreCase("oppo") || ReqCfg.ChannelName.equalsIgnoreCase("huawei")) && i == 2)){
                continue;
            }
            ToolsBoxBean toolsBoxBean = new ToolsBoxBean();
            toolsBoxBean.Res = resData[i];
            toolsBoxBean.str = strDataCN[i];
            toolsBoxBeans.add(toolsBoxBean);
        }
        mView.setData(toolsBoxBeans,true);
    }

    @Override
    public void toBuy() {
        WebViewReqInfo webViewReqInfo = new WebViewReqInfo();
        webViewReqInfo.UserID = UserManager.getInstance().getUserId();
        webViewReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        webViewReqInfo.Language = LanguageManager.getInstance().getLanguage();
        // toRenew builds the same URL but requests the page keyed by a different id.
        String webUrl = PreManager.getInstance().getAppOpenPageUrl(1000L);

        // The parameter string is concatenated directly, with no separator added here.
        webUrl = webUrl + webViewReqInfo.mapJsonForWeb();
        mView.toBuyWeb(webUrl);
    }

    @Override
    public void toRenew() {
        WebViewReqInfo webViewReqInfo = new WebViewReqInfo();
        webViewReqInfo.UserID = UserManager.getInstance().getUserId();
        webViewReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        webViewReqInfo.Language = LanguageManager.getInstance().getLanguage();
        String webUrl = PreManager.getInstance().getAppOpenPageUrl(1001L);

        webUrl = webUrl + webViewReqInfo.mapJsonForWeb();
        mView.toBuyWeb(webUrl);
    }

    @Override
    public void toOrderOrRenew() {
        mView.showBuyDialog();
    }

    @Override
    public void changeStatus() {
        // A refresh rebuilds the list from scratch, so the view receives setData with isFirst true
        // again.
        init();
    }

    @Override
    public void collectData(String type) {
        StatisticsManager.getInstance().toCollectUserData(type);
    }
}
