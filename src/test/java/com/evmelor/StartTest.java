/*
 * Runs StartAct through AppTest's helpers: a first launch shows a three-page guide whose last page
 * opens LoginAct, and later launches show a splash that, once the main looper is run one second
 * on, opens LoginAct, or MainAct after a login.
 */
package com.evmelor;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.evmelor.login.LoginAct;
import com.user.activity.MainAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** The guide on the first start, then the splash leading to login or the main screen. */
public class StartTest extends AppTest {

    @Test
    public void firstStartShowsTheGuideWhoseLastPageOpensLogin() {
        StartAct start = start(StartAct.class);
        ViewPager pager = find(start, ViewPager.class);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // Runs the queued main-thread work so the page change is applied before the pager's last
        // child view is picked and clicked.
        ShadowLooper.idleMainLooper();
        View last = pager.getChildAt(pager.getChildCount() - 1);
        last.performClick();
        next(start, LoginAct.class);
    }

    @Test
    public void laterStartsShowTheSplashThenLoginOrMain() {
        // This first start uses up the guide, so the start below it gets the splash instead.
        start(StartAct.class);
        StartAct splash = start(StartAct.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        next(splash, LoginAct.class);

        loggedIn("13800000001", "secret1");
        StartAct again = start(StartAct.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        next(again, MainAct.class);
    }
}
