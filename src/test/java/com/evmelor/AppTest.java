package com.evmelor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvoro.MD5Utils;
import com.ralvoro.UiHandler;
import com.user.Configs;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the app runs in Robolectric against the stand-in backend, which starts
 * once and is emptied before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start();
    }

    @Before
    public void freshApp() throws Exception {
        backend.reset();
        started.clear();
        Configs.sb = null;
        Configs.setUser(null);
        Configs.setMember(null);
        Field callbacks = UiHandler.class.getDeclaredField("CALLBACKS");
        callbacks.setAccessible(true);
        ((List<?>) callbacks.get(null)).clear();
    }

    /** Lets the requests still on their way end inside the test, not in the next one's setup. */
    @After
    public void requestsEnded() {
        java.util.concurrent.ThreadPoolExecutor tasks = (java.util.concurrent.ThreadPoolExecutor) com.ralvoro.net.Task.EXECUTOR;
        waitFor("the requests on their way", () -> tasks.getActiveCount() == 0);
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Intents the app started that no test step has taken yet. */
    private static final List<Intent> started = new ArrayList<Intent>();

    protected static Intent take(java.util.function.Predicate<Intent> which) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
            started.add(intent);
        for (int i = 0; i < started.size(); i++)
            if (which.test(started.get(i)))
                return started.remove(i);
        return null;
    }

    private static java.util.function.Predicate<Intent> of(Class<?> cls) {
        return i -> i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName());
    }

    /** The screen of that class that the app starts next (waiting for it), started in its turn. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] found = new Intent[1];
        waitFor(expected.getSimpleName() + " from " + from.getClass().getSimpleName(), () -> (found[0] = take(of(expected))) != null);
        return start(expected, found[0]);
    }

    /** Clicks the view until the screen of that class starts (its data may still be on the way). */
    protected static <T extends Activity> T clickUntil(View v, Class<T> expected) {
        Intent[] found = new Intent[1];
        waitFor(expected.getSimpleName(), () -> {
            v.performClick();
            return (found[0] = take(of(expected))) != null;
        });
        return start(expected, found[0]);
    }

    /** The next intent with that action the app starts (waiting for it). */
    protected static Intent nextIntent(String action) {
        Intent[] found = new Intent[1];
        waitFor(action, () -> (found[0] = take(i -> action.equals(i.getAction()))) != null);
        return found[0];
    }

    /** Runs the main looper until the condition holds (replies arrive from the backend). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** An account on the backend, registered as the app would, then logged in on this device. */
    protected static String loggedIn(String mobile, String password) {
        String userNo = register(mobile, password);
        Configs.login(userNo);
        return userNo;
    }

    protected static String register(String mobile, String password) {
        return backend.account(mobile, MD5Utils.md5(password), "C01");
    }

    /** Tab i of the main screen, chosen on the radio bar: its fragment's view. */
    protected static View tab(com.user.activity.MainAct main, int i) {
        int[] rbs = {com.evmelor.user.R.id.rb0, com.evmelor.user.R.id.rb1, com.evmelor.user.R.id.rb2, com.evmelor.user.R.id.rb3};
        ((android.widget.RadioButton) main.findViewById(rbs[i])).setChecked(true);
        ShadowLooper.idleMainLooper();
        return main.getFragmentManager().findFragmentByTag("android:switcher:" + com.evmelor.user.R.id.pager + ":" + i).getView();
    }

    /** The first view of that class on the screen. */
    protected static <T extends View> T find(Activity activity, Class<T> cls) {
        return find(activity.getWindow().getDecorView(), cls);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v))
            return (T) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null)
                    return t;
            }
        return null;
    }

    /** Every view under the root, depth first. */
    protected static List<View> all(View root) {
        List<View> views = new ArrayList<View>();
        views.add(root);
        for (int i = 0; i < views.size(); i++)
            if (views.get(i) instanceof ViewGroup)
                for (int c = 0; c < ((ViewGroup) views.get(i)).getChildCount(); c++)
                    views.add(((ViewGroup) views.get(i)).getChildAt(c));
        return views;
    }

    /** The text of every TextView on the screen, in order. */
    protected static String texts(Activity activity) {
        StringBuilder sb = new StringBuilder();
        texts(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                texts(((ViewGroup) v).getChildAt(i), sb);
    }
}
