package com.almenia.android.jobs;

import static com.almenia.android.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import com.almenia.android.ui.function.scan.AnyOrientationCaptureActivity;
import com.almenia.android.ui.function.scan.ImageSelectActivity;
import com.almenia.android.ui.function.yunphone.YunPhoneChangeDeviceRvAdapter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.client.android.Intents;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowVibrator;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.almenia.android.R;
import com.almenia.android.ui.function.yunphone.QualitySetDialog;
import com.almenia.android.ui.function.yunphone.ReconnectDialog;
import com.almenia.android.ui.function.yunphone.SpecifyAppRootDialog;
import com.almenia.android.ui.function.yunphone.TimeOutDialog;
import com.almenia.android.ui.function.yunphone.YunPhoneChangeDeviceDialog;
import com.almenia.android.ui.function.yunphone.YunPhoneClipboardDialog;
import com.almenia.android.ui.function.yunphone.YunPhoneInfoActivity;
import com.almenia.android.ui.function.yunphone.pad.PadMainActivity;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.UserMobileDevice;
import com.almenia.standin.PhoneStandIn;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtedex.api.api.HttpManager;
import com.evtedex.media.MediaManager;
import com.evtedex.media.view.ControlSurfaceView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import com.almenia.android.AppDriver;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Jobs 27-37 (36 aside): a cloud phone's screen, YunPhoneInfoActivity, against the phone and player stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PhoneScreenJobsTest {
    private final List<PhoneStandIn> phones = new ArrayList<>();
    /**
     * Actions that put server records back; each is added before the record is changed, so it also
     * runs after a failure.
     */
    private final List<Runnable> restore = new ArrayList<>();
    /**
     * The controller of the latest screen; close() and tearDown() drive its lifecycle.
     */
    private ActivityController<YunPhoneInfoActivity> screen;

    /** A phone screen another test left undestroyed keeps the shared player; the app releases it in onDestroy. */
    @Before
    public void releaseLeftPlayer() {
        MediaManager.getInstance().onDestory(true);
    }

    @After
    public void tearDown() {
        if (screen != null && !screen.get().isDestroyed()) screen.pause().stop().destroy();
        for (PhoneStandIn p : phones) p.stop();
        for (Runnable r : restore) r.run();
        AppDriver.finishAll();
    }

    /** 27: tap a phone's cover on the pad home; the screen connects: command channel, first frame, touch channel. */
    @Test
    public void openPhoneFromPadHome() throws Exception {
        login();
        PadMainActivity home = start(PadMainActivity.class);
        // The cards load asynchronously, so the cover view exists only once the list is shown.
        waitFor("phone cards", () -> view(home, "iv_yun_phone_rich_banner_list_item_cover") != null);
        sleep(500); // FastClickUtils drops a tap within 500 ms (real time) of the last one, an earlier test's too
        click(view(home, "iv_yun_phone_rich_banner_list_item_cover"));
        // Robolectric records the started intent instead of launching it, so the test builds the
        // screen itself from that intent.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YunPhoneInfoActivity.class.getName(), i.getComponent().getClassName());
        long order = i.getLongExtra("DeviceOrderID", 0);
        PhoneStandIn p = phone(order);
        YunPhoneInfoActivity a = show(i, true);
        // The prepare frame, type 100008, carries the server's session token for this order and a
        // width no greater than the height, a portrait size.
        JSONObject prepare = JSON.parseObject(p.await(100008, 1000));
        assertEquals(server().sessionToken(order), prepare.getString("tk"));
        assertTrue("the pad's screen size", prepare.getIntValue("width") > 0 && prepare.getIntValue("width") <= prepare.getIntValue("height"));
        assertEquals(1, p.connections(true));
        // the stream's connection messages until the first frame go to the connection log (sys/LogCollect)
        settle("connection log", () -> server().kept("LogCollect").stream().anyMatch(o -> "connect_media_log".equals(o.getString("DataType"))
                && o.getLongValue("DeviceOrderID") == order && o.getString("Data").contains("ice connected")));
        View stream = ((ViewGroup) view(a, "vg_play")).getChildAt(0);
        assertTrue(stream instanceof ControlSurfaceView);
        // Each check idles the looper 100 ms, so orientation changes posted with a delay get to
        // run.
        settle("portrait, as the phone said", () -> { idle(100); return a.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; });
        // The phone reports 1280 x 720 with rotate 2, which must turn the pad to landscape.
        p.push(110002, "{\"width\":1280,\"height\":720,\"rotate\":2,\"multiMode\":0}");
        settle("rotation", () -> { idle(100); return a.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; });
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at (100, 200); each must reach the phone as a touch frame
        // of cmdType 100001, hence at least 2.
        stream.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        stream.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 200, 0));
        settle("touch frames", () -> p.touches().stream().filter(f -> f.getIntValue("cmdType") == 100001).count() >= 2);
        // 16 s is past the 15 s connect timeout, so a reconnect dialog would have appeared by now.
        idle(16000);
        assertFalse("no reconnect dialog once connected", dialog() instanceof ReconnectDialog);
        assertFalse(a.isFinishing());
    }

    /** 28: back, home and recent keys, the volume keys and the virtual key bar reach the phone as key codes. */
    @Test
    public void navigationKeys() throws Exception {
        YunPhoneInfoActivity a = open(100009);
        PhoneStandIn p = phones.get(0);
        menu(a);
        click(view(a, "fl_activity_yun_phone_info_bottom_back"));
        click(view(a, "fl_activity_yun_phone_info_bottom_home_screen"));
        click(view(a, "fl_activity_yun_phone_info_bottom_menu"));
        // The volume key goes through onKeyDown directly, the way the system delivers it to the
        // activity.
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        View bar = view(a, "ll_activity_yun_phone_info_bottom_virtual_key");
        // The virtual key bar is visible at this point; its home key sends another code, and its
        // toggle then hides it.
        assertEquals(View.VISIBLE, bar.getVisibility());
        click(view(a, "fl_ll_activity_yun_phone_info_bottom_virtual_key_home"));
        click(view(a, "fl_activity_yun_phone_info_bottom_virtual_key"));
        assertEquals(View.GONE, bar.getVisibility());
        settle("key codes", () -> p.received(100002).size() >= 5);
        // Android key codes in order: 4 back, 3 home, 187 app switch, 24 volume up, 3 home from
        // the bar.
        assertEquals(List.of("4", "3", "187", "24", "3"), p.received(100002));
    }

    /** 29: the quality dialog changes picture quality and frame rate; a new resolution restarts the phone. */
    @Test
    public void qualityFrameRateResolution() throws Exception {
        YunPhoneInfoActivity a = open(100010);
        menu(a);
        click(view(a, "fl_activity_yun_phone_info_quality_set"));
        Dialog d = dialog();
        assertTrue(d instanceof QualitySetDialog);
        assertEquals("超清", text(d, "tv_dlg_quality_set_quality3"));
        assertEquals("30", text(d, "tv_dlg_quality_set_fps1"));
        // Picks the third quality and the first frame rate, then closes; reopening the dialog must
        // show both as selected by their outlined background.
        click(view(d.getWindow().getDecorView(), "tv_dlg_quality_set_quality3"));
        click(view(d.getWindow().getDecorView(), "tv_dlg_quality_set_fps1"));
        click(view(d.getWindow().getDecorView(), "iv_dlg_quality_set_back"));
        menu(a);
        click(view(a, "fl_activity_yun_phone_info_quality_set"));
        d = dialog();
        assertEquals(R.drawable.bg_s_42000000_c13_line_s_0052d9_w1, bg(d, "tv_dlg_quality_set_quality3"));
        assertEquals(R.drawable.bg_s_42000000_c13_line_s_0052d9_w1, bg(d, "tv_dlg_quality_set_fps1"));
        JSONObject rec = server().phone(100010);
        restore.add(() -> { rec.put("width", 720); rec.put("height", 1280); rec.put("HealthState", 1); });
        assertEquals("1080P", text(d, "tv_dlg_quality_set_resolution1"));
        // This model offers one resolution only, so the second button is hidden.
        assertFalse("two resolutions for this model", view(d.getWindow().getDecorView(), "tv_dlg_quality_set_resolution2").isShown());
        click(view(d.getWindow().getDecorView(), "tv_dlg_quality_set_resolution1"));
        click(view(dialog().getWindow().getDecorView(), "tv_dlg_common_ok"));
        // A new resolution restarts the phone, so the screen closes after the confirm.
        waitFor("screen closed", a::isFinishing);
        JSONObject cmd = last(server().kept("CommandChannel"));
        // The last command is type 3 with ResolutionId 2, and the record's width becomes 1080.
        assertEquals(3, cmd.getIntValue("CommandType"));
        assertEquals(2, cmd.getJSONObject("Command").getIntValue("ResolutionId"));
        assertEquals(1080, rec.getIntValue("width"));
    }

    /** 30: root on, then off, each confirmed: the phone restarts with it and the screen closes; the panel shows the state. */
    @Test
    public void rootOnOff() throws Exception {
        YunPhoneInfoActivity a = open(100011);
        JSONObject rec = server().phone(100011);
        // Restores the unrooted, running record even if a later step fails.
        restore.add(() -> { rec.put("IsRoot", false); rec.put("HealthState", 1); });
        menu(a);
        click(view(a, "tv_activity_yun_phone_info_more_root_open"));
        click(view(dialog().getWindow().getDecorView(), "btn_submit"));
        waitFor("screen closed", a::isFinishing);
        JSONObject cmd = last(server().kept("CommandChannel"));
        // Turning root on sends command type 19 and sets IsRoot on the record.
        assertEquals(19, cmd.getIntValue("CommandType"));
        assertTrue(rec.getBooleanValue("IsRoot"));
        close();
        // The root command changed the record's state, so it is set running again before the
        // screen is reopened.
        rec.put("HealthState", 1);
        YunPhoneInfoActivity b = show(intent(100011), true);
        // The root-on button's background shows the state the reopened screen read.
        assertEquals(R.drawable.bg_s_4c71fd_s8197fd_c28, shadowOf(view(b, "tv_activity_yun_phone_info_more_root_open").getBackground()).getCreatedFromResId());
        menu(b);
        click(view(b, "tv_activity_yun_phone_info_more_root_close"));
        click(view(dialog().getWindow().getDecorView(), "btn_submit"));
        waitFor("screen closed", b::isFinishing);
        // Turning root off sends RootStaus 0 and clears IsRoot.
        assertEquals(0, last(server().kept("CommandChannel")).getJSONObject("Command").getIntValue("RootStaus"));
        assertFalse(rec.getBooleanValue("IsRoot"));
    }

    /** 31: the phone's apps are listed with icons; the ticked one is given root. */
    @Test
    public void rootSelectedApps() throws Exception {
        YunPhoneInfoActivity a = open(100012);
        PhoneStandIn p = phones.get(0);
        menu(a);
        click(view(a, "tv_activity_yun_phone_info_more_specify_app_root"));
        settle("app list", () -> dialog() instanceof SpecifyAppRootDialog);
        RecyclerView list = view(dialog().getWindow().getDecorView(), "rv_dlg_specify_app_root_list");
        idle(100);
        assertEquals(3, list.getAdapter().getItemCount());
        // A dialog's RecyclerView under Robolectric has no child views until measured and laid
        // out, so getChildAt would return null without these calls.
        list.measure(0, 0);
        list.layout(0, 0, 800, 600);
        View row = list.getChildAt(1);
        // Row 1 is the second of 3 apps; its package goes to the phone in frame 100004 as the only
        // root app.
        assertEquals("小游戏", ((TextView) view(row, "tv_dlg_specify_app_root_item_name")).getText().toString());
        click(row);
        click(view(dialog().getWindow().getDecorView(), "tv_dlg_specify_app_root_save"));
        JSONObject sent = JSON.parseObject(awaitData(p, 100004));
        assertEquals(List.of("com.example.game"), sent.getJSONArray("rootApps").toJavaList(String.class));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.root_app_success), toast());
    }

    /** 32: text copied on the pad while away reaches the phone on return; the clipboard dialog pastes it again. */
    @Test
    public void pasteText() throws Exception {
        YunPhoneInfoActivity a = open(100007);
        PhoneStandIn p = phones.get(0);
        // nanoTime makes the text unique, so an older clip cannot satisfy the check.
        String text = "pad text " + System.nanoTime();
        // The clip is set while the screen is stopped; the push must happen on return, through
        // restart and resume.
        screen.pause().stop();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("t", text));
        screen.restart().resume();
        settle("clipboard pushed", () -> text.equals(p.clipboard));
        p.clear();
        menu(a);
        click(view(a, "fl_activity_yun_phone_info_clipboard"));
        Dialog d = dialog();
        assertTrue(d instanceof YunPhoneClipboardDialog);
        RecyclerView list = view(d.getWindow().getDecorView(), "rv_dlg_clipboard");
        list.measure(0, 0);
        list.layout(0, 0, 800, 600);
        View row = list.getChildAt(0);
        assertEquals(text, ((TextView) view(row, "tv_dlg_clipboard_item_text")).getText().toString());
        click(view(row, "tv_dlg_clipboard_item_copy"));
        assertEquals(text, awaitData(p, 100017));
        assertEquals("复制成功", toast());
    }

    /** 33: the phone asks for a scan: the local scanner's result and a QR code picked from the pictures reach it; its camera request streams the front camera. */
    @Test
    public void scanQrCodeForPhone() throws Exception {
        YunPhoneInfoActivity a = open(100002);
        PhoneStandIn p = phones.get(0);
        menu(a);
        click(view(a, "fl_activity_yun_phone_info_scan"));
        // Frame 100030 tells the phone a scan was asked for; the app then opens the local scanner
        // for a result.
        awaitData(p, 100030);
        ShadowActivity.IntentForResult[] req = {null};
        settle("scanner", () -> (req[0] = shadowOf(a).getNextStartedActivityForResult()) != null);
        assertEquals(AnyOrientationCaptureActivity.class.getName(), req[0].intent.getComponent().getClassName());
        // The scanner's result reaches the phone in frame 140002 as type 7 with the scanned text.
        shadowOf(a).receiveResult(req[0].intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "scanned-by-camera"));
        JSONObject r = JSON.parseObject(awaitData(p, 140002));
        assertEquals(7, r.getIntValue("type"));
        assertEquals("scanned-by-camera", r.getString("data"));
        // Cleared so the next 140002 wait sees only the picked picture's result.
        p.clear();
        File png = new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "qr.png");
        // Writes a 240 x 240 QR code as a PNG, black where the matrix bit is set and white
        // elsewhere.
        BitMatrix m = new QRCodeWriter().encode("picked-from-pictures", BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
        ImageIO.write(img, "png", png);
        MatrixCursor pictures = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        pictures.addRow(new Object[]{png.getPath()});
        // The MediaStore provider answers every query with the one PNG path, so the image picker
        // lists only that picture.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] c, String s, String[] a, String o) { return pictures; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The phone asks for a picture scan with type 6; the app answers by starting the image
        // picker.
        p.push(140003, "{\"type\":6,\"data\":\"\"}");
        Intent[] pick = {null};
        settle("image picker", () -> (pick[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The recorded picker intent is started by the test, and its list is laid out so the first
        // picture can be clicked.
        ImageSelectActivity s = start(ImageSelectActivity.class, pick[0]);
        RecyclerView list = view(s, "rv_image_select");
        list.measure(0, 0);
        list.layout(0, 0, 800, 600);
        click(list.getChildAt(0));
        r = JSON.parseObject(awaitData(p, 140002));
        assertEquals("picked-from-pictures", r.getString("data"));
        waitFor("picker closed", s::isFinishing);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera 0 faces back by default and camera 1 is set to face front.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, front);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        p.startCameraUplink();
        // Type 1 asks for a 640 x 480 stream with isFace true; the app must open camera 1, the
        // front one, and send a hello with that width and the stun address.
        p.push(140003, "{\"type\":1,\"data\":\"{\\\"width\\\":640,\\\"height\\\":480,\\\"isFace\\\":true}\"}");
        settle("camera stream", () -> p.cameraHello != null);
        assertEquals(640, p.cameraHello.getIntValue("width"));
        assertEquals("stun:localhost:3478", p.cameraHello.getString("stun"));
        settle("front camera", () -> ShadowCamera.getLastOpenedCameraId() == 1);
        // Type 2 closes the camera stream.
        p.push(140003, "{\"type\":2}");
        settle("camera stream closed", () -> !p.cameraOpen);
    }

    /** 34: shake: the phone is told, and its reply makes the pad vibrate. */
    @Test
    public void shake() throws Exception {
        YunPhoneInfoActivity a = open(100005);
        menu(a);
        click(view(a, "fl_activity_yun_phone_info_shake"));
        awaitData(phones.get(0), 100028);
        ShadowVibrator v = shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE));
        settle("vibration", () -> v.getPattern() != null && v.getPattern().length == 2);
        assertArrayEquals(new long[]{200, 200}, v.getPattern());
    }

    /** 35: fast switching lists the phones; picking another one connects to it and drops the first. */
    @Test
    public void switchToAnotherPhone() throws Exception {
        YunPhoneInfoActivity a = open(100004);
        PhoneStandIn first = phones.get(0);
        PhoneStandIn second = phone(100003);
        menu(a);
        click(view(a, "fl_activity_yun_phone_info_fast_switching"));
        assertTrue(dialog() instanceof YunPhoneChangeDeviceDialog);
        RecyclerView list = view(dialog().getWindow().getDecorView(), "rv_dlg_change_device");
        settle("phone list", () -> list.getAdapter().getItemCount() > 1);
        List<UserMobileDevice> items = ((YunPhoneChangeDeviceRvAdapter) list.getAdapter()).getData();
        int at = 0;
        while (items.get(at).DeviceOrderID != 100003) at++;
        list.measure(0, 0);
        // A 4000 px tall layout lays out enough rows that the child at index at exists.
        list.layout(0, 0, 800, 4000);
        click(list.getChildAt(at));
        // The second phone gets exactly one prepare frame and one connection, and the first keeps
        // no connection of either kind.
        settle("second phone connected", () -> second.received(100008).size() == 1 && second.connections(true) == 1);
        settle("first phone dropped", () -> first.connections(false) == 0 && first.connections(true) == 0);
    }

    /** 27 rules: the 10-second heartbeat closes the screen when the phone expires or stops, so do the phone's "expired" and
     *  "session invalid", and an expired phone is refused at connect. */
    @Test
    public void screenClosesWhenPhoneExpiresOrStops() throws Exception {
        String closed = RuntimeEnvironment.getApplication().getString(R.string.error_yun_phone);
        YunPhoneInfoActivity a = open(100001);
        JSONObject rec = server().phone(100001);
        long expireAt = rec.getLongValue("ExpireAt");
        restore.add(() -> { rec.put("ExpireAt", expireAt); rec.put("HealthState", 1); });
        rec.put("ExpireAt", System.currentTimeMillis() - 1000);
        // 9 s is short of the 10 s heartbeat, so the expired phone's screen is still open; the
        // wait then lets the heartbeat close it.
        idle(9000);
        assertFalse(a.isFinishing());
        waitFor("expired phone closed", a::isFinishing);
        assertEquals(closed, toast());
        close();
        rec.put("ExpireAt", expireAt);
        a = show(intent(100001), true);
        // HealthState 5 is a stopped phone, which the heartbeat also closes with the same toast.
        rec.put("HealthState", 5);
        waitFor("stopped phone closed", a::isFinishing);
        assertEquals(closed, toast());
        close();
        rec.put("HealthState", 1);
        a = show(intent(100001), true);
        // The phone's own message 110001 with "1" closes the screen as expired, with "5" as an
        // invalid session; each has its own toast.
        phones.get(0).push(110001, "1");
        waitFor("phone's expiry closed", a::isFinishing);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.device_expire), toast());
        close();
        a = show(intent(100001), true);
        phones.get(0).push(110001, "5");
        waitFor("invalid session closed", a::isFinishing);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.token_faild), toast());
        close();
        Intent i = intent(100001);
        rec.put("ExpireAt", System.currentTimeMillis() - 1000);
        // the screens closed above sent their prepare command, or none when closed first
        int prepared = phones.get(0).received(100008).size();
        // Not waiting for a connection, since this screen must be refused.
        a = show(i, false);
        waitFor("expired phone refused", a::isFinishing);
        assertEquals(closed, toast());
        // An unchanged count of prepare frames shows the refused screen opened no channel.
        assertEquals("no channel for a refused phone", prepared, phones.get(0).received(100008).size());
    }

    /** 37: a failed connection ends in the reconnect dialog, "continue" connects again; after 3 idle minutes the timeout dialog exits. */
    @Test
    public void reconnectAndExit() throws Exception {
        login();
        PhoneStandIn p = phone(100006);
        int port = p.adbPort();
        p.stop();
        int starts = reports(100006, "connect_start");
        YunPhoneInfoActivity a = show(intent(100006), false);
        // Waits for the connect_start report, so the 15 s timeout is armed before the looper is
        // moved 15.1 s.
        settle("connect attempt (its 15 s timeout armed)", () -> reports(100006, "connect_start") > starts);
        idle(15100);
        assertTrue(dialog() instanceof ReconnectDialog);
        phones.add(PhoneStandIn.start(port));
        int before = reports(100006, "connect_comp");
        click(view(dialog().getWindow().getDecorView(), "tv_dlg_reconnect_goon"));
        settle("connected again", () -> reports(100006, "connect_comp") > before);
        assertEquals(1, phones.get(1).connections(true));
        // Back only toasts that the screen is hidden and does not finish it.
        a.onBackPressed();
        assertEquals(a.getString(R.string.exit_yun_phone_hide), toast());
        assertFalse(a.isFinishing());
        // 180,000 ms is 3 minutes idle, after which the timeout dialog shows; its exit button
        // finishes the screen.
        idle(180000);
        assertTrue(dialog() instanceof TimeOutDialog);
        click(view(dialog().getWindow().getDecorView(), "tv_dlg_timeout_exit"));
        assertTrue(a.isFinishing());
    }

    // ---- helpers ----

    /** The app's own start and login, as Splash and LoginActivityPresenter do after uc/login. */
    private static void login() {
        AppDriver.login("13800000001");
    }

    /** The user opens the screen's function panel, unless it is open, with its floating button (which also closes it). */
    private static void menu(YunPhoneInfoActivity a) {
        // Returns early when the panel is open, since the floating button also closes it.
        if (view(a, "fl_activity_yun_phone_info_float_container").isShown()) return;
        View ball = view(a, "iv1");
        assertTrue("floating button shown", ball.isShown());
        long t = SystemClock.uptimeMillis();
        // A down and up 50 ms apart at (5, 5), the tap the floating button reacts to.
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(400); // the button takes no touch for 300 ms after a release
    }

    /** A phone stand-in for the order, handed out by device/ConnectPhone. */
    private PhoneStandIn phone(long order) throws Exception {
        PhoneStandIn p = PhoneStandIn.start(0);
        phones.add(p);
        server().setPhoneAddress(order, "localhost", p.adbPort(), "localhost", p.adbPort());
        return p;
    }

    /** The intent YunPhoneInfoActivity.toActivity builds for a phone of the list. */
    private static Intent intent(long order) {
        // Fetches the phone's record from the server and takes the first of UserPhones, blocking
        // until it arrives.
        UserMobileDevice d = HttpManager.getInstance().GetUserDevice(Collections.singletonList(order)).blockingFirst().UserPhones.get(0);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), YunPhoneInfoActivity.class);
        i.putExtra("DeviceOrderID", d.DeviceOrderID);
        i.putExtra(MobileDevice.class.getSimpleName(), d.MobileDeviceInfo);
        return i;
    }

    private void close() {
        screen.pause().stop().destroy();
    }

    private YunPhoneInfoActivity open(long order) throws Exception {
        login();
        phone(order);
        return show(intent(order), true);
    }

    /** Brings the screen up; with connect, waits until the app reports the connection complete. */
    private YunPhoneInfoActivity show(Intent i, boolean connect) {
        long order = i.getLongExtra("DeviceOrderID", 0);
        // Counted before the build, so only a report from this screen ends the wait.
        int before = reports(order, "connect_comp");
        // Every media source gets a 2000 ms duration and no preparation delay, so a MediaPlayer
        // the screen creates can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // setup() runs create, start, resume and makes the window visible.
        screen = Robolectric.buildActivity(YunPhoneInfoActivity.class, i).setup();
        if (connect) settle("connected", () -> reports(order, "connect_comp") > before);
        return screen.get();
    }

    /** How many connect reports of that kind reached the server for the order. */
    private static int reports(long order, String type) {
        int n = 0;
        for (JSONObject o : server().kept("AppDataCollect")) {
            // The trailing comma makes order 100006 match "DeviceOrderID":100006, but not an id
            // such as 1000061.
            if (type.equals(o.getString("DataType")) && o.getString("Data").contains("\"DeviceOrderID\":" + order + ",")) n++;
        }
        return n;
    }

    /** Waits in real time, running what is due on the main looper without moving its clock. */
    private static void settle(String what, BooleanSupplier done) {
        // A 15 s real-time deadline; each round idles the main looper, then sleeps 20 ms so work
        // on other threads can arrive.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    /** The data of the newest frame of that type the phone got, waiting for one while the main looper runs. */
    private static String awaitData(PhoneStandIn p, int cmd) {
        settle("phone gets " + cmd, () -> !p.received(cmd).isEmpty());
        // One more idle lets main-thread work the frame caused run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return last(p.received(cmd));
    }

    private static String text(Dialog d, String id) {
        return ((TextView) view(d.getWindow().getDecorView(), id)).getText().toString();
    }

    private static int bg(Dialog d, String id) {
        // The resource id the view's background was inflated from, compared with R.drawable
        // constants.
        return shadowOf(view(d.getWindow().getDecorView(), id).getBackground()).getCreatedFromResId();
    }

    private static <T> T last(List<T> l) {
        // Throws on an empty list.
        return l.get(l.size() - 1);
    }
}
