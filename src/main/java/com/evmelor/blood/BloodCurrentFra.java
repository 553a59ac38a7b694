/*
 * Fragment that shows a member's latest blood pressure and heart rate reading plus a week or month
 * chart. update draws any cached reading, asks the server for the latest one, and wires the
 * chart's switch to getWeekBlood and getMonthBlood. Those two compute the date range, redraw from
 * bloodMaps and start a range request. Each request's id is stored in what_bp, what_week or
 * what_month, and handle matches replies against those ids, so only the newest request of each
 * kind is acted on. Chart replies are always cached but drawn only while their period is still the
 * one selected in currentKey.
 */
package com.evmelor.blood;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Message;
import android.support.v4.os.AsyncTaskCompat;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.bean.BloodBean;
import com.bean.LocalBlood;
import com.evmelor.BaseFra;
import com.evmelor.Configs;
import com.evmelor.TextSpannable;
import com.evmelor.user.R;
import com.ralvoro.FormatUtils;
import com.ralvoro.ObjectCache;
import com.ralvoro.UiHandler;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.net.Task;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

@ContentView(R.layout.fra_blood_current)
public class BloodCurrentFra extends BaseFra {
    @ViewInject(R.id.txtNewBp)
    private TextView txtNewBp;
    @ViewInject(R.id.txtNewRate)
    private TextView txtNewRate;
    @ViewInject(R.id.txtResult)
    private TextView txtResult;
    @ViewInject(R.id.bloodChart)
    private BloodChartView bloodChart;
    @ViewInject(R.id.charNewTitle)
    private TextView charNewTitle;

    private static final String TAG = "BloodCurrentFra";
    /**
     * Ids of the newest week, month and latest-reading requests; handle compares msg.what against
     * them.
     */
    private int what_week;
    private int what_month;
    private int what_bp;

    private String startDate;
    /**
     * Chart data per period, keyed by KEY_WEEK and KEY_MONTH, and rebuilt empty by each update
     * call.
     */
    private SparseArray<ArrayList<BloodBean>> bloodMaps;
    private String endDate;
    private static final int KEY_WEEK = 0;
    private static final int KEY_MONTH = 1;
    private int currentKey = KEY_WEEK;
    @Override
    protected void handle(Message msg) {
        if (msg.what == what_bp) {
            // An arg1 of 0 marks a successful reply. Failures and empty lists leave the values on
            // screen untouched, and only the first element is shown.
            if (msg.arg1 == 0) {
                List<BloodBean> list = (List<BloodBean>) msg.obj;
                if (list != null && list.size() > 0) {
                    BloodBean blood = list.get(0);
                    setNewBlood(blood);
                }
            }
        } else if (msg.what == what_week) {
            if (msg.arg1 == 0) {
                ArrayList<BloodBean> list = (ArrayList<BloodBean>) msg.obj;
                if (list != null && list.size() > 0) {
                    // A reply for the period that is no longer selected is cached but not drawn,
                    // so switching back to that period draws it at once.
                    if (currentKey == KEY_WEEK) {
                        bloodChart.setBloodChart(list);
                    }
                    bloodMaps.put(KEY_WEEK, list);
                }
            }
        } else if (msg.what == what_month) {
            if (msg.arg1 == 0) {
                ArrayList<BloodBean> list = (ArrayList<BloodBean>) msg.obj;
                if (list != null && list.size() > 0) {
                    if (currentKey == KEY_MONTH) {
                        bloodChart.setBloodChart(list);
                    }
                    bloodMaps.put(KEY_MONTH, list);
                }
            }
        } else if(msg.what == R.layout.act_main || R.layout.act_result == msg.what){
            update();
        } else if(msg.what == R.id.action_settings) {
            ArrayList<BloodBean> buffer = ObjectCache.create().get("Blood", Configs.getMemberNo(), BloodBean.class);
            if (buffer != null && !buffer.isEmpty()) {
                setNewBlood(buffer.get(0));
            }
            String memberNo = Configs.getMemberNo();
            what_bp = Task.create().setRes(R.array.req_C072, memberNo, "0", "1").setClazz(BloodBean.class).setArrayClass().start();
        }
    }
    private void update(){
        // The cached reading is shown first, so the screen has values before the server answers.
        ArrayList<BloodBean> buffer = ObjectCache.create().get("Blood", Configs.getMemberNo(), BloodBean.class);
        if (buffer != null && !buffer.isEmpty()) {
            setNewBlood(buffer.get(0));
        }
        String memberNo = Configs.getMemberNo();
        // Creating a fresh map drops the chart data from any earlier update.
        bloodMaps = new SparseArray<ArrayList<BloodBean>>(2);
        // This is the same request the charts use, but with "0" and "1" where queryBlood passes
        // its offset and a count of 30, so it asks for one record.
        what_bp = Task.create().setRes(R.array.req_C072, memberNo, "0", "1").setClazz(BloodBean.class).setArrayClass().start();
        bloodChart.setOnchecked(new BloodChartView.OnCheckedListener() {
            
            @Override
            public void onChecked(boolean checked) {
                if (checked) {
                    getWeekBlood();
                } else {
                    getMonthBlood();;
                }
            }
        });
        bloodChart.toggleBtn(View.VISIBLE);
        // The switch starts unchecked, so on the first call checking it fires the listener and
        // loads the week chart.
        bloodChart.setCheckToggleBtn(true);
    }

    @Override
    protected void init(View fragmentView) {
        update();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bloodMaps != null) {
            bloodMaps.clear();
        }
    }
    
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private void setNewBlood(BloodBean bean) {
        if (bean == null) return;
        // Takes this member's local readings that are not yet uploaded (updated "0"), ordered by
        // time ascending, so get(0) is the earliest.
        List<LocalBlood> bList = DataSupport.where("userNo=? and updated=?", Configs.getMemberNo(),"0").order("time").find(LocalBlood.class);
        if (bList != null && bList.size() > 0) {
            BloodBean b1 = bList.get(0).create();
            try {
                // Both dt strings must match df; if either fails to parse, the exception is caught
                // and the server reading is kept.
                Date dt1 = df.parse(bean.dt);
                Date dt2 = df.parse(b1.dt);
                // The local reading replaces the server one only when the server reading is older.
                if(dt1.getTime() < dt2.getTime()) {
                    bean = b1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Context ctx = getActivity();
        TextSpannable bloodSpanner = new TextSpannable(getString(R.string.new_bp)+"\n",
                new TextAppearanceSpan(ctx, R.style.homefra_bp_grayfont_Style));
        if (Configs.isBpm()) {
            bloodSpanner.append(bean.shr + "/" + bean.dia, new TextAppearanceSpan(ctx, R.style.bpfra_yellowfont_Style));
            bloodSpanner.append("mmHg", new TextAppearanceSpan(ctx, R.style.bpfra_blackfont_Style));
        } else {
            // Outside mmHg mode the values are divided by 7.5. For example, 120/80 gives 16.0 and
            // about 10.67 before formatting with ###.#. shr and dia must be integer strings, or
            // parseInt throws.
            double shr = Integer.parseInt(bean.shr) / 7.5;
            double dia = Integer.parseInt(bean.dia) / 7.5;
            bloodSpanner.append(
                    FormatUtils.formatDouble("###.#", shr) + '/'
                            + FormatUtils.formatDouble("###.#", dia),
                    new TextAppearanceSpan(ctx, R.style.bpfra_yellowfont_Style));
            bloodSpanner.append("kPa", new TextAppearanceSpan(ctx, R.style.bpfra_blackfont_Style));
        }
        
        txtNewBp.setText(bloodSpanner);
        TextSpannable rateSpanner = new TextSpannable(getString(R.string.new_rate)+"\n",
                new TextAppearanceSpan(ctx, R.style.homefra_bp_grayfont_Style));
        rateSpanner.append(bean.hr, new TextAppearanceSpan(ctx, R.style.bpfra_greenfont_Style));
        rateSpanner.append("bpm", new TextAppearanceSpan(ctx, R.style.bpfra_blackfont_Style));
        txtNewRate.setText(rateSpanner);
       
        TextSpannable resultSpanner = new TextSpannable(getString(R.string.new_result), new ForegroundColorSpan(Color.parseColor("#66cc9a")));
        resultSpanner.appendText(" "+bean.getAdvice());
        txtResult.setText(resultSpanner);
    }
    
    private void getWeekBlood() {
        currentKey = KEY_WEEK;
        SimpleDateFormat sdp = new SimpleDateFormat("yyyy-MM-dd"); 
        // The week runs Sunday to Saturday: with Sunday as the first day, DAY_OF_WEEK 1 and 7 move
        // the calendar to those days of the current week.
        Calendar calendar = Calendar.getInstance();
//当前周的第一天，周日  
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.set(Calendar.DAY_OF_WEEK, 1);  
        startDate = sdp.format(calendar.getTime());  
//当前周的最后一天，周六  
        calendar.set(Calendar.DAY_OF_WEEK, 7);  
        endDate = sdp.format(calendar.getTime());  
        // The label drops the year and swaps dashes for dots, so yyyy-MM-dd start and end dates
        // show as MM.dd--MM.dd.
        bloodChart.setTextTime(startDate.substring(startDate.indexOf('-') + 1, startDate.length()).replace('-', '.')+
                "--" + endDate.substring(endDate.indexOf('-') + 1, endDate.length()).replace('-', '.'));
        ArrayList<BloodBean> bloodList = bloodMaps.get(KEY_WEEK);
        // Cached week data is drawn at once, and the request below refreshes it when the reply
        // arrives.
        if (bloodList!= null && bloodList.size() > 0) {
            bloodChart.setBloodChart(bloodList);
        }
        // Storing the new id in what_week makes handle ignore replies to earlier week requests.
        what_week = Task.create().setRes(R.array.req_C072, Configs.getMemberNo(), "0", "30", startDate, endDate).setClazz(BloodBean.class).setArrayClass().start();
    }
    
    private void getMonthBlood() {
        currentKey = KEY_MONTH;
        SimpleDateFormat sdp = new SimpleDateFormat("yyyy-MM-dd"); 
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        startDate = sdp.format(calendar.getTime());  
        // getActualMaximum gives the real last day of the current month, from 28 to 31.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        endDate = sdp.format(calendar.getTime());  
        bloodChart.setTextTime(startDate.substring(startDate.indexOf('-') + 1, startDate.length()).replace('-', '.')+
                "--" + endDate.substring(endDate.indexOf('-') + 1, endDate.length()).replace('-', '.'));
        ArrayList<BloodBean> bloodList = bloodMaps.get(KEY_MONTH);
        if (bloodList!= null && bloodList.size() > 0) {
            bloodChart.setBloodChart(bloodList);
        }
        what_month = Task.create().setRes(R.array.req_C072, Configs.getMemberNo(), "0", "30", startDate, endDate).setClazz(BloodBean.class).setArrayClass().start();
    }

    /**
     * Background loader that pulls every page of the current startDate to endDate range for key,
     * not only the first 30 records.
     */
    private void queryBlood(final int key) {
        AsyncTaskCompat.executeParallel(new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Fresh ids from generateViewId mean that pending week or month network replies no
                // longer match in handle.
                what_week = UiHandler.generateViewId();
                what_month = UiHandler.generateViewId();
                int pb = 0;
                ArrayList<BloodBean> bloodList = bloodMaps.get(key);
                if (bloodList != null && bloodList.size() >= 1) {
                   // If data is already cached, a message with the period's id is sent first, and
                   // the new pages are then appended to that cached list rather than to an empty
                   // one.
                   UiHandler.create(key == KEY_WEEK ? what_week : what_month).send();
                }else{
                    bloodList = new ArrayList<BloodBean>();
                }
                // page through results 30 at a time until a short page arrives
                for(;;){
                    UiHandler handler = Task.create().setRes(R.array.req_C072, Configs.getMemberNo(), pb+"", "30", startDate, endDate).setClazz(BloodBean.class).setArrayClass().getHandler(); 
                    boolean isEnd = false;
                    if (handler.getArg1() == 0) {
                        List<BloodBean> list = (List<BloodBean>) handler.getObj();
                        if (list != null) {
                            bloodList.addAll(list);
                            // A page of 30 or more sets isEnd, which here means keep going; a
                            // failed, null or shorter page ends the loop. For example, 65 records
                            // come as pages of 30, 30 and 5 at offsets 0, 30 and 60.
                            if (list.size() >= 30) {
                                isEnd = true;
                            }
                        }
                    }
                    pb += 30;
                    if (!isEnd) {
                        break;
                    }
                }
                // The merged list replaces the map entry, and a second message with the same id
                // follows.
                bloodMaps.put(key, bloodList);
               UiHandler.create(key == KEY_WEEK ? what_week : what_month).send();
                return null;
            }
            
        });
    }
}
