/*
 * Drives the pad home activity under Robolectric through the upload dialog and checks each outcome
 * against the server that AppDriver's server() exposes: stored uploads keyed by MD5 plus
 * extension, commands kept per channel, the user's file list and the used space. Each test starts
 * with home, which logs in and sets the shared static pad controller that leave tears down after
 * the test. openDialog then finds one phone's card in the banner and taps its upload button. held
 * and routeUploads control an upload in flight: held runs under the main looper's queue lock, and
 * routeUploads swaps the default ProxySelector for upload hosts only. Waits poll with waitFor, and
 * taps on list buttons go through tapLater so they are spaced by 500 ms.
 */
package com.almenia.android.jobs;

import static com.almenia.android.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.almenia.android.ui.function.yunphone.pad.MyPadRichBannerAdapter2;
import com.almenia.android.ui.function.yunphone.pad.PadMainActivity;
import com.almenia.android.ui.function.yunphone.uploadfile.UpLoadFileDialog;
import com.almenia.data.bean.buildbean.TxAdDeviceBuildBean;
import com.almenia.data.bean.req.CommandInfo;
import com.almenia.data.bean.resp.FileInfoResp;
import com.almenia.data.model.UserManager;
import com.evtedex.api.api.HttpManager;
import com.renmedor.obs.ObsManager;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BiFunction;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.EventBus;
import com.almenia.android.AppDriver;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import com.to.aboomy.pager2banner.Banner;

/** Jobs 38-42: uploads to the cloud phones, in the upload dialog a pad-home card opens. */
@RunWith(RobolectricTestRunner.class)
public class UploadJobsTest {
    /**
     * Set by home and reassigned by the tests that restart the pad home; leave tears down
     * whichever controller is current at the end of a test.
     */
    private static ActivityController<PadMainActivity> pad;

    @After
    public void leave() {
        // Steps back down the lifecycle in order, pause then stop then destroy, the reverse of
        // setup.
        pad.pause().stop().destroy();
        AppDriver.finishAll();
    }

    /** Job 38: a local file goes to the upload host as chosen, the server is told, the used space is refreshed; the same
     *  bytes under another name are only registered, and installing that copy gives the phone a URL the upload host serves. */
    @Test
    public void uploadLocalFile() throws Exception {
        PadMainActivity a = home("13800000001");
        File f = new File(Environment.getExternalStorageDirectory(), "report.apk");
        // Files.copy with no options throws FileAlreadyExistsException if report.apk already
        // exists, so this needs storage that does not yet hold it.
        Files.copy(new File("target/resources.ap_").toPath(), f.toPath()); // an APK: the app's resources as the build packs them
        double used = UserManager.getInstance().getUserInfo().UploadFileSize;
        UpLoadFileDialog d = openDialog(a, 100001);
        click(find(d.getView(), "文件"));
        click(view(row(find(d.getView(), "report.apk")), "tv_fragment_list_child_list_item_upload"));
        // The stored key is the 32-digit MD5 hex of the file's bytes followed by its extension, so
        // report.apk is stored under its digest plus ".apk".
        String key = md5(f) + ".apk";
        waitFor("the upload", () -> server().uploaded(key) != null);
        assertArrayEquals(Files.readAllBytes(f.toPath()), server().uploaded(key));
        // The used space must grow by exactly the file's byte count; the comparison is exact
        // double equality.
        waitFor("the used space", () -> UserManager.getInstance().getUserInfo().UploadFileSize == used + f.length());
        assertEquals("容量\t\t" + UserManager.getInstance().getAbleUseSize() + "/2048MB", ((TextView) view(d.getView(), "tv_dlg_upload_file_capacity")).getText().toString());
        waitFor("the sent list", () -> find(view(d.getView(), "vp_dlg_upload_file_send"), "report.apk") != null);
        // copy.apk has the same bytes as report.apk and so the same MD5 key; uploading it should
        // only register the file.
        Files.copy(f.toPath(), new File(f.getParent(), "copy.apk").toPath());
        click(view(d.getView(), "iv_dlg_upload_file_close"));
        // Lets the dismissal finish so that openDialog's lookup by tag finds the new dialog and
        // not the closing one.
        pad.get().getSupportFragmentManager().executePendingTransactions();
        UpLoadFileDialog d2 = openDialog(a, 100001);
        click(find(d2.getView(), "文件"));
        // tapLater is used because this tap comes soon after the tap on the first dialog's list
        // button.
        tapLater(view(row(find(d2.getView(), "copy.apk")), "tv_fragment_list_child_list_item_upload"));
        waitForToast("上传成功");
        assertEquals("上传文件", ((TextView) view(d2.getView(), "tv_dlg_upload_file_title")).getText().toString());
        click(view(d2.getView(), "tv_dlg_upload_file_send_list"));
        click(find(d2.getView(), "发送完成"));
        waitFor("the copy in the sent list", () -> find(d2.getView(), "copy.apk") != null);
        tapLater(view(row(find(d2.getView(), "copy.apk")), "tv_fragment_send_finish_child_item_install"));
        // Command type 12 is the install command; the kept command must name the copy's file id.
        waitFor("the install", () -> server().kept("CommandChannel").stream().anyMatch(c -> c.getIntValue("CommandType") == 12
                && c.getJSONObject("Command").getLongValue("UserFileID") == fileId("copy.apk")));
        // getUserFiles(-1) returns the user's whole file list; the first entry named copy.apk is
        // taken, and get() throws if there is none.
        FileInfoResp copy = HttpManager.getInstance().getUserFiles(-1).blockingFirst().FileDatas.stream().filter(x -> x.FileName.equals("copy.apk")).findFirst().get();
        assertEquals("10001/apk/copy.apk", copy.FilePth); // the user's folder for APKs
        // FileDomain joined with FilePth gives the download URL; it must serve the original bytes
        // even though the copy's own bytes were never uploaded.
        assertArrayEquals(Files.readAllBytes(f.toPath()), new URL(copy.FileDomain + copy.FilePth).openStream().readAllBytes());
    }

    /** Job 39: an app installed on this device goes up as its APK and its icon, and the server is told its package. */
    @Test
    public void uploadInstalledApp() throws Exception {
        PadMainActivity a = home("13800000001");
        // nanoTime makes the directory new on each run; the finally block deletes the file first
        // because File.delete removes only an empty directory.
        File apk = new File("/data/app/com.demo.notes-" + System.nanoTime() + "/base.apk");
        try {
            apk.getParentFile().mkdirs();
            // file() writes 200,000 random bytes to external storage, and those bytes become the
            // APK at sourceDir.
            Files.write(apk.toPath(), Files.readAllBytes(file("notes.bin", 200_000).toPath()));
            PackageInfo p = new PackageInfo();
            p.packageName = "com.demo.notes";
            p.versionCode = 7;
            p.applicationInfo = new ApplicationInfo();
            p.applicationInfo.packageName = p.packageName;
            p.applicationInfo.sourceDir = apk.getPath();
            p.applicationInfo.nonLocalizedLabel = "Notes";
            // Registers the package with the shadow package manager; its nonLocalizedLabel "Notes"
            // is the text the app list row is found by.
            shadowOf(a.getPackageManager()).installPackage(p);
            shadowOf(a.getPackageManager()).setApplicationIcon(p.packageName, new BitmapDrawable(a.getResources(), Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
            UpLoadFileDialog d = openDialog(a, 100001);
            waitFor("the app list", () -> find(d.getView(), "Notes") != null);
            click(view(row(find(d.getView(), "Notes")), "tv_fragment_app_list_child_item_upload"));
            String md5 = md5(apk);
            // The icon goes up under the same MD5 followed by "logo.png", with no dot between
            // them.
            waitFor("the upload", () -> server().uploaded(md5 + ".apk") != null && server().uploaded(md5 + "logo.png") != null);
            assertArrayEquals(Files.readAllBytes(apk.toPath()), server().uploaded(md5 + ".apk"));
            // A non-null decode proves the stored icon bytes are a readable image.
            assertNotNull(BitmapFactory.decodeByteArray(server().uploaded(md5 + "logo.png"), 0, server().uploaded(md5 + "logo.png").length));
            // The sent list names the app by its label plus ".apk".
            waitFor("the sent list", () -> find(view(d.getView(), "vp_dlg_upload_file_send"), "Notes.apk") != null);
        } finally {
            apk.delete();
            apk.getParentFile().delete();
        }
    }

    /** Job 40: an upload cut off stays in the sending list and resumes, with its progress shown, when the pad home starts again. */
    @Test
    public void progressAndResume() throws Exception {
        PadMainActivity a = home("13800000001");
        // 1 << 20 gives a 1,048,576-byte file.
        File f = file("movie.mp4", 1 << 20);
        String key = md5(f) + ".mp4";
        UpLoadFileDialog d = openDialog(a, 100001);
        click(find(d.getView(), "文件"));
        // Upload-host connections are sent through an HTTP proxy on localhost port 1, and the test
        // then waits for the row to show the cut-off text; other hosts keep the normal route.
        ProxySelector net = routeUploads((normal, uri) -> Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("localhost", 1))));
        try {
            // Nothing runs while the upload is held; the tap only has to start the upload and show
            // its row in the sending list.
            held(() -> click(view(row(find(d.getView(), "movie.mp4")), "tv_fragment_list_child_list_item_upload")), key, () -> sendingRow(d, "movie.mp4") != null, () -> { });
            waitFor("the cut-off", () -> find(sendingRow(d, "movie.mp4"), "发送中断") != null);
        } finally {
            // Puts back the normal selector even if the wait for the cut-off fails.
            ProxySelector.setDefault(net);
        }
        // The cut-off upload must have stored nothing.
        assertNull(server().uploaded(key));
        // Destroys the pad home to act as a restart; the interrupted upload is expected to resume
        // when it starts again.
        pad.pause().stop().destroy();
        UpLoadFileDialog[] again = new UpLoadFileDialog[1];
        CountDownLatch opened = new CountDownLatch(1);
        // Upload-host connections now block on the latch for up to 30 s and then take the normal
        // route, so the resumed upload cannot finish before the sending row is checked. The
        // selector returned here is not kept; net from the first call is still the one restored.
        routeUploads((normal, uri) -> {
            try {
                opened.await(30, TimeUnit.SECONDS); // the resumed upload waits for the dialog to be open
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return normal.select(uri);
        });
        try {
            // Reassigns the shared controller so that leave tears down this new activity.
            pad = Robolectric.buildActivity(PadMainActivity.class).setup();
            again[0] = openDialog(pad.get(), 100001);
            click(view(again[0].getView(), "tv_dlg_upload_file_send_list"));
            assertNotNull(sendingRow(again[0], "movie.mp4"));
        } finally {
            // Releases the latch in finally so that a failed assertion does not leave the upload
            // thread blocked for the full 30 s.
            opened.countDown();
        }
        Set<String> shown = new TreeSet<>();
        // Runs the main looper one task at a time so the percent label can be read after every
        // task, ending only once the upload is stored and the looper is idle. The 30-second
        // deadline is checked on each pass.
        for (long end = System.currentTimeMillis() + 30000; server().uploaded(key) == null || !shadowOf(Looper.getMainLooper()).isIdle(); ) {
            assertTrue("upload stalled", System.currentTimeMillis() < end);
            // When the looper is idle, a 1 ms sleep gives the upload thread time to post its next
            // progress update.
            if (shadowOf(Looper.getMainLooper()).isIdle()) sleep(1);
            else shadowOf(Looper.getMainLooper()).runOneTask();
            View r = sendingRow(again[0], "movie.mp4");
            // A TreeSet keeps each distinct percent text once.
            if (r != null) shown.add(((TextView) view(r, "tv_upload_file_view_percent")).getText().toString());
        }
        waitFor("the row gone", () -> sendingRow(again[0], "movie.mp4") == null);
        // The normal selector is restored here because the route installed for the resume was
        // never saved.
        ProxySelector.setDefault(net);
        // The label must at some point have shown the halfway mark, in a two-decimal format.
        assertTrue("progress shown: " + shown, shown.contains("50.00%"));
        waitFor("the upload", () -> server().uploaded(key) != null);
        assertArrayEquals(Files.readAllBytes(f.toPath()), server().uploaded(key));
    }

    /** Sends the connections to the upload host (the "up-" hosts the stand-in signs) where route says; returns the
     *  normal route, which the rest keeps. */
    private static ProxySelector routeUploads(BiFunction<ProxySelector, URI, List<Proxy>> route) {
        // Captures the current default before replacing it, both for fallback inside select and
        // for the caller to restore.
        ProxySelector net = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Only hosts starting with "up-" go to route, which is handed the normal selector
                // so it can fall back to it; every other host is selected normally.
                return uri.getHost().startsWith("up-") ? route.apply(net, uri) : net.select(uri);
            }

            // Failed connections are ignored, so the selector records nothing about them.
            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        // The caller passes this value back to ProxySelector.setDefault to undo the rerouting.
        return net;
    }

    /** Job 41: the sent files are listed; one is installed on the phone (command 12), another deleted. */
    @Test
    public void sentFilesInstallDelete() throws Exception {
        PadMainActivity a = home("13800000001");
        // A base-36 nanoTime suffix makes the file names new on each run, so files left on the
        // server from earlier runs never match.
        String n = Long.toString(System.nanoTime(), 36);
        // Registers the file with the server directly, with no upload of bytes; its size is given
        // as 5000.
        HttpManager.getInstance().UploadFileSuccess("game" + n + ".apk", "10001/apkgame" + n + ".apk", "g" + n, 5000, "apk", 2, "com.demo.game,3", "com.demo.game", "3").blockingFirst();
        // The returned UploadFileSize already counts this 3000-byte file, which is the value the
        // deletion is checked against.
        double used = HttpManager.getInstance().UploadFileSuccess("memo" + n + ".txt", "10001/file/memo" + n + ".txt", "m" + n, 3000, "txt", 2, "", "", "").blockingFirst().UploadFileSize;
        UpLoadFileDialog d = openDialog(a, 100003);
        click(view(d.getView(), "tv_dlg_upload_file_send_list"));
        click(find(d.getView(), "发送完成"));
        waitFor("the sent files", () -> find(d.getView(), "game" + n + ".apk") != null && find(d.getView(), "memo" + n + ".txt") != null);
        // A .txt file gets no install button, or at least not a shown one.
        assertFalse(view(row(find(d.getView(), "memo" + n + ".txt")), "tv_fragment_send_finish_child_item_install").isShown());
        click(view(row(find(d.getView(), "game" + n + ".apk")), "tv_fragment_send_finish_child_item_install"));
        waitFor("the install log", () -> find(view(d.getView(), "rv_fragment_load_record_child_list"), "game" + n + ".apk") != null);
        // The newest kept command on the channel is taken as the one this tap sent.
        JSONObject cmd = server().kept("CommandChannel").get(server().kept("CommandChannel").size() - 1);
        assertEquals(12, cmd.getIntValue("CommandType"));
        assertEquals(fileId("game" + n + ".apk"), cmd.getJSONObject("Command").getLongValue("UserFileID"));
        // The target list is serialized as a JSON array holding only this dialog's phone.
        assertEquals("[100003]", cmd.getJSONObject("Command").getString("DeviceOrderIDs"));
        assertTrue(fileId("memo" + n + ".txt") > 0);
        click(find(d.getView(), "发送完成"));
        tapLater(view(row(find(d.getView(), "memo" + n + ".txt")), "iv_fragment_send_finish_child_item_del"));
        waitFor("the row gone", () -> find(d.getView(), "memo" + n + ".txt") == null);
        // -1 from fileId means the server no longer lists the file.
        assertEquals(-1, fileId("memo" + n + ".txt"));
        // Deleting the 3000-byte file must lower the used space by 3000, within 0.1.
        assertEquals(used - 3000, UserManager.getInstance().getUserInfo().UploadFileSize, 0.1);
    }

    /** Job 42: the install log shows a batch installing, then its per-phone results. */
    @Test
    public void installLog() throws Exception {
        PadMainActivity a = home("13800000001");
        String name = "chat" + Long.toString(System.nanoTime(), 36) + ".apk";
        HttpManager.getInstance().UploadFileSuccess(name, "10001/apk" + name, "c" + name, 4000, "apk", 2, "com.demo.chat,5", "com.demo.chat", "5").blockingFirst();
        // Phone 100005 is busy for 0 ms, so its batch has finished by the time the log is read.
        install(name, 100005, 0);
        // Phone 100004 is busy for 600,000 ms (ten minutes), so the newer batch still shows as
        // installing.
        install(name, 100004, 600_000);
        UpLoadFileDialog d = openDialog(a, 100001);
        click(view(d.getView(), "tv_dlg_upload_file_send_list"));
        click(find(d.getView(), "上传记录"));
        waitFor("the batches", () -> batches(d, name).length == 2);
        View[] rows = batches(d, name);
        // Newest first: rows[0] is the batch on 100004, which is still installing, and rows[1] is
        // the finished batch on 100005.
        assertEquals("[安装中, 详情]", Arrays.toString(new String[] {detail(rows[0]), detail(rows[1])}));
        click(view(rows[0], "tv_fragment_load_record_item_details"));
        assertEquals("应用安装中，请稍候", toast());
        click(view(rows[1], "tv_fragment_load_record_item_details"));
        // Looked up again after the tap instead of reusing rows[1], because the tap can change
        // which child view holds that batch.
        View done = batches(d, name)[1];
        assertEquals("收起", detail(done));
        // The finished batch holds one phone, so the result reads one success and zero failures.
        assertEquals("安装成功：1个\n安装失败：0个", ((TextView) view(done, "tv_fragment_load_record_item_pick_up_title")).getText().toString());
        assertTrue(view(done, "rv_fragment_load_record_item_pick_up_list").isShown());
        assertNotNull(find(done, "100005"));
    }

    /** Installs the user's file on one phone through the command channel, the phone busy for busy ms. */
    private static void install(String name, long deviceOrderId, long busy) {
        CommandInfo c = new CommandInfo();
        c.DeviceOrderIDs = Collections.singletonList(deviceOrderId);
        // The phone's MobileDeviceID is read from the server's record for that device order.
        c.MobileDeviceIDs = Collections.singletonList(server().phone(deviceOrderId).getLongValue("MobileDeviceID"));
        c.UserFileID = fileId(name);
        // Sets the busy time used by the next command; the finally block sets it back to 3000 ms
        // even if the command fails.
        server().setBusyMillis(busy);
        try {
            HttpManager.getInstance().toCommandChannel(12, c).blockingFirst();
        } finally {
            server().setBusyMillis(3000);
        }
    }

    /** The install log's rows for that file, newest first. */
    private static View[] batches(UpLoadFileDialog d, String name) {
        // Only the RecyclerView's laid-out children are scanned, so rows scrolled off screen are
        // not counted; the order is the children's order.
        List<View> found = new ArrayList<>();
        RecyclerView rv = view(d.getView(), "rv_fragment_load_record_child_list");
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (find(rv.getChildAt(i), name) != null) found.add(rv.getChildAt(i));
        }
        return found.toArray(new View[0]);
    }

    private static String detail(View batch) {
        return ((TextView) view(batch, "tv_fragment_load_record_item_details")).getText().toString();
    }

    /** The rules uploads rest on: the size limit from SysInit refuses a file too large; a cancelled upload stops. */
    @Test
    public void uploadRules() throws Exception {
        PadMainActivity a = home("13800000001");
        File big = new File(Environment.getExternalStorageDirectory(), "disk.img");
        // setLength makes a file of (2048L << 20) + 1 = 2,147,483,649 bytes, one byte over 2048
        // MiB, without writing any data.
        try (RandomAccessFile r = new RandomAccessFile(big, "rw")) {
            r.setLength((2048L << 20) + 1);
        }
        File f = file("clip.mov", 1 << 20);
        String key = md5(f) + ".mov";
        UpLoadFileDialog d = openDialog(a, 100001);
        click(find(d.getView(), "文件"));
        click(view(row(find(d.getView(), "disk.img")), "tv_fragment_list_child_list_item_upload"));
        // The oversized file is refused with a toast, and no upload starts.
        waitForToast("上传空间不足");
        big.delete();
        // The cancel is tapped while the upload is held at its first progress report, and the row
        // must be gone right after the tap.
        held(() -> tapLater(view(row(find(d.getView(), "clip.mov")), "tv_fragment_list_child_list_item_upload")), key,
                () -> sendingRow(d, "clip.mov") != null, () -> {
                    click(view(sendingRow(d, "clip.mov"), "tv_upload_file_view_cancel"));
                    assertNull(sendingRow(d, "clip.mov"));
                });
        // Waits one second of wall-clock time for any upload that had not stopped to reach the
        // server.
        long t = System.currentTimeMillis() + 1000;
        waitFor("a second", () -> System.currentTimeMillis() > t);
        assertNull(server().uploaded(key));
        // Restarts the pad home to check that a cancelled upload, unlike a cut-off one, is not
        // resumed.
        pad.pause().stop().destroy();
        pad = Robolectric.buildActivity(PadMainActivity.class).setup();
        UpLoadFileDialog again = openDialog(pad.get(), 100001);
        click(view(again.getView(), "tv_dlg_upload_file_send_list"));
        assertNull("not resumed", sendingRow(again, "clip.mov"));
        assertNull(server().uploaded(key));
    }

    /** A tap on a list's button after the 500 ms of wall-clock time within which FastClickUtils drops a second tap. */
    private static void tapLater(View v) {
        // Sleeps before the click so that it counts as a separate tap.
        sleep(500);
        click(v);
    }

    /** The id of the user's file with that name on the server, or -1. */
    private static long fileId(String name) {
        for (FileInfoResp x : HttpManager.getInstance().getUserFiles(-1).blockingFirst().FileDatas) {
            // Returns the id of the first entry whose name matches; a name the server lists twice
            // gives only one id.
            if (name.equals(x.FileName)) return x.UserFileID;
        }
        return -1;
    }

    /** Taps tap; the upload of key that follows waits at its first progress report while cond is brought about on
     *  the main thread and whileHeld runs. */
    private static void held(Runnable tap, String key, BooleanSupplier cond, Runnable whileHeld) {
        // The tap runs while this thread holds the main looper's message queue as its monitor, the
        // same object that posting to that looper locks.
        synchronized (Looper.getMainLooper().getQueue()) {
            tap.run();
        }
        // Polls every 10 ms for up to 30 s, taking the queue lock again on each pass.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; sleep(10)) {
            synchronized (Looper.getMainLooper().getQueue()) {
                idle(10);
                // An entry for key in the speed map marks the upload as started; cond and
                // whileHeld then run while the lock is still held, and the return releases it.
                if (ObsManager.getInstance().getSpeedBeanMap().containsKey(key)) {
                    waitFor("the upload shown", cond);
                    whileHeld.run();
                    return;
                }
            }
        }
        fail("upload not started: " + key);
    }

    /** The row of the sending list for that file, or null. */
    private static View sendingRow(UpLoadFileDialog d, String name) {
        View v = find(view(d.getView(), "rv_fragment_sending_child_list"), name);
        // row() maps the matched text view to its list row.
        return v == null ? null : row(v);
    }

    /** A file of random bytes in the storage the file tab lists. */
    private static File file(String name, int size) throws Exception {
        byte[] b = new byte[size];
        // Random bytes give a new MD5 on each run, so the upload keys never match files stored by
        // earlier runs.
        new Random().nextBytes(b);
        File f = new File(Environment.getExternalStorageDirectory(), name);
        Files.write(f.toPath(), b);
        return f;
    }

    private static String md5(File f) throws Exception {
        // A BigInteger with sign 1 reads the digest as a positive number, and %032x pads with
        // zeros, so a digest starting with byte 0x0a still gives 32 hex digits beginning with
        // "0a".
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(f.toPath()))));
    }

    /** The shown text view with that text. */
    private static View find(View v, String text) {
        // A depth-first search that skips hidden subtrees; isShown is false under a hidden parent,
        // and the first match in child order wins.
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The app's own start and login (as Splash and LoginActivityPresenter do), then the pad home. */
    private static PadMainActivity home(String phone) {
        server();
        // a fresh process: no sticky events left from an earlier test
        EventBus.getDefault().removeAllStickyEvents();
        // Grants the storage permissions that the file tab's listing of external storage needs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        login(phone);
        // setup() takes the activity through create, start and resume, and makes it visible.
        pad = Robolectric.buildActivity(PadMainActivity.class).setup();
        return pad.get();
    }

    /** The upload dialog for one of the user's phones as a user opens it on the pad home: the phone's card, its top
     *  bar (the function panel), its upload button. */
    private static UpLoadFileDialog openDialog(PadMainActivity a, long deviceOrderId) {
        // the user has allowed all-files access, which the card's upload button asks for
        ShadowEnvironment.addExternalDir("sdcard");
        // Sets all-files access to allowed for this app's uid and package.
        shadowOf(a.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, a.getApplicationInfo().uid, a.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Banner banner = view(a, "banner2");
        waitFor("the cards", () -> banner.getAdapter() != null && banner.getAdapter().getItemCount() > 0);
        List<TxAdDeviceBuildBean> cards = ((MyPadRichBannerAdapter2) banner.getAdapter()).getData();
        int pos = 0;
        while (cards.get(pos).userMobileDevice.DeviceOrderID != deviceOrderId) pos++;
        // The pager position is the card's data index plus 2; the scroll is made with no
        // animation.
        banner.getViewPager2().setCurrentItem(pos + 2, false);
        idle(500);
        // The card's view is taken from the ViewPager2's inner RecyclerView at that same shifted
        // position.
        View card = ((RecyclerView) banner.getViewPager2().getChildAt(0)).findViewHolderForAdapterPosition(pos + 2).itemView;
        View upload = view(card, "fl_yun_phone_rich_banner_list_item_upload_file");
        // The upload button shows only after the card's top bar is tapped, so the top bar is
        // tapped first when the button is hidden.
        if (!upload.isShown()) tapLater(view(card, "fl_yun_phone_rich_banner_list_item_top"));
        tapLater(upload);
        idle(500);
        sleep(500); // the user's next tap, past the 500 ms in which FastClickUtils drops it
        // The dialog is found by the tag equal to its class name.
        return (UpLoadFileDialog) a.getSupportFragmentManager().findFragmentByTag(UpLoadFileDialog.class.getName());
    }
}
