package com.obridor.pro.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the API stand-in on the port of the app's api setting for each test, and waits for the
 * app's network replies by letting the main looper run. A test fails when one of the app's own
 * threads, such as a network callback, ends with an exception, as that would close the app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;
    protected Context context;
    private final List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void startServer() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        context = RuntimeEnvironment.getApplication();
        main.loadSettings(context);
        server = ApiServer.start(Uri.parse(main.API).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
        if (!crashes.isEmpty()) throw new AssertionError("the app crashed", crashes.get(0));
    }

    /** Runs the main looper, 50 ms of its clock at a time, until the condition holds (10 s at most). */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one and returns that intent. */
    static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the app at its launcher and follows it to the screen it hands on to, as a user does. */
    static Activity launchApp() {
        return follow(Robolectric.buildActivity(main.class).setup().get());
    }

    /** Waits for the activity to start another one, and starts that one. */
    static Activity follow(Activity from) {
        Intent next = nextStarted(from);
        try {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Every text shown under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Clicks every view under the root that shows this text. */
    static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
