/*
 * Covers family members, profile editing, medical history, push messages, portable-device
 * thresholds and family numbers, device binding and settings, device location and service
 * packages. Each test logs in its own account and checks both what the screens show and the rows
 * the backend store keeps for that account. Screens are opened by clicks or menu items and picked
 * up with next, while a child screen's result is handed back to its parent by hand with
 * receiveResult. Outcomes that arrive after a click rather than at once are wrapped in waitFor.
 * clickButton presses a dialog button by its label, and save dates and saves a history form and
 * returns its result to the history screen.
 */
package com.evmelor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evmelor.info.BloodRateAct;
import com.evmelor.info.FamilyNumAct;
import com.evmelor.member.AddMemberAct;
import com.evmelor.member.MyMemberAct;
import com.evmelor.user.R;
import com.ralvoro.widget.XTextView;
import com.user.Configs;
import com.user.activity.MainAct;
import com.user.activity.info.AboutPackageAct;
import com.user.activity.info.AboutPackageDetialAct;
import com.user.activity.info.AboutPackageItemlAct;
import com.user.activity.info.AboutPackageListAct;
import com.user.activity.info.AccessAct;
import com.user.activity.info.AddHistoryAct;
import com.user.activity.info.AddFamilyNumAct;
import com.user.activity.info.EditInfoEditTextAct;
import com.user.activity.info.EditInfoPhotoAct;
import com.user.activity.info.HeartRateAct;
import com.user.activity.info.HistoryAct;
import com.user.activity.info.InfomationAct;
import com.user.activity.info.MessRemindAct;
import com.user.activity.info.device.DeviceBindListAct;
import com.user.activity.info.device.DeviceConfigAct;
import com.user.activity.info.device.PositionLocationAct;
import com.user.activity.info.device.PresureRemindAct;
import com.user.zbar.scan.ScanCaptureAct;
import com.view.CircleLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Family members, profile, messages, portable devices, binding, device settings, packages. */
public class MemberTest extends AppTest {

    /**
     * Walks every view under the dialog's decor view, clicks the first Button whose text matches
     * the label exactly and returns; when no button matches, the test fails with an AssertionError
     * that names the label.
     */
    private static void clickButton(Dialog dialog, String text) {
        for (android.view.View v : all(dialog.getWindow().getDecorView()))
            if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
                v.performClick();
                return;
            }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void memberIsAddedSwitchedToAndDeleted() {
        String userNo = loggedIn("13800000070", "secret70");
        MainAct main = start(MainAct.class);
        shadowOf(main).clickMenuItem(R.id.action_famliy);
        MyMemberAct members = next(main, MyMemberAct.class);
        CircleLayout circle = (CircleLayout) members.findViewById(R.id.main_circle_layout);
        // Before any member is added, the circle holds only the logged-in user.
        waitFor("me", () -> circle.getChildCount() == 1);

        shadowOf(members).clickMenuItem(R.id.action_add);
        AddMemberAct add = next(members, AddMemberAct.class);
        ((EditText) add.findViewById(R.id.evPhone)).setText("13800000071");
        add.findViewById(R.id.btGetCode).performClick();
        // The verification code sent for the new number is read back from the backend once it
        // exists, and is then typed in as a user would type it.
        waitFor("the code", () -> backend.code("13800000071") != null);
        ((EditText) add.findViewById(R.id.evCode)).setText(backend.code("13800000071"));
        ((EditText) add.findViewById(R.id.evNickName)).setText("父亲");
        add.findViewById(R.id.btNext).performClick();
        // Exactly one member row must exist under the user's number before its memberNo is read.
        waitFor("the member", () -> backend.store().where("members", "userNo", userNo).size() == 1);
        String memberNo = backend.store().where("members", "userNo", userNo).get(0).get("memberNo").getAsString();
        // The add screen's OK result is handed to the member list by hand so that it reloads, and
        // the circle must then show two entries.
        shadowOf(members).receiveResult(new Intent(members, AddMemberAct.class), Activity.RESULT_OK, null);
        waitFor("two in the circle", () -> circle.getChildCount() == 2);

        // Clicking child 0 and choosing 查看 (view) must switch Configs to the new member's number
        // and nickname, and the profile loaded afterwards must belong to that member.
        circle.getChildAt(0).performClick();
        clickButton(ShadowDialog.getLatestDialog(), "查看");
        assertEquals(memberNo, Configs.getMemberNo());
        assertEquals("父亲", Configs.getNick());
        waitFor("the member's profile", () -> Configs.getMember() != null && memberNo.equals(Configs.getMember().getUserNo()));

        // A freshly started member screen must load both entries again from the backend.
        MyMemberAct again = start(MyMemberAct.class);
        CircleLayout circle2 = (CircleLayout) again.findViewById(R.id.main_circle_layout);
        waitFor("the members", () -> circle2.getChildCount() == 2);
        circle2.getChildAt(0).performClick();
        // Choosing 删除 (delete) on child 0 removes the member row, and Configs must fall back to
        // the user's own number.
        clickButton(ShadowDialog.getLatestDialog(), "删除");
        waitFor("the member gone", () -> backend.store().where("members", "userNo", userNo).isEmpty());
        waitFor("the user again", () -> userNo.equals(Configs.getMemberNo()));
    }

    @Test
    public void profileFieldAndPhotoAreSaved() throws Exception {
        String userNo = loggedIn("13800000072", "secret72");
        MainAct main = start(MainAct.class);
        // The icon on tab 3 opens the profile screen, which needs the loaded member before the
        // name row is used.
        tab(main, 3).findViewById(R.id.icon).performClick();
        InfomationAct info = next(main, InfomationAct.class);
        waitFor("the profile", () -> Configs.getMember() != null);
        info.findViewById(R.id.layoutName).performClick();
        EditInfoEditTextAct name = next(info, EditInfoEditTextAct.class);
        ((EditText) name.findViewById(R.id.name)).setText("王五");
        shadowOf(name).clickMenuItem(R.id.action_save);
        waitFor("the save", () -> name.isFinishing());
        // The editor's OK result is handed back by hand, and the profile must then show the new
        // name.
        shadowOf(info).receiveResult(new Intent(info, EditInfoEditTextAct.class), Activity.RESULT_OK, new Intent());
        waitFor("the new name", () -> ((TextView) info.findViewById(R.id.info_name)).getText().toString().equals("王五"));
        // The profile must also set RESULT_OK for its own caller, and that result is passed to the
        // main screen so the Mine tab shows the name.
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        shadowOf(main).receiveResult(new Intent(main, InfomationAct.class), Activity.RESULT_OK, null);
        waitFor("the name on Mine", () -> ((TextView) tab(main, 3).findViewById(R.id.moblie)).getText().toString().equals("王五"));

        // Camera permission is granted before the photo screen sends its capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        info.findViewById(R.id.photo).performClick();
        EditInfoPhotoAct photo = next(info, EditInfoPhotoAct.class);
        photo.findViewById(R.id.photo).performClick();
        // The capture intent's EXTRA_OUTPUT uri names the file the app will read. The test writes
        // a 30×30 PNG there, so the returned result has an image to upload.
        Intent camera = nextIntent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor("the upload", () -> photo.isFinishing());
        // The stored head photo value must contain the user number followed by a dash.
        assertTrue(backend.store().where("profiles", "userNo", userNo).get(0).get("headPhoto").getAsString().contains(userNo + "-"));
    }

    /** The history's form that the view opens, dated (when given) and saved, its result handed back. */
    private static void save(HistoryAct history, AddHistoryAct form, int day) {
        // A day of 0 or less keeps the form's date as it is. Otherwise the picker is set to year
        // 2020, month index 4 and the given day; DatePickerDialog counts months from zero, so day
        // 9 becomes 2020-05-09, as the edit check below expects.
        if (day > 0) {
            form.findViewById(R.id.date).performClick();
            android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(2020, 4, day);
            picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
            // Idling the main looper lets the main-thread work queued by the picker's positive
            // click finish before the form is saved.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        shadowOf(form).clickMenuItem(R.id.action_save);
        waitFor("the save", form::isFinishing);
        // The form's OK result goes back to the history screen by hand so it reloads its lists.
        shadowOf(history).receiveResult(new Intent(history, AddHistoryAct.class), Activity.RESULT_OK, null);
    }

    @Test
    public void medicalHistoryEntriesAreAddedEditedListedAndDeleted() {
        String userNo = loggedIn("13800000079", "secret79");
        InfomationAct info = start(InfomationAct.class);
        info.findViewById(R.id.sick_history).performClick();
        HistoryAct history = next(info, HistoryAct.class);
        // The history screen's children sit at fixed positions. Children 2, 4 and 10 open the
        // disease, operation and family-history forms, and children 3, 5 and 11 hold the listed
        // entries of those kinds.
        android.widget.LinearLayout sections = (android.widget.LinearLayout) history.findViewById(R.id.list);
        android.widget.LinearLayout diseases = (android.widget.LinearLayout) sections.getChildAt(3), operations = (android.widget.LinearLayout) sections.getChildAt(5);
        // The other-diseases list must already be in the cache, because the last disease choice
        // below filters it.
        waitFor("the other diseases", () -> !com.ralvoro.Cache.create().getSerializables(com.ralvoro.XApp.OTHER_DIS_KEY, com.bean.OtherDis.class).isEmpty());

        // a family history: two diseases ticked, both stored and listed
        android.widget.LinearLayout family = (android.widget.LinearLayout) sections.getChildAt(11);
        sections.getChildAt(10).performClick();
        AddHistoryAct relative = next(history, AddHistoryAct.class);
        // Relation item 5 is chosen, then disease items 1 and 2 are ticked in a multi-choice
        // dialog and confirmed. The list is expected to read 父亲 followed by the two disease names
        // joined with a comma.
        relative.findViewById(R.id.rel).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        relative.findViewById(R.id.name).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        save(history, relative, 0);
        waitFor("the family history listed", () -> family.getChildCount() == 1
                && "父亲 高血压,糖尿病".contentEquals(((TextView) family.getChildAt(0).findViewById(R.id.rel)).getText() + " "
                        + ((TextView) family.getChildAt(0).findViewById(R.id.name)).getText()));
        // Ticking disease items 1 and 2 is expected to be stored as a twelve-character flag string
        // with '1' at indexes 1 and 2 and '0' everywhere else.
        assertEquals("011000000000", backend.store().where("history5", "userNo", userNo).get(0).get("familyDiseases").getAsString());

        // a disease: refused with nothing chosen, then "其他" named from the other diseases
        sections.getChildAt(2).performClick();
        AddHistoryAct disease = next(history, AddHistoryAct.class);
        // Saving with no disease chosen must be refused with the 请选择疾病 (choose a disease) toast.
        shadowOf(disease).clickMenuItem(R.id.action_save);
        waitFor("the refusal", () -> "请选择疾病".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        disease.findViewById(R.id.name).performClick();
        // The last item of GetValue.Data1 opens the other-diseases dialog. Typing TF there must
        // narrow its list to one entry, which is then saved on day 3 and stored with disease code
        // D01.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(com.user.activity.info.GetValue.Data1.size() - 1);
        Dialog others = ShadowDialog.getLatestDialog();
        ((EditText) others.findViewById(R.id.filter_edit)).setText("TF");
        ListView found = (ListView) others.findViewById(R.id.list);
        waitFor("the other disease", () -> found.getAdapter().getCount() == 1);
        shadowOf(found).performItemClick(0);
        save(history, disease, 3);
        waitFor("the disease listed", () -> diseases.getChildCount() == 1
                && "痛风".contentEquals(((TextView) diseases.getChildAt(0).findViewById(R.id.name)).getText()));
        assertEquals("D01", backend.store().where("history1", "userNo", userNo).get(0).get("diseaseCode").getAsString());

        // Clicking a listed disease reopens its form for editing, and redating it to day 9 must
        // change that same row's date.
        diseases.getChildAt(0).performClick();
        save(history, next(history, AddHistoryAct.class), 9);
        waitFor("the new date", () -> "2020-05-09".contentEquals(((TextView) diseases.getChildAt(0).findViewById(R.id.date)).getText()));

        // an operation, typed, edited, then both deleted
        sections.getChildAt(4).performClick();
        // A typed operation is saved on day 20. Editing its site must update the listed row and
        // still leave only one history2 row for the user.
        AddHistoryAct operation = next(history, AddHistoryAct.class);
        ((EditText) operation.findViewById(R.id.operationName)).setText("阑尾切除术");
        ((EditText) operation.findViewById(R.id.operationSiteCode)).setText("腹部");
        save(history, operation, 20);
        waitFor("the operation listed", () -> operations.getChildCount() == 1);
        operations.getChildAt(0).performClick();
        AddHistoryAct site = next(history, AddHistoryAct.class);
        ((EditText) site.findViewById(R.id.operationSiteCode)).setText("右下腹");
        save(history, site, 0);
        waitFor("the new site", () -> "右下腹".contentEquals(((TextView) operations.getChildAt(0).findViewById(R.id.operationSiteCode)).getText()));
        assertEquals(1, backend.store().where("history2", "userNo", userNo).size());

        // The first row of each list is deleted through its confirm dialog. Afterwards neither
        // history table may hold anything for the user.
        for (android.widget.LinearLayout rows : new android.widget.LinearLayout[]{diseases, operations}) {
            rows.getChildAt(0).findViewById(R.id.delete).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor("the entry deleted", () -> rows.getChildCount() == 0);
        }
        assertTrue(backend.store().where("history1", "userNo", userNo).isEmpty() && backend.store().where("history2", "userNo", userNo).isEmpty());
    }

    @Test
    public void pushMessageNotifiesAndIsListed() {
        String userNo = loggedIn("13800000073", "secret73");
        Context app = RuntimeEnvironment.getApplication();
        // backend.push returns the message text for the user. The text is broadcast as a JPush
        // message-received intent limited to the app's own package.
        String text = backend.push(userNo, "请按时测量血压");
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_MESSAGE, text));
        // Exactly one notification must appear, and its content intent must target MessRemindAct.
        waitFor("the notification", () -> shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size() == 1);
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MessRemindAct.class.getName(), open.getComponent().getClassName());
        // Starting the message screen with that same intent must list two entries.
        MessRemindAct messages = start(MessRemindAct.class, open);
        ListView list = (ListView) messages.findViewById(android.R.id.list);
        waitFor("the message", () -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void portableDeviceAlarmsAndFamilyNumbers() {
        String userNo = loggedIn("13800000074", "secret74");
        AccessAct access = start(AccessAct.class);
        access.findViewById(R.id.heart_reat).performClick();
        HeartRateAct heart = next(access, HeartRateAct.class);
        // The heart-rate screen must first load 60 as its lower bound. The upper bound is then
        // changed to 110 and saved into hrThreshold.
        waitFor("the range", () -> ((EditText) heart.findViewById(R.id.first)).getText().toString().equals("60"));
        ((EditText) heart.findViewById(R.id.second)).setText("110");
        shadowOf(heart).clickMenuItem(R.id.action_save);
        waitFor("the saved range", () -> heart.isFinishing());
        assertEquals("110", backend.store().where("hrThreshold", "userNo", userNo).get(0).get("upperLimit").getAsString());

        access.findViewById(R.id.blood_rate).performClick();
        BloodRateAct bp = next(access, BloodRateAct.class);
        // The blood-pressure screen is used only once its shr text has been filled.
        waitFor("the BP range", () -> ((TextView) bp.findViewById(R.id.shr)).getText().length() > 0);
        bp.setShr(null);
        ((kankan.wheel.widget.WheelView) bp.findViewById(R.id.second)).setCurrentItem(150, true);
        shadowOf(bp).clickMenuItem(R.id.action_save);
        waitFor("the saved BP range", () -> !backend.store().where("bpThreshold", "userNo", userNo).isEmpty()
                && "150".equals(backend.store().where("bpThreshold", "userNo", userNo).get(0).get("sbpUpperLimit").getAsString()));

        access.findViewById(R.id.family_phone).performClick();
        FamilyNumAct family = next(access, FamilyNumAct.class);
        // On the family-number list, the save menu item opens the add form.
        shadowOf(family).clickMenuItem(R.id.action_save);
        AddFamilyNumAct add = next(family, AddFamilyNumAct.class);
        ((EditText) add.findViewById(R.id.fam_name)).setText("李四");
        ((EditText) add.findViewById(R.id.family_phone)).setText("13800000075");
        ((XTextView) add.findViewById(R.id.fam_relation)).setValue("父亲");
        ((XTextView) add.findViewById(R.id.youxian)).setValue("高");
        shadowOf(add).clickMenuItem(R.id.action_save);
        waitFor("the number", () -> backend.store().where("family", "memberNo", userNo).size() == 1);
        com.google.gson.JsonObject number = backend.store().where("family", "memberNo", userNo).get(0);
        // The chosen relation and priority are stored in coded form. They are joined with a slash
        // here only to compare both values at once.
        assertEquals("1/01", number.get("relationship").getAsString() + "/" + number.get("priority").getAsString());
        // Result code 2 is handed to the list by hand, after which the list must hold one row
        // showing the new number.
        shadowOf(family).receiveResult(new Intent(family, AddFamilyNumAct.class), 2, new Intent());
        ListView list = find(family, ListView.class);
        waitFor("the list", () -> list.getAdapter().getCount() == 1);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("13800000075", ((TextView) row.findViewById(R.id.family_phone)).getText().toString());
        // The row's delte button must remove the number from the family table.
        row.findViewById(R.id.delte).performClick();
        waitFor("the number deleted", () -> backend.store().where("family", "memberNo", userNo).isEmpty());
    }

    @Test
    public void deviceIsBoundByItsCodeSetAndUnbound() {
        String userNo = loggedIn("13800000076", "secret76");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainAct main = start(MainAct.class);
        waitFor("the member", () -> Configs.getMember() != null);
        // The home menu item opens the scanner, which needs the member loaded and the camera
        // permission granted beforehand.
        shadowOf(main).clickMenuItem(android.R.id.home);
        ScanCaptureAct scan = next(main, ScanCaptureAct.class);
        ((EditText) scan.findViewById(R.id.capture_scan_result)).setText("HM113A0001\n8888");
        scan.findViewById(R.id.ok).performClick();
        ScanResultAct result = next(scan, ScanResultAct.class);
        // A hidden tipLayout means the device was found. OK then binds it, stores one devices row
        // and opens the bound-device list.
        waitFor("the device", () -> result.findViewById(R.id.tipLayout).getVisibility() == android.view.View.GONE);
        result.findViewById(R.id.btnOK).performClick();
        DeviceBindListAct devices = next(result, DeviceBindListAct.class);
        assertEquals(1, backend.store().where("devices", "userNo", userNo).size());

        ListView list = (ListView) devices.findViewById(android.R.id.list);
        waitFor("the bound device", () -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(R.id.weilan).performClick();
        DeviceConfigAct config = next(devices, DeviceConfigAct.class);
        // Until anything is saved, the pressure item shows the nosettinged string, and no text on
        // the screen may show settinged.
        waitFor("nothing set yet", () -> ((TextView) config.findViewById(R.id.pressure)).getText().toString().equals(config.getString(R.string.nosettinged)));
        assertTrue(!texts(config).contains(config.getString(R.string.settinged)));
        config.findViewById(R.id.pressure).performClick();
        PresureRemindAct alarm = next(config, PresureRemindAct.class);
        // Ticking the alarm check box must store bpAlarmFlag 1 for that device.
        alarm.findViewById(R.id.check).performClick();
        waitFor("the setting", () -> !backend.store().where("deviceSettings", "deviceNo", "HM113A0001").isEmpty()
                && "1".equals(backend.store().where("deviceSettings", "deviceNo", "HM113A0001").get(0).get("bpAlarmFlag").getAsString()));

        // Unbinding asks for confirmation; 是 (yes) must remove the device row.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btnUnBind).performClick();
        clickButton(ShadowDialog.getLatestDialog(), "是");
        waitFor("the unbinding", () -> backend.store().where("devices", "userNo", userNo).isEmpty());
    }

    @Test
    public void locationDeviceShowsWhereItIs() {
        loggedIn("13800000077", "secret77");
        // The location screen takes the device number as the deviceNo extra and must show the
        // address the backend returns for that device.
        PositionLocationAct where = start(PositionLocationAct.class, new Intent().putExtra("deviceNo", "HM305A0001"));
        waitFor("the place", () -> ((TextView) where.findViewById(R.id.address)).getText().toString().equals("北京市东城区"));
    }

    @Test
    public void storedPackageIsListedAndDetailedAndACardIsRefused() {
        String userNo = loggedIn("13800000078", "secret78");
        // A package row holding one category list is put into the store directly. Its detail
        // screen must show that category numbered after a leading newline.
        com.google.gson.JsonObject stored = Json.of("userNo", userNo, "comboNo", "T1", "comboName", "高血压管理套餐", "expiryDate", "2027-12-31", "state", "1");
        com.google.gson.JsonArray categories = new com.google.gson.JsonArray();
        categories.add(Json.of("categoryName", "血压监测"));
        stored.add("list", categories);
        backend.store().add("packages", stored);
        AboutPackageListAct packages = start(AboutPackageListAct.class);
        ListView list = (ListView) packages.findViewById(android.R.id.list);
        waitFor("the package", () -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        AboutPackageItemlAct item = next(packages, AboutPackageItemlAct.class);
        waitFor("its detail", () -> ((TextView) item.findViewById(R.id.tv_note)).getText().toString().equals("\n1. 血压监测"));

        AboutPackageAct card = start(AboutPackageAct.class);
        ((EditText) card.findViewById(R.id.cardid)).setText("123456789012");
        ((EditText) card.findViewById(R.id.CrCode)).setText("1234");
        // A card number and code that the backend refuses must open the detail screen with flag 1
        // and the 无效的卡号或激活码 (invalid card or code) text in its extras.
        card.findViewById(R.id.sures).performClick();
        AboutPackageDetialAct detail = next(card, AboutPackageDetialAct.class);
        assertEquals("1", detail.getIntent().getStringExtra("flag"));
        assertEquals("无效的卡号或激活码", detail.getIntent().getStringExtra("faile"));

        // a card that the server accepts: the detail shows the success image
        com.bean.MealBean meal = new com.bean.MealBean();
        meal.expiryDate = "2027-12-31";
        // toIntent is called directly with flag 0 and a meal that holds only an expiry date, and
        // the detail it opens must show the package_success drawable.
        card.toIntent("0", meal, null);
        AboutPackageDetialAct ok = next(card, AboutPackageDetialAct.class);
        ImageView img = (ImageView) ok.findViewById(R.id.img);
        assertEquals(R.drawable.package_success, shadowOf(img.getDrawable()).getCreatedFromResId());
    }
}
