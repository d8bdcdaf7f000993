/*
 * Supplies the "mine" tab's data and actions. init sends the stored user info and a fixed list of
 * service rows to the view. The buy, renew, order, prepay and download actions each build a
 * request carrying user ID, access token and language, append its serialized form to a page
 * address read by numeric key, and hand the result to the view's toWeb. logout deletes stored
 * upload records and user info and sends the view to login. While subscribed, it listens on the
 * event bus for user info changes and message badge updates.
 */
package com.almenia.android.ui.function.mime;

import com.base.statistics.StatisticsManager;
import com.evtedex.commcon.manager.RealmManager;
import com.almenia.android.LocalApplication;
import com.almenia.android.PreManager;
import com.almenia.android.R;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.buildbean.MimeServiceBean;
import com.almenia.data.bean.realmBean.UpLoadRealmBean;
import com.almenia.data.bean.req.WebViewReqInfo;
import com.almenia.data.bean.resp.UserInfo;
import com.almenia.data.cfg.MimeCfg;
import com.almenia.data.model.LanguageManager;
import com.almenia.data.model.UserManager;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MimeFragmentPresenter extends MimeFragmentContract.Presenter {
    /**
     * Holds the rows built in init, which are then passed to the view's setListData.
     */
    private List<MimeServiceBean> list = new ArrayList<>();

    @Override
    public void init() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // User info is pushed only when UserManager has one; otherwise the name and ID views are
        // left as they are.
        if (userInfo != null) {
            mView.setUserInfo(userInfo);
        }
        //TODO 此次写死
        MimeServiceBean setSb = new MimeServiceBean();
        // Rows are added in this order: SET, PRE_PAY, IMPORTING_PATCHES, PC_DOWNLOAD, LOGOUT, and
        // the fragment maps taps by that position.
        setSb.type = MimeCfg.SET;
        // Names come from the application's string resources.
        setSb.name = LocalApplication.getInstance().getResources().getString(R.string.set);
        list.add(setSb);
        MimeServiceBean pre_pay_rechange = new MimeServiceBean();
        pre_pay_rechange.type = MimeCfg.PRE_PAY;
        pre_pay_rechange.name = LocalApplication.getInstance().getResources().getString(R.string.pre_pay_rechange);
        list.add(pre_pay_rechange);
        MimeServiceBean importing_patches = new MimeServiceBean();
        importing_patches.type = MimeCfg.IMPORTING_PATCHES;
        importing_patches.name = LocalApplication.getInstance().getResources().getString(R.string.importing_patches);
        list.add(importing_patches);
        MimeServiceBean pc_download = new MimeServiceBean();
        pc_download.type = MimeCfg.PC_DOWNLOAD;
        pc_download.name = LocalApplication.getInstance().getResources().getString(R.string.pc_download);
        list.add(pc_download);
        MimeServiceBean loginout = new MimeServiceBean();
        loginout.type = MimeCfg.LOGOUT;
        loginout.name = LocalApplication.getInstance().getResources().getString(R.string.logout);
        list.add(loginout);
        mView.setListData(list);

    }

    //退出登录
    @Override
    public void logout() {
        // Every UpLoadRealmBean row is queried before the transaction and deleted inside it.
        RealmResults upLoadRealmBeans = RealmManager.getRealm().where(UpLoadRealmBean.class).findAll();
        // executeTransaction runs execute and then commits, so the delete, the clearing of stored
        // user info and the switch to login all happen inside that transaction.
        RealmManager.getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                upLoadRealmBeans.deleteAllFromRealm();
                UserManager.getInstance().toClearSpUserInfo();
                mView.toLoginActivity();
            }
        });
        // The IM heartbeat is stopped only after the transaction call has returned.
        LocalApplication.getInstance().stopImHeart();
    }

    @Override
    public void queryOrder() {
        WebViewReqInfo webViewReqInfo = new WebViewReqInfo();
        webViewReqInfo.UserID = UserManager.getInstance().getUserId();
        webViewReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        webViewReqInfo.Language = LanguageManager.getInstance().getLanguage();
        // The page address is looked up by a numeric key; toBuy, toPCLoad, toPrePay and toRenew
        // repeat this method and differ only in the key they pass.
        String addr = PreManager.getInstance().getAppOpenPageUrl(1003L);
        // The serialized request is appended directly to the address; no separator is added here.
        String www = addr + webViewReqInfo.mapJsonForWeb();

        mView.toWeb(www);
    }

    @Override
    public void subscribe() {
        super.subscribe();
        // Registration lets the @Subscribe methods below receive events; unsubscribe undoes it.
        Event.register(this);
    }

    @Override
    public void toBuy() {
        WebViewReqInfo webViewReqInfo = new WebViewReqInfo();
        webViewReqInfo.UserID = UserManager.getInstance().getUserId();
        webViewReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        webViewReqInfo.Language = LanguageManager.getInstance().getLanguage();
        // Same steps as queryOrder, with a different page key.
        String addr = PreManager.getInstance().getAppOpenPageUrl(1000L);

        String www = addr + webViewReqInfo.mapJsonForWeb();
        mView.toWeb(www);
    }

    @Override
    public void toPCLoad() {
        WebViewReqInfo webViewReqInfo = new WebViewReqInfo();
        webViewReqInfo.UserID = UserManager.getInstance().getUserId();
        webViewReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        webViewReqInfo.Language = LanguageManager.getInstance().getLanguage();
        // Same steps as queryOrder, with a different page key.
        String addr = PreManager.getInstance().getAppOpenPageUrl(3001L);

        String www = addr + webViewReqInfo.mapJsonForWeb();
        mView.toWeb(www);
    }

    @Override
    public void toPrePay() {
        WebViewReqInfo webViewReqInfo = new WebViewReqInfo();
        webViewReqInfo.UserID = UserManager.getInstance().getUserId();
        webViewReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        webViewReqInfo.Language = LanguageManager.getInstance().getLanguage();
        // Same steps as queryOrder, with a different page key.
        String addr = PreManager.getInstance().getAppOpenPageUrl(1005L);

        String www = addr + webViewReqInfo.mapJsonForWeb();
        mView.toWeb(www);
    }

    @Override
    public void toRenew() {
        WebViewReqInfo webViewReqInfo = new WebViewReqInfo();
        webViewReqInfo.UserID = UserManager.getInstance().getUserId();
        webViewReqInfo.AccessToken = UserManager.getInstance().getAccessToken();
        webViewReqInfo.Language = LanguageManager.getInstance().getLanguage();
        // Same steps as queryOrder, with a different page key.
        String addr = PreManager.getInstance().getAppOpenPageUrl(1001L);

        String www = addr + webViewReqInfo.mapJsonForWeb();
        mView.toWeb(www);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        // After this the presenter no longer gets bus events, so the handlers stop touching the
        // view.
        Event.unregister(this);
    }


    /**
     * 更新用户信息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateUserInfo(Event.UpdateUserInfoEvent event) {
        // The event is ignored when it carries no user info or no view is attached.
        if (event != null && event.mUserInfo != null && mView != null) {
            mView.setUserInfo(event.mUserInfo);
        }
    }

    /**
     * 有消息事件 有消息 可以显示红点
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toShowMsgCount(Event.toShowMsgCount event) {
        if (event != null) {
            // The flag and message are forwarded as they are; the view decides what to show.
            mView.showMsgRedPoint(event.show, event.msgInfo);

        }
    }

    @Override
    public void collectData(String key) {
        // Keys are plain strings such as "Mine_buy", passed through unchanged.
        StatisticsManager.getInstance().toCollectUserData(key);
    }
}
