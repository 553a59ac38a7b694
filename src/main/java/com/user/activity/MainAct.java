/*
 * Hosts the app's four-tab main screen: a ViewPager of home, service, news and mine fragments kept
 * in step with a four-button RadioGroup, plus the title-bar actions. init wires the presenters,
 * starts UpdateDataService and fills the pager. It may also ask for storage permission, and the
 * grant hook then starts the APK update check. Page changes check the matching radio button, and
 * checked buttons move the pager, so tab positions and the rbs order must match. Camera and
 * location grants open the scanner and ClmAct, and messages in handle open ECG screens or mark the
 * news tab with a red icon.
 */
package com.user.activity;

import android.app.Activity;
import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;

import com.bean.InterestBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.telbelix.RefreshMemberPhotoP;
import com.telbelix.UpdateDataService;
import com.telbelix.news.GetMyInterestP;
import com.telbelix.setting.UpdateApkP;
import com.user.Configs;
import com.user.activity.clm.ClmAct;
import com.evmelor.member.MyMemberAct;
import com.user.activity.info.MessRemindAct;
import com.user.activity.service.EcgListAct;
import com.evmelor.clm.EcgResultActivity;
import com.user.zbar.scan.ScanCaptureAct;
import com.ralvoro.BaseAct;
import com.ralvoro.Cache;
import com.ralvoro.FormatUtils;
import com.ralvoro.Utils;
import com.ralvoro.XApp;

import java.util.ArrayList;

@ContentView(R.layout.act_main)
public class MainAct extends BaseAct implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener, BaseV, UpdateApkP.UpdateApkV, GetMyInterestP.GetMyInterestV {

    /**
     * Built in init; its tab order HomeFra, ServiceFra, NewsFra, MineFra fixes the positions 0 to
     * 3 that index rbs.
     */
    TabsAdapter adapter;

    @ViewInject(R.id.logo)
    ImageView iv;

    /**
     * Radio buttons in tab order; index 2 is the news tab, whose top drawable handle and
     * onCheckedChanged switch between the red and normal icons.
     */
    @ViewInject({R.id.rb0, R.id.rb1, R.id.rb2, R.id.rb3})
    RadioButton[] rbs = new RadioButton[4];
    @ViewInject(R.id.pager)
    ViewPager mViewPager;
    @ViewInject(R.id.rg_menu)
    RadioGroup rg;
    /**
     * Time in milliseconds of the last back press that only showed the exit toast; it starts at 0,
     * so the first press always shows the toast.
     */
    private long mExitTime;
    RefreshMemberPhotoP mRefreshMemberPhotoP;
    BaseP<UpdateApkP.UpdateApkV> updateapkp;
    BaseP<GetMyInterestP.GetMyInterestV> mGetInterestP;


    @Override
    protected void init() {
        // The push alias is set only when a member number exists, so with no member number no
        // alias is registered.
        if (TextUtils.isEmpty(Configs.getMemberNo()) == false)
            JPushInterface.setAlias(XApp.getContext(), Configs.getMemberNo(), null);
        startService(new Intent(this, UpdateDataService.class));
        mGetInterestP = new GetMyInterestP().init(this);
        updateapkp = new UpdateApkP(false).init(this);
        // Any Throwable from setting the title-bar icon is swallowed so the rest of init still
        // runs.
        try {
            setDisplayBackAsUpEnabled(R.drawable.icon_qrcode);
        } catch (Throwable e) {
        }
        mRefreshMemberPhotoP = (RefreshMemberPhotoP) new RefreshMemberPhotoP(iv).init(this);

        mRefreshMemberPhotoP.start();
        setTitle(R.string.app_name);
        // All four tabs are added before setAdapter, so the pager sees the full count on its first
        // query.
        adapter = new TabsAdapter(this);
        adapter.add(HomeFra.class, null);
        adapter.add(ServiceFra.class, null);
        adapter.add(NewsFra.class, null);
        adapter.add(MineFra.class, null);
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(this);
        rg.setOnCheckedChangeListener(this);
        mGetInterestP.start();

        // An absent cached value, or one that differs from today's yyyy-MM-dd string, leads to the
        // storage permission request; requestStorageOk then starts the update presenter.
        String str = Cache.create().get("check_update_key");
        if (!FormatUtils.formatDate("yyyy-MM-dd").equals(str)) {
            requestPermissionsStorage();
        }
        // Checking rb2 fires onCheckedChanged, which moves the pager to the news page.
        if (getIntent().getStringExtra("action") != null)
            rbs[2].setChecked(true);


        if (getIntent().getBooleanExtra("Notication", false)) {

        }
    }

    /**
     * Overrides the storage-permission success hook requested in init and runs the APK update
     * presenter.
     */
    @Override
    public void requestStorageOk() {
        updateapkp.start();
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Keeps the radio group in step after a swipe; the resulting check change calls
     * onCheckedChanged, which targets the page already shown.
     */
    @Override
    public void onPageSelected(int arg0) {
        rbs[arg0].setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    /**
     * index is the checked button's view id, not a position, so the loop searches rbs for it; an
     * id matching no button, such as -1 when the group is cleared, changes nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup arg0, int index) {
        for (int i = rbs.length; --i >= 0; ) {
            if (rbs[i].getId() == index) {
                mViewPager.setCurrentItem(i, false);
                // Any tab switch restores the normal news icon, clearing the red marker that
                // handle sets.
                rbs[2].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_tool_news, 0, 0);
                return;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two presses within 2000 ms exit: with mExitTime at 10000, a press at 11500 gives 1500,
        // not above 2000, so it reaches super; a press at 13000 instead shows the toast again and
        // stores 13000.
        if (keyCode == 4 && System.currentTimeMillis() - mExitTime > 2000) {
            mExitTime = System.currentTimeMillis();
            XApp.showToast("再按一次退出程序");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_famliy) {
            startActivity(new Intent(this, MyMemberAct.class));
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            requestPermissionsCamera();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void requestCameraOk() {
        Intent intent = new Intent();
        intent.setClass(MainAct.this, ScanCaptureAct.class);
        startActivity(intent);
    }

    /**
     * The member view needs BLE support and then location permission, which leads to ClmAct
     * through requestLocationOk; every other view bound here opens MessRemindAct.
     */
    @OnClick({2131165567, 2131165817})
    public void onClick(View v) {

        if (R.id.member == v.getId()) {
            if (isBleAble())//判断是否支持蓝牙
                requestPermissionsLocaion();
            else
                XApp.showToast(R.string.toast_no_ble);

        } else {
            startActivity(new Intent(MainAct.this, MessRemindAct.class));
        }
    }

    @Override
    public void requestLocationOk() {
        startActivity(new Intent(this, ClmAct.class));
    }

    /**
     * Reports BLE only on API 18 or higher, when the package manager lists the BLE feature and a
     * default Bluetooth adapter exists; lower API levels always get false.
     */
    private boolean isBleAble() {
        int sdkver = Build.VERSION.SDK_INT;
        boolean hasBLE = false;
        if (sdkver >= 18) {
            PackageManager packageManager = XApp.getContext().getPackageManager();
            hasBLE = packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            hasBLE = hasBLE && (bluetoothAdapter != null);
        }
        return hasBLE;
    }

    @Override
    protected void handle(Message msg) {
        super.handle(msg);
        if (msg.what == R.id.save) {
            // An arg1 of 0 opens the ECG result; 1 (too short) and 2 (not written) show a toast.
            if (msg.arg1 == 0)
                startActivity(new Intent(this, EcgResultActivity.class));
            else
                XApp.showToast(msg.arg1 == 1 ? R.string.toast_ecg_short : R.string.toast_ecg_save_fail);
        } else if (msg.what == R.layout.fra_news) {
            // The red news icon is set only while another tab is checked; if news is already
            // checked, nothing changes.
            if (!rbs[2].isChecked())
                rbs[2].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_tool_news_red, 0, 0);

        } else if (msg.what == R.id.what_ecg) {
            // Opens the ECG list with a fixed title passed as the "title" extra.
            Intent intent = new Intent(this, EcgListAct.class);
            intent.putExtra("title", "24小时心电采集分析");
            startActivity(intent);
        }
    }

    /**
     * Keeps tab class and argument pairs in the order they were added and builds each fragment by
     * class name when the pager asks for it.
     */
    public static class TabsAdapter extends FragmentPagerAdapter {
        private final ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();

        static final class TabInfo {
            private final Class<?> clss;
            private final Bundle args;

            TabInfo(Class<?> _class, Bundle _args) {
                this.clss = _class;
                this.args = _args;
            }
        }
        private final Context mContext;

        public TabsAdapter(Activity activity) {
            super(activity.getFragmentManager());
            this.mContext = activity;
        }

        /**
         * Tabs must be added before the adapter is attached to the pager, as init does.
         */
        public void add(Class<?> clss, Bundle args) {
            TabInfo info = new TabInfo(clss, args);
            mTabs.add(info);
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }

        @Override
        public Fragment getItem(int index) {
            TabInfo info = mTabs.get(index);
            // FragmentPagerAdapter asks for an item only when no fragment exists yet for that
            // position, so each call creates a new instance with the stored arguments, which are
            // null here.
            return Fragment.instantiate(mContext, info.clss.getName(), info.args);
        }
    }

    /**
     * getAct, versionCode and pag give UpdateApkP the activity, the installed version code and the
     * package name through the UpdateApkV contract.
     */
    @Override
    public Activity getAct() {
        return this;
    }

    @Override
    public int versionCode() {
        return Utils.getVersionCode(this);
    }

    @Override
    public String pag() {
        return getPackageName();
    }

    @Override
    public void end() {
    }

    @Override
    public void initValue(ArrayList<InterestBean> interestBeans) {

    }

    public String test = "[{'AC':'128','ADR':'218','DC':'627'},{'AC':'163','ADR':'322','DC':'660'},{'AC':'174','ADR':'425','DC':'694'},{'AC':'200','ADR':'528','DC':'729'},{'AC':'235','ADR':'631','DC':'766'},{'AC':'263','ADR':'734','DC':'805'},{'AC':'293','ADR':'836','DC':'845'},{'AC':'335','ADR':'939','DC':'885'},{'AC':'371','ADR':'1042','DC':'928'},{'AC':'518','ADR':'1146','DC':'971'},{'AC':'681','ADR':'1250','DC':'1017'},{'AC':'886','ADR':'1354','DC':'1059'},{'AC':'975','ADR':'1457','DC':'1104'},{'AC':'855','ADR':'1559','DC':'1146'},{'AC':'727','ADR':'1661','DC':'1190'},{'AC':'623','ADR':'1763','DC':'1234'},{'AC':'472','ADR':'1865','DC':'1278'},{'AC':'307','ADR':'1967','DC':'1325'}]";
}
