/*
 * Shows a blood-pressure trend line chart for the BpMangerBean passed as the "value" extra. init
 * parses the record's bPHistory string into BpsBean entries held in sportlist, then
 * init(LineChart) draws two series from them, systolic from shr and diastolic from dia, with x
 * equal to the record's index, and adds dashed limit lines at the target pressures taken from
 * bPTarget. The x-axis formatter reads sportlist directly, so labels match the points only while
 * sportlist holds the records the entries were built from. The gesture and selection callbacks are
 * empty.
 */
package com.user.activity.service;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bean.BpMangerBean;
import com.bean.BpsBean;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.BaseAct;
import com.ralvoro.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 血压趋势图
 */
@ContentView(R.layout.act_big_chart)
public class BigChartAct extends BaseAct implements OnChartGestureListener, OnChartValueSelectedListener {
    @ViewInject(R.id.chart)
    LineChart chart;
    @ViewInject(R.id.time)
    TextView time;
    @ViewInject(R.id.times)
    TextView times;

    /**
     * Parsed records; getBp appends to this list, so init clears it before parsing.
     */
    ArrayList<BpsBean> sportlist = new ArrayList<>();
    /**
     * Receives what getBp returns, which is sportlist itself, so after parsing both fields refer
     * to one list.
     */
    ArrayList<BpsBean> bplist = new ArrayList<>();

    /**
     * Record from the "value" extra; init(LineChart) reads its bPTarget, so the chart is set up
     * only when this is non-null.
     */
    BpMangerBean result;

    @Override
    protected void init() {
        setTitle("血压趋势图");
        result = (BpMangerBean) getIntent().getSerializableExtra("value");
        String timess = getIntent().getStringExtra("time");
        // Without a record nothing is shown: the labels stay untouched and no chart data is set.
        if (result != null) {
            time.setText(timess);
            times.setText(result.cycleTime);
            sportlist.clear();
            // An empty or null history clears bplist and the chart is still built, with no points
            // and only the target lines.
            if (!TextUtils.isEmpty(result.bPHistory)) {
                bplist = getBp(result.bPHistory);
            } else {
                bplist.clear();
            }
            setChart(bplist);
        }
    }

    /**
     * Parses a history string. Records are separated by '|' and fields by '/'. With several
     * records, the fields go to dia, shr and time in that order. A single record with no '|' is
     * read the same way, and is skipped if it has fewer than three fields.
     */
    public ArrayList<BpsBean> getBp(String user1) {
        // Example: "80/120/t1|85/130/t2" yields two beans in that order, while "80/120" alone has
        // two fields and adds nothing; an empty segment from a doubled '|' is skipped the same
        // way.
        if (containsString(user1, "|")) {
            String[] list = user1.split("\\|");
            for (int i = 0; i < list.length; i++) {
                // Fields after the third are ignored.
                String[] list1 = list[i].split("\\/");
                if (list1.length < 3) {
                    continue;
                }
                BpsBean bean = new BpsBean();
                bean.dia = list1[0];
                bean.shr = list1[1];
                bean.time = list1[2];
                sportlist.add(bean);
            }
        } else {
            String[] list1 = user1.split("\\/");
            if (list1.length >= 3) {
                BpsBean bean = new BpsBean();
                bean.dia = list1[0];
                bean.shr = list1[1];
                bean.time = list1[2];
                sportlist.add(bean);
            }
        }
        return sportlist;
    }

    /**
     * Throws NullPointerException if full is null; init calls getBp only after an emptiness check.
     */
    public static boolean containsString(String full, String fragment) {
        return full.contains(fragment);
    }

    /**
     * Delegates to init(LineChart), which builds its points from the sportlist field.
     */
    public void setChart(List<BpsBean> sportlist) {
        init(chart);
    }

    /**
     * Sets up gestures, axis labels, target lines and the two data sets; on a chart that already
     * holds data it swaps the values in place instead of building new sets.
     */
    public void init(LineChart chart) {
        chart.setOnChartGestureListener(this);
        chart.setOnChartValueSelectedListener(this);

        chart.setDrawGridBackground(false);

        Description description = chart.getDescription();
        description.setEnabled(false);

        // enable touch gestures
        chart.setTouchEnabled(true);

        // enable scaling and dragging
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(false);
        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(false);

        // target pressures, "systolic/diastolic"
        float max = 135f;
        float min = 85f;
        // Example: bPTarget "140/90" moves the lines to 140 and 90, while "140" alone has one part
        // and keeps 135/85; each part goes through FormatUtils.toFloat with the matching default.
        String[] bps = result.bPTarget.split("\\/");
        if (bps.length >= 2) {
            max = FormatUtils.toFloat(bps[0], 135);
            min = FormatUtils.toFloat(bps[1], 85);
        }

        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is the record index, cut to an int; times in yyyy-MM-dd HH:mm:ss
                // form are shown as MM-dd.
                int index = (int) value;
                try {
                    return FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", "MM-dd", sportlist.get(index).time);
                } catch (Throwable e) {
                    return String.valueOf(index);
                }
            }
        });

        xAxis.enableGridDashedLine(10f, 10f, 0f);

        ArrayList<Entry> SystolicpressureEntrys = new ArrayList<>();
        ArrayList<Entry> DiastolicpressureEntrys = new ArrayList<>();
        float maxs = max, mins = min;
        // Each record adds one point to each series at the same x, parsing shr with 90 and dia
        // with 60 passed as defaults to FormatUtils.toInteger.
        for (int i = 0; i < sportlist.size(); i++) {
            float val = FormatUtils.toInteger(sportlist.get(i).shr, 90);
            SystolicpressureEntrys.add(new Entry(i, val, null));
            if (val > maxs) {
                maxs = val;
            }
            float minff = FormatUtils.toInteger(sportlist.get(i).dia, 60);
            if (minff < mins) {
                mins = minff;
            }
            DiastolicpressureEntrys.add(new Entry(i, minff, null));
        }
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines

        // The label shows the target cut to a whole number, so 135.5 reads as 135mmHg.
        LimitLine ll = new LimitLine(max, "目标高压:" + (int) max + "mmHg");
        ll.setLineWidth(1f);
        ll.enableDashedLine(10f, 10f, 0f);
        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll.setTextSize(10f);

        LimitLine ll1 = new LimitLine(min, "目标低压:" + (int) min + "mmHg");
        ll1.setLineWidth(1f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll1.setTextSize(10f);

        leftAxis.addLimitLine(ll);
        leftAxis.addLimitLine(ll1);

        // Reuse path: data set 0 must be systolic and set 1 diastolic, matching the order they are
        // added below.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            ((LineDataSet) chart.getData().getDataSetByIndex(0))
                    .setValues(SystolicpressureEntrys);
            ((LineDataSet) chart.getData().getDataSetByIndex(1))
                    .setValues(DiastolicpressureEntrys);
            chart.getData().notifyDataChanged();
            // Both calls are needed: the first recomputes the data bounds, and the second lets the
            // chart recompute its axes and redraw.
            chart.notifyDataSetChanged();
        } else {
            int gColor = Color.parseColor("#379593");
            int rColor = Color.parseColor("#abce05");
            //设置数据
            LineDataSet setComp1 = new LineDataSet(SystolicpressureEntrys, "高压");
            setComp1.setDrawIcons(false);
            setComp1.setColor(gColor);
            setComp1.setCircleColor(gColor);
            setComp1.setLineWidth(1f);
            setComp1.setCircleRadius(3f);
            setComp1.setDrawCircleHole(false);
            setComp1.setValueTextSize(9f);
            setComp1.setDrawFilled(false);
            setComp1.setFormLineWidth(1f);
            setComp1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            setComp1.setFormSize(15.f);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(setComp1);
            // The variable is reused for the diastolic set after the systolic one is already in
            // dataSets.
            setComp1 = new LineDataSet(DiastolicpressureEntrys, "低压");
            setComp1.setDrawIcons(false);
            setComp1.setColor(rColor);

            setComp1.setCircleColor(rColor);
            setComp1.setLineWidth(1f);
            setComp1.setCircleRadius(3f);
            setComp1.setDrawCircleHole(false);
            setComp1.setValueTextSize(9f);
            setComp1.setDrawFilled(false);
            setComp1.setFormLineWidth(1f);
            setComp1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            setComp1.setFormSize(15.f);

            dataSets.add(setComp1);
            LineData pdata = new LineData(dataSets);
            chart.setData(pdata);
            Legend legend = chart.getLegend();
            // With the legend hidden, the two series can be told apart only by color.
            legend.setEnabled(false);
        }
    }

    /**
     * Gesture callbacks are required by the listener interface and do nothing here.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    /**
     * The selection callbacks are empty as well.
     */
    @Override
    public void onValueSelected(com.github.mikephil.charting.data.Entry entry,
                                Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}
