/*
 * Drives the app's screens inside Robolectric tests against a single stub server that is shared by
 * every test in the JVM. server() starts that server lazily and publishes its base URL, and
 * launch() calls it before any activity class is loaded. The idle, settle and await helpers all
 * watch the same thing: the dispatcher of OkHttpUtil's shared client, read by reflection. They run
 * the paused main looper in 50 ms steps and sleep briefly between steps so the network threads get
 * real time to answer. The screen helpers then read toasts, dialogs and view trees back as plain
 * lines of text.
 */
package com.syvitec.cmm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syvitec.cmm.bean.UserInfoBean;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.SPUtils;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The host's part, as a phone would do it under Robolectric: one stub server for the JVM, the app
 * pointed at it, activities launched as Android would launch them, the main looper idled while the
 * server answers, and the screen read back as text.
 */
public final class Host {
    /** How long a wait for what the app must do may take on a busy machine; it ends as soon as that is done. */
    public static final long WAIT = 30_000;
    /**
     * Null until the first server() call, then kept for the rest of the JVM, so every test talks
     * to the same server and sees the same base URL.
     */
    private static StubServer server;

    private Host() {
    }

    /** The stub server; started on the first call, before any app class reads Constants. */
    public static synchronized StubServer server() {
        if (server == null) {
            // The port comes from the cmm.port system property and defaults to 0.
            server = StubServer.start(Integer.getInteger("cmm.port", 0));
            System.setProperty("cmm.server", server.baseUrl());
        }
        return server;
    }

    /** Opens an activity, once the answers still on their way to earlier screens have landed. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // Called first so that the cmm.server property is already set when the activity's classes
        // load.
        server();
        // Settling first delivers any answers still owed to earlier screens, so they cannot land
        // in the new activity.
        settle();
        freshClicks();
        Intent start = intent == null ? new Intent() : intent;
        // setClass overwrites any component already set on a caller's intent, and the intent
        // passed in is modified rather than copied.
        start.setClass(RuntimeEnvironment.getApplication(), cls);
        // setup() takes the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(cls, start).setup().get();
    }

    /**
     * Signs a mobile in with an SMS code as the login screen does, and saves the user as the app
     * keeps it; returns the user's id.
     */
    public static int signIn(String mobile) {
        // The mobile is placed into the JSON unescaped, so it must contain no quote or backslash.
        post("/zeus-gateway-api/cmm/sms/send", "{\"mobile\":\"" + mobile + "\"}");
        // The code is read from the stub server rather than from a real SMS.
        String code = server().lastSmsCode(mobile);
        String json = post("/zeus-gateway-api/cmm/login", "{\"mobile\":\"" + mobile + "\",\"captcha\":\"" + code + "\"}");
        // The body is parsed twice: first as a generic object, then only its "data" member is
        // mapped to the user bean.
        UserInfoBean user = new Gson().fromJson(new Gson().fromJson(json, JsonObject.class).get("data"), UserInfoBean.class);
        SPUtils.setObject(RuntimeEnvironment.getApplication(), "userInfo", user);
        return user.getUser_id();
    }

    /** Posts JSON to the stub server as the app would, and answers the body. */
    public static String post(String path, String json) {
        // try-with-resources closes the response and its body even when reading the body fails.
        try (Response response = OkHttpUtil.getInstance().post(server().baseUrl() + path, json).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper and the network run for at least ms milliseconds of the app's clock and of the wall clock. */
    public static void idle(long ms) {
        // The condition never holds, so this always runs for the full time on both clocks.
        idleUntil(() -> false, ms);
    }

    /** Idles until the condition holds; false after WAIT. */
    public static boolean idleUntil(BooleanSupplier condition) {
        return idleUntil(condition, WAIT);
    }

    /**
     * Idles until the condition holds; false once ms have passed on the app's clock (50 ms a pass)
     * and on the wall clock, as a busy machine makes fewer passes in the same time.
     */
    public static boolean idleUntil(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        // The loop keeps going while either clock is short. For example, with ms = 100, two passes
        // reach 100 ms of app time, but each pass costs only about 10 ms of wall time, so about
        // ten passes run and the app clock ends near 500 ms.
        for (long app = 0; app < ms || System.currentTimeMillis() < end; app += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The condition is checked only after a pass, so a condition that already holds still
            // costs 50 ms of app time.
            if (condition.getAsBoolean()) {
                return true;
            }
            // The real sleep gives OkHttp's threads time to finish calls and post their callbacks.
            sleep(10);
        }
        return false;
    }

    /**
     * Idles until no call of the app's shared OkHttp client is queued or running and what their
     * answers posted has run, so that no answer still on its way lands later; false after WAIT.
     */
    public static boolean settle() {
        long end = System.currentTimeMillis() + WAIT;
        do {
            // The count is taken before draining so that any callback those calls posted is
            // already queued when idle() runs. The second count, taken after draining, catches a
            // new call started by the tasks that just ran.
            boolean answered = inFlight() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (answered && inFlight() == 0) {
                return true;
            }
            sleep(10);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /**
     * Waits, without running the main looper, until no call of the app's shared OkHttp client is
     * queued or running: the network threads' callbacks are done and what they posted is still
     * waiting for the main thread; false after WAIT.
     */
    public static boolean awaitAnswers() {
        long end = System.currentTimeMillis() + WAIT;
        // The main looper is not run here, so callbacks the network threads posted with a Handler
        // stay queued until the test idles.
        while (inFlight() != 0) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            sleep(10);
        }
        return true;
    }

    private static int inFlight() {
        try {
            // Reads OkHttpUtil's private client field. If that field is renamed, every wait helper
            // throws IllegalStateException.
            Field client = OkHttpUtil.class.getDeclaredField("client");
            client.setAccessible(true);
            Dispatcher calls = ((OkHttpClient) client.get(OkHttpUtil.getInstance())).dispatcher();
            // Both queued and running calls count, so a call waiting for a free connection slot
            // still holds the wait open.
            return calls.runningCallsCount() + calls.queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity the app started; null after WAIT. */
    public static Intent nextStarted() {
        return nextStarted(WAIT);
    }

    /** The next activity the app started, or null once the app has had ms and every answer on its way has landed. */
    public static Intent nextStarted(long ms) {
        // A one-element array lets the lambda hand back the intent it took.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from Robolectric's record, so each call sees
        // the next one or null.
        BooleanSupplier started = () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        if (!idleUntil(started, ms)) {
            // After a timeout, the helper settles and checks once more, so null means nothing was
            // started even after every pending answer had landed.
            settle();
            started.getAsBoolean();
        }
        return next[0];
    }

    /**
     * ButterKnife lets one click through per main-looper turn and re-enables clicks from the looper;
     * a test that ends right after a click leaves that switch off for the next test, unlike a fresh
     * app process, so each launch turns it back on.
     */
    private static void freshClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so the receiver is null.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            // The intent must name a component, or this throws NullPointerException. Unlike
            // launch(), it neither settles nor re-enables clicks.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of the latest toast the app showed, or null. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with its own view is read from that view's texts; a text-only toast is read from
        // the shadow.
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : texts(toast.getView());
    }

    public static Dialog lastDialog() {
        // The latest dialog may already be dismissed, which is why screen() also checks
        // isShowing().
        return ShadowDialog.getLatestDialog();
    }

    /** The visible texts of a view tree, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        // trim() drops the final newline and any surrounding blank lines.
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The screen as a person sees it: the activity's name, its texts, and a dialog on top. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        out.append(texts(activity.getWindow().getDecorView()));
        Dialog dialog = lastDialog();
        if (dialog != null && dialog.isShowing()) {
            // Only a dialog that is still showing is included, marked by a "[dialog]" line.
            out.append("\n[dialog]\n").append(texts(dialog.getWindow().getDecorView()));
        }
        return out.toString();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the calling loops keep going until their own time
            // limits.
            Thread.currentThread().interrupt();
        }
    }
}
