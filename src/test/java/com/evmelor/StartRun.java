package com.evmelor;

import android.support.v4.view.ViewPager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.evmelor.login.LoginAct;
import com.evmelor.user.R;
import com.user.activity.MainAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command of the README (not one of the tests): runs the launcher in Robolectric with
 * the stand-in backend, as a person would go: the guide, the login of a registered member, then
 * each tab of the main screen, printing what every screen shows.
 */
public class StartRun extends AppTest {

    @Test
    public void run() {
        register("13900000000", "123456");
        StartAct start = start(StartAct.class);
        show("guide", start);
        ViewPager pager = find(start, ViewPager.class);
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        LoginAct login = next(start, LoginAct.class);
        waitFor("the services", () -> true);
        show("login", login);
        ((AutoCompleteTextView) login.findViewById(R.id.username)).setText("13900000000");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.sign_in).performClick();
        MainAct main = next(login, MainAct.class);
        ViewPager tabs = (ViewPager) main.findViewById(R.id.pager);
        for (int i = 0; i < 4; i++) {
            tabs.setCurrentItem(i);
            long end = System.currentTimeMillis() + 1500;
            waitFor("the tab's data", () -> System.currentTimeMillis() > end);
            show("main, tab " + i, main);
        }
    }

    private static void show(String name, android.app.Activity screen) {
        System.out.println("== " + name + " (" + screen.getClass().getSimpleName() + "): " + texts(screen));
    }
}
