/*
 * Exercises the phone list, the groups and the tools tab of MainActivity under Robolectric, each
 * test logging in and tapping through the screens. Results are checked in three places: the text
 * on screen, the server's stored records (server().phone, server().user,
 * server().kept("CommandChannel")), and the text that a PhoneStandIn receives for a command
 * number. The private helpers find views by the start of their visible text, open the tools tab or
 * the group manager, and tick one phone in a device picker. Tests that change shared server
 * records put them back in finally blocks, and @After hands every open screen to
 * AppDriver.finishAll.
 */
package com.almenia.android.jobs;

import static com.almenia.android.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.almenia.android.R;
import com.almenia.android.model.screencap.ScreencapManager;
import com.almenia.android.ui.function.toolsbox.OrderOrRenewDialog;
import com.almenia.android.ui.function.toolsbox.batch.*;
import com.almenia.android.ui.function.yunphone.BindPhoneActivity;
import com.almenia.android.ui.function.yunphone.YunPhoneChangeNameDialog;
import com.almenia.android.ui.function.yunphone.YunPhoneFullScreenDialog;
import com.almenia.android.ui.function.yunphone.YunPhoneGetSuccessDialog;
import com.almenia.android.ui.function.yunphone.YunPhoneInfoActivity;
import com.almenia.android.ui.function.yunphone.apppermission.AppPermissionActivity;
import com.almenia.android.ui.function.yunphone.groupmanager.*;
import com.almenia.android.ui.function.yunphone.restartset.AllRestartSetActivity;
import com.almenia.android.ui.function.yunphone.restartset.AllRootActivity;
import com.almenia.android.ui.function.yunphone.uploadfile.UpLoadFileDialog;
import com.almenia.android.ui.main.MainActivity;
import com.almenia.android.ui.web.WebViewActivity;
import com.almenia.standin.PhoneStandIn;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.almenia.android.AppDriver;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 43-53: the phone UI's list, groups and batch tools, from MainActivity after a login. */
@RunWith(RobolectricTestRunner.class)
public class ToolsJobsTest {
    @After
    public void finishScreens() {
        // Runs after every test, whether it passed or failed, so screens opened by one test are
        // handed to finishAll before the next test starts.
        AppDriver.finishAll();
    }


    /** 50: list as simple list or cards (kept), thumbnails, full-screen preview, banner ads, unread dot, bind phone first. */
    @Test
    public void phoneList() throws Exception {
        // The PhoneStandIn is registered before login so it already receives what the list sends
        // for order 100016. await returns null if nothing arrives within the limit.
        PhoneStandIn phone = phoneAt(100016);
        login("13800000002");
        MainActivity main = start(MainActivity.class);
        waitFor("the list", () -> "我的云手机".equals(text(main, "tv_yun_phone_simple_tx_list_item_phone_name")));
        assertNotNull("screenshot asked", phone.await(100016, 10000));
        // The returned path must hold a non-empty file. The waitFor polls because the image is
        // written after the request.
        String shot = ScreencapManager.getInstance().getImage("100016");
        waitFor("thumbnail saved", () -> new File(shot).length() > 0);
        assertEquals(View.VISIBLE, view(main, "rl_banner").getVisibility());
        assertEquals(View.VISIBLE, view(main, "tv_main_msg_count").getVisibility());
        // With no bound phone number, a tap on the cover goes to BindPhoneActivity rather than
        // into the phone, while the preview icon opens the full-screen dialog.
        click(view(main, "iv_yun_phone_simple_tx_list_item_show_dlg"));
        assertTrue(dialog() instanceof YunPhoneFullScreenDialog);
        dialog().dismiss();
        click(view(main, "iv_yun_phone_simple_tx_list_item_cover"));
        next(BindPhoneActivity.class);
        // One tap on the style icon swaps the simple RecyclerView for the card banner.
        click(view(main, "iv_main_list_style"));
        assertEquals(View.VISIBLE, view(main, "banner_mobile_list").getVisibility());
        assertEquals(View.GONE, view(main, "rv_main_phone_list_tx_simple").getVisibility());
        // A second MainActivity still shows cards, so the style choice outlives the first screen.
        MainActivity again = start(MainActivity.class);
        idle(500);
        assertEquals(View.VISIBLE, view(again, "banner_mobile_list").getVisibility());
    }

    /** 24: a new user's list holds the new-user card (sys/Advertise's AdLocation 4); a tap claims the phone it gives. */
    @Test
    public void newUserCard() throws Exception {
        // The live user record is kept so the test can check, and later restore, its NewUser flag.
        JSONObject user = server().user("13800000002");
        login("13800000002");
        MainActivity main = start(MainActivity.class);
        RecyclerView list = view(main, "rv_main_phone_list_tx_simple");
        // This is a one-slot array so the lambda can store the card it finds.
        View[] card = {null};
        // Every visible row is scanned, and a row counts only when its icon4 picture is shown,
        // which tells the new-user card apart from the renew card.
        waitFor("the new-user card", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View c = view(list.getChildAt(i), "fl_simple_tx_list_item_new_user");
                if (view(c, "iv_simple_tx_icon4").isShown()) card[0] = c; // AdLocation 4's picture; 5's is the renew card
            }
            return card[0] != null;
        });
        click(card[0]);
        try {
            // The granted phone shows up in the list under a name starting with 体验云手机, and the
            // claim clears NewUser on the server.
            waitFor("the granted phone listed", () -> find(root(main), "体验云手机") != null);
            assertTrue(dialog() instanceof YunPhoneGetSuccessDialog);
            assertFalse(user.getBooleanValue("NewUser"));
        } finally {
            // Only phones 100017 and 100018 that now belong to this user are released (UserID 0),
            // so other tests see the same free pool.
            user.put("NewUser", true);
            for (long id = 100017; id <= 100018; id++) {
                if (server().phone(id).getLongValue("UserID") == user.getLongValue("UserID")) server().phone(id).put("UserID", 0);
            }
        }
    }

    /** 51: filter the list by group (YunPhoneGroupDialog). */
    @Test
    public void filterByGroup() throws Exception {
        MainActivity main = officeGroup();
        int count = 0;
        // The expected label is built from the server data: for example, three phones with GroupID
        // 2 among 100001 to 100015 give 办公(3).
        for (long id = 100001; id <= 100015; id++) count += server().phone(id).getIntValue("GroupID") == 2 ? 1 : 0;
        String want = "办公(" + count + ")";
        waitFor("group list", () -> want.equals(text(main, "tv_main_device_group")) && find(view(main, "rv_main_phone_list_tx_simple"), "故障云手机") != null);
        // A phone of another group must be gone from the filtered list.
        assertNull(find(view(main, "rv_main_phone_list_tx_simple"), "云手机01"));
    }

    /** 52: create, rename, delete a group (PhoneGroupManagerActivity). */
    @Test
    public void manageGroups() throws Exception {
        PhoneGroupManagerActivity a = groupManager();
        click(view(a, "iv_activity_phone_group_manager_create_group"));
        nameDialog("T12组");
        // Each step is checked twice: on screen, and in the server's Groups through groupNames.
        waitFor("created", () -> find(root(a), "T12组") != null);
        assertTrue(groupNames().contains("T12组"));
        // row climbs from the name's text view to its list row, so the rename icon of that group
        // is tapped.
        click(view(row(find(root(a), "T12组")), "iv_activity_group_manager_list_item_change_name"));
        nameDialog("T12新组");
        waitFor("renamed", () -> find(root(a), "T12新组") != null);
        // A rename must replace the old name, not add a second group.
        assertTrue(groupNames().contains("T12新组") && !groupNames().contains("T12组"));
        click(view(row(find(root(a), "T12新组")), "iv_activity_group_manager_list_item_del"));
        waitFor("deleted", () -> find(root(a), "T12新组") == null);
        assertFalse(groupNames().contains("T12新组"));
    }

    /** 53: move phones to another group (PhoneGroupInfoActivity, MoveOtherGroupActivity). */
    @Test
    public void movePhones() throws Exception {
        PhoneGroupManagerActivity a = groupManager();
        // The move icon of 默认分组 opens the list of phones in that group.
        click(view(row(find(root(a), "默认分组")), "iv_activity_group_manager_list_item_move"));
        PhoneGroupInfoActivity info = next(PhoneGroupInfoActivity.class);
        waitFor("phones of the group", () -> find(root(info), "云手机03") != null);
        click(row(find(root(info), "云手机03")));
        click(view(info, "tv_activity_phone_group_manager_group_info_move_group"));
        MoveOtherGroupActivity move = next(MoveOtherGroupActivity.class);
        waitFor("other groups", () -> find(root(move), "办公") != null);
        // The target list offers only the other groups, never the source group.
        assertNull(find(root(move), "默认分组"));
        click(view(row(find(root(move), "办公")), "tv_move_other_group_list_item_move"));
        try {
            // Phone 100003 must end up in GroupID 2. The finally block puts it back in group 1
            // even when an assertion fails.
            waitFor("moved", () -> server().phone(100003).getIntValue("GroupID") == 2);
            waitForToast(move.getString(R.string.move_success));
            assertTrue(move.isFinishing());
        } finally {
            server().phone(100003).put("GroupID", 1);
        }
    }

    /** 44: batch restart, reset and one-key new (AllRestartSetActivity). */
    @Test
    public void batchRestartResetNew() throws Exception {
        MainActivity main = toolsTab();
        // Each pair holds the tool's title and the CommandType string that the server must record
        // for it.
        String[][] steps = {{"批量重启", "3"}, {"批量重置", "4"}, {"批量模拟", "8"}};
        for (String[] step : steps) {
            // The count is taken before each pass, so the command read at index before is the
            // first one this pass added.
            int before = server().kept("CommandChannel").size();
            click(row(find(root(main), step[0])));
            AllRestartSetActivity a = next(AllRestartSetActivity.class);
            pickPhone(a, "vg_activity_all_restart_set", "云手机11");
            click(view(a, "tv_activity_all_restart_set_to_restart_set"));
            // The batch action runs only after the confirm dialog is accepted.
            click(view(root(dialog()), "tv_dlg_common_ok"));
            waitFor("command " + step[1], () -> server().kept("CommandChannel").size() > before);
            JSONObject sent = server().kept("CommandChannel").get(before);
            assertEquals(step[1], sent.getString("CommandType"));
            // Only the ticked 云手机11 is sent, as order ID 100011.
            assertEquals("[100011]", sent.getJSONObject("Command").getString("DeviceOrderIDs"));
            waitFor("back to the tools", a::isFinishing);
        }
    }

    /** 45: batch root on and off (AllRootActivity). */
    @Test
    public void batchRoot() throws Exception {
        MainActivity main = toolsTab();
        // The on pass runs first and the off pass second, so the phone's IsRoot ends false.
        for (boolean on : new boolean[]{true, false}) {
            click(row(find(root(main), "Root")));
            AllRootActivity a = next(AllRootActivity.class);
            pickPhone(a, "vg_activity_all_root_item_group", "云手机11");
            click(view(a, on ? "tv_activity_all_root_open" : "tv_activity_all_root_close"));
            click(view(root(dialog()), "tv_dlg_common_ok"));
            waitFor("root " + on, () -> server().phone(100011).getBooleanValue("IsRoot") == on);
            waitFor("back to the tools", a::isFinishing);
        }
    }

    /** 48: the upload tile asks for all-files access, then opens the upload dialog. */
    @Test
    public void uploadTile() throws Exception {
        MainActivity main = toolsTab();
        // An external storage dir is added before the tile is tapped.
        ShadowEnvironment.addExternalDir("sdcard");
        // MODE_ERRORED acts as a refusal of all-files access. The first tap must then open the
        // system permission page for a result instead of the dialog.
        allFiles(main, AppOpsManager.MODE_ERRORED);
        click(row(find(root(main), "文件上传")));
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        // Once the mode is allowed, the same tile opens UpLoadFileDialog, which is found by the
        // tag of its class name.
        allFiles(main, AppOpsManager.MODE_ALLOWED);
        idle(1000);
        click(row(find(root(main), "文件上传")));
        idle(500);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(UpLoadFileDialog.class.getName()));
    }

    /** 49: buy / renew (OrderOrRenewDialog) opens the buy and renew pages, signed for this user. */
    @Test
    public void buyOrRenew() throws Exception {
        // This user's UserID is 10001, and it shows in the page URL as a URL-encoded JSON field
        // ("UserID":10001).
        login("13800000001");
        MainActivity main = start(MainActivity.class);
        String[][] steps = {{"tv_dlg_order_or_renew_buy", "buy.html?"}, {"tv_dlg_order_or_renew_renew", "renew.html?"}};
        for (String[] step : steps) {
            sleep(600); // the app drops a tap within 500 ms (wall clock) of the last one
            click(view(main, "iv_main_shop_car"));
            assertTrue(dialog() instanceof OrderOrRenewDialog);
            click(view(root(dialog()), step[0]));
            // Choosing buy or renew closes the dialog before the web page is asked for.
            assertNull(dialog());
            // The request is read from Robolectric's queue of started activities, not from a
            // screen that opened.
            Intent web = started(WebViewActivity.class);
            String url = web.getStringExtra("web_url");
            assertTrue(url, url.startsWith("http://static.example/pages/" + step[1]) && url.contains("%22UserID%22%3A10001"));
        }
    }

    /** 47: batch start and close apps on the chosen phones (BatchOpenCloseAppActivity, BatchSelectAppActivity). */
    @Test
    public void batchStartCloseApps() throws Exception {
        PhoneStandIn phone = phoneAt(100011);
        MainActivity main = toolsTab();
        // Each triple holds the tile title, the command number the phone must receive, and a
        // fragment that its text must contain.
        String[][] steps = {{"批量启动", "100034", "\"packageName\":\"com.example.notes\""}, {"批量关闭", "100007", "[\"com.example.notes\"]"}};
        for (String[] step : steps) {
            click(row(find(root(main), step[0])));
            BatchOpenCloseAppActivity pick = next(BatchOpenCloseAppActivity.class);
            pickPhone(pick, "vg_activity_all_restart_set", "云手机11");
            click(view(pick, "tv_activity_all_restart_set_to_restart_set"));
            BatchSelectAppActivity apps = next(BatchSelectAppActivity.class);
            waitFor("the phone's apps", () -> find(root(apps), "便签") != null);
            click(row(find(root(apps), "便签")));
            click(view(apps, "tv_activity_batch_select_app_commit"));
            // Integer.parseInt turns the command number kept as text into the int that await
            // takes.
            String sent = phone.await(Integer.parseInt(step[1]), 10000);
            assertTrue(sent, sent != null && sent.contains(step[2]));
            waitFor("both screens close", () -> apps.isFinishing() && pick.isFinishing());
            // The phone's received text is cleared so the second pass cannot match what the first
            // pass sent.
            phone.clear();
        }
    }

    /** 43: app permissions for the chosen phones, per app and system-wide (AppPermissionActivity). */
    @Test
    public void appPermissions() throws Exception {
        // Both phones get a PhoneStandIn, because the picker ticks 云手机10 and then 云手机11 in the
        // same opened group.
        PhoneStandIn[] phones = {phoneAt(100010), phoneAt(100011)};
        MainActivity main = toolsTab();
        for (String tab : new String[]{"tv_fragment_appset_permission_open", "tv_fragment_system_set_permission_close"}) {
            click(row(find(root(main), "批量权限")));
            BatchOpenCloseAppActivity pick = next(BatchOpenCloseAppActivity.class);
            pickPhone(pick, "vg_activity_all_restart_set", "云手机10");
            click(row(find(root(pick), "云手机11")));
            click(view(pick, "tv_activity_all_restart_set_to_restart_set"));
            AppPermissionActivity a = next(AppPermissionActivity.class);
            waitFor("the phones' apps", () -> find(root(a), "便签") != null);
            // Only the per-app tab needs an app chosen. The system-wide tab acts on the whole
            // phone.
            if (tab.contains("appset")) click(row(find(root(a), "便签")));
            click(view(a, tab));
            for (PhoneStandIn p : phones) {
                String sent = p.await(100037, 10000);
                // Each phone must get command 100037: "open":true with the package on the app tab,
                // and "isAll":true without it on the system tab.
                assertTrue(sent, sent != null && sent.contains(tab.contains("appset")
                        ? "\"open\":true" : "\"isAll\":true"));
                assertEquals(tab.contains("appset"), sent.contains("com.example.notes"));
                p.clear();
            }
            waitForToast("执行成功");
            waitFor("both screens close", () -> a.isFinishing() && pick.isFinishing());
        }
    }

    /** 46: batch install from the catalogue with an area picked (command 100011 to each phone). */
    @Test
    public void batchInstall() throws Exception {
        PhoneStandIn phone = phoneAt(100011);
        MainActivity main = toolsTab();
        click(row(find(root(main), "批量安装")));
        BatchInstallApkActivity a = next(BatchInstallApkActivity.class);
        waitFor("the catalogue", () -> find(root(a), "示例浏览器") != null);
        click(row(find(root(a), "示例浏览器")));
        // 示例浏览器 offers more than one area, so a tap asks for the area first. Picking 海外 makes the
        // count 1.
        assertTrue(dialog() instanceof AppAreaSelectDialog);
        click(row(find(root(dialog()), "海外")));
        assertEquals("已选择应用：1", text(a, "tv_activity_install_select_count"));
        // The next two apps have one area each, so each tap adds directly and the count goes from
        // 1 to 3.
        for (String single : new String[]{"示例视频", "示例游戏"}) { // one area each: a tap picks it
            sleep(500);
            click(row(find(root(a), single)));
        }
        assertEquals("已选择应用：3", text(a, "tv_activity_install_select_count"));
        click(view(a, "tv_activity_install_next"));
        AllRestartSetActivity pick = next(AllRestartSetActivity.class);
        pickPhone(pick, "vg_activity_all_restart_set", "云手机11");
        click(view(pick, "tv_activity_all_restart_set_to_restart_set"));
        String sent = phone.await(100011, 10000);
        // The text for 云手机11 must name the overseas APK of the browser and its InnerVersion 502,
        // which shows the chosen area reached the phone.
        assertTrue(sent, sent != null && sent.contains("com.example.browser.intl.apk") && sent.contains("\"InnerVersion\":502"));
        waitForToast("正在批量安装应用");
        // Both the picker and the catalogue close after the command is sent.
        assertTrue(pick.isFinishing() && a.isFinishing());
    }

    /** Rules of the list with a bound phone number: a faulty phone is refused, a running one opens. */
    @Test
    public void listRules() throws Exception {
        MainActivity main = officeGroup();
        View list = view(main, "rv_main_phone_list_tx_simple");
        waitFor("group list", () -> find(list, "故障云手机") != null);
        // A faulty phone only shows phone_error_tip, and no activity is asked for.
        click(view(row(find(list, "故障云手机")), "iv_yun_phone_simple_tx_list_item_cover"));
        assertEquals(main.getString(R.string.phone_error_tip), toast());
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
        click(view(row(find(list, "待选分辨率")), "iv_yun_phone_simple_tx_list_item_cover"));
        // A usable phone opens YunPhoneInfoActivity, and its DeviceOrderID extra is 100014.
        assertEquals(100014L, started(YunPhoneInfoActivity.class).getLongExtra("DeviceOrderID", 0));
    }

    /** Nothing chosen is refused: no command, no next screen. */
    @Test
    public void nothingChosenIsRefused() throws Exception {
        MainActivity main = toolsTab();
        // The command count is taken once, and every refused step must leave it the same.
        int commands = server().kept("CommandChannel").size();
        String host = main.getString(R.string.please_choose_host);
        // Each row holds the tile, the button pressed with nothing chosen, and the toast expected.
        // The install screen has its own message.
        String[][] steps = {{"批量重启", "tv_activity_all_restart_set_to_restart_set", host},
                {"Root", "tv_activity_all_root_open", host},
                {"批量启动", "tv_activity_all_restart_set_to_restart_set", host},
                {"批量安装", "tv_activity_install_next", "请选择需要安装的应用"}};
        for (String[] step : steps) {
            click(row(find(root(main), step[0])));
            // The started activity is taken from the queue and brought up by hand, because the
            // test needs the live screen to tap on.
            Intent i = shadowOf(main.getApplication()).getNextStartedActivity();
            Activity a = start(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
            // Picker screens are ready once 默认分组 shows, and the install screen once 示例浏览器 shows.
            waitFor("loaded", () -> find(root(a), "默认分组") != null || find(root(a), "示例浏览器") != null);
            // The toast history is reset so toast() returns the refusal of this step only.
            ShadowToast.reset();
            click(view(a, step[1]));
            // Some screens confirm before checking the choice, so the dialog, if any, is accepted
            // to reach the refusal.
            if (dialog() != null) click(view(root(dialog()), "tv_dlg_common_ok"));
            assertEquals(step[0], step[2], toast());
            assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
            // The screen is finished by hand before the next tile is tapped from MainActivity.
            a.finish();
        }
        assertEquals(commands, server().kept("CommandChannel").size());
    }

    /** Group rules: an empty name is refused, a taken name and the default group are refused by the server,
     *  moving nothing is refused. */
    @Test
    public void groupRules() throws Exception {
        PhoneGroupManagerActivity a = groupManager();
        List<String> before = groupNames();
        click(view(a, "iv_activity_phone_group_manager_create_group"));
        // An empty name is refused in the app with hint_name, and the name dialog stays open for
        // another try.
        nameDialog("");
        assertEquals(a.getString(R.string.hint_name), toast());
        assertTrue(dialog() instanceof YunPhoneChangeNameDialog);
        // A name that is already taken passes the app and is refused by the server with its
        // message.
        nameDialog("办公");
        waitForToast("分组名称已存在");
        click(view(row(find(root(a), "默认分组")), "iv_activity_group_manager_list_item_del"));
        waitForToast("默认分组不能删除");
        // Neither refusal may change the server's group list.
        assertEquals(before, groupNames());
        click(view(row(find(root(a), "办公")), "iv_activity_group_manager_list_item_move"));
        PhoneGroupInfoActivity info = next(PhoneGroupInfoActivity.class);
        waitFor("phones of the group", () -> find(root(info), "故障云手机") != null);
        // Move with no phone ticked shows select_least_one_cloud_machine and opens nothing.
        click(view(info, "tv_activity_phone_group_manager_group_info_move_group"));
        assertEquals(a.getString(R.string.select_least_one_cloud_machine), toast());
        assertNull(shadowOf(a.getApplication()).getNextStartedActivity());
    }

    /** The user's choice on the system's all-files access page. */
    private static void allFiles(Activity a, int mode) {
        // Sets the MANAGE_EXTERNAL_STORAGE op for this app's uid and package on the shadow
        // AppOpsManager, which is what the tile's permission check reads.
        shadowOf(a.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, a.getApplicationInfo().uid, a.getPackageName(), mode);
    }

    /**
     * Logs in as 13800000001, opens the tools tab, and returns once 批量重启 is shown so that tiles
     * can be found by title.
     */
    private static MainActivity toolsTab() throws Exception {
        login("13800000001");
        MainActivity main = start(MainActivity.class);
        click(view(main, "fl_tools_box"));
        waitFor("tools", () -> find(root(main), "批量重启") != null);
        return main;
    }

    /** Opens a group of the device picker and ticks one phone in it. */
    private static void pickPhone(Activity a, String groupRow, String name) {
        // The device picker lists groups first. Tapping the given view in the 默认分组 row opens that
        // group before the phone name can be found.
        waitFor("groups", () -> find(root(a), "默认分组") != null);
        click(view(row(find(root(a), "默认分组")), groupRow));
        waitFor(name, () -> find(root(a), name) != null);
        click(row(find(root(a), name)));
    }

    /** The next activity of this class the app asked for (not brought up). */
    private static Intent started(Class<?> cls) {
        Intent i;
        // Drains the queue: intents for other classes are consumed and dropped. Once the queue is
        // empty, the error is thrown.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        throw new AssertionError("not started: " + cls.getSimpleName());
    }

    /**
     * Logs in as 13800000001 and opens the group manager through YunPhoneGroupDialog, returning
     * once the group 办公 is listed.
     */
    private static PhoneGroupManagerActivity groupManager() throws Exception {
        login("13800000001");
        MainActivity main = start(MainActivity.class);
        // The prefix check accepts any count starting with 1, such as 15, and only waits for the
        // list to have loaded.
        waitFor("the list", () -> text(main, "tv_main_device_group").startsWith("全部设备(1"));
        click(view(main, "tv_main_device_group"));
        waitFor("groups", () -> dialog() instanceof YunPhoneGroupDialog);
        click(view(root(dialog()), "tv_dlg_yun_phone_group_manger"));
        PhoneGroupManagerActivity a = next(PhoneGroupManagerActivity.class);
        waitFor("group list", () -> find(root(a), "办公") != null);
        return a;
    }

    private static void nameDialog(String name) {
        // The same YunPhoneChangeNameDialog serves create and rename. Its name field is filled and
        // OK is pressed, with no wait for the result.
        assertTrue(dialog() instanceof YunPhoneChangeNameDialog);
        ((TextView) view(root(dialog()), "et_dlg_yun_phone_change_name")).setText(name);
        click(view(root(dialog()), "tv_dlg_yun_phone_change_name_ok"));
    }

    /**
     * Reads the group names from the server's record of 13800000001, in the server's order, and
     * not from the screen.
     */
    private static List<String> groupNames() {
        List<String> out = new ArrayList<>();
        for (Object g : server().user("13800000001").getJSONArray("Groups")) out.add(((JSONObject) g).getString("Name"));
        return out;
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static View root(Dialog d) {
        return d.getWindow().getDecorView();
    }

    /** The first shown text view whose text starts with this. */
    private static TextView find(View v, String prefix) {
        // A view that is not VISIBLE ends the search of its whole subtree, so text inside a hidden
        // container is never found.
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        // Matching is by prefix, so 云手机1 would also match 云手机11. An empty prefix matches the first
        // visible TextView.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix)) return (TextView) v;
        if (v instanceof ViewGroup) {
            // The search is depth-first in child order and returns the first match.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), prefix);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static String text(Activity a, String id) {
        View v = view(a, id);
        // Returns null when the id is not found. A view that is not a TextView fails the cast.
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /** A phone stand-in where the server says this rented phone is. */
    private static PhoneStandIn phoneAt(long orderId) throws Exception {
        // The server is told that this order's phone answers on localhost at the PhoneStandIn's
        // adbPort, so the app sends that phone's commands to it.
        PhoneStandIn p = PhoneStandIn.start(0);
        server().setPhoneAddress(orderId, "localhost", p.adbPort(), "localhost", 0);
        return p;
    }

    /** The phone list of MainActivity, filtered by the group 办公 through YunPhoneGroupDialog. */
    private static MainActivity officeGroup() {
        login("13800000001");
        MainActivity main = start(MainActivity.class);
        // The exact label 全部设备(15) waits until all fifteen phones, 100001 to 100015, are counted.
        waitFor("the list", () -> text(main, "tv_main_device_group").equals("全部设备(15)"));
        click(view(main, "tv_main_device_group"));
        waitFor("groups", () -> dialog() instanceof YunPhoneGroupDialog && find(root(dialog()), "办公") != null);
        // Tapping the 办公 row in the dialog filters the list. Callers wait for the filtered rows
        // themselves.
        click(row(find(root(dialog()), "办公")));
        return main;
    }
}
