package com.almenia.android.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import com.almenia.standin.StandInServer;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android would: the stand-in server on this machine as the HTTP proxy, then the manifest's
 * LAUNCHER activity; runs the looper until each screen settles, follows the activities it starts and prints
 * the visible texts of every screen (and dialog, toast) it reaches. Not a test (surefire doesn't pick it up).
 */
@RunWith(RobolectricTestRunner.class)
public class ShowApp {
    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(Integer.getInteger("standin.port", 0));
        server.useAsHttpProxy();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        String name = found.get(0).activityInfo.name;
        Activity current = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                launch.setClassName(app, name)).setup().get();
        String shown = "";
        String toast = null;
        long settledAt = System.currentTimeMillis();
        long end = settledAt + Long.getLong("start.seconds", 30) * 1000;
        // draws each frame as the screen would: animations such as the splash's MotionLayout move on draw
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        while (System.currentTimeMillis() < end) {
            current.getWindow().getDecorView().draw(frame);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20); // lets the app's network threads answer
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("-> starts " + next.getComponent().getClassName());
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
            StringBuilder screen = new StringBuilder();
            dump(current.getWindow().getDecorView(), "  ", screen);
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) {
                    screen.append("  [dialog ").append(d.getClass().getSimpleName()).append("]\n");
                    dump(d.getWindow().getDecorView(), "    ", screen);
                }
            }
            String t = toastText();
            if (t != null && !t.equals(toast)) {
                toast = t;
                System.out.println("  [toast] " + t);
            }
            String now = "== " + current.getClass().getName() + (current.isFinishing() ? " (finishing)" : "") + "\n" + screen;
            if (!now.equals(shown)) {
                shown = now;
                settledAt = System.currentTimeMillis();
                System.out.print(now);
            } else if (System.currentTimeMillis() - settledAt > Long.getLong("start.settle", 8000)) {
                break;
            } else if (System.currentTimeMillis() - settledAt > 1000) {
                act(current);
            }
        }
        screenshot(current);
        server.stop();
    }

    private boolean agreed;
    private boolean loggedIn;

    /** Does on a settled screen what the user asked for: -Dstart.agree=true (taps 同意), -Dstart.login=phone/password. */
    private void act(Activity current) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (!agreed && Boolean.getBoolean("start.agree") && d instanceof AlertDialog && d.isShowing()) {
            agreed = true;
            System.out.println("-> taps " + ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).getText() + " (start.agree)");
            ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        String login = System.getProperty("start.login", "");
        if (!loggedIn && login.contains("/") && current.getClass().getSimpleName().equals("LoginActivity")) {
            loggedIn = true;
            String[] p = login.split("/", 2);
            System.out.println("-> logs in as " + p[0] + " (start.login: ticks the agreement, taps log in)");
            ((TextView) find(current, "et_activity_login_phone")).setText(p[0]);
            ((TextView) find(current, "et_activity_login_psd")).setText(p[1]);
            find(current, "fl_login_agreement").performClick();
            find(current, "tv_activity_login_to_login").performClick();
        }
    }

    /** The latest toast's text, also for toasts drawn in their own view (utilcode's ToastUtils). */
    private static String toastText() {
        Toast t = ShadowToast.getLatestToast();
        TextView msg = t == null || t.getView() == null ? null : t.getView().findViewById(android.R.id.message);
        return msg != null ? msg.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static View find(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    private static void dump(View v, String indent, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(indent).append(v.getClass().getSimpleName()).append(": ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent, out);
            }
        }
    }

    private static void screenshot(Activity a) {
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            return;
        }
        try {
            View root = a.getWindow().getDecorView();
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            root.draw(canvas);
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                View w = d.isShowing() ? d.getWindow().getDecorView() : null;
                if (w != null && w.getWidth() > 0) {
                    // dialogs are windows of their own: drawn centred on top, as they show
                    canvas.save();
                    canvas.translate((bmp.getWidth() - w.getWidth()) / 2f, (bmp.getHeight() - w.getHeight()) / 2f);
                    w.draw(canvas);
                    canvas.restore();
                }
            }
            File out = new File(System.getProperty("screenshots.dir", "target/screenshots"), "start.png");
            out.getAbsoluteFile().getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("screenshot: " + out.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("no screenshot: " + e);
        }
    }
}
