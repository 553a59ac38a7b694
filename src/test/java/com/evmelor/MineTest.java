/*
 * Checks the Mine tab's hospital line and the settings screen: a password change through a
 * three-field dialog, a service choice, an ECG length, turning push messages off, opening About
 * and asking for an update. Each change is confirmed through Configs, through the setting row on
 * screen, or through the row the backend store keeps for the user.
 */
package com.evmelor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evmelor.user.R;
import com.ralvoro.MD5Utils;
import com.user.Configs;
import com.user.activity.MainAct;
import com.user.activity.info.MessRemindAct;
import com.user.activity.setting.SettingAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab and settings. */
public class MineTest extends AppTest {

    @Test
    public void mineShowsTheUserAndHisHospital() {
        loggedIn("13800000040", "secret40");
        MainAct main = start(MainAct.class);
        TextView hospital = (TextView) tab(main, 3).findViewById(R.id.hispotal);
        // The hospital line is expected to carry the 服务医院: prefix before the department name
        // loaded for the user.
        waitFor("the user", () -> hospital.getText().toString().equals("服务医院:心内科门诊"));
    }

    @Test
    public void settingsChangeThePasswordServiceLengthAndPushSwitch() {
        String userNo = loggedIn("13800000041", "secret41");
        SettingAct setting = start(SettingAct.class);

        setting.findViewById(R.id.update_pass).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText[] fields = new EditText[3];
        int n = 0;
        // The dialog's EditTexts are collected in view-tree order and filled as old password, new
        // password and repeated new password. The array has room for three, so a fourth field
        // would overflow it.
        for (android.view.View v : all(dialog.getWindow().getDecorView()))
            if (v instanceof EditText)
                fields[n++] = (EditText) v;
        fields[0].setText("secret41");
        fields[1].setText("newpass41");
        fields[2].setText("newpass41");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The store is expected to hold the MD5 of the new password, not the plain text.
        waitFor("the new password", () -> MD5Utils.md5("newpass41").equals(
                backend.store().where("users", "userNo", userNo).get(0).get("password").getAsString()));

        setting.findViewById(R.id.service).performClick();
        // The services dialog has to be told apart from the password dialog, which is still the
        // latest one. Once its list exists, item 2 is chosen, and it must set the same service
        // name in Configs and on the setting row.
        waitFor("the services", () -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().findViewById(R.id.list) != null);
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).performItemClick(2);
        assertEquals("城东社区医院", Configs.getServiceName());
        assertEquals("城东社区医院", ((TextView) setting.findViewById(R.id.service)).getText().toString());

        setting.findViewById(R.id.ecg_length).performClick();
        // ECG length item 1 is expected to set 30 in Configs.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(30, Configs.getEcglength());

        setting.findViewById(R.id.mess_remin).performClick();
        MessRemindAct messages = next(setting, MessRemindAct.class);
        CheckBox push = find(messages, CheckBox.class);
        // The push switch must load as checked, and one click must store sendMsgFlag 0 for the
        // user.
        waitFor("the switch", () -> push.isChecked());
        push.performClick();
        waitFor("the switch saved", () -> !backend.store().where("msgSetting", "userNo", userNo).isEmpty()
                && "0".equals(backend.store().where("msgSetting", "userNo", userNo).get(0).get("sendMsgFlag").getAsString()));

        setting.findViewById(R.id.about).performClick();
        next(setting, AboutAct.class);
        setting.findViewById(R.id.up_banben).performClick();
        // Asking for an update from settings must offer a dialog whose message contains 1.1.
        waitFor("the update offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("1.1"));
    }
}
