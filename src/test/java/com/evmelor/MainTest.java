/*
 * Checks the main screen: the bottom radio buttons and the pager stay in step in both directions,
 * an update offer and the member's profile arrive after start, and one back press only hints while
 * a second one finishes the activity. pressBack sends a down event and then an up event through
 * the window's decor view, so the activity's key handling sees a full press.
 */
package com.evmelor;

import android.Manifest;
import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.evmelor.user.R;
import com.user.Configs;
import com.user.activity.MainAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's tabs, update check, member photo, and leaving with two backs. */
public class MainTest extends AppTest {

    @Test
    public void tabsFollowTheBarAndTheUpdateIsOffered() {
        String userNo = loggedIn("13800000004", "secret4");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainAct main = start(MainAct.class);
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        ((RadioButton) main.findViewById(R.id.rb3)).setChecked(true);
        assertEquals(3, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertTrue(((RadioButton) main.findViewById(R.id.rb1)).isChecked());

        // The update dialog's message must contain 1.1, and the profile loaded into Configs must
        // belong to the logged-in user.
        waitFor("the update offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("1.1"));
        waitFor("the member's profile", () -> Configs.getMember() != null);
        assertEquals(userNo, Configs.getMember().getUserNo());
    }

    private static void pressBack(MainAct main) {
        main.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backTwiceLeaves() {
        loggedIn("13800000005", "secret5");
        MainAct main = start(MainAct.class);
        pressBack(main);
        // The first back press only shows the press-again-to-exit toast and leaves the activity
        // running.
        waitFor("the hint", () -> "再按一次退出程序".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(main.isFinishing());
        // The second press must finish the main screen.
        pressBack(main);
        assertTrue(main.isFinishing());
    }
}
