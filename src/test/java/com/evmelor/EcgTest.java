/*
 * Drives the app's measuring flows end to end under Robolectric. Each test logs a user in and
 * walks the screens by clicking views. Simulated Bluetooth devices (EcgDevice, BpDevice,
 * NewBpDevice) answer the app's scans, connections and commands. The test then checks the local
 * database rows, the fake backend's stored collections and the texts on screen. Started services
 * do not run by themselves here, so services() drains the queued start intents and runs them, and
 * waitServing mixes that with idling the main looper while it polls a condition. The services map
 * and the running list live for one test, and servicesEnd tears them down after it.
 */
package com.evmelor;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.EcgBean;
import com.evmelor.user.R;
import com.ralvoro.Cache;
import com.telbelix.UpdateDataService;
import com.telbelix.ble.EcgService;
import com.user.Configs;
import com.user.activity.MainAct;
import com.user.activity.clm.ClmAct;
import com.user.activity.clm.EcgOldAct;
import com.user.activity.info.ChangeEquAct;
import com.evmelor.clm.EcgResultActivity;
import com.user.activity.service.LocalEcgDetailAct;

import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.BpDevice;
import standin.EcgDevice;
import standin.NewBpDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Measuring over Bluetooth LE and what follows: saved, sent, listed, read back. */
public class EcgTest extends AppTest {
    /**
     * Controllers are keyed by the service's class name, so a second start of the same class
     * reuses its instance. bindableBpService adds one more under the key "bound", which
     * servicesEnd destroys as well.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    /**
     * Grows by one entry for each newly created service and is handed whole to the ActivityManager
     * shadow each time. A query for running services therefore lists every service created so far
     * in this test.
     */
    private final List<android.app.ActivityManager.RunningServiceInfo> running = new java.util.ArrayList<>();

    /** Runs the commands the app sent to its services, creating each service on its first one (then running). */
    private void services() {
        Intent intent;
        // Each intent is taken off the queue once, so the loop ends only when nothing more is
        // queued. A service that starts another from its own startCommand has that intent handled
        // in the same loop.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> c = services.get(name);
            // The first intent for a class creates the service with that intent. Later intents go
            // through withIntent, so startCommand sees the newest intent's extras and not the
            // first one's.
            if (c == null) {
                services.put(name, c = create(name, intent));
                android.app.ActivityManager.RunningServiceInfo running = new android.app.ActivityManager.RunningServiceInfo();
                running.service = intent.getComponent();
                this.running.add(running);
                shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ACTIVITY_SERVICE)).setServices(this.running);
            }
            else
                c.withIntent(intent);
            // Every command goes through with flags 0 and start id 1, whether the service is new
            // or reused.
            c.startCommand(0, 1);
        }
    }

    /**
     * Ends the services and their threads (UpdateDataService keeps its thread after onDestroy), so
     * that none runs on into the next test.
     */
    @org.junit.After
    public void servicesEnd() throws Exception {
        // After each test, every controller is destroyed. The fields declared directly on the
        // service's class are then scanned for Handlers. A handler whose looper is not the main
        // looper has its looper quit safely: messages already due are handled, and then its thread
        // ends. Fields inherited from superclasses are not scanned.
        for (ServiceController<? extends Service> c : services.values()) {
            c.destroy();
            for (java.lang.reflect.Field f : c.get().getClass().getDeclaredFields())
                if (f.getType() == android.os.Handler.class) {
                    f.setAccessible(true);
                    android.os.Handler h = (android.os.Handler) f.get(c.get());
                    // A null handler means that thread was never set up, so there is nothing to
                    // quit.
                    if (h != null && h.getLooper() != android.os.Looper.getMainLooper())
                        h.getLooper().quitSafely();
                }
        }
    }

    private static ServiceController<? extends Service> create(String name, Intent intent) {
        try {
            // Loads the service class from the component name in the intent. A class that cannot
            // be found fails the test with IllegalStateException.
            return Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * On each check it advances the main looper by 100 ms of its clock, then runs any service
     * starts those messages queued, and only then evaluates the condition. Conditions seen on the
     * device side can therefore turn true once a service has reacted.
     */
    private void waitServing(String what, java.util.function.BooleanSupplier condition) {
        waitFor(what, () -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            services();
            return condition.getAsBoolean();
        });
    }

    @Test
    public void segmentIsMeasuredSavedSentAndShown() {
        String userNo = loggedIn("13800000100", "secret100");
        backend.store().where("profiles", "userNo", userNo).get(0).addProperty("realName", "王芳");
        // Bluetooth LE support and both location permissions are set before the first screen
        // starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Every media source gets an empty MediaInfo, so the MediaPlayer shadow has info for
        // whatever source the app sets.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        EcgDevice device = new EcgDevice("BD0017", "00:11:22:33:44:55");

        MainAct main = start(MainAct.class);
        waitFor("the member", () -> Configs.getMember() != null);
        main.findViewById(R.id.member).performClick();
        ClmAct hub = next(main, ClmAct.class);
        hub.findViewById(R.id.ecg).performClick();
        EcgOldAct ecg = next(hub, EcgOldAct.class);
        // With no device chosen yet, this click leads to ChangeEquAct, which the next line checks.
        ecg.findViewById(R.id.txt).performClick();

        ChangeEquAct choose = next(ecg, ChangeEquAct.class);
        ((EditText) choose.findViewById(R.id.deviceId)).setText("0017");
        choose.findViewById(R.id.surch).performClick();
        assertTrue(device.advertise());
        assertEquals("BD0017", Cache.create().get("BD"));

        // A fresh EcgOldAct reads the cached name and shows the device number without its "BD"
        // prefix.
        ecg = start(EcgOldAct.class, new Intent().putExtra("title", EcgOldAct.TAG));
        assertEquals("0017", ((TextView) ecg.findViewById(R.id.devId)).getText().toString());
        ecg.findViewById(R.id.txt).performClick();
        // These three waits must pass in order: the device is scanned, then connected, then
        // receives the start command.
        waitServing("the scan", device::advertise);
        waitServing("the connection", device::accept);
        waitServing("the start command", device::started);
        device.stream(3000);
        EcgOldAct screen = ecg;
        waitFor("the live trace", () -> ((TextView) screen.findViewById(R.id.energy)).getText().toString().equals("电量：85%")
                && ((TextView) screen.findViewById(R.id.status)).getText().toString().equals("保存"));
        // Streams 13 more per check until the heart rate text falls between 70bpm and 79bpm.
        waitServing("the heart rate", () -> {
            device.stream(13);
            return ((TextView) screen.findViewById(R.id.heart)).getText().toString().matches("7\\dbpm");
        });

        // A second click on the same view stops the measurement. services() delivers the resulting
        // command before more data is streamed.
        ecg.findViewById(R.id.txt).performClick();
        services();
        device.stream(2880);
        EcgResultActivity result = next(main, EcgResultActivity.class);
        List<EcgBean> saved = EcgBean.where("userNo = ?", userNo).find(EcgBean.class);
        assertEquals(1, saved.size());
        assertEquals("0017", saved.get(0).getDeviceNo());
        // The saved row stores the device number without its prefix and a length of 360.
        assertEquals(360, saved.get(0).getLongTime());

        waitServing("the upload", () -> backend.store().where("ecgs", "userNo", userNo).size() == 1);
        // The uploaded size is 360 seconds times 160 bytes per second, which gives 57600.
        assertEquals(57600, backend.store().where("ecgs", "userNo", userNo).get(0).get("size").getAsInt());

        result.findViewById(R.id.back2).performClick();
        // The back2 button opens the record list, and that list has to show exactly the one saved
        // segment.
        ListView records = (ListView) next(result, com.user.activity.service.EcgListAct.class).findViewById(android.R.id.list);
        waitFor("the record listed", () -> records.getAdapter() != null && records.getAdapter().getCount() == 1);
    }

    @Test
    public void dayRecordingIsSavedListedAndSent() {
        String userNo = loggedIn("13800000101", "secret101");
        backend.store().where("profiles", "userNo", userNo).get(0).addProperty("realName", "李强");
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        EcgDevice device = new EcgDevice("BD0018", "00:11:22:33:44:56");
        // The device name is cached up front, so this test never passes through the device
        // chooser.
        Cache.create().put("BD", "BD0018");
        ClmAct hub = start(ClmAct.class);
        hub.findViewById(R.id.ecg24).performClick();
        EcgOldAct ecg = next(hub, EcgOldAct.class);
        ecg.findViewById(R.id.txt).performClick();
        assertTrue(Configs.isH24());
        waitServing("the scan", device::advertise);
        waitServing("the connection", device::accept);
        waitServing("the start command", device::started);
        // Two hours into the recording, as far as the app's clock and counter go.
        long start = System.currentTimeMillis() - 2 * 3600 * 1000L;
        // Sets the app's counter to 1000 below Configs.valueLong. After 200 more are streamed,
        // isValue must report true.
        Cache.create().edit().putLong(Configs.Start_Time, start).putLong(Configs.Value, Configs.valueLong - 1000).commit();
        device.stream(200);
        ShadowLooper.idleMainLooper();
        assertTrue(Configs.isValue());

        ecg.findViewById(R.id.txt).performClick();
        // Stopping opens a dialog. Every view in its window is walked, and the button labelled
        // "保存" is clicked.
        for (View v : all(ShadowDialog.getLatestDialog().getWindow().getDecorView()))
            if (v instanceof Button && "保存".equals(((Button) v).getText().toString()))
                v.performClick();
        EcgOldAct screen = ecg;
        waitFor("the recording saved", () -> screen.isFinishing());
        com.user.activity.service.EcgListAct list = next(ecg, com.user.activity.service.EcgListAct.class);
        List<EcgBean> saved = EcgBean.where("userNo = ?", userNo).find(EcgBean.class);
        assertEquals("24", saved.get(0).getLeads());
        assertTrue(saved.get(0).getFile().length() > 7000 * 160); // about two hours at 160 bytes a second
        // The stored length is the file size divided by 160. For two hours, 7200 s times 160 gives
        // 1,152,000 bytes, which is above the 1,120,000 bound checked just before.
        assertEquals(saved.get(0).getFile().length() / 160, saved.get(0).getLongTime());
        assertTrue(!Configs.isH24());

        ListView rows = (ListView) list.findViewById(android.R.id.list);
        waitFor("the recording listed", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // getView builds a fresh row view for item 0, and its update button starts the upload from
        // the list.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.update).performClick();
        waitServing("the upload", () -> backend.store().where("ecgs", "userNo", userNo).size() == 1);
        assertEquals("24", backend.store().where("ecgs", "userNo", userNo).get(0).get("leads").getAsString());
        // The backend receives leads "24", and times equals the stored length as a string.
        assertEquals(String.valueOf(saved.get(0).getLongTime()), backend.store().where("ecgs", "userNo", userNo).get(0).get("times").getAsString());
    }

    /** A created BpService, handed to whatever screen binds it. */
    private void bindableBpService() {
        // Creates a BpService and registers its binder for any bindService intent aimed at that
        // class, so a screen that binds gets this instance. It is stored under "bound" rather than
        // a class name, so services() never reuses it for a started BpService.
        android.app.Application app = RuntimeEnvironment.getApplication();
        ServiceController<ble.service.BpService> bound = Robolectric.buildService(ble.service.BpService.class).create();
        services.put("bound", bound);
        ble.service.BpService service = bound.get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, ble.service.BpService.class),
                new android.content.ComponentName(app, ble.service.BpService.class), service.onBind(null));
    }

    @Test
    public void bloodPressureIsMeasuredSavedSentAndListed() {
        String userNo = loggedIn("13800000103", "secret103");
        BpDevice device = new BpDevice("BG0031", "00:11:22:33:44:57");
        bindableBpService();
        ClmAct hub = start(ClmAct.class);
        hub.findViewById(R.id.bp).performClick();
        com.user.activity.clm.BpAct bp = next(hub, com.user.activity.clm.BpAct.class);
        // This click starts the scan. The device has to advertise, and its full name is then
        // cached under "BG".
        bp.findViewById(R.id.clm).performClick();
        assertTrue(device.advertise());
        assertEquals("BG0031", Cache.create().get("BG"));
        waitServing("the connection", device::accept);
        waitServing("the request", device::asked);
        // The first two values come back as shr 138 on screen and dia 88 at the backend. The
        // status text must read "测压成功".
        device.measure(138, 88, 72);
        waitFor("the result", () -> ((TextView) bp.findViewById(R.id.shr)).getText().toString().equals("138"));
        assertEquals("测压成功", ((TextView) bp.findViewById(R.id.status)).getText().toString());
        waitServing("the reading sent", () -> backend.store().where("bps", "userNo", userNo).size() == 1);
        assertEquals(88, backend.store().where("bps", "userNo", userNo).get(0).get("dia").getAsInt());
        ListView history = (ListView) bp.findViewById(R.id.list);
        waitFor("the history", () -> history.getAdapter() != null && history.getAdapter().getCount() == 1);

        bp.findViewById(R.id.dongtai).performClick();
        com.user.activity.clm.AmbBpAct amb = next(bp, com.user.activity.clm.AmbBpAct.class);
        amb.findViewById(R.id.start_time).performClick();
        // Picking list item 8 for the start and item 11 for the end has to show "8:00" and
        // "20:00".
        shadowOf(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(8);
        amb.findViewById(R.id.end_time).performClick();
        shadowOf(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(11);
        assertEquals("8:00", ((TextView) amb.findViewById(R.id.start_time)).getText().toString());
        assertEquals("20:00", ((TextView) amb.findViewById(R.id.end_time)).getText().toString());
        // The schedule is read from the screen's intent before saving and is used to build the
        // expected frame.
        ble.crc.TimeMessage schedule = (ble.crc.TimeMessage) amb.getIntent().getSerializableExtra("tm");
        shadowOf(amb).clickMenuItem(R.id.action_save);
        assertTrue(amb.isFinishing());
        // Builds a frame of type 0x15 around the schedule bytes. The device must receive the bytes
        // from index 20 to the end.
        byte[] frame = new ble.crc.MessageBean((byte) 0x15, 0, schedule.toBytes()).toBytes(false);
        waitServing("the schedule on the device", () -> device.received(java.util.Arrays.copyOfRange(frame, 20, frame.length)));
    }

    @Test
    public void framedMonitorsRecordIsSentWithItsWaveFile() {
        String userNo = loggedIn("13800000104", "secret104");
        NewBpDevice device = new NewBpDevice("P10032", "00:11:22:33:44:58");
        bindableBpService();
        com.user.activity.clm.BpAct bp = start(com.user.activity.clm.BpAct.class);
        bp.findViewById(R.id.clm).performClick();
        assertTrue(device.advertise());
        waitServing("the connection", device::accept);
        // The framed monitor needs a login first. The status text confirms it, and only then does
        // a second click request a reading.
        device.login();
        waitFor("the login", () -> ((TextView) bp.findViewById(R.id.status)).getText().toString().equals("设备已登录"));
        bp.findViewById(R.id.clm).performClick();
        waitServing("the request", device::asked);
        // The timestamp is the current epoch seconds plus 28800.
        device.measure(142, 91, 77, System.currentTimeMillis() / 1000 + 8 * 3600, 3);
        waitFor("the result", () -> ((TextView) bp.findViewById(R.id.shr)).getText().toString().equals("142"));
        waitServing("the record sent", () -> backend.store().where("bps", "userNo", userNo).size() == 1);
        com.google.gson.JsonObject sent = backend.store().where("bps", "userNo", userNo).get(0);
        assertEquals("HM113B1", sent.get("deviceType").getAsString());
        // The wave file must be 76 bytes: 28, plus 16 for each of the 3 passed as measure's last
        // argument.
        assertEquals(28 + 3 * 16, backend.files.get(sent.get("file").getAsString()).length);
    }

    @Test
    public void readingsKeptOfflineAreSentInTurn() {
        String userNo = loggedIn("13800000102", "secret102");
        // one of a member the server doesn't know comes first: refused, marked, passed over
        com.bean.BpBean refused = new com.bean.BpBean();
        refused.setUserNo("U0404");
        refused.setDev("0031");
        refused.setShr("120");
        refused.setDia("80");
        refused.setDt("2026-12-17 07:20:00");
        refused.saveOrUpdate();
        start(MainAct.class);
        // Starting MainAct sends what is kept offline. The refused row stays but is marked with
        // error "1".
        waitServing("the refusal", () -> com.bean.BpBean.where("error = ?", "1").count(com.bean.BpBean.class) == 1);
        com.bean.BpBean bp = new com.bean.BpBean();
        bp.setUserNo(userNo);
        bp.setDev("0031");
        bp.setShr("150");
        bp.setDia("95");
        bp.setHr("80");
        bp.setDt("2026-12-17 07:30:00");
        bp.saveOrUpdate();
        com.bean.BioBean bio = new com.bean.BioBean();
        bio.setUserNo(userNo);
        bio.setCheckType("29");
        bio.setVal("6.8");
        bio.setTakeTime("2026-12-17 07:35:00");
        bio.save();
        // A second start sends the new pressure reading and the glucose-type value. The wait ends
        // when the value arrives, and the pressure row is checked after it.
        start(MainAct.class);
        waitServing("both sent", () -> backend.store().where("bios", "userNo", userNo).size() == 1);
        assertEquals("150", backend.store().where("bps", "userNo", userNo).get(0).get("shr").getAsString());
        // Once sent, the user's pressure rows are gone from the local table.
        assertEquals(0, com.bean.BpBean.where("userNo = ?", userNo).count(com.bean.BpBean.class));

    }

    @Test
    public void savedSegmentIsReadBackFromItsFile() throws Exception {
        java.io.File file = java.io.File.createTempFile("ecg", ".txt");
        // 160 × 40 = 6400 bytes. At 160 bytes per second the detail screen must report 40 s.
        byte[] groups = new byte[160 * 40];
        java.util.Arrays.fill(groups, (byte) 0x80);
        java.nio.file.Files.write(file.toPath(), groups);
        EcgBean bean = new EcgBean();
        bean.setFileName(file.getAbsolutePath());
        bean.setTakeTime("2026-12-17 08:00:00");
        bean.setReport("窦性心律");
        LocalEcgDetailAct detail = start(LocalEcgDetailAct.class, new Intent().putExtra("value", bean));
        assertEquals("采集时长：40s", ((TextView) detail.findViewById(R.id.longTime)).getText().toString());
        assertEquals("窦性心律", ((TextView) detail.findViewById(R.id.result)).getText().toString());
    }
}
