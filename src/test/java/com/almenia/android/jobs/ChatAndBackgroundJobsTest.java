/*
 * Drives the app under Robolectric through AppDriver and checks what reaches the server object:
 * customer-service chat opened from a phone screen, the customer-service web tab and its JSTaoXYun
 * bridge, start-up statistics, the online heartbeat and crash reporting at start-up. Most tests
 * call login(), which returns AppDriver's server. A test can then edit SysInit or switch data
 * before a screen loads, and afterwards read what the app posted through kept(). Config edits are
 * undone in finally blocks, so a failing assertion does not leave them changed for later tests.
 */
package com.almenia.android.jobs;

import static com.almenia.android.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.almenia.android.ui.function.customerservice.CustomerServiceDialog;
import com.almenia.android.ui.function.yunphone.YunPhoneInfoActivity;
import com.almenia.android.ui.function.yunphone.pad.PadMainActivity;
import com.almenia.android.ui.main.MainActivity;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.UserMobileDevice;
import com.almenia.data.model.UserManager;
import com.almenia.standin.PhoneStandIn;
import com.almenia.standin.StandInServer;
import com.evtedex.api.api.HttpManager;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.wyc.libtxim.IMManager;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import com.almenia.android.AppDriver;
import com.almenia.android.LocalApplication;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Jobs 36, 66, 69-71: customer-service chat, the customer-service tab and the background jobs. */
@RunWith(RobolectricTestRunner.class)
public class ChatAndBackgroundJobsTest {
    /**
     * Runs after every test so screens a test opened are not found by the next test's view
     * lookups.
     */
    @After
    public void finishScreens() {
        AppDriver.finishAll();
    }

    /**
     * Login phone for these tests; job66 also expects getUserInfo to hand it back as MobilePhone.
     */
    private static final String USER = "13800000001";

    @Test
    public void job36_chatWithCustomerServiceFromAPhoneScreen() throws Exception {
        // out of service hours at any hour: set before the app loads SysInit
        JSONObject cfg = server().sysInit().getJSONObject("IMCustomerServiceConfig");
        // Saved so the finally block can put the real hours back once the test ends, pass or fail.
        String start = cfg.getString("StarTime"), end = cfg.getString("EndTime");
        cfg.put("StarTime", "00:00");
        cfg.put("EndTime", "00:00");
        StandInServer server = login();
        // Started before the try so that phone.stop() in finally only runs for a phone that did
        // start.
        PhoneStandIn phone = PhoneStandIn.start(0);
        try {
            start(PadMainActivity.class);
            // The test waits until IMManager holds kf_002, because the chat message checked later
            // must be addressed to that account.
            waitFor("uc/AssignCustomerService", () -> "kf_002".equals(IMManager.getInstance().customerServiceId));
            // Registers localhost and the phone's adb port for device order 100005 before
            // GetUserDevice is asked, so the device read next carries that address.
            server.setPhoneAddress(100005, "localhost", phone.adbPort(), "localhost", 1);
            // blockingFirst waits for the answer; an empty UserPhones fails here with an index
            // error instead of later on the screen.
            UserMobileDevice d = HttpManager.getInstance().GetUserDevice(Collections.singletonList(100005L)).blockingFirst().UserPhones.get(0);
            // Gives every data source a 2000 ms duration, so ShadowMediaPlayer has media info for
            // any sound the chat screen plays.
            ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
            Intent i = new Intent(RuntimeEnvironment.getApplication(), YunPhoneInfoActivity.class);
            i.putExtra("DeviceOrderID", d.DeviceOrderID);
            i.putExtra(MobileDevice.class.getSimpleName(), d.MobileDeviceInfo);
            YunPhoneInfoActivity a = start(YunPhoneInfoActivity.class, i);
            // Count of SaveChatData bodies before the chat starts; newChats(server, saved) then
            // sees only bodies this test caused.
            int saved = server.kept("SaveChatData").size();
            // the screen's customer-service entry (the floating button's toCustomer)
            a.mPresenter.toGetService();
            // Lets the dialog's fragment transaction run so findFragmentByTag can find it under
            // its class name.
            idle(100);
            CustomerServiceDialog dlg = (CustomerServiceDialog) a.getSupportFragmentManager().findFragmentByTag(CustomerServiceDialog.class.getName());
            View root = dlg.getDialog().getWindow().getDecorView();
            TextView tip = view(root, "tv_dlg_customer_service_timeout_tip");
            // waitFor polls until the tip shows the text expected when the service-hours window is
            // empty.
            waitFor("the out-of-hours tip", () -> "您好，请问有什么可以帮您？".equals(tip.getText().toString()));
            assertTrue(texts(root, v -> true).contains("客服"));
            // the welcome request goes out once a day
            waitFor("welcome request", () -> texts(root, v -> true).stream().anyMatch(t -> t.startsWith("{\"code\":1000")));
            // a text message typed in the chat
            EditText input = first(root, EditText.class);
            input.setText("屏幕卡住了");
            // The first Button under the dialog root is taken to be the send button.
            click(first(root, Button.class));
            waitFor("message in the chat", () -> texts(root, v -> true).contains("屏幕卡住了"));
            waitFor("uc/SaveChatData of the text", () -> newChats(server, saved).stream().anyMatch(c -> "屏幕卡住了".equals(c.getString("ChatContent"))));
            // The waitFor just above guarantees that get() finds a body with this text.
            JSONObject chat = newChats(server, saved).stream().filter(c -> "屏幕卡住了".equals(c.getString("ChatContent"))).findFirst().get();
            assertEquals("kf_002", chat.getString("ToIMAccount"));
            assertEquals(100005L, chat.getLongValue("DeviceOrderID"));
            dlg.dismiss();
            idle(100);
            // Dismissing the dialog must reset currentChatId to the empty string, not leave the
            // open chat's id.
            assertEquals("", IMManager.getInstance().currentChatId);
        } finally {
            cfg.put("StarTime", start);
            cfg.put("EndTime", end);
            phone.stop();
        }
    }

    @Test
    public void job66_customerServiceTabShowsThePageWithTheBridge() throws Exception {
        // Only the logged-in state matters here; the returned server is not used.
        login();
        MainActivity a = start(MainActivity.class);
        click(view(a, "fl_customer_service"));
        BridgeWebView web = first(a.getWindow().getDecorView(), BridgeWebView.class);
        // The shadow WebView records the last loadUrl, which is the page the tab opened, with its
        // signed query.
        String url = shadowOf((WebView) web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://static.example/pages/service.html?") && url.contains("sign="));
        // One-element array so the callback lambda can store the answer for the test to read.
        String[] answer = {null};
        // dispatchHandler returns true when a handler named JSTaoXYun is registered; the answer
        // arrives through the callback.
        assertTrue(web.dispatchHandler("JSTaoXYun", "{\"name\":\"getBaseParameter\"}", s -> answer[0] = s));
        JSONObject p = JSONObject.parseObject(answer[0]);
        assertEquals(UserManager.getInstance().getAccessToken(), p.getString("AccessToken"));
        assertEquals(10001L, p.getLongValue("UserID"));
        assertTrue(web.dispatchHandler("JSTaoXYun", "{\"name\":\"getUserInfo\"}", s -> answer[0] = s));
        assertEquals(USER, JSONObject.parseObject(answer[0]).getString("MobilePhone"));
        assertTrue(web.dispatchHandler("JSTaoXYun", "{\"name\":\"addBaseParameter\",\"param\":{\"Page\":\"2\"}}", s -> answer[0] = s));
        JSONObject signed = JSONObject.parseObject(answer[0]);
        JSONObject data = JSONObject.parseObject(signed.getString("data"));
        assertEquals("2", data.getString("Page"));
        assertEquals(UserManager.getInstance().getAccessToken(), data.getString("accesstoken"));
        // Recomputes MD5 over data, RequestID, TimeStamp and r joined in that order, the same text
        // the app is expected to sign.
        byte[] md5 = MessageDigest.getInstance("MD5").digest((signed.getString("data") + signed.getString("RequestID")
                + signed.getString("TimeStamp") + signed.getString("r")).getBytes(StandardCharsets.UTF_8));
        // %032x on the positive BigInteger pads to 32 hex digits, so a digest whose first byte is
        // 0x0a prints as 0a… and still matches; the sign is lowercased so the hex case does not
        // matter.
        assertEquals("the text signed is the one returned", String.format("%032x", new BigInteger(1, md5)), signed.getString("sign").toLowerCase());
        // answer[0] is reset after this load so that a missing answer can be told apart from the
        // earlier one.
        web.loadUrl("http://elsewhere.example/page.html");
        answer[0] = null;
        assertTrue(web.dispatchHandler("JSTaoXYun", "{\"name\":\"getBaseParameter\"}", s -> answer[0] = s));
        assertNull("a page of another host gets no token", answer[0]);
    }

    @Test
    public void job69_statisticsToUmengAlwaysAndToTheServerWhenSwitch1003IsOn() {
        StandInServer server = login();
        // Baselines taken before any appStart: the server's Software_start count and the matching
        // MobclickAgent log lines, so the asserts count only this test's starts.
        int before = starts(server), events = Collections.frequency(umeng(), "Software_start {UserID=10001}");
        // Finds switch 1003 in SysInit's SwitchConfigs; get() fails the test if no entry has that
        // code.
        JSONObject sw = (JSONObject) server.sysInit().getJSONArray("SwitchConfigs").stream()
                .filter(o -> ((JSONObject) o).getIntValue("ConfigCode") == 1003).findFirst().get();
        try {
            // With the switch off, one appStart must add exactly one matching MobclickAgent line;
            // before + 1 below shows it posted nothing to the server.
            sw.put("IsOpen", false);
            appStart();
            assertEquals(events + 1, Collections.frequency(umeng(), "Software_start {UserID=10001}"));
            sw.put("IsOpen", true);
            appStart();
            waitFor("sys/AppDataCollect", () -> starts(server) > before);
            idle(100);
            // After the wait and a short idle the total must have risen by exactly one, so two
            // posts from a single start would fail.
            assertEquals(before + 1, starts(server));
            // The newest AppDataCollect body; its Data field is itself a JSON string, so it is
            // parsed again to read UserID.
            JSONObject last = server.kept("AppDataCollect").get(server.kept("AppDataCollect").size() - 1);
            assertEquals(10001L, JSONObject.parseObject(last.getString("Data")).getLongValue("UserID"));
        } finally {
            // Left on whatever happened, since the other tests run with switch 1003 open.
            sw.put("IsOpen", true);
        }
    }

    @Test
    public void job70_onlineHeartbeatEveryMinuteUntilLogout() {
        StandInServer server = login();
        JSONObject u = server.user(USER);
        // Value before the screen opens; the first heartbeat is the first non-null value that
        // differs from it.
        Object old = u.get("LastOnline");
        PadMainActivity a = start(PadMainActivity.class);
        waitFor("first heartbeat", () -> u.get("LastOnline") != null && !u.get("LastOnline").equals(old));
        Object first = u.get("LastOnline");
        // Ten seconds pass before the restart, well short of the one-minute period.
        idle(10000);
        // With the first beat at 0 s, the restart beats at 10 s and the idle below reaches 65 s. A
        // timer left over from the first start would have beaten at 60 s, so an unchanged value at
        // 65 s shows only one timer runs.
        LocalApplication.getInstance().startImHeart(); // the app opened again: its auto-login starts the heartbeat again
        waitFor("heartbeat restarted", () -> !u.get("LastOnline").equals(first));
        Object again = u.get("LastOnline");
        idle(55000);
        // A short real-time pause so any request already on its way reaches the server before the
        // comparison.
        sleep(300);
        assertEquals("one heartbeat, not two", again, u.get("LastOnline"));
        // Five more seconds reach 60 s after the restart's beat, when the next one is due.
        idle(5000);
        waitFor("heartbeat a minute later", () -> !u.get("LastOnline").equals(again));
        // Logging out from the pad screen must stop the heartbeat: three minutes later LastOnline
        // must not have moved.
        click(view(a, "iv_main_loginout"));
        Object last = u.get("LastOnline");
        idle(180000);
        sleep(300);
        assertEquals(last, u.get("LastOnline"));
    }

    @Test
    public void job71_crashReportingStartsWithTheApp() {
        // Cleared so that only log lines from this appStart are searched.
        ShadowLog.clear();
        appStart();
        // Passes when any CrashReport log message contains the configured app id text.
        assertTrue(ShadowLog.getLogsForTag("CrashReport").stream().anyMatch(l -> l.msg.contains("YOUR_BUGLY_APP_ID")));
    }

    /** The app's start and login (as LoginActivityPresenter does after uc/login). */
    private static StandInServer login() {
        // Qualified because this class's own login() hides the statically imported
        // AppDriver.login, so an unqualified call would not compile.
        AppDriver.login(USER);
        return server();
    }

    private static List<String> umeng() {
        List<String> out = new ArrayList<>();
        // MobclickAgent log messages in log order; job69 counts the entries equal to the event
        // text.
        ShadowLog.getLogsForTag("MobclickAgent").forEach(l -> out.add(l.msg));
        return out;
    }

    private static int starts(StandInServer server) {
        // Counts only the kept AppDataCollect bodies whose DataType is Software_start; other
        // collected data is ignored.
        return (int) server.kept("AppDataCollect").stream().filter(c -> "Software_start".equals(c.getString("DataType"))).count();
    }

    private static List<JSONObject> newChats(StandInServer server, int from) {
        List<JSONObject> all = server.kept("SaveChatData");
        // A subList view from index from to the list's current end; a from larger than the size
        // throws IndexOutOfBoundsException.
        return all.subList(from, all.size());
    }

    /**
     * Depth-first walk that collects a view's own text before its children's. EditText and Button
     * are TextViews, so typed input and button labels are collected too.
     */
    private static List<String> texts(View v, Predicate<View> which) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && which.test(v)) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i), which));
        }
        return out;
    }
}
