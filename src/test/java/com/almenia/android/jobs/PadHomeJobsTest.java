package com.almenia.android.jobs;

import static com.almenia.android.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.shadows.ShadowInstrumentation;
import com.alibaba.fastjson.JSONObject;
import com.almenia.ad.AdManager;
import com.almenia.android.R;
import com.almenia.android.ui.function.toolsbox.OneKeyNewActivity;
import com.almenia.android.ui.function.yunphone.apppermission.AppPermissionActivity;
import com.almenia.android.ui.function.yunphone.pad.MyPadRichBannerAdapter2;
import com.almenia.android.ui.function.yunphone.pad.PadMainActivity;
import com.almenia.android.ui.web.WebViewActivity;
import com.almenia.data.bean.resp.MobileDevice;
import com.to.aboomy.pager2banner.Banner;
import java.util.List;
import java.util.TimeZone;
import com.almenia.android.AppDriver;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 12-26: the pad home (PadMainActivity) the login leads to, its phone cards and their tools. */
@RunWith(RobolectricTestRunner.class)
public class PadHomeJobsTest {
    /**
     * Shared prefix of many card child ids; for example PFX + "phone_time" names the id
     * "tv_yun_phone_rich_banner_list_item_phone_time".
     */
    private static final String PFX = "tv_yun_phone_rich_banner_list_item_";
    /**
     * Set by home() and cleared by close(); null when no test started a home screen.
     */
    private static PadMainActivity home;
    /**
     * Static so spacing also holds across tests; at 0 the first tap never waits.
     */
    private static long lastTap;

    @After
    public void close() {
        // finish() alone only marks the activity; callActivityOnDestroy also runs its onDestroy
        // before the next test starts its own home.
        if (home != null) {
            home.finish();
            ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(home);
            home = null;
        }
        AppDriver.finishAll();
    }

    @Test
    public void job12_listsPhonesTwelveToAPageWithNameIdBadgeExpiryState() {
        // The default zone and the record's expiry are saved first, so the finally block restores
        // both even when the assertion fails.
        TimeZone zone = TimeZone.getDefault();
        JSONObject second = server().phone(100002);
        long expireAt = second.getLongValue("ExpireAt");
        // With the default zone pinned, the formatted remaining time on card 1 does not depend on
        // the machine's zone setting.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        // 2 * 3600000 + 30000 = 7,230,000 ms from now; the extra 30 s covers the time until the
        // card renders, so the countdown still reads 02时00分 and not 01时59分.
        second.put("ExpireAt", System.currentTimeMillis() + 2 * 3600000L + 30000L);
        PadMainActivity a;
        try {
            a = home("13800000001");
            assertEquals("即将到期：02时00分", text(card(a, 1), PFX + "phone_time"));
        } finally {
            TimeZone.setDefault(zone);
            second.put("ExpireAt", expireAt);
        }
        assertEquals("演示用户", text(a, "tv_main_name"));
        // 14 devices in all; only 12 cards are loaded on the first page, yet the counter's total
        // is 15, which also covers the add card found at position 14 below.
        assertEquals("全部设备(14)", text(a, "tv_main_count"));
        assertEquals("1/15", text(a, "tv_main_banner_count"));
        assertEquals(12, cards(a));
        View c = card(a, 0);
        assertEquals("云手机01", text(c, PFX + "phone_name"));
        assertEquals("100001", text(c, "iv_yun_phone_rich_banner_list_item_num"));
        assertEquals(R.drawable.icon_t30, res(((ImageView) view(c, "iv_yun_phone_rich_banner_list_item_phone_vip")).getDrawable()));
        // Whole days by integer division: 10.7 days left give 10, the same figure the card must
        // show.
        long days = (server().phone(100001).getLongValue("ExpireAt") - System.currentTimeMillis()) / 86400000L;
        assertEquals("剩余" + days + "天", text(c, PFX + "phone_time"));
        // 0xffffffff is opaque white, the colour of a countdown that is not close to expiry.
        assertEquals(0xffffffff, ((TextView) view(c, PFX + "phone_time")).getCurrentTextColor());
        assertEquals(R.drawable.bg_s_1bff12_c5, state(c));
        // Index 11 is the last card of the first page; selecting it makes the home load page 2,
        // which brings the list to 15 entries.
        select(a, 11);
        waitFor("page 2 at the 12th card", () -> cards(a) == 15);
        assertEquals("12/15", text(a, "tv_main_banner_count"));
        select(a, 14);
        assertEquals(View.VISIBLE, view(card(a, 14), "fl_rich_banner_item_add").getVisibility());
    }

    @Test
    public void job13_searchesByName() {
        PadMainActivity a = home("13800000001");
        TextView et = view(a, "et_main_keyword");
        // Searching for the keyword leaves 2 adapter entries while the header counts 1 device, and
        // the first entry is the matching phone.
        et.setText("故障");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("search result", () -> cards(a) == 2 && "故障云手机".equals(name(a, 0)));
        assertEquals("全部设备(1)", text(a, "tv_main_count"));
    }

    @Test
    public void job14_refreshLoadsAdsThenTheList() {
        PadMainActivity a = home("13800000001");
        JSONObject p = server().phone(100002);
        String old = p.getString("MobileName");
        // The ad response and the card's data object are kept by reference, so assertNotSame below
        // proves both were fetched anew rather than redrawn.
        Object ads = AdManager.getInstance().getAdvertiseNewUserEventResponse();
        Object card = data(a).get(1);
        p.put("MobileName", "刷新后");
        try {
            View r = view(a, "iv_main_refresh_list");
            click(r);
            // The refresh button is disabled while loading; waiting for it to be enabled and for
            // the new name covers both steps of the refresh.
            waitFor("refreshed list", () -> r.isEnabled() && "刷新后".equals(name(a, 1)));
            assertNotSame(ads, AdManager.getInstance().getAdvertiseNewUserEventResponse());
            assertNotSame(card, data(a).get(1));
        } finally {
            p.put("MobileName", old);
        }
    }

    @Test
    public void job15_heartbeatRedrawsTheCards() {
        PadMainActivity a = home("13800000001");
        select(a, 2);
        assertEquals(R.drawable.bg_s_1bff12_c5, state(card(a, 2)));
        JSONObject p = server().phone(100003);
        // HealthState 0 on the server must turn card 2's health dot red without any user action.
        p.put("HealthState", 0);
        try {
            // Advances the main looper by 30 s, so the periodic status poll runs and its result
            // redraws the cards.
            idle(30000);
            waitFor("heartbeat", () -> state(card(a, 2)) == R.drawable.bg_s_ff0000_c11);
        } finally {
            p.put("HealthState", 1);
        }
    }

    @Test
    public void job16_restartConfirmedShowsBusyUntilTheHeartbeat() {
        PadMainActivity a = home("13800000001");
        select(a, 7);
        // Counts earlier type-3 commands for this phone, so the check after the confirm proves
        // exactly one more was sent.
        int sent = sent(3, 100008);
        tap(view(card(a, 7), PFX + "top_restart"));
        confirm("tv_dlg_common_ok");
        waitFor("restarting", () -> busy(a, 7, "设备重启中，请稍候…"));
        assertEquals(sent + 1, sent(3, 100008));
        // The busy overlay hides only once a later status poll reports the phone as running again.
        waitFor("heartbeat: running again", () -> view(card(a, 7), "fl_yun_phone_rich_banner_list_item_loading").getVisibility() == View.GONE);
    }

    @Test
    public void job17_resetConfirmedShowsBusyUntilTheHeartbeat() {
        PadMainActivity a = home("13800000001");
        select(a, 8);
        int sent = sent(4, 100009);
        // The reset button sits in the function panel, so panel() first opens it with a tap on the
        // card's top bar.
        tap(view(panel(a, 8), "fl_yun_phone_rich_banner_list_item_reset"));
        confirm("tv_dlg_common_ok");
        waitFor("resetting", () -> busy(a, 8, "设备重置中，请稍候…"));
        assertEquals(sent + 1, sent(4, 100009));
        waitFor("heartbeat: running again", () -> view(card(a, 8), "fl_yun_phone_rich_banner_list_item_loading").getVisibility() == View.GONE);
    }

    @Test
    public void job18_renamesAPhone() {
        PadMainActivity a = home("13800000001");
        select(a, 9);
        JSONObject p = server().phone(100010);
        String old = p.getString("MobileName");
        try {
            tap(view(panel(a, 9), "fl_yun_phone_rich_banner_list_item_change_name"));
            Dialog d = dialog();
            ((TextView) view(d.getWindow().getDecorView(), "et_dlg_yun_phone_change_name")).setText("客厅手机");
            click(view(d.getWindow().getDecorView(), "tv_dlg_yun_phone_change_name_ok"));
            // The dialog closes at once on OK, before the server has saved the name.
            assertFalse(d.isShowing());
            waitFor("renamed on the server", () -> "客厅手机".equals(p.getString("MobileName")));
            p.put("MobileName", old); // a status poll now brings the old name: only the save itself can show the new one
            waitFor("the card shows the name", () -> "客厅手机".equals(name(a, 9)));
        } finally {
            p.put("MobileName", old);
        }
    }

    @Test
    public void job19_faultyPhoneFixContactService() {
        PadMainActivity a = home("13800000001");
        select(a, 11);
        waitFor("page 2", () -> cards(a) == 15);
        select(a, 12);
        JSONObject p = server().phone(100013);
        try {
            View c = card(a, 12);
            // Card 12 is the faulty phone 100013; its child1 overlay is visible instead of the
            // normal controls.
            assertEquals(View.VISIBLE, view(c, "fl_yun_phone_rich_banner_list_item_child1").getVisibility());
            tap(view(c, PFX + "child1_contact_service"));
            // The contact-service tap opens the service page as an ACTION_VIEW intent, not inside
            // the app.
            Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, web.getAction());
            assertTrue(web.getDataString().startsWith("http://static.example/pages/service.html?"));
            int sent = sent(3, 100013);
            tap(view(c, PFX + "child1_fix"));
            // The child1 repair button sends the same command type 3 as a restart and shows the
            // restart busy text.
            waitFor("fix = restart", () -> sent(3, 100013) == sent + 1 && busy(a, 12, "设备重启中，请稍候…"));
        } finally {
            // The repair's restart changes the record, so it is put back to HealthState 5 with no
            // BusyUntil, the faulty state the other tests expect.
            p.put("HealthState", 5);
            p.remove("BusyUntil");
        }
    }

    @Test
    public void job20_copiesTheOrderId() {
        PadMainActivity a = home("13800000001");
        tap(view(card(a, 0), PFX + "top_copy"));
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The order id of card 0 is what lands on the clipboard, as plain text.
        assertEquals("100001", String.valueOf(cm.getPrimaryClip().getItemAt(0).getText()));
        assertEquals("已复制到剪贴板", toast());
    }

    @Test
    public void job21_choosesAResolutionWhenNoneMatches() {
        PadMainActivity a = home("13800000001");
        select(a, 11);
        waitFor("page 2", () -> cards(a) == 15);
        select(a, 13);
        JSONObject p = server().phone(100014);
        try {
            // Phone 100014's resolution matches none of the offered ones, so a tap on its cover
            // opens the resolution chooser instead of the phone's screen.
            tap(view(card(a, 13), "iv_yun_phone_rich_banner_list_item_cover"));
            Dialog d = dialog();
            RecyclerView rv = view(d.getWindow().getDecorView(), "rv_dlg_choose_resolution_list");
            // Lets the dialog's list bind its rows before counting them and clicking the second
            // one.
            idle(100);
            assertEquals(2, rv.getAdapter().getItemCount());
            click(rv.getChildAt(1));
            click(view(d.getWindow().getDecorView(), "tv_dlg_choose_resolution_ok"));
            waitFor("resolution sent", () -> !d.isShowing() && p.getIntValue("width") == 1080);
            JSONObject cmd = last("CommandChannel").getJSONObject("Command");
            // The second row sends ResolutionId 2 with IsUpdateResolution set, and the server
            // record's width becomes 1080.
            assertEquals(2, cmd.getIntValue("ResolutionId"));
            assertTrue(cmd.getBooleanValue("IsUpdateResolution"));
            waitFor("restarting", () -> busy(a, 13, "设备重启中，请稍候…"));
        } finally {
            // Puts back the 540 x 960 resolution and the running, not busy, state the chooser test
            // depends on.
            p.put("width", 540);
            p.put("height", 960);
            p.put("HealthState", 1);
            p.remove("BusyUntil");
        }
    }

    @Test
    public void job22_opensAppPermissionForThePhone() {
        PadMainActivity a = home("13800000001");
        select(a, 1);
        tap(view(panel(a, 1), "fl_yun_phone_rich_banner_list_item_app_permission"));
        AppPermissionActivity p = next(AppPermissionActivity.class);
        // The MobileDevice parcel under that key carries card 1's order id, 100002.
        MobileDevice m = p.getIntent().getExtras().getParcelable("MobileDevice");
        assertEquals(100002, m.DeviceOrderID);
    }

    @Test
    public void job23_oneKeyNewDevice() {
        PadMainActivity a = home("13800000001");
        select(a, 10);
        tap(view(panel(a, 10), "fl_yun_phone_rich_banner_list_item_key_new"));
        OneKeyNewActivity k = next(OneKeyNewActivity.class);
        Spinner brand = view(k, "sp_activity_one_key_new_brand");
        // The device library is loaded asynchronously: 3 brands and more than one scheme must be
        // present before a brand can be chosen.
        waitFor("device library", () -> brand.getCount() == 3 && ((Spinner) view(k, "sp_activity_one_key_new_scheme")).getCount() > 1);
        brand.setSelection(1);
        idle(100);
        click(view(k, "tv_activity_one_key_new_random"));
        waitFor("random parameters", () -> text(k, "tv_activity_one_key_new_info").contains("品牌：Xiaomi"));
        // Counts earlier type-8 commands for phone 100011, so the commit must add exactly one.
        int sent = sent(8, 100011);
        click(view(k, "tv_activity_one_key_new_commit"));
        waitForToast("设备正在一键新机");
        assertEquals(sent + 1, sent(8, 100011));
        // The IMEI in the sent command appears in the info text, so the shown random parameters
        // are the ones sent.
        assertTrue(text(k, "tv_activity_one_key_new_info").contains(last("CommandChannel").getJSONObject("Command").getString("IMEI")));
        assertTrue(k.isFinishing());
    }

    @Test
    public void job25_customerServicePage() {
        PadMainActivity a = home("13800000001");
        click(view(a, "tv_main_customer_service"));
        WebViewActivity w = next(WebViewActivity.class);
        assertTrue(w.getIntent().getStringExtra("web_url").startsWith("http://static.example/pages/service.html?"));
    }

    @Test
    public void job26_buyAndRenewOnlyToast() {
        PadMainActivity a = home("13800000001");
        select(a, 11);
        waitFor("page 2", () -> cards(a) == 15);
        select(a, 14);
        View[] buttons = {view(a, "tv_main_buy"), view(a, "tv_main_renew"), view(card(a, 14), "fl_rich_banner_item_add")};
        for (View b : buttons) {
            // Clears earlier toasts so each button must raise its own toast for the wait to pass.
            ShadowToast.reset();
            tap(b);
            waitForToast("购买/续费云手机请前往手机端或PC端购买");
        }
        // None of the three buttons starts an activity; each only shows the toast.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void rules_functionsOnlyForARunningPhone_renameAtMostTenCharacters() {
        PadMainActivity a = home("13800000001");
        select(a, 11);
        waitFor("page 2", () -> cards(a) == 15);
        // Card 12 is the faulty phone; each function below must refuse with a toast and open no
        // dialog.
        select(a, 12);
        panel(a, 12);
        for (String id : new String[]{PFX + "top_restart", "fl_yun_phone_rich_banner_list_item_reset",
                "fl_yun_phone_rich_banner_list_item_key_new", "fl_yun_phone_rich_banner_list_item_app_permission"}) {
            tap(view(card(a, 12), id));
            // The id is the assertion message, so a failure names the button that misbehaved.
            assertEquals(id, "操作失败", toast());
            assertNull(id, dialog());
        }
        tap(view(card(a, 12), "iv_yun_phone_rich_banner_list_item_cover"));
        assertEquals("无法连接云手机，请稍后重试或联系客服", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tap(view(card(a, 12), "fl_yun_phone_rich_banner_list_item_change_name"));
        Dialog d = dialog();
        TextView et = view(d.getWindow().getDecorView(), "et_dlg_yun_phone_change_name");
        View ok = view(d.getWindow().getDecorView(), "tv_dlg_yun_phone_change_name_ok");
        click(ok);
        assertEquals("请输入名称", toast());
        assertTrue(d.isShowing());
        // 12 characters are typed; the field keeps only the first 10.
        et.setText("一二三四五六七八九十十一");
        assertEquals("一二三四五六七八九十", et.getText().toString());
    }

    private static String text(Object root, String id) {
        // Accepts a card or other view as well as an activity, looking the id up under whichever
        // is given.
        TextView t = root instanceof View ? view((View) root, id) : view((Activity) root, id);
        return String.valueOf(t.getText());
    }

    private static int res(Drawable d) {
        // The resource id the drawable was inflated from, comparable with R.drawable constants.
        return shadowOf(d).getCreatedFromResId();
    }

    private static int state(View card) {
        // The health dot's background resource stands for the phone's state, for example
        // bg_s_1bff12_c5 for running and bg_s_ff0000_c11 after HealthState 0.
        return res(view(card, "view_yun_phone_rich_banner_list_item_health_state").getBackground());
    }

    private static boolean busy(PadMainActivity a, int pos, String text) {
        View c = card(a, pos);
        // Busy means the loading overlay is visible and shows the expected text; either alone is
        // not enough.
        return view(c, "fl_yun_phone_rich_banner_list_item_loading").getVisibility() == View.VISIBLE
                && text.equals(text(c, PFX + "loading"));
    }

    private static String name(PadMainActivity a, int pos) {
        return text(card(a, pos), PFX + "phone_name");
    }

    private static Banner banner(PadMainActivity a) {
        return view(a, "banner2");
    }

    private static List<?> data(PadMainActivity a) {
        // The adapter's backing list, one entry per card including the add card.
        return ((MyPadRichBannerAdapter2) banner(a).getAdapter()).getData();
    }

    private static int cards(PadMainActivity a) {
        return data(a).size();
    }

    /** The user swipes the carousel to a card. */
    private static void select(PadMainActivity a, int pos) {
        // Card pos sits at pager item pos + 2, the same offset card() uses; no smooth scroll, and
        // the 500 ms idle lets the page settle and any page load start.
        banner(a).getViewPager2().setCurrentItem(pos + 2, false);
        idle(500);
    }

    private static View card(PadMainActivity a, int pos) {
        // ViewPager2's first child is its inner RecyclerView; a holder exists only for a card that
        // is laid out, otherwise the assertion names the card.
        RecyclerView rv = (RecyclerView) banner(a).getViewPager2().getChildAt(0);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos + 2);
        assertNotNull("card " + pos + " not shown", h);
        return view(h.itemView, "tx_pad_rich_banner_item_view");
    }

    /** A tap on a card; the card's fast-click guard reads the wall clock (500 ms), so taps are spaced in real time. */
    private static void tap(View v) {
        // Worked case: lastTap 1000 and now 1200 give a sleep of 310 ms; 510 keeps 10 ms above the
        // 500 ms guard.
        sleep(Math.max(0, lastTap + 510 - System.currentTimeMillis()));
        click(v);
        lastTap = System.currentTimeMillis();
    }

    /** The user opens a card's function panel with a tap on its top bar. */
    private static View panel(PadMainActivity a, int pos) {
        tap(view(card(a, pos), "fl_yun_phone_rich_banner_list_item_top"));
        // The card is looked up again after the tap, so the returned view is the one showing the
        // opened panel.
        return card(a, pos);
    }

    private static void confirm(String okId) {
        Dialog d = dialog();
        // Fails with a message instead of a null pointer when no dialog appeared.
        assertNotNull("confirm dialog", d);
        click(view(d.getWindow().getDecorView(), okId));
    }

    private static JSONObject last(String kind) {
        List<JSONObject> k = server().kept(kind);
        // The newest kept request of that kind; throws when none was kept.
        return k.get(k.size() - 1);
    }

    /** How many CommandChannel calls of that type reached the server for that phone. */
    private static int sent(int type, long orderId) {
        int n = 0;
        List<JSONObject> k = server().kept("CommandChannel");
        // A null list from the server counts as no commands.
        for (JSONObject c : k == null ? java.util.Collections.<JSONObject>emptyList() : k) {
            // Matches on the string form of DeviceOrderIDs, so an id list such as [100008] counts
            // for order 100008.
            if (c.getIntValue("CommandType") == type && String.valueOf(c.getJSONObject("Command").get("DeviceOrderIDs")).contains(String.valueOf(orderId))) {
                n++;
            }
        }
        return n;
    }

    /** The app's own start and login (as Splash and LoginActivityPresenter do), then the pad home it starts. */
    private static PadMainActivity home(String phone) {
        login(phone);
        PadMainActivity a = start(PadMainActivity.class);
        home = a;
        // The list loads asynchronously after start, so the home is returned only once at least
        // one card exists.
        waitFor("the phone list", () -> cards(a) > 0);
        return a;
    }
}
