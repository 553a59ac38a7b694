/*
 * Edits a TimeMessage received in the "tm" intent extra: a start date, up to three back-to-back
 * time periods, and a minute value (fre, fre1, fre2) for each period, then hands it to BpService
 * on save. init reads the message, wires up the time dialog and the minute wheel, draws everything
 * with initView, and starts and binds BpService, whose instance arrives later through MyConn.
 * Clicks either open a picker (the date dialog, the time dialog or the wheel) or add and remove
 * period rows. Each picker callback writes into timeMessage and redraws through initView or
 * flushS.
 */
package com.user.activity.clm;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import ble.crc.TimeMessage;
import ble.service.BpService;

import com.evmelor.user.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.BaseAct;
import com.ralvoro.FormatUtils;
import com.ralvoro.UiHandler;
import com.ralvoro.XApp;

import java.util.Calendar;
import java.util.Date;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NewNumericWheelAdapter;

@ContentView(R.layout.act_amb_bp)
public class AmbBpAct extends BaseAct implements DatePickerDialog.OnDateSetListener, Dialog.DialogInter {
    Activity act;

    @ViewInject(R.id.add)
    TextView add;

    @ViewInject(R.id.linear1)
    LinearLayout linear1;
    @ViewInject(R.id.linear2)
    LinearLayout linear2;

    @ViewInject(R.id.start_date)
    TextView start_date;
    @ViewInject(R.id.start_time)
    TextView start_time;
    @ViewInject(R.id.end_time)
    TextView end_time;

    @ViewInject(R.id.start_time1)
    TextView start_time1;
    @ViewInject(R.id.end_time1)
    TextView end_time1;
    @ViewInject(R.id.start_time2)
    TextView start_time2;
    @ViewInject(R.id.end_time2)
    TextView end_time2;

    @ViewInject(R.id.fre)
    TextView fre;
    @ViewInject(R.id.fre1)
    TextView fre1;
    @ViewInject(R.id.fre2)
    TextView fre2;

    @ViewInject(R.id.del1)
    TextView del1;
    @ViewInject(R.id.del2)
    TextView del2;

    TimeMessage timeMessage = new TimeMessage();
    /**
     * Wheel index range: 48 positions, where index i means (i + 1) * 5 minutes, so the choices run
     * from 5 to 240.
     */
    public static int max = 47;
    public static int min = 0;

    @ViewInject(R.id.layout_device_conf_menu)
    View menu;

    Dialog dialogShow;

    int fre_value;
    int fre_value1;
    int fre_value2;

    String time1_value;
    String time2_value;

    /**
     * Selects which minute value the wheel edits: 1, 2 or 3 for fre, fre1 and fre2, and 0 until a
     * minute row is clicked.
     */
    int isOne = 0;

    DatePickerDialog dialog;
    Calendar calendar = Calendar.getInstance();
    int flag = 0;

    MyConn connection = new MyConn();
    MenuLayout menuLayout;

    BpService bpService;

    /**
     * Rebuilds every label from timeMessage, which is why each callback calls it after a change.
     * Boundaries 1 to 4 are shared, so the end of one period (2 or 3) is the start of the next,
     * and only end times can be picked for the second and third periods.
     */
    public void initView() {
        calendar.setTime(timeMessage.getDate());
        start_date.setText(FormatUtils.formatDate("yyyy-MM-dd",
                timeMessage.getDate()));

        start_time.setText(timeMessage.getString(1));
        end_time.setText(timeMessage.getString(2));

        start_time1.setText(timeMessage.getString(2));
        end_time1.setText(timeMessage.getString(3));

        start_time2.setText(timeMessage.getString(3));
        end_time2.setText(timeMessage.getString(4));

        fre.setText(timeMessage.fre + "分钟");
        fre1.setText(timeMessage.fre1 + "分钟");
        fre2.setText(timeMessage.fre2 + "分钟");
        // Both extra rows are hidden first and shown again only when their boundaries are set: row
        // 2 needs boundaries 1 and 2, and row 3 also needs boundary 3, in which case add is hidden
        // because no further row exists.
        linear1.setVisibility(View.GONE);
        linear2.setVisibility(View.GONE);

        if (timeMessage.isCheck(1) && timeMessage.isCheck(2)) {
            linear1.setVisibility(View.VISIBLE);

            if (timeMessage.isCheck(3)) {
                linear2.setVisibility(View.VISIBLE);
                add.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void init() {
        setTitle("动态血压设置");
        // Replaces the default TimeMessage from the field initializer; initView below reads this
        // value.
        timeMessage = (TimeMessage) getIntent().getSerializableExtra("tm");
        dialogShow = new Dialog();
        // Makes this activity the dialog's callback target for finish and getItem.
        dialogShow.di = this;
        act = this;
        menuLayout = new MenuLayout().init(menu);

        initView();
        Intent intent = new Intent(this, BpService.class);
        startService(intent);
        // bpService stays unset until onServiceConnected runs in MyConn, after this call returns.
        bindService(intent, connection, BIND_AUTO_CREATE);
    }

    @OnClick({R.id.add, R.id.start_date, R.id.start_time, R.id.end_time,
            R.id.fre, R.id.end_time1, R.id.fre1, R.id.end_time2,
            R.id.fre2, R.id.del1, R.id.del2})
    public void addTime(View v) {
        if (v.getId() == R.id.add) {
            // Rows are revealed in order: the first click shows row 2 once boundary 1 is set, and
            // a later click shows row 3 once boundary 2 is set.
            if (linear1.getVisibility() == View.GONE) {
                if (!timeMessage.isCheck(1)) {
                    XApp.showToast("请设置时间段1");
                } else {
                    linear1.setVisibility(View.VISIBLE);
                }
            } else if (linear2.getVisibility() == View.GONE) {
                if (!timeMessage.isCheck(2)) {
                    XApp.showToast("请设置时间段2");
                } else {
                    linear2.setVisibility(View.VISIBLE);
                    add.setVisibility(View.GONE);
                }
            }
        } else if (v.getId() == R.id.start_date) {
            if (dialog == null) {
                dialog = new DatePickerDialog(this, this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
            }
            dialog.show();
        } else if (v.getId() == R.id.start_time) {
            // The last argument is the boundary index, using the same 1 to 4 numbering that
            // initView reads with getString.
            dialogShow.show("请选择开始时间", act, 1);
        } else if (v.getId() == R.id.end_time) {
            dialogShow.show("请选择结束时间", act, 2);
        } else if (v.getId() == R.id.end_time1) {
            dialogShow.show("请选择时间段2的结束时间", act, 3);
        } else if (v.getId() == R.id.end_time2) {
            dialogShow.show("请选择时间段3的结束时间", act, 4);
        } else if (v.getId() == R.id.fre) {
            isOne = 1;
            showMenu(v);
        } else if (v.getId() == R.id.fre1) {
            isOne = 2;
            showMenu(v);
        } else if (v.getId() == R.id.fre2) {
            isOne = 3;
            showMenu(v);
        } else if (v.getId() == R.id.del1) {
            // Rows are removed last-first, so row 2 can be deleted only while row 3 is hidden.
            if (linear2.getVisibility() == View.VISIBLE) {
                XApp.showToast("请先删除时间段3");
            } else {
                linear1.setVisibility(View.GONE);
                // Removing boundary 2 and redrawing puts the remaining values back on the labels.
                timeMessage.remove(2);
                initView();
            }
        } else if (v.getId() == R.id.del2) {
            linear2.setVisibility(View.GONE);
            // Deleting row 3 shows add again, since a third row can now be added.
            add.setVisibility(View.VISIBLE);
            timeMessage.remove(3);
            initView();
        }
    }

    /**
     * Positions the wheel at the stored minutes; for example, 15 minutes gives index 15 / 5 - 1 =
     * 2, which onScrollingFinished turns back into (2 + 1) * 5 = 15.
     */
    public void showMenu(View v) {
        menu.setVisibility(View.VISIBLE);
        // Starts from fre so that an unexpected isOne still gives the wheel a position.
        short value = timeMessage.fre;
        switch (isOne) {
            case 1:
                value = timeMessage.fre;
                break;
            case 2:
                value = timeMessage.fre1;
                break;
            case 3:
                value = timeMessage.fre2;
                break;

            default:
                break;
        }
        // 频次以5分钟为单位，对应滚轮的下标
        menuLayout.first.setCurrentItem(value / 5 - 1);
    }

    public void hideMenu(View v) {
        menu.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(connection);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
                          int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // A chosen date earlier than the current moment is replaced with now, and the dialog is
        // discarded so that the next open starts from the reset date.
        if (Calendar.getInstance().after(calendar)) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            dialog = null;
        }
        flushS();
    }

    public void flushS() {
        Date date = calendar.getTime();
        String dateStr = FormatUtils.formatDate("yyyy-MM-dd", date);
        start_date.setText(dateStr);
        timeMessage.setDate(date);
    }

    /**
     * Dialog callback: stores the picked value under boundary flag, then redraws all labels.
     */
    @Override
    public void finish(int flag, int date, String value) {
        timeMessage.setTime(flag, date);
        initView();
    }

    @Override
    public String[] getItem(int flag) {
        return timeMessage.getItem(flag);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // Both outcomes close the screen, but timeMessage is posted through UiHandler, keyed
            // by this screen's layout id, only when setBpAmb reports success.
            if (!this.bpService.setBpAmb(timeMessage)) {
                XApp.showToast("设备未连接,设置失败");
                finish();
            } else {
                UiHandler.create(R.layout.act_amb_bp).obj(timeMessage).send();
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds the wheel injected from the menu view; when scrolling stops, it writes to whichever
     * minute value isOne selects.
     */
    class MenuLayout implements OnWheelScrollListener {

        @ViewInject(R.id.first)
        WheelView first;

        public MenuLayout init(View view) {
            ViewUtils.inject(this, view);
            initWheel(first);
            // The wheel is filled with the numbers min to max (0 to 47); because it is cyclic, it
            // wraps from 240 minutes back to 5.
            first.setViewAdapter(new NewNumericWheelAdapter(view.getContext(), min, max));
            return this;
        }

        private void initWheel(WheelView wheel) {
            wheel.setCyclic(true);
            wheel.addScrollingListener(this);
            wheel.setInterpolator(new AnticipateOvershootInterpolator());
        }

        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            if (isOne == 1) {
                // Index to minutes: index 0 gives 5 and index 11 gives 60; the short cast fits
                // because the maximum is 240.
                fre_value = (first.getCurrentItem() + 1) * 5;
                fre.setText(fre_value + "分钟");
                timeMessage.fre = (short) fre_value;
            } else if (isOne == 2) {
                fre_value1 = (first.getCurrentItem() + 1) * 5;
                fre1.setText(fre_value1 + "分钟");
                timeMessage.fre1 = (short) fre_value1;
            } else if (isOne == 3) {
                fre_value2 = (first.getCurrentItem() + 1) * 5;
                fre2.setText(fre_value2 + "分钟");
                timeMessage.fre2 = (short) fre_value2;
            }
            // Sets the current item again with animation so the wheel settles on the chosen
            // position.
            first.setCurrentItem(first.getCurrentItem(), true);
        }

    }

    private class MyConn implements ServiceConnection {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast straight to BpService's LocalBinder, so this works only when the
            // service runs in the same process.
            BpService.LocalBinder binder = (BpService.LocalBinder) service;
            bpService = binder.getService();
        }
    }
}
