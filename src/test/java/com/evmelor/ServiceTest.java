/*
 * Exercises the tiles of the main screen's Service tab against the test backend. Each test logs in
 * its own member, seeds the backend store with bp or direct adds, and opens a screen through tile,
 * which starts the main screen, waits for the member to load, clicks the tile on tab 1 and returns
 * the screen it opens. The tests then check both the text shown and what the backend store holds.
 * TODAY ties seeded readings to the date on which the tests run.
 */
package com.evmelor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.BioBean;
import com.evmelor.user.R;
import com.user.Configs;
import com.user.activity.MainAct;
import com.user.activity.clm.BloodSugerAct;
import com.user.activity.service.AddDataAct;
import com.user.activity.service.BigChartAct;
import com.user.activity.service.BigImageAct;
import com.user.activity.service.Bio0ListAct;
import com.user.activity.service.BloodMangerAct;
import com.user.activity.service.BloodSugerDetialAct;
import com.user.activity.service.EditDataAct;
import com.user.activity.service.HeartRateAct;
import com.user.activity.service.MedicationPlanAct;
import com.user.activity.service.MyDoctorAct;
import com.user.activity.service.PressureMeasurePlanAct;
import com.user.activity.service.ReportAct;
import com.user.activity.service.ReportListAct;
import com.user.activity.service.StepCounterAct;
import com.user.activity.service.WarmEcgListAct;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Service tab, each job from its tile. */
public class ServiceTest extends AppTest {
    /**
     * Formatted once when the class loads, in the default time zone; tests build timestamps for
     * today by appending a time, as in TODAY + " 08:00:00".
     */
    private static final String TODAY = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());

    /** The member's main screen, its Service tab, and the screen of one tile. */
    private static <T extends Activity> T tile(int id, Class<T> cls) {
        MainAct main = start(MainAct.class);
        waitFor("the member", () -> Configs.getMember() != null);
        tab(main, 1).findViewById(id).performClick();
        return next(main, cls);
    }

    /**
     * Adds one blood pressure reading for the member; every value is a string and dt uses the
     * yyyy-MM-dd HH:mm:ss form.
     */
    private static void bp(String userNo, String shr, String dia, String hr, String dt) {
        backend.store().add("bps", Json.of("userNo", userNo, "shr", shr, "dia", dia, "hr", hr, "dt", dt));
    }

    @Test
    public void redDotIsClearedByItsTile() {
        String userNo = loggedIn("13800000060", "secret60");
        MainAct main = start(MainAct.class);
        android.view.View service = tab(main, 1);
        // The dot must show before the tile is clicked, so its clearing below is a real change;
        // the wait allows for it being set asynchronously.
        waitFor("the dot", () -> service.findViewById(R.id.red2).getVisibility() == android.view.View.VISIBLE);
        service.findViewById(R.id.b1).performClick();
        ReportAct report = next(main, ReportAct.class);
        assertEquals("血压周报", report.getTitle().toString());
        // Opening the tile must hide the dot on screen and also remove the member's redDots
        // entries from the store.
        waitFor("the cleared dot", () -> service.findViewById(R.id.red2).getVisibility() == android.view.View.GONE);
        assertTrue(backend.store().where("redDots", "userNo", userNo).isEmpty());
    }

    @Test
    public void bioListOpensItsDetailAndAGlucoseTestIsSaved() {
        String userNo = loggedIn("13800000061", "secret61");
        // A seeded result of check type 29 with value 8.2 is expected to read 血糖偏高 in its detail.
        backend.store().add("bios", Json.of("userNo", userNo, "checkType", "29", "val", "8.2", "remarks", "0", "takeTime", "2026-12-16 07:00:00"));
        Bio0ListAct list = tile(R.id.b9, Bio0ListAct.class);
        ListView rows = (ListView) list.findViewById(android.R.id.list);
        waitFor("the results", () -> rows.getAdapter().getCount() == 1);
        shadowOf(rows).performItemClick(0);
        BloodSugerDetialAct detail = next(list, BloodSugerDetialAct.class);
        assertEquals("血糖偏高", ((TextView) detail.findViewById(R.id.img_value)).getText().toString());

        BioBean measured = new BioBean();
        measured.setCheckType("29");
        measured.setVal("5.0");
        measured.setTakeTime(TODAY + " 07:30:00");
        // The glucose screen is started directly with the measured bean as its value extra, rather
        // than from a tile.
        BloodSugerAct glucose = start(BloodSugerAct.class, new Intent().putExtra("value", measured));
        // fasting is picked before saving; with 5.0 the detail below is expected to read 血糖正常.
        glucose.findViewById(R.id.fasting).performClick();
        glucose.findViewById(R.id.save).performClick();
        // The save writes the reading to the local database, found here by its takeTime; exactly
        // one row must match.
        assertEquals(1, BioBean.where("takeTime = ?", TODAY + " 07:30:00").find(BioBean.class).size());
        BloodSugerDetialAct result = next(glucose, BloodSugerDetialAct.class);
        assertEquals("血糖正常", ((TextView) result.findViewById(R.id.img_value)).getText().toString());
    }

    @Test
    public void testScreenShowsEachReadingOnItsOwnScreen() {
        loggedIn("13800000065", "secret65");
        com.user.activity.clm.ClmAct hub = start(com.user.activity.clm.ClmAct.class);
        hub.findViewById(R.id.suger).performClick();
        com.user.activity.clm.TestBioAct test = next(hub, com.user.activity.clm.TestBioAct.class);
        assertEquals("生化检测", test.getTitle().toString());
        java.util.Set<String> shown = new java.util.HashSet<>();
        // The test assumes nothing about which reading a click produces: it clicks up to 400 times
        // and stops once four distinct type and screen pairs have been seen.
        for (int i = 0; i < 400 && shown.size() < 4; i++) {
            test.findViewById(R.id.clm).performClick();
            Intent started = shadowOf(test).getNextStartedActivity();
            // A click may start nothing, in which case the null intent is skipped.
            if (started != null) {
                BioBean bio = (BioBean) started.getSerializableExtra("value");
                // getShortClassName may keep a package part, so only the text after the last dot
                // is used, turning .clm.BloodSugerAct into BloodSugerAct; the key is the check
                // type followed by it, as in 29BloodSugerAct.
                String screen = started.getComponent().getShortClassName();
                shown.add(bio.getCheckType() + screen.substring(screen.lastIndexOf('.') + 1));
            }
        }
        // Both sides become TreeSets, so the comparison ignores order and a failure message lists
        // the entries sorted.
        assertEquals(new java.util.TreeSet<>(java.util.Arrays.asList("29BloodSugerAct", "30NiaotangDetialAct",
                "31UricAcidDetialAct", "32CholesterolDetialAct")), new java.util.TreeSet<>(shown));
    }

    @Test
    public void heartRateAndStepsOfToday() throws Exception {
        String userNo = loggedIn("13800000062", "secret62");
        // Today's reading carries heart rate 76, which the heart rate tile must show.
        bp(userNo, "120", "80", "76", TODAY + " 08:00:00");
        HeartRateAct heart = tile(R.id.b13, HeartRateAct.class);
        waitFor("the heart rate", () -> ((TextView) heart.findViewById(R.id.txtNum)).getText().toString().equals("76"));
        StepCounterAct steps = tile(R.id.b14, StepCounterAct.class);
        waitFor("the steps", () -> ((TextView) steps.findViewById(R.id.txtNum)).getText().toString().equals("6100"));
        // The chart keeps its labels in a private field, read here by reflection; the first label
        // must be today as MM-dd, which is the yyyy-MM-dd text cut at index 5.
        java.lang.reflect.Field labels = com.ralvoro.widget.StepCountView.class.getDeclaredField("xWeeks");
        labels.setAccessible(true);
        assertEquals(TODAY.substring(5), ((String[]) labels.get(steps.findViewById(R.id.barChart)))[0]);
    }

    @Test
    public void doctorsPlansAreSwitchedOnAndOff() {
        String userNo = loggedIn("13800000063", "secret63");
        MedicationPlanAct meds = tile(R.id.b3, MedicationPlanAct.class);
        ListView list = (ListView) meds.findViewById(android.R.id.list);
        waitFor("the plan", () -> list.getAdapter().getCount() == 1);
        ((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.check)).performClick();
        // Ticking the plan's check adds one plan record for the member in the store.
        waitFor("the reminder on", () -> backend.store().where("plans", "userNo", userNo).size() == 1);
        // The second click waits until the row has its id back from the server, so switching off
        // acts on a saved plan.
        waitFor("its id", () -> !((com.bean.DoctorMedlistBean) list.getAdapter().getItem(0)).getJssid().isEmpty());
        ((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.check)).performClick();
        // Ticking the same check again removes the member's plan records.
        waitFor("the reminder off", () -> backend.store().where("plans", "userNo", userNo).isEmpty());

        PressureMeasurePlanAct bp = tile(R.id.b4, PressureMeasurePlanAct.class);
        ListView schedule = (ListView) bp.findViewById(android.R.id.list);
        waitFor("the schedule", () -> schedule.getAdapter().getCount() == 1);
        assertEquals("90--135 mmHg", ((TextView) bp.findViewById(R.id.shr)).getText().toString());
        ((CheckBox) schedule.getAdapter().getView(0, null, schedule).findViewById(R.id.check)).performClick();
        // The count is one again because the medication reminder was removed above, leaving only
        // the schedule's record.
        waitFor("the schedule on", () -> backend.store().where("plans", "userNo", userNo).size() == 1);
    }

    @Test
    public void recordWithAPhotoIsKeptShownAndDeleted() throws Exception {
        String userNo = loggedIn("13800000064", "secret64");
        AddDataAct records = tile(R.id.b5, AddDataAct.class);
        shadowOf(records).clickMenuItem(R.id.action_add);
        EditDataAct edit = next(records, EditDataAct.class);
        ((EditText) edit.findViewById(R.id.mark)).setText("初诊");
        edit.findViewById(R.id.save).performClick();
        // saved on the server and its id back in the screen, so the photo joins this record
        waitFor("the record", () -> backend.store().where("records", "userNo", userNo).size() == 1
                && "保存成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        edit.findViewById(R.id.take_photo).performClick();
        // The camera intent names the file to write through EXTRA_OUTPUT; the test writes a 40 by
        // 30 PNG there and returns RESULT_OK with no data, so the screen must take the photo from
        // that file.
        Intent camera = nextIntent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photo = new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shot.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        GridView photos = (GridView) edit.findViewById(R.id.gridview);
        waitFor("the photo", () -> photos.getAdapter().getCount() == 1);
        shadowOf(photos).performItemClick(0);
        next(edit, BigImageAct.class);
        // The long-click listener is called directly, with no row view and position 0, to delete
        // the first photo.
        photos.getOnItemLongClickListener().onItemLongClick(photos, null, 0, 0);
        waitFor("the photo deleted", () -> photos.getAdapter().getCount() == 0);

        ListView list = (ListView) records.findViewById(android.R.id.list);
        waitFor("the record listed", () -> list.getAdapter().getCount() == 1);
        // A long press on the record opens a confirm dialog whose 是 button is clicked below.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        for (android.view.View v : all(ShadowDialog.getLatestDialog().getWindow().getDecorView()))
            if (v instanceof android.widget.Button && "是".contentEquals(((android.widget.Button) v).getText()))
                v.performClick();
        waitFor("the record deleted", () -> backend.store().where("records", "userNo", userNo).isEmpty());
    }

    @Test
    public void doctorAnswersTheQuestion() {
        loggedIn("13800000065", "secret65");
        MyDoctorAct doctor = tile(R.id.b7, MyDoctorAct.class);
        ((EditText) doctor.findViewById(R.id.etContent)).setText("血压偏高怎么办");
        doctor.findViewById(R.id.sendBn).performClick();
        ListView list = (ListView) doctor.findViewById(android.R.id.list);
        // The answer arrives as one list row, whose tvThat text must start with 您好.
        waitFor("the answer", () -> list.getAdapter().getCount() == 1);
        TextView answer = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvThat);
        assertTrue(answer.getText().toString().startsWith("您好"));
    }

    @Test
    public void heartRateAlarmsAreListed() {
        String userNo = loggedIn("13800000066", "secret66");
        // Of two readings, with heart rates 120 and 72, the alarm list must hold exactly one row,
        // so listing both or neither fails.
        bp(userNo, "130", "85", "120", "2026-12-16 09:00:00");
        bp(userNo, "125", "80", "72", "2026-12-16 10:00:00");
        WarmEcgListAct alarms = tile(R.id.b8, WarmEcgListAct.class);
        ListView list = (ListView) alarms.findViewById(android.R.id.list);
        waitFor("the alarm", () -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void monthReportHistoryDownloadsAReport() {
        String userNo = loggedIn("13800000067", "secret67");
        bp(userNo, "128", "82", "70", "2026-11-03 08:00:00");
        bp(userNo, "132", "84", "72", "2026-12-03 08:00:00");
        ReportAct month = tile(R.id.b2, ReportAct.class);
        // The month screen opens on the later of the two seeded months, shown from its first day.
        waitFor("the month report", () -> ((TextView) month.findViewById(R.id.time)).getText().toString().startsWith("2026-12-01"));
        month.findViewById(R.id.history).performClick();
        ReportListAct history = next(month, ReportListAct.class);
        ListView list = (ListView) history.findViewById(android.R.id.list);
        waitFor("two months", () -> list.getAdapter().getCount() == 2);
        // Position 1 is the earlier month, so the history lists the newest month first; clicking
        // it opens that month's report file through an ACTION_VIEW intent.
        shadowOf(list).performItemClick(1);
        Intent open = nextIntent(Intent.ACTION_VIEW);
        assertTrue(open.getData().getPath().endsWith("month-2026-11-01.pdf"));
    }

    @Test
    public void bpTrendOfTheMonthOpensTheBigChart() {
        String userNo = loggedIn("13800000068", "secret68");
        // TODAY cut to yyyy-MM puts the reading on the first day of the current month, inside the
        // month shown.
        String month = TODAY.substring(0, 7);
        bp(userNo, "150", "95", "80", month + "-01 08:00:00");
        BloodMangerAct manager = tile(R.id.b0, BloodMangerAct.class);
        // With 150/95 against a target of 140/90, the level must read 未达标.
        waitFor("the target", () -> ((TextView) manager.findViewById(R.id.jiangyamubiao)).getText().toString().equals("140/90"));
        assertEquals("未达标", ((TextView) manager.findViewById(R.id.level)).getText().toString());
        manager.findViewById(R.id.chart).performClick();
        BigChartAct chart = next(manager, BigChartAct.class);
        // one reading: 高压 (set 0) is its systolic value
        assertEquals(150, ((LineChart) chart.findViewById(R.id.chart)).getData().getDataSetByIndex(0).getValues().get(0).getY(), 0);
    }
}
