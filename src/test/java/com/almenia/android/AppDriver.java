package com.almenia.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.almenia.ad.AdManager;
import com.almenia.data.bean.resp.LoginResponse;
import com.almenia.data.model.UserManager;
import com.evtedex.api.api.HttpManager;
import com.almenia.standin.StandInServer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Drives the app as a user would: the stand-in server as HTTP proxy, the looper run, screens followed. */
public final class AppDriver {
    private static StandInServer server;
    private static Activity current;
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    private AppDriver() {
    }

    /** The stand-in API server, started once per test JVM and set as the JVM's HTTP proxy. */
    public static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start(0);
        }
        return server.useAsHttpProxy();
    }

    /** Runs the main looper (virtual time advancing) until the condition holds; network threads get real time. */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idle(100);
            if (current != null && !current.isFinishing()) {
                try { // a frame: animations (the splash's MotionLayout) move on draw
                    current.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
                } catch (RuntimeException legacyCanvasLimit) {
                    // Robolectric's legacy canvas can't draw every view (drawing caches): no frame then
                }
            }
            sleep(10);
        }
    }

    /** Lets virtual time pass on the main looper. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The app's start as SplashActivity runs it: LocalApplication.init up to sys/SysInit. */
    public static void appStart() {
        boolean[] ready = {false};
        LocalApplication.getInstance().init(() -> ready[0] = true);
        waitFor("sys/SysInit", () -> ready[0]);
    }

    /** The app's own start and login, as SplashActivity and LoginActivityPresenter do: SysInit, uc/login, the ads. */
    public static void login(String phone) {
        server();
        appStart();
        LoginResponse r = HttpManager.getInstance().toLogin(6, phone, "abc12345", "", "", "", "", "").blockingFirst();
        UserManager.getInstance().setUserInfo(r.UserData);
        boolean[] ads = {false};
        AdManager.getInstance().toReqAdList(r.UserData.UserID, () -> ads[0] = true);
        waitFor("sys/Advertise", () -> ads[0]);
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        current = c.get();
        return c.get();
    }

    /** Waits for the app to start an activity of the given class, and brings it up as Android would. */
    public static <T extends Activity> T next(Class<T> cls) {
        return start(cls, started("start of " + cls.getSimpleName(),
                i -> i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())));
    }

    /** Waits for the app to start an activity whose intent matches, and returns that intent. */
    public static Intent started(String what, Predicate<Intent> which) {
        Intent[] found = new Intent[1];
        waitFor(what, () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (which.test(i)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V view(Activity a, String idName) {
        return (V) view(a.getWindow().getDecorView(), idName);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V view(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        return (V) root.findViewById(id);
    }

    /** The view of that id, which must be there. */
    public static <V extends View> V v(Activity a, String id) {
        V found = view(a, id);
        assertNotNull(id, found);
        return found;
    }

    public static <V extends View> V v(View root, String id) {
        V found = view(root, id);
        assertNotNull(id, found);
        return found;
    }

    /** The first view of that class below v, or null. */
    public static <T extends View> T first(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = first(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The list row holding the view. */
    public static View row(View v) {
        assertNotNull(v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    public static String text(Activity a, String id) {
        return ((TextView) v(a, id)).getText().toString();
    }

    public static String text(View root, String id) {
        return ((TextView) v(root, id)).getText().toString();
    }

    /** A user's tap: only on a view that is shown. */
    public static void click(View v) {
        assertTrue("not shown: " + v, v.isShown());
        assertTrue("not clickable: " + v, v.performClick());
        idle(100);
    }

    public static void type(Activity a, String idName, String text) {
        ((TextView) view(a, idName)).setText(text);
    }

    /** The latest toast's text, also for toasts that bring their own view (utilcodex's ToastUtils). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null || ShadowToast.getTextOfLatestToast() != null || t.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        StringBuilder text = new StringBuilder();
        collectText(t.getView(), text);
        return text.toString();
    }

    private static void collectText(View v, StringBuilder out) {
        if (v instanceof TextView) {
            out.append(((TextView) v).getText());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectText(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Waits for a toast with that text. */
    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(toast()));
    }

    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Shows a again as Android does when the screen opened over it finishes: stopped, then restarted and resumed. */
    public static void returnTo(Activity a) {
        for (ActivityController<? extends Activity> c : started) {
            if (c.get() == a) {
                c.pause().stop().restart().resume();
                current = a;
            }
        }
    }

    /** Ends every activity the test brought up (call it @After): left alive, their presenters, heartbeats and
     *  EventBus subscriptions would act on the next test's events. */
    public static void finishAll() {
        for (ActivityController<? extends Activity> c : started) {
            if (c.get().isDestroyed()) {
                continue;
            }
            try {
                c.pause().stop();
            } catch (RuntimeException alreadyPausedOrStopped) {
                // not resumed any more: destroy below
            }
            try {
                c.destroy();
            } catch (RuntimeException e) {
                System.err.println("finishAll: " + e);
            }
        }
        started.clear();
        current = null;
        idle(100);
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
