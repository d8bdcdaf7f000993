/*
 * Tests of the Mine tab of MainActivity and the settings pages it leads to, driven through
 * AppDriver under Robolectric. setUp takes AppDriver's server and starts the app before each test.
 * Each test then registers or logs in with the app's own HttpManager calls, walks screens with
 * click, next and returnTo, and checks both the views and what the server kept or changed. Helpers
 * reach the deeper screens in the app's order (Mine tab, settings, account security), read
 * RecyclerView rows after letting layout run, and call web pages' JSTaoXYun bridge directly.
 */
package com.almenia.android.jobs;

import static com.almenia.android.AppDriver.click;
import static com.almenia.android.AppDriver.dialog;
import static com.almenia.android.AppDriver.first;
import static com.almenia.android.AppDriver.idle;
import static com.almenia.android.AppDriver.next;
import static com.almenia.android.AppDriver.returnTo;
import static com.almenia.android.AppDriver.start;
import static com.almenia.android.AppDriver.text;
import static com.almenia.android.AppDriver.toast;
import static com.almenia.android.AppDriver.type;
import static com.almenia.android.AppDriver.v;
import static com.almenia.android.AppDriver.waitFor;
import static com.almenia.android.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson.JSONObject;
import com.almenia.android.AppDriver;
import com.almenia.android.ui.function.login.LoginActivity;
import com.almenia.android.ui.function.login.SetLanguageActivity;
import com.almenia.android.ui.function.mime.AccountSecurityActivity;
import com.almenia.android.ui.function.mime.ChangePsdActivity;
import com.almenia.android.ui.function.mime.EditNicknameActivity;
import com.almenia.android.ui.function.mime.EditUserInfoActivity;
import com.almenia.android.ui.function.mime.FeedBackActivity;
import com.almenia.android.ui.function.mime.ImportingPatchesActivity;
import com.almenia.android.ui.function.mime.LoginLogActivity;
import com.almenia.android.ui.function.mime.MsgActivity;
import com.almenia.android.ui.function.mime.NetTestActivity;
import com.almenia.android.ui.function.mime.PatchImportDeviceListActivity;
import com.almenia.android.ui.function.mime.SetActivity;
import com.almenia.android.ui.function.toolsbox.SimCodeListActivity;
import com.almenia.android.ui.function.yunphone.BindPhoneActivity;
import com.almenia.android.ui.gui.SplashActivity;
import com.almenia.android.ui.main.MainActivity;
import com.almenia.android.ui.web.WebViewActivity;
import com.almenia.android.PreManager;
import com.almenia.data.bean.Event;
import com.almenia.data.bean.resp.UserInfo;
import com.almenia.data.model.LanguageManager;
import com.almenia.data.model.UserManager;
import com.almenia.pad.wxapi.WXPayEntryActivity;
import com.almenia.standin.StandInServer;
import com.evtedex.api.api.HttpManager;
import com.evvario.policy.ContractInfoActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 54-68 (survey jobs.md §3G): the Mine tab of MainActivity, the settings and the pages they open. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Runs after every test so screens left open do not leak into the next test's lookups.
     */
    @After
    public void finishScreens() {
        AppDriver.finishAll();
    }

    /**
     * Account that login() signs into; the refusal test expects its password on the server to stay
     * PSD.
     */
    private static final String PHONE = "13800000001";
    /**
     * Password used by every register and login in this class.
     */
    private static final String PSD = "abc12345";
    /**
     * Set in setUp and shared by the tests and the kept helper.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        // Every test begins with the app started; registering or logging in comes afterwards.
        AppDriver.appStart();
    }

    @Test
    public void job54_editNickname() {
        // register stores the new user in UserManager, so the Mine tab opened next shows this
        // account.
        String phone = register("13901300054");
        MainActivity m = mine();
        click(v(m, "tv_fragment_mime_edit"));
        EditUserInfoActivity info = next(EditUserInfoActivity.class);
        // The form starts from the server's current nickname, both here and in the editor below.
        assertEquals(server.user(phone).getString("NickName"), text(info, "tv_activity_edit_userinfo_nickname"));
        click(v(info, "fl_activity_edit_userinfo_change_nickname"));
        EditNicknameActivity n = next(EditNicknameActivity.class);
        assertEquals(server.user(phone).getString("NickName"), text(n, "ev_activity_edit_nickname_save"));
        type(n, "ev_activity_edit_nickname_save", "小云54");
        click(v(n, "tv_activity_edit_nickname_save"));
        // A successful save shows the toast, closes the editor and changes the server record.
        waitForToast("昵称保存成功");
        assertTrue(n.isFinishing());
        assertEquals("小云54", server.user(phone).getString("NickName"));
        // The Mine tab opened earlier must already show the new name after a short idle, without
        // being opened again.
        idle(100);
        assertEquals("小云54", text(m, "tv_fragment_mime_name"));
        // returnTo brings the user-info page back to the front, where the name must also be
        // refreshed.
        returnTo(info);
        assertEquals("小云54", text(info, "tv_activity_edit_userinfo_nickname"));
    }

    @Test
    public void job55_changePasswordWithCodeToTheBoundPhone() {
        String phone = register("13901300055");
        // With a phone bound, the change-password entry opens ChangePsdActivity prefilled with
        // that phone.
        ChangePsdActivity c = changePsd(ChangePsdActivity.class);
        assertEquals(phone, text(c, "et_activity_change_psd_phone"));
        click(v(c, "tv_activity_change_get_code"));
        // lastCode gives the latest code the server issued for the phone; the test types it in as
        // a user would.
        waitFor("code", () -> server.lastCode(phone) != null);
        type(c, "et_activity_change_psd_code", server.lastCode(phone));
        type(c, "et_activity_change_psd", "newpass55");
        click(v(c, "tv_activity_change_next_step"));
        waitForToast("修改成功");
        assertTrue(c.isFinishing());
        // The server's record now holds the typed password.
        assertEquals("newpass55", server.user(phone).getString("Password"));
    }

    @Test
    public void job56_bindPhoneNumber() {
        String phone = "13901300056";
        try {
            // This account has no phone bound (finally clears MobilePhone again), so the same
            // entry opens BindPhoneActivity instead.
            login("13800000002");
            BindPhoneActivity b = changePsd(BindPhoneActivity.class);
            type(b, "et_activity_bind_phone_phone", phone);
            click(v(b, "tv_activity_bind_phone_get_msg_code"));
            waitFor("code", () -> server.lastCode(phone) != null);
            type(b, "et_activity_bind_phone_msg_code", server.lastCode(phone));
            click(v(b, "tv_activity_bind_phone_to_bind"));
            waitForToast("绑定成功");
            assertTrue(b.isFinishing());
            assertEquals(phone, UserManager.getInstance().getUserInfo().MobilePhone);
            // Looking the user up by the new number finds the record whose UserName is still the
            // login name.
            assertEquals("13800000002", server.user(phone).getString("UserName"));
        } finally {
            // Clears the binding so later tests see this account without a phone.
            server.user("13800000002").put("MobilePhone", "");
        }
    }

    @Test
    public void job57_loginLogPagesOnScroll() {
        String phone = register("13901300057");
        // 54 logins; the waits below expect 50 rows after the first page and 55 in all, one more
        // than these logins.
        for (int i = 0; i < 54; i++) {
            login(phone);
        }
        click(v(accountSecurity(), "fl_activity_account_security_login_log"));
        LoginLogActivity l = next(LoginLogActivity.class);
        RecyclerView rv = v(l, "rv_activity_login_log_list");
        waitFor("first page", () -> data(rv) == 50);
        // The first row's device-name view shows the phone number.
        assertEquals(phone, text(row(rv, 0), "iv_activity_login_log_list_item_device_name"));
        // Scrolling to position 50, just past the first page's last row, must load the next page.
        rv.scrollToPosition(50);
        waitFor("second page", () -> data(rv) == 55);
    }

    @Test
    public void job58_cancelAccountThenLoggedOut() {
        String phone = register("13901300058");
        AccountSecurityActivity s = accountSecurity();
        click(v(s, "btn_account_cancellation"));
        // dialog() gives the dialog now showing; its decor view holds the title and the submit
        // button.
        View d = dialog().getWindow().getDecorView();
        assertEquals("账号注销", text(d, "tv_title"));
        click(v(d, "btn_submit"));
        waitForToast("账号注销成功");
        // After cancelling, the app must go to LoginActivity.
        next(LoginActivity.class);
        // The server has dropped the user, and the app_config preferences no longer hold a saved
        // UserInfo.
        assertNull(server.user(phone));
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("app_config", 0).getString("UserInfo", null));
    }

    @Test
    public void job59_feedbackWithImages() throws Exception {
        login(PHONE);
        click(v(settings(), "fl_activity_set_feedback"));
        FeedBackActivity f = next(FeedBackActivity.class);
        // The contact field starts out filled with the logged-in phone number.
        assertEquals(PHONE, text(f, "et_activity_feedback_email"));
        pickPhotos(f, image("a59.jpg", 1), image("b59.png", 2));
        RecyclerView rv = v(f, "rv_activity_feedback");
        // Two photos make three adapter items, so the list keeps one more cell besides the photos.
        assertEquals(3, rv.getAdapter().getItemCount());
        type(f, "et_activity_feedback_content", "反馈59：画面卡顿");
        // The counter shows the content length out of 200: the nine characters of the typed text
        // give 9/200.
        assertEquals("9/200", text(f, "tv_activity_feedback_et_count"));
        click(v(f, "tv_activity_feedback_commit"));
        waitForToast("提交成功");
        // Waits until the server keeps a FeedBack body with this content.
        JSONObject fb = kept("FeedBack", "反馈59：画面卡顿");
        assertEquals(PHONE, fb.getString("Title"));
        List<String> pics = fb.getJSONArray("Pics").toJavaList(String.class);
        assertEquals(2, pics.size());
        // The names come back in reverse pick order: the png picked second is first.
        assertTrue(pics.get(0).endsWith(".png") && pics.get(1).endsWith(".jpg"));
        // Each returned name must also arrive as an upload; uploads may finish after the FeedBack
        // post, hence the wait.
        waitFor("uploads", () -> server.uploaded(pics.get(0)) != null && server.uploaded(pics.get(1)) != null);
    }

    @Test
    public void job60_readMessages() {
        login(PHONE);
        click(v(mine(), "iv_fragment_mime_chat"));
        MsgActivity a = next(MsgActivity.class);
        RecyclerView rv = v(a, "rv_activity_msg_list");
        // At least three messages; the first two titles and the first time are checked in list
        // order.
        waitFor("messages", () -> rv.getAdapter().getItemCount() >= 3);
        View first = row(rv, 0);
        assertEquals("续费提醒", text(first, "tv_activity_msg_list_item_title"));
        assertEquals("2024-05-12 08:00:00", text(first, "tv_activity_msg_list_item_time"));
        assertEquals("新功能上线", text(row(rv, 1), "tv_activity_msg_list_item_title"));
    }

    @Test
    public void job61_networkTest() {
        login(PHONE);
        NetTestActivity a = start(NetTestActivity.class);
        // The carrier line must show the local-network label; the IP pattern accepts IPv4 or IPv6
        // text.
        waitFor("carrier", () -> "局域网".equals(text(a, "tv_activity_net_test_carrier_information")));
        waitFor("ip", () -> text(a, "tv_activity_net_test_ip_address").matches("[0-9a-f.:]+"));
        click(v(a, "tv_activity_net_test_start_testing"));
        waitFor("verdict", () -> toast() != null && toast().startsWith("网络"));
        // The exact verdict is checked only when no executable ping is on PATH, where the test
        // expects the poor-network verdict.
        if (!pingInstalled()) {
            assertEquals("网络较差，容易出现卡顿", toast());
        }
    }

    @Test
    public void job62_importPatchOntoPhones() {
        login(PHONE);
        // Item 2 of the Mine list opens the patch-import page.
        item(mine(), "rv_mime", 2);
        ImportingPatchesActivity a = next(ImportingPatchesActivity.class);
        // Two patch codes, one per line.
        type(a, "et_activity_importing_patches_content", "5f1c2a3e-0001-4c2b-9a10-000000000001\n5f1c2a3e-0002-4c2b-9a10-000000000002");
        click(v(a, "tv_activity_importing_patches_commit"));
        PatchImportDeviceListActivity p = next(PatchImportDeviceListActivity.class);
        RecyclerView rv = v(p, "rv_importing_patches_list");
        // At least 15 phones are listed; only the first is selected for the import.
        waitFor("phones", () -> rv.getAdapter().getItemCount() >= 15);
        click(row(rv, 0));
        click(v(p, "tv_activity_importing_patches_to_import"));
        waitFor("importing", () -> "补丁导入中".equals(text(row(rv, 0), "tv_importing_patches_device_loading")));
        // The last CommandChannel body must be command type 20 carrying both patch GUIDs.
        JSONObject cmd = server.kept("CommandChannel").get(server.kept("CommandChannel").size() - 1);
        assertEquals(20, cmd.getIntValue("CommandType"));
        assertEquals(2, cmd.getJSONObject("Command").getJSONArray("PatchGUIDs").size());
        // The row's status changes only when the app next polls, so the wait has to cover that
        // poll.
        waitFor("30 s poll says done", () -> "成功".equals(text(row(rv, 0), "tv_importing_patches_device_loading")));
        click(v(p, "tv_activity_importing_patches_delete_success"));
        // Exactly 14 rows remain after the successful ones are removed.
        assertEquals(14, rv.getAdapter().getItemCount());
    }

    @Test
    public void job63_webPagesWithSignedQueryAndBridge() {
        login(PHONE);
        click(v(mine(), "fl_mime_buy_phone"));
        WebViewActivity w = next(WebViewActivity.class);
        BridgeWebView page = first(w.getWindow().getDecorView(), BridgeWebView.class);
        String url = shadowOf((WebView) page).getLastLoadedUrl();
        // The buy page URL must carry the user id 10001 and the access token.
        assertTrue(url, url.startsWith("http://static.example/pages/buy.html") && url.contains("10001") && url.contains(UserManager.getInstance().getAccessToken()));
        js(page, "{\"name\":\"setTitle\",\"param\":\"购买云手机\"}");
        assertEquals("购买云手机", text(w, "tv_title"));
        js(page, "{\"name\":\"setNavBackgroundColor\",\"param\":{\"r\":255,\"g\":0,\"b\":0,\"a\":1}}");
        // r 255, g 0, b 0 with a 1 gives opaque red: alpha 1 maps to 0xff, so the colour is
        // 0xffff0000.
        assertEquals(0xffff0000, ((ColorDrawable) v(w, "vg_title").getBackground()).getColor());
        assertEquals(UserManager.getInstance().getAccessToken(), JSON.parseObject(js(page, "{\"name\":\"getBaseParameter\"}")).getString("AccessToken"));
        assertEquals(10001, JSON.parseObject(js(page, "{\"name\":\"getUserInfo\"}")).getIntValue("UserID"));
        // addBaseParameter answers with a sign and with data that holds the OrderID passed in.
        JSONObject signed = JSON.parseObject(js(page, "{\"name\":\"addBaseParameter\",\"param\":{\"OrderID\":7}}"));
        assertNotNull(signed.getString("sign"));
        assertEquals(7, JSON.parseObject(signed.getString("data")).getIntValue("OrderID"));
        js(page, "{\"name\":\"openBrowser\",\"param\":{\"url\":\"http://static.example/pages/pc.html\"}}");
        // openBrowser must start an activity whose data is the given URL; the shadow application
        // records it.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("http://static.example/pages/pc.html"), browser.getData());
        js(page, "{\"name\":\"popBack\"}");
        assertTrue(w.isFinishing());
        // A page opened by URL. After it moves to another host, the user and signing calls must
        // answer null.
        WebViewActivity about = start(WebViewActivity.class, new Intent().putExtra("web_url", "http://static.example/pages/about.html"));
        BridgeWebView aboutPage = first(about.getWindow().getDecorView(), BridgeWebView.class);
        aboutPage.loadUrl("http://elsewhere.example/page.html");
        assertNull("a page of another host gets no user", js(aboutPage, "{\"name\":\"getUserInfo\"}"));
        assertNull(js(aboutPage, "{\"name\":\"addBaseParameter\",\"param\":{\"OrderID\":7}}"));
        js(aboutPage, "{\"name\":\"closeWeb\"}");
        assertTrue(about.isFinishing());
    }

    @Test
    public void job64_payFromPageAnswersNotPaid() {
        login(PHONE);
        click(v(mine(), "fl_mimie_renew_buy"));
        WebViewActivity w = next(WebViewActivity.class);
        BridgeWebView page = first(w.getWindow().getDecorView(), BridgeWebView.class);
        String[] told = {null};
        String body = "{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}";
        // The JSON holding Body is encoded twice, so param arrives as a quoted string that the app
        // parses again.
        page.dispatchHandler("JSTaoXYun", "{\"name\":\"wxpay\",\"param\":" + JSON.toJSONString(JSON.toJSONString(new JSONObject().fluentPut("Body", body))) + "}", a -> told[0] = a);
        // Opening WXPayEntryActivity makes the app answer the pending wxpay call with the text
        // false.
        start(WXPayEntryActivity.class);
        assertEquals("false", told[0]);
        // Registers an activity for the alipays scheme so the app finds Alipay installed and goes
        // on to the pay call.
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Pay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        told[0] = null;
        page.dispatchHandler("JSTaoXYun", "{\"name\":\"alipay\",\"param\":\"{\\\"Body\\\":\\\"order=1\\\"}\"}", a -> told[0] = a);
        waitFor("alipay answer", () -> told[0] != null);
        assertEquals("false", told[0]);
        // Unpaid answers must leave the page open.
        assertFalse(w.isFinishing());
    }

    @Test
    public void job65_settingsPage() {
        login(PHONE);
        SetActivity s = settings();
        // Version name as the settings page shows it.
        assertEquals("v1.0.0.1", text(s, "tv_activity_set_version_name"));
        click(v(s, "rl_activity_set_check_for_updates"));
        waitForToast("当前已是最新版本");
        click(v(s, "fl_activity_set_using_help"));
        // Help and about must open WebViewActivity at the URLs PreManager gives for 3003 and 3002.
        assertTrue(webUrl().startsWith(PreManager.getInstance().getAppOpenPageUrl(3003L)));
        click(v(s, "fl_activity_set_about_us"));
        assertTrue(webUrl().startsWith(PreManager.getInstance().getAppOpenPageUrl(3002L)));
        // Each of the three agreement buttons opens ContractInfoActivity on its own help page,
        // taken with next() after each click.
        click(v(s, "btn_user_agreement"));
        ContractInfoActivity c = next(ContractInfoActivity.class);
        assertEquals("http://static.example/help/agreement.html", shadowOf((WebView) v(c, "webview")).getLastLoadedUrl());
        click(v(s, "btn_privacy_policy"));
        c = next(ContractInfoActivity.class);
        assertEquals("http://static.example/help/privacy.html", shadowOf((WebView) v(c, "webview")).getLastLoadedUrl());
        click(v(s, "btn_green_ad"));
        c = next(ContractInfoActivity.class);
        assertEquals("http://static.example/help/security.html", shadowOf((WebView) v(c, "webview")).getLastLoadedUrl());
        click(v(s, "fl_activity_set_account_security"));
        next(AccountSecurityActivity.class);
        click(v(s, "fl_activity_set_feedback"));
        next(FeedBackActivity.class);
        // The back arrow closes settings.
        click(v(s, "iv_activity_set_back"));
        assertTrue(s.isFinishing());
    }

    @Test
    public void job67_switchLanguage() {
        login(PHONE);
        SetLanguageActivity a = start(SetLanguageActivity.class);
        RecyclerView rv = v(a, "rv_activity_set_language_list");
        idle(100);
        // Three languages are listed, and row 2 is the one chosen.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("简体中文", text(row(rv, 2), "tv_set_language_list_item_name"));
        click(row(rv, 2));
        click(v(a, "tv_activity_set_language_to_save"));
        assertEquals("语言已切换为简体中文", toast());
        // Saving restarts the app from SplashActivity with zh-CN stored.
        next(SplashActivity.class);
        assertEquals("zh-CN", LanguageManager.getInstance().getLanguage());
    }

    @Test
    public void job68_simOperatorCodeList() {
        login(PHONE);
        start(MainActivity.class);
        // The country list has to be loaded before the code-list screen opens, which reads it.
        waitFor("device/GetCountryMobileOperator", () -> PreManager.getInstance().getCountryList() != null);
        List<Event.SimCode> picked = new ArrayList<>();
        // Registered on the default EventBus only for this test; finally unregisters it so later
        // posts are not caught.
        Object sub = new SimCodeCatcher(picked);
        EventBus.getDefault().register(sub);
        try {
            // A Bundle without type opens the country list.
            SimCodeListActivity a = start(SimCodeListActivity.class, new Intent().putExtras(new Bundle()));
            RecyclerView rv = v(a, "rv_activity_sim_code_list");
            idle(100);
            assertEquals(2, rv.getAdapter().getItemCount());
            // The keyword leaves one of the two countries; clicking it posts a SimCode and closes
            // the screen.
            type(a, "et_activity_one_key_new_info_keyword", "美");
            idle(100);
            assertEquals(1, rv.getAdapter().getItemCount());
            click(row(rv, 0));
            assertTrue(a.isFinishing());
            Bundle b = new Bundle();
            // type 1 with CountryCode CN opens that country's operators instead of the countries.
            b.putInt("type", 1);
            b.putString("CountryCode", "CN");
            SimCodeListActivity ops = start(SimCodeListActivity.class, new Intent().putExtras(b));
            RecyclerView list = v(ops, "rv_activity_sim_code_list");
            idle(100);
            assertEquals("中国联通", text(row(list, 1), "tv_sim_code_list_item_name"));
            click(row(list, 1));
            // Two events in order: the country pick, then the operator pick.
            assertEquals(2, picked.size());
            assertEquals("US", picked.get(0).CountryCode);
            assertEquals("CUCC", picked.get(1).OperatorCode);
        } finally {
            EventBus.getDefault().unregister(sub);
        }
    }

    @Test
    public void accountFormsRefuseWhatTheCodeRefuses() {
        login(PHONE);
        EditNicknameActivity n = start(EditNicknameActivity.class);
        // Each refusal is checked through its toast right after the click.
        type(n, "ev_activity_edit_nickname_save", "");
        click(v(n, "tv_activity_edit_nickname_save"));
        assertEquals("请输入昵称", toast());
        ChangePsdActivity c = start(ChangePsdActivity.class);
        click(v(c, "tv_activity_change_next_step"));
        assertEquals("请输入验证码", toast());
        // With the code filled but a short password, the length check is the one that answers.
        type(c, "et_activity_change_psd_code", "12345x");
        type(c, "et_activity_change_psd", "short");
        click(v(c, "tv_activity_change_next_step"));
        assertEquals("密码过短", toast());
        // A password long enough passes the local checks, so the request goes out and the server
        // refuses the code.
        type(c, "et_activity_change_psd", "wrongcode1");
        click(v(c, "tv_activity_change_next_step"));
        waitFor("server's answer", () -> "验证码错误或已过期".equals(toast()));
        assertFalse(c.isFinishing());
        // The refused change leaves the stored password as it was.
        assertEquals(PSD, server.user(PHONE).getString("Password"));
        BindPhoneActivity b = start(BindPhoneActivity.class);
        click(v(b, "tv_activity_bind_phone_to_bind"));
        assertEquals("请输入手机号", toast());
        // PHONE already belongs to a user, so the server refuses to send a code for it.
        type(b, "et_activity_bind_phone_phone", PHONE);
        click(v(b, "tv_activity_bind_phone_get_msg_code"));
        waitFor("server's answer", () -> "该手机号已被绑定".equals(toast()));
    }

    @Test
    public void feedbackAndPatchFormsRefuseWhatTheCodeRefuses() {
        login(PHONE);
        // FeedBack count before the attempts, so the refusals are shown to post nothing.
        int before = server.kept("FeedBack").size();
        FeedBackActivity f = start(FeedBackActivity.class);
        click(v(f, "tv_activity_feedback_commit"));
        assertEquals("请输入反馈内容", toast());
        type(f, "et_activity_feedback_content", "有内容");
        type(f, "et_activity_feedback_email", "");
        click(v(f, "tv_activity_feedback_commit"));
        assertEquals("请输入邮箱或手机号", toast());
        assertEquals(before, server.kept("FeedBack").size());
        ImportingPatchesActivity a = start(ImportingPatchesActivity.class);
        click(v(a, "tv_activity_importing_patches_commit"));
        assertEquals("请输入补丁码", toast());
        // One valid code and one malformed line: the page shows the error tip and keeps the text
        // as typed.
        type(a, "et_activity_importing_patches_content", "5f1c2a3e-0001-4c2b-9a10-000000000001\nbad-code");
        click(v(a, "tv_activity_importing_patches_commit"));
        waitFor("error tips", () -> "补丁码错误，请检查后重新输入".equals(text(a, "tv_activity_importing_patches_tips")));
        assertEquals("5f1c2a3e-0001-4c2b-9a10-000000000001\nbad-code", text(a, "et_activity_importing_patches_content"));
        assertFalse(a.isFinishing());
        // Opens the device list directly with a patch code, then imports without choosing any
        // phone.
        PatchImportDeviceListActivity p = start(PatchImportDeviceListActivity.class,
                new Intent().putExtra("checkPatchCode", "5f1c2a3e-0001-4c2b-9a10-000000000001"));
        click(v(p, "tv_activity_importing_patches_to_import"));
        assertEquals("请至少选择一台云手机", toast());
    }

    @Test
    public void alipayNotInstalledIsToldAndNothingPaid() {
        login(PHONE);
        // This test registers nothing for the alipays scheme, so the app finds no Alipay.
        WebViewActivity w = start(WebViewActivity.class, new Intent().putExtra("web_url", "http://static.example/pages/prepay.html"));
        String[] told = {null};
        first(w.getWindow().getDecorView(), BridgeWebView.class).dispatchHandler("JSTaoXYun", "{\"name\":\"alipay\",\"param\":\"{}\"}", a -> told[0] = a);
        assertEquals("未安装支付宝", toast());
        idle(100);
        // Only the toast appears; the page's callback is never called.
        assertNull(told[0]);
    }

    // ---- helpers ----

    /** The app's own register call (as RegisterActivityPresenter), its answer kept as the app keeps it. */
    private String register(String phone) {
        // Asks for a code first so server.lastCode has one to pass to toRegister.
        HttpManager.getInstance().GetEmailCode(phone, 1).blockingFirst();
        UserInfo u = HttpManager.getInstance().toRegister(phone, PSD, server.lastCode(phone)).blockingFirst().UserData;
        UserManager.getInstance().setUserInfo(u);
        return phone;
    }

    /** The app's own login call (as LoginActivityPresenter), its answer kept as the app keeps it. */
    private static void login(String phone) {
        // Every call logs in again and replaces the stored user info; job57 relies on each call
        // adding a login-log entry.
        UserManager.getInstance().setUserInfo(HttpManager.getInstance().toLogin(6, phone, PSD, "", "", "", "", "").blockingFirst().UserData);
    }

    /** MainActivity as Android starts it, on its Mine tab. */
    private static MainActivity mine() {
        MainActivity m = start(MainActivity.class);
        // Picks the Mine tab by clicking its tab view, as a user would.
        click(v(m, "fl_mime"));
        return m;
    }

    private static SetActivity settings() {
        // Item 0 of the Mine list opens settings.
        item(mine(), "rv_mime", 0);
        return next(SetActivity.class);
    }

    private static AccountSecurityActivity accountSecurity() {
        click(v(settings(), "fl_activity_set_account_security"));
        return next(AccountSecurityActivity.class);
    }

    /** Account security's "change password": the bound phone's form, or binding a phone first. */
    private static <T extends Activity> T changePsd(Class<T> cls) {
        // The caller names the screen it expects, which depends on whether the account has a phone
        // bound.
        click(v(accountSecurity(), "fl_activity_account_security_change_psd"));
        return next(cls);
    }

    private static void item(Activity a, String rvId, int position) {
        RecyclerView rv = v(a, rvId);
        // Lets the list lay out before a row is asked for.
        idle(100);
        click(row(rv, position));
    }

    private static int data(RecyclerView rv) {
        // Size of the adapter's data list, which leaves out any extra views the adapter adds, such
        // as a load-more footer, that getItemCount would include.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private static View row(RecyclerView rv, int position) {
        idle(100);
        // Gives null for a row that is not laid out, for example one off screen, and the assert
        // then names the position.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    /** Hands the album's answer back as EasyPhotos does: the picked Photo list under "keyOfEasyPhotosResult". */
    private static void pickPhotos(FeedBackActivity f, File... files) {
        // Granting storage and camera lets the add-image click go straight to the album instead of
        // asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView rv = v(f, "rv_activity_feedback");
        click(v(row(rv, 0), "iv_feedback_item_img"));
        // The click must have started EasyPhotosActivity for a result; its reply is built here by
        // hand.
        ShadowActivity.IntentForResult album = shadowOf(f).getNextStartedActivityForResult();
        assertEquals("com.huantansheng.easyphotos.ui.EasyPhotosActivity", album.intent.getComponent().getClassName());
        ArrayList<Photo> photos = new ArrayList<>();
        for (File file : files) {
            // Each Photo gets type image/jpeg, whatever the file's extension.
            photos.add(new Photo(file.getName(), Uri.fromFile(file), file.getPath(), file.length(), "image/jpeg"));
        }
        shadowOf(f).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        idle(100);
    }

    private static File image(String name, int seed) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes text made from seed and name, so each file has its own content and a non-zero
            // length.
            out.write(("image " + seed + " " + name).getBytes());
        }
        return file;
    }

    private JSONObject kept(String kind, String content) {
        // Waits for a kept body with matching Content, then returns the first one that matches.
        waitFor(kind, () -> server.kept(kind).stream().anyMatch(k -> content.equals(k.getString("Content"))));
        return server.kept(kind).stream().filter(k -> content.equals(k.getString("Content"))).findFirst().get();
    }

    private static String webUrl() {
        WebViewActivity w = next(WebViewActivity.class);
        // The URL the page's WebView last loaded.
        return shadowOf((WebView) first(w.getWindow().getDecorView(), BridgeWebView.class)).getLastLoadedUrl();
    }

    /** Calls the page's JSTaoXYun bridge as the page's script would; returns what the app answered. */
    private static String js(BridgeWebView page, String data) {
        String[] answer = {null};
        // Asserts that a JSTaoXYun handler exists; the idle lets the answer arrive, and null means
        // the app gave none.
        assertTrue(page.dispatchHandler("JSTaoXYun", data, a -> answer[0] = a));
        idle(100);
        return answer[0];
    }

    private static boolean pingInstalled() {
        // Looks in each PATH directory for an executable named ping; with PATH unset, split throws
        // NullPointerException.
        for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
            if (new File(dir, "ping").canExecute()) {
                return true;
            }
        }
        return false;
    }

    /** Receives the codes SimCodeListActivity posts, as the phone-parameter page would. */
    public static class SimCodeCatcher {
        /**
         * The list the test passes in; events are added to it in the order they are posted.
         */
        private final List<Event.SimCode> picked;

        SimCodeCatcher(List<Event.SimCode> picked) {
            this.picked = picked;
        }

        /**
         * EventBus calls this for each posted Event.SimCode while the catcher is registered; the
         * class and method are public so EventBus can call them.
         */
        @Subscribe
        public void onSimCode(Event.SimCode code) {
            picked.add(code);
        }
    }
}
