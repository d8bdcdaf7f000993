package com.almenia.android.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
        while (System.currentTimeMillis() < end) {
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
            String t = ShadowToast.getTextOfLatestToast();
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
            }
        }
        screenshot(current);
        server.stop();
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
            root.draw(new Canvas(bmp));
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
