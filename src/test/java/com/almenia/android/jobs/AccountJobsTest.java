/*
 * Drives each account flow end to end through AppDriver: the real activities run under Robolectric
 * against the StandInServer set as HTTP proxy. Assertions read views, toasts, dialogs, started
 * intents, the app_config preferences and the server's records. Most tests reach login through
 * splash(), which marks the agreement accepted and plays the splash until the app moves on, and
 * next() then consumes that started intent. The server is started once per JVM, so state that one
 * test changes carries over unless it is restored.
 */
package com.almenia.android.jobs;

import static com.almenia.android.AppDriver.click;
import static com.almenia.android.AppDriver.dialog;
import static com.almenia.android.AppDriver.first;
import static com.almenia.android.AppDriver.next;
import static com.almenia.android.AppDriver.start;
import static com.almenia.android.AppDriver.started;
import static com.almenia.android.AppDriver.text;
import static com.almenia.android.AppDriver.toast;
import static com.almenia.android.AppDriver.type;
import static com.almenia.android.AppDriver.v;
import static com.almenia.android.AppDriver.view;
import static com.almenia.android.AppDriver.waitFor;
import static com.almenia.android.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.almenia.android.AppDriver;
import com.almenia.android.ui.function.login.ForgotPsdActivity;
import com.almenia.android.ui.function.login.LoginActivity;
import com.almenia.android.ui.function.login.RegisterActivity;
import com.almenia.android.ui.function.version.VersionUpdateDialog;
import com.almenia.android.ui.function.yunphone.pad.PadMainActivity;
import com.almenia.android.ui.gui.SplashActivity;
import com.almenia.android.ui.web.PadScanWebViewActivity;
import com.almenia.data.bean.resp.UserInfo;
import com.almenia.data.model.UserManager;
import com.almenia.standin.StandInServer;
import com.evtedex.api.api.HttpManager;
import com.evvario.policy.ContractInfoActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import java.io.File;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1-11 of the start and the account (survey jobs.md §3A), from the launcher as a user does them. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Runs even after a failed assertion, so the next test starts with no screens or listeners
     * left from this one.
     */
    @After
    public void finishScreens() {
        AppDriver.finishAll();
    }

    /**
     * The server logs this account in; job3 shows it as user 10001.
     */
    private static final String PHONE = "13800000001";
    private static final String PSD = "abc12345";
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
    }

    /**
     * A launch without the saved flag shows the agreement AlertDialog. Its links open
     * ContractInfoActivity, and the positive button writes sp_is_agree_policy and moves on to
     * login.
     */
    @Test
    public void job1_freshStartShowsAgreementAndAcceptingGoesOn() {
        launch();
        waitFor("agreement dialog", () -> dialog() instanceof AlertDialog);
        AlertDialog d = (AlertDialog) dialog();
        TextView msg = d.findViewById(android.R.id.message);
        assertTrue(msg.getText().toString().contains("《隐私条款》"));
        link(msg, "《用户协议》");
        ContractInfoActivity page = next(ContractInfoActivity.class);
        assertEquals("示例应用用户协议", text(page, "titleCenterText"));
        assertEquals("http://static.example/help/agreement.html", shadowOf((WebView) v(page, "webview")).getLastLoadedUrl());
        // Opening a link leaves the flag unset; only the positive button writes it.
        assertFalse(prefs().getBoolean("sp_is_agree_policy", false));
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(prefs().getBoolean("sp_is_agree_policy", false));
        next(LoginActivity.class);
    }

    /**
     * The first splash reaches PadMainActivity with the saved token. After the server expires that
     * token, a second splash must fall back to LoginActivity.
     */
    @Test
    public void job2_autoLoginWithSavedTokenAndBackToLoginWhenRefused() {
        UserInfo saved = savedUser();
        splash();
        next(PadMainActivity.class);
        // Only the server side changes here and the app's saved UserInfo stays, so the fallback
        // has to come from the server's refusal.
        server.expireToken(saved.AccessToken);
        splash();
        next(LoginActivity.class);
    }

    @Test
    public void job3_loginWithPhoneAndPasswordRememberedInTheRecord() {
        LoginActivity a = loginScreen();
        type(a, "et_activity_login_phone", PHONE);
        type(a, "et_activity_login_psd", PSD);
        // Turns remembering on so the record keeps the password, as the later prefill checks.
        click(v(a, "tv_activity_login_remember_psd"));
        // Without the agreement toggled, login stops at the agreement toast, as loginMistakes
        // shows.
        click(v(a, "fl_login_agreement"));
        click(v(a, "tv_activity_login_to_login"));
        next(PadMainActivity.class);
        assertEquals(10001, UserManager.getInstance().getUserId());
        // the next visit: phone and password filled in from the record; the record can be deleted
        LoginActivity again = start(LoginActivity.class);
        assertEquals(PHONE, text(again, "et_activity_login_phone"));
        assertEquals(PSD, text(again, "et_activity_login_psd"));
        click(v(again, "iv_activity_login_record"));
        RecyclerView list = view(dialog().getWindow().getDecorView(), "rv_pp_login_record");
        // Lets the popup's list lay out so position 0 has a view holder; before that,
        // findViewHolderForAdapterPosition can return null.
        AppDriver.idle(100);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(PHONE, text(row, "tv_login_record_item_account"));
        click(v(row, "iv_login_record_item_del"));
        Dialog del = dialog();
        assertTrue(text(del.getWindow().getDecorView(), "tv_dlg_login_record_content").contains(PHONE));
        click(v(del.getWindow().getDecorView(), "tv_dlg_login_record_confirm"));
        // With its only record deleted, the record button is hidden as INVISIBLE, so it still
        // keeps its layout space.
        assertEquals(View.INVISIBLE, v(again, "iv_activity_login_record").getVisibility());
    }

    /**
     * Switches to code login and requests a code. It then checks the countdown against virtual
     * time and logs in with the code the server issued.
     */
    @Test
    public void job4_loginWithSmsCode() {
        LoginActivity a = loginScreen();
        click(v(a, "iv_msg_login"));
        assertEquals(View.VISIBLE, v(a, "et_activity_login_msg_code").getVisibility());
        type(a, "et_activity_login_phone", PHONE);
        click(v(a, "tv_activity_login_get_code"));
        TextView count = v(a, "tv_activity_login_get_code");
        // The countdown starts once the code request returns, so waiting on the s suffix avoids
        // racing the network thread.
        waitFor("countdown", () -> count.getText().toString().endsWith("s"));
        assertEquals("60s", count.getText().toString());
        // One second of looper time moves it exactly one step, from 60s to 59s.
        AppDriver.idle(1000);
        assertEquals("59s", count.getText().toString());
        type(a, "et_activity_login_msg_code", server.lastCode(PHONE));
        click(v(a, "fl_login_agreement"));
        click(v(a, "tv_activity_login_to_login"));
        next(PadMainActivity.class);
        assertNull(server.lastCode(PHONE));
    }

    /**
     * Sends setUserInfo through the JS bridge twice. From a page on another host, the app must
     * ignore it; from the first page, the user is logged in and the web screen finishes.
     */
    @Test
    public void job5_loginOnThePadThroughTheQrPage() {
        LoginActivity a = loginScreen();
        click(v(a, "iv_login_change_scan_login"));
        PadScanWebViewActivity web = next(PadScanWebViewActivity.class);
        BridgeWebView page = first(web.getWindow().getDecorView(), BridgeWebView.class);
        String start = shadowOf((WebView) page).getLastLoadedUrl();
        assertTrue(start.startsWith("http://static.example/pages/qrlogin.html?from=pad&ChannelName="));
        String user = "{\"UserID\":10001,\"AccessToken\":\"tk-10001-demo\",\"UserName\":\"13800000001\",\"NickName\":\"演示用户\"}";
        // Makes another host's page the one last loaded before the handler runs.
        page.loadUrl("http://elsewhere.example/page.html");
        assertTrue(page.dispatchHandler("JSTaoXYun", "{\"name\":\"setUserInfo\",\"param\":{\"UserData\":" + user + "}}", null));
        assertNotEquals("a page of another host sets no user", "tk-10001-demo", UserManager.getInstance().getAccessToken());
        page.loadUrl(start);
        assertTrue(page.dispatchHandler("JSTaoXYun", "{\"name\":\"setUserInfo\",\"param\":{\"UserData\":" + user + "}}", null));
        next(PadMainActivity.class);
        assertTrue(web.isFinishing());
        assertEquals("tk-10001-demo", UserManager.getInstance().getAccessToken());
    }

    /**
     * With no client installed, the first sign-in button ends in a toast. Once a package for the
     * second is installed, its sign-in is answered as cancelled and the login screen stays open.
     */
    @Test
    public void job6_qqAndWeChatSignInAnswerCancelled() {
        LoginActivity a = loginScreen();
        click(v(a, "fl_login_agreement"));
        click(v(a, "iv_wx_login"));
        waitForToast("没有安装微信");
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Robolectric's package manager reports only packages installed through its shadow, so the
        // app now sees that client as present.
        shadowOf(a.getPackageManager()).installPackage(qq);
        click(v(a, "iv_qq_login"));
        waitForToast("取消登录");
        assertFalse(a.isFinishing());
    }

    /**
     * Registers a new number through the form, reading the code from the server. It checks that
     * the app lands on PadMainActivity and that the server stored the password.
     */
    @Test
    public void job7_registerWithPhoneCodeAndPassword() {
        String phone = "13900000007";
        RegisterActivity r = registerScreen();
        type(r, "et_activity_register_phone", phone);
        click(v(r, "tv_activity_register_get_code"));
        // The code exists only after the server handles the request sent from the network thread,
        // so the test waits for it before typing.
        waitFor("code", () -> server.lastCode(phone) != null);
        type(r, "et_activity_register_code", server.lastCode(phone));
        type(r, "et_activity_register_psd", "pass12345");
        click(v(r, "fl_register_agreement"));
        click(v(r, "tv_activity_register_next_step"));
        waitForToast("注册成功");
        next(PadMainActivity.class);
        assertEquals("pass12345", server.user(phone).getString("Password"));
    }

    @Test
    public void job8_resetForgottenPassword() {
        // A number separate from job7's, so this registration does not clash with one made earlier
        // in the same JVM.
        String phone = "13900000008";
        // Registers the number through HttpManager, then resets its password on the
        // forgot-password screen.
        registerByApp(phone);
        LoginActivity a = loginScreen();
        click(v(a, "tv_activity_login_forger_psd"));
        ForgotPsdActivity f = next(ForgotPsdActivity.class);
        type(f, "et_activity_forgot_psd_phone", phone);
        click(v(f, "tv_activity_forgot_get_code"));
        waitFor("code", () -> server.lastCode(phone) != null);
        type(f, "et_activity_forgot_psd_code", server.lastCode(phone));
        type(f, "et_activity_forgot_psd", "newpass88");
        click(v(f, "tv_activity_forgot_next_step"));
        waitForToast("修改成功");
        assertTrue(f.isFinishing());
        assertEquals("newpass88", server.user(phone).getString("Password"));
    }

    /**
     * Each link in the login screen's agreement text opens ContractInfoActivity with its own title
     * and page URL.
     */
    @Test
    public void job9_readAgreementAndPrivacyPages() {
        LoginActivity a = loginScreen();
        link((TextView) v(a, "tv_login_agreement"), "《示例云用户服务协议》");
        ContractInfoActivity page = next(ContractInfoActivity.class);
        assertEquals("http://static.example/help/agreement.html", shadowOf((WebView) v(page, "webview")).getLastLoadedUrl());
        link((TextView) v(a, "tv_login_agreement"), "《隐私政策》");
        page = next(ContractInfoActivity.class);
        assertEquals("示例云隐私条款", text(page, "titleCenterText"));
        assertEquals("http://static.example/help/privacy.html", shadowOf((WebView) v(page, "webview")).getLastLoadedUrl());
    }

    /**
     * Publishes a newer optional version, closes its dialog and goes on to login. It then
     * publishes a forced version whose dialog hides close, and checks that updating downloads an
     * APK and starts the install intent.
     */
    @Test
    public void job10_updateCheckShowsDialogForcedAndDownloads() {
        try {
            server.publishVersion(1002, "1.0.0.2", false);
            splash();
            waitFor("update dialog", () -> dialog() instanceof VersionUpdateDialog);
            Dialog d = dialog();
            assertTrue(text(d.getWindow().getDecorView(), "tv_dlg_version_update_start_versionname").endsWith("v1.0.0.2"));
            click(v(d.getWindow().getDecorView(), "iv_dlg_version_update_start_close"));
            next(LoginActivity.class);

            server.publishVersion(1003, "1.0.0.3", true);
            // Makes canRequestPackageInstalls report true to the app.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
            splash();
            waitFor("forced update dialog", () -> dialog() instanceof VersionUpdateDialog);
            View root = dialog().getWindow().getDecorView();
            assertEquals(View.INVISIBLE, v(root, "iv_dlg_version_update_start_close").getVisibility());
            click(v(root, "tv_dlg_version_update_start_toupdate"));
            Intent install = started(Intent.ACTION_VIEW, i -> Intent.ACTION_VIEW.equals(i.getAction()));
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The expected name starts with the version code 1003 published above; any nonzero
            // length shows the download wrote data.
            File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "1003demo.apk");
            assertTrue(apk.length() > 0);
        } finally {
            // Puts 1001 back so later splash runs in the same JVM find no update.
            server.publishVersion(1001, "1.0.0.1", false);
        }
    }

    /**
     * Logs in with a saved user and reaches the pad home, then logs out. It checks that login is
     * shown again and UserInfo is gone from app_config.
     */
    @Test
    public void job11_logoutFromPadHome() {
        savedUser();
        splash();
        PadMainActivity home = next(PadMainActivity.class);
        click(v(home, "iv_main_loginout"));
        next(LoginActivity.class);
        assertNull(prefs().getString("UserInfo", null));
    }

    /**
     * Walks the login checks in order: empty phone, short phone, empty password and unaccepted
     * agreement, then the server's wrong-password and wrong-code answers. The first four toasts
     * are read at once; the last two come only after a network reply, so they are waited for.
     */
    @Test
    public void loginMistakesShowAsTheAppShowsThem() {
        LoginActivity a = loginScreen();
        click(v(a, "tv_activity_login_to_login"));
        assertEquals("请输入手机号", toast());
        // Ten digits, one fewer than PHONE.
        type(a, "et_activity_login_phone", "1380000000");
        click(v(a, "tv_activity_login_to_login"));
        assertEquals("无效的手机号", toast());
        type(a, "et_activity_login_phone", PHONE);
        click(v(a, "tv_activity_login_to_login"));
        assertEquals("请输入密码", toast());
        type(a, "et_activity_login_psd", "wrong999");
        click(v(a, "tv_activity_login_to_login"));
        assertEquals("请先阅读并同意用户协议和隐私政策", toast());
        click(v(a, "fl_login_agreement"));
        click(v(a, "tv_activity_login_to_login"));
        waitForToast("账号或密码错误");
        click(v(a, "iv_msg_login"));
        type(a, "et_activity_login_msg_code", "000000");
        click(v(a, "tv_activity_login_to_login"));
        waitForToast("验证码错误或已过期");
        assertFalse(a.isFinishing());
    }

    /**
     * The five-letter password fails before the agreement is checked. The code request then
     * reaches the server, which refuses PHONE as already registered.
     */
    @Test
    public void registerMistakesShowAsTheAppShowsThem() {
        RegisterActivity r = registerScreen();
        type(r, "et_activity_register_phone", PHONE);
        type(r, "et_activity_register_code", "123456");
        type(r, "et_activity_register_psd", "short");
        click(v(r, "tv_activity_register_next_step"));
        assertEquals("密码过短", toast());
        type(r, "et_activity_register_psd", "long12345");
        click(v(r, "tv_activity_register_next_step"));
        assertEquals("请先阅读并同意用户协议和隐私政策", toast());
        click(v(r, "tv_activity_register_get_code"));
        waitForToast("该手机号已注册");
    }

    // ---- helpers ----

    /** The launcher's start once the agreement was accepted earlier (the preference the dialog saves). */
    private static SplashActivity splash() {
        // commit writes synchronously, so the flag is stored before SplashActivity reads it.
        prefs().edit().putBoolean("sp_is_agree_policy", true).commit();
        return launch();
    }

    /** Starts the launcher and draws its frames as the screen does: the splash's MotionLayout moves on draw. */
    private static SplashActivity launch() {
        SplashActivity s = start(SplashActivity.class);
        MotionLayout m = v(s, "_splashMotion");
        // A 1x1 bitmap is enough: drawing runs the views' draw passes, which move the
        // MotionLayout, and its pixels are never read.
        Canvas c = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        int[] frames = {0};
        try {
            waitFor("splash animation", () -> {
                s.getWindow().getDecorView().draw(c);
                // the app taps its splash image itself; a tap that found the scene not ready is repeated as a user would
                if (m.getProgress() == 0f && ++frames[0] % 50 == 0) {
                    click(v(s, "iv_splash"));
                }
                return m.getProgress() >= 1f || s.isFinishing(); // its end may stop a float's width short of 1
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ": progress " + m.getProgress() + ", state " + m.getCurrentState()
                    + ", shown " + m.isShown() + ", attached " + m.isAttachedToWindow() + ", finishing " + s.isFinishing(), e);
        }
        return s;
    }

    /**
     * Each login-based test starts from a fresh launch and waits for the app's own move to
     * LoginActivity.
     */
    private static LoginActivity loginScreen() {
        splash();
        return next(LoginActivity.class);
    }

    private static RegisterActivity registerScreen() {
        click(v(loginScreen(), "tv_activity_login_register"));
        return next(RegisterActivity.class);
    }

    /** A user logged in earlier: the app's own login call, its answer kept as the app keeps it. */
    private static UserInfo savedUser() {
        // Uses the same first argument as AppDriver.login. blockingFirst waits on this thread for
        // the server's answer.
        UserInfo u = HttpManager.getInstance().toLogin(6, PHONE, PSD, "", "", "", "", "").blockingFirst().UserData;
        UserManager.getInstance().setUserInfo(u);
        return u;
    }

    private void registerByApp(String phone) {
        // Has the server issue a code for the number so lastCode can supply it to the registration
        // call.
        HttpManager.getInstance().GetEmailCode(phone, 1).blockingFirst();
        HttpManager.getInstance().toRegister(phone, PSD, server.lastCode(phone)).blockingFirst();
    }

    private static SharedPreferences prefs() {
        // The preference file that holds the agreement flag and UserInfo; mode 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_config", 0);
    }

    /** Taps the link with that text, as LinkMovementMethod does. */
    private static void link(TextView tv, String text) {
        Spanned s = (Spanned) tv.getText();
        int i = s.toString().indexOf(text);
        // If the text is missing, i is -1 and getSpans looks at a shifted range, so the assertion
        // checks i as well as the spans found.
        ClickableSpan[] spans = s.getSpans(i, i + text.length(), ClickableSpan.class);
        assertTrue(text, i >= 0 && spans.length > 0);
        // Calls the span directly instead of simulating a touch. idle then runs what the click
        // posted, such as an activity start.
        spans[0].onClick(tv);
        AppDriver.idle(100);
    }
}
