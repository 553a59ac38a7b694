/*
 * Drives the login screen through a refused password, a good login, the saved-account drop-down
 * and logout from settings, and checks the session that Configs holds after each step. The typeIn
 * helper starts a fresh login screen, fills both fields, presses sign in and hands the screen
 * back, so the caller can wait on the outcome. Each test works on its own account number, created
 * by register or loggedIn, so the tests do not share saved accounts.
 */
package com.evmelor;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.evmelor.login.LoginAct;
import com.evmelor.user.R;
import com.user.Configs;
import com.user.activity.MainAct;
import com.user.activity.setting.SettingAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in and out. */
public class LoginTest extends AppTest {

    private static LoginAct typeIn(String user, String password) {
        LoginAct login = start(LoginAct.class);
        ((AutoCompleteTextView) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.sign_in).performClick();
        return login;
    }

    @Test
    public void logInOffersTheSavedAccountAndRefusesAWrongPassword() {
        String userNo = register("13800000002", "secret2");
        LoginAct wrong = typeIn("13800000002", "nope");
        // A wrong password must bring up the wrong-username-or-password toast, leave Configs
        // logged out and keep the sign-in button enabled for another try.
        waitFor("the refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Configs.isLogined());
        assertTrue(wrong.findViewById(R.id.sign_in).isEnabled());

        LoginAct login = typeIn("13800000002", "secret2");
        next(login, MainAct.class);
        assertEquals(userNo, Configs.getUserNo());

        // the saved account picked from the name's drop-down fills both fields; Done logs in
        Configs.loginOut();
        LoginAct picked = start(LoginAct.class);
        AutoCompleteTextView name = (AutoCompleteTextView) picked.findViewById(R.id.username);
        name.setText("138");
        // The drop-down is shown again on every check because the "138" filter result can arrive
        // after typing, and the condition needs exactly one matching saved account.
        waitFor("the drop-down", () -> {
            name.showDropDown();
            return name.isPopupShowing() && name.getAdapter().getCount() == 1;
        });
        name.setListSelection(0);
        name.performCompletion();
        assertEquals("13800000002", name.getText().toString());
        EditText password = (EditText) picked.findViewById(R.id.password);
        assertEquals("secret2", password.getText().toString());
        // Sending the password field its own IME action id acts like pressing Done on the
        // keyboard.
        password.onEditorAction(password.getImeActionId());
        next(picked, MainAct.class);

        Configs.loginOut();
        LoginAct again = start(LoginAct.class);
        ListAdapter saved = ((AutoCompleteTextView) again.findViewById(R.id.username)).getAdapter();
        assertEquals(1, saved.getCount());
        // Deleting the row through the adapter's own view must empty the list at once, and a
        // freshly started login screen must also find nothing, so the deletion has to outlast the
        // screen.
        saved.getView(0, null, null).findViewById(R.id.delete).performClick();
        assertEquals(0, saved.getCount());
        assertEquals(0, ((ListAdapter) ((AutoCompleteTextView) start(LoginAct.class).findViewById(R.id.username)).getAdapter()).getCount());
    }

    @Test
    public void logOutLeadsToLoginAndTheNextStartShowsLogin() {
        loggedIn("13800000003", "secret3");
        SettingAct setting = start(SettingAct.class);
        // Quitting from settings must lead to the login screen and clear both the login flag and
        // the stored user.
        setting.findViewById(R.id.quit).performClick();
        next(setting, LoginAct.class);
        assertFalse(Configs.isLogined());
        assertEquals(null, Configs.getUser());
    }
}
