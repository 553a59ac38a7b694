/*
 * Exercises the Home tab's features through the UI under Robolectric. Each test seeds the fake
 * backend with readings or records and starts MainAct or another screen. It then clicks list
 * items, buttons and menu items, and checks the next activity, the texts shown, the intents the
 * app fires and what the backend stored. When an edit screen finishes, the test hands its parent a
 * result by hand with receiveResult before checking the refreshed text.
 */
package com.evmelor;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evmelor.info.AddRemindAct;
import com.evmelor.user.R;
import com.google.gson.JsonObject;
import com.ralvoro.widget.XTextView;
import com.user.activity.ImportRemindAct;
import com.user.activity.MainAct;
import com.user.activity.info.EditHealthAccountDrinkTypeAct;
import com.user.activity.info.EditHealthAccountNoteAct;
import com.user.activity.info.EditRemindNoteAct;
import com.user.activity.info.LifewayAct;
import com.user.activity.info.RemindAct;
import com.user.activity.service.EcgDetailsAct;
import com.user.activity.service.MoreVideoAct;
import com.user.activity.service.ReportAct;
import com.user.activity.service.shop.GoodsDetailAct;
import com.user.activity.service.shop.MallAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTimePickerDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home reminders and reports, videos, lifestyle, medication reminders, the mall. */
public class HomeTest extends AppTest {

    private static ListView homeList(MainAct main) {
        // The list inside the view of the first tab, which holds the Home reminders.
        return (ListView) tab(main, 0).findViewById(android.R.id.list);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void remindersOpenTheWeekReportWithItsDownloadAndTheEcgDetails() {
        String userNo = loggedIn("13800000030", "secret30");
        // A pressure of 150/95 is what makes the week report show "高血压" and a suggestion starting
        // "血压偏高". The ECG row's fileId F1 names the PDF opened later.
        backend.store().add("bps", Json.of("userNo", userNo, "shr", "150", "dia", "95", "hr", "80", "dt", "2026-12-14 08:00:00"));
        JsonObject ecg = backend.store().add("ecgs", Json.of("userNo", userNo, "fileId", "F1", "leads", "1", "times", "30", "takeTime", "2026-12-14 09:00:00", "checkType", "1", "analysisFlag", "1"));
        MainAct main = start(MainAct.class);
        ListView reminds = homeList(main);
        // Six reminders: item 0 opens the week report, item 2 the ECG items, and items 3 and 4 the
        // ECG reports.
        waitFor("the reminders", () -> reminds.getAdapter().getCount() == 6);

        shadowOf(reminds).performItemClick(0);
        ImportRemindAct week = next(main, ImportRemindAct.class);
        ListView items = (ListView) week.findViewById(android.R.id.list);
        waitFor("the items", () -> items.getAdapter().getCount() == 1);
        shadowOf(items).performItemClick(0);
        ReportAct report = next(week, ReportAct.class);
        waitFor("the report", () -> ((TextView) report.findViewById(R.id.riskLvl)).getText().toString().equals("高血压"));
        assertTrue(((TextView) report.findViewById(R.id.analyseList)).getText().toString().startsWith("医生分析\n共测量1次"));
        assertTrue(((TextView) report.findViewById(R.id.suggestList)).getText().toString().startsWith("医生建议\n血压偏高"));
        // Draws the report's chart onto a 300×200 bitmap, so any exception in its drawing code
        // fails the test.
        find(report, org.achartengine.GraphicalView.class).draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888)));
        report.findViewById(R.id.download).performClick();
        // Download ends in an ACTION_VIEW intent whose file must be non-empty.
        Intent open = nextIntent(Intent.ACTION_VIEW);
        assertTrue(new File(open.getData().getPath()).length() > 0);

        // the ECG reports, fetched from Home (91) and as ECG details (92)
        for (int i = 3; i <= 4; i++) {
            // Items 3 and 4 each list one report. Clicking it opens a view intent for
            // "ecg-F1.pdf", named after the seeded fileId.
            shadowOf(reminds).performItemClick(i);
            ImportRemindAct reports = next(main, ImportRemindAct.class);
            ListView rows = (ListView) reports.findViewById(android.R.id.list);
            waitFor("the ECG reports", () -> rows.getAdapter().getCount() == 1);
            shadowOf(rows).performItemClick(0);
            assertTrue(nextIntent(Intent.ACTION_VIEW).getData().getPath().endsWith("ecg-F1.pdf"));
        }

        shadowOf(reminds).performItemClick(2);
        ImportRemindAct ecgs = next(main, ImportRemindAct.class);
        ListView ecgItems = (ListView) ecgs.findViewById(android.R.id.list);
        waitFor("the ECG items", () -> ecgItems.getAdapter().getCount() == 1);
        shadowOf(ecgItems).performItemClick(0);
        EcgDetailsAct details = next(ecgs, EcgDetailsAct.class);
        waitFor("the details", () -> ((TextView) details.findViewById(R.id.analyTime)).getText().toString().equals("2026-12-14 09:00:00"));
        // The details screen must carry the same rid the backend gave the seeded ECG. A missing
        // extra compares as null.
        assertEquals(ecg.get("rid").getAsString(), details.getIntent().getSerializableExtra("value") == null ? null : ((com.bean.EcgBean) details.getIntent().getSerializableExtra("value")).getRid());
    }

    @Test
    public void videosShowOnHomeAndInTheListAndOnePlays() {
        loggedIn("13800000031", "secret31");
        MainAct main = start(MainAct.class);
        TextView first = (TextView) tab(main, 0).findViewById(R.id.first);
        waitFor("the videos", () -> first.getText().toString().equals("正确测量血压"));
        tab(main, 0).findViewById(R.id.more_video).performClick();
        MoreVideoAct more = next(main, MoreVideoAct.class);
        GridView grid = (GridView) more.findViewById(android.R.id.list);
        waitFor("all videos", () -> grid.getAdapter().getCount() == 4);
        // Position 3 is the fourth video, so its page ends in v4.
        shadowOf(grid).performItemClick(3);
        assertEquals("http://server.example/media/v4.html", nextIntent(Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void lifestyleFieldIsEditedAndShown() {
        String userNo = loggedIn("13800000032", "secret32");
        MainAct main = start(MainAct.class);
        tab(main, 0).findViewById(R.id.alldata).performClick();
        LifewayAct life = next(main, LifewayAct.class);
        // clickUntil clicks the field until EditHealthAccountNoteAct opens.
        EditHealthAccountNoteAct edit = clickUntil(life.findViewById(R.id.smonk_amount), EditHealthAccountNoteAct.class);
        ((EditText) edit.findViewById(R.id.name)).setText("10");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        waitFor("the save", () -> edit.isFinishing());
        // The edit screen's result is delivered by hand with RESULT_OK, and the lifestyle screen
        // then has to show the saved value.
        shadowOf(life).receiveResult(new Intent(life, EditHealthAccountNoteAct.class), android.app.Activity.RESULT_OK, new Intent());
        waitFor("the new value", () -> ((TextView) life.findViewById(R.id.smonk_amount)).getText().toString().equals("10"));
        assertEquals("10", backend.store().where("lifestyle", "userNo", userNo).get(0).get("dailySmokeAmt").getAsString());

        EditHealthAccountDrinkTypeAct type = clickUntil(life.findViewById(R.id.drink_type), EditHealthAccountDrinkTypeAct.class);
        // The radio button is found by its label. Choosing it saves alcoholType "2" at the backend
        // and closes the screen.
        for (android.view.View v : all(type.getWindow().getDecorView()))
            if (v instanceof android.widget.RadioButton && "啤酒".contentEquals(((TextView) v).getText()))
                v.performClick();
        waitFor("the drink type saved", type::isFinishing);
        assertEquals("2", backend.store().where("lifestyle", "userNo", userNo).get(0).get("alcoholType").getAsString());
        shadowOf(life).receiveResult(new Intent(life, EditHealthAccountDrinkTypeAct.class), android.app.Activity.RESULT_OK, new Intent());
        waitFor("its name", () -> ((TextView) life.findViewById(R.id.drink_type)).getText().toString().equals("啤酒"));
    }

    @Test
    public void medicationRemindersAreAddedEditedAndDeleted() {
        String userNo = loggedIn("13800000033", "secret33");
        MainAct main = start(MainAct.class);
        tab(main, 0).findViewById(R.id.tixing).performClick();
        RemindAct reminds = next(main, RemindAct.class);
        shadowOf(reminds).clickMenuItem(R.id.action_save);
        AddRemindAct add = next(reminds, AddRemindAct.class);
        XTextView recly = (XTextView) add.findViewById(R.id.recly);
        // Choosing "每周" makes the weekday field visible. "周三" with it is stored as periodUnit 2
        // and periodValue 3.
        recly.setValue("每周");
        XTextView weekday = (XTextView) add.findViewById(R.id.recly_value);
        assertEquals(android.view.View.VISIBLE, weekday.getVisibility());
        weekday.setValue("周三");
        add.findViewById(R.id.remind_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 8 and 30 set on the picker show as "08:30" in the list row.
        picker.updateTime(8, 30);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        ((EditText) add.findViewById(R.id.remark)).setText("降压药");
        shadowOf(add).clickMenuItem(R.id.action_save);
        waitFor("the new reminder", () -> add.isFinishing());
        // The reminder list is handed result code 2, not RESULT_OK, before it reloads.
        shadowOf(reminds).receiveResult(new Intent(reminds, AddRemindAct.class), 2, new Intent());
        ListView list = (ListView) reminds.findViewById(android.R.id.list);
        waitFor("the list", () -> list.getAdapter().getCount() == 1);
        JsonObject stored = backend.store().where("reminds", "userNo", userNo).get(0);
        assertEquals("2/3", stored.get("periodUnit").getAsString() + "/" + stored.get("periodValue").getAsString());
        assertEquals("08:30", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.remind_time)).getText().toString());

        // Each getView call builds a new row for item 0. Clicking its note opens the note editor,
        // and its delete button removes the backend row and empties the list.
        list.getAdapter().getView(0, null, list).findViewById(R.id.note).performClick();
        EditRemindNoteAct note = next(reminds, EditRemindNoteAct.class);
        ((EditText) note.findViewById(R.id.editText)).setText("饭后降压药");
        shadowOf(note).clickMenuItem(R.id.action_save);
        waitFor("the edit", () -> "饭后降压药".equals(backend.store().where("reminds", "userNo", userNo).get(0).get("remindContent").getAsString()));

        list.getAdapter().getView(0, null, list).findViewById(R.id.delete).performClick();
        waitFor("the delete", () -> backend.store().where("reminds", "userNo", userNo).isEmpty());
        waitFor("the empty list", () -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void mallGoodsDetailAddsToTheCart() {
        String userNo = loggedIn("13800000034", "secret34");
        MallAct mall = start(MallAct.class);
        ListView goods = (ListView) mall.findViewById(android.R.id.list);
        // Three goods are listed. The one at position 1 must open with the name "便携心电记录仪".
        waitFor("the goods", () -> goods.getAdapter().getCount() == 3);
        shadowOf(goods).performItemClick(1);
        GoodsDetailAct detail = next(mall, GoodsDetailAct.class);
        assertEquals("便携心电记录仪", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        // Adding from the detail screen must leave exactly one cart row for this user at the
        // backend.
        detail.findViewById(R.id.add).performClick();
        waitFor("the cart", () -> backend.store().where("cart", "userNo", userNo).size() == 1);
    }
}
