/*
 * Shows one weekly or monthly blood pressure report. The "title" intent extra selects the mode:
 * only TAG gives weekly. The same flag is passed to GetReportDetailP and decides which sections
 * are hidden. The presenter's result arrives in initValue, which fills the text, draws the chart
 * and keeps the report for the download button. A failed request swaps the content for the empty
 * view.
 */
package com.user.activity.service;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bean.BpBean;
import com.bean.ReportDetailBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telbelix.service.GetReportDetailP;
import com.user.DownFileHelper;
import com.user.activity.chart.BPChart;
import com.ralvoro.BaseAct;
import com.ralvoro.XApp;

import java.util.List;

/**
 * 周期报告
 */
@ContentView(R.layout.act_report)
public class ReportAct extends BaseAct implements GetReportDetailP.GetReportDetailV {
    public static final String TAG = "血压周报";
    @ViewInject(R.id.time)
    TextView time;

    //周
    @ViewInject(R.id.risk)
    TextView risk;
    @ViewInject(R.id.riskLvl)
    TextView riskLvl;
    //月
    @ViewInject(R.id.dia)
    TextView dia;
    @ViewInject(R.id.shr)
    TextView shr;

    @ViewInject(R.id.suggestList)
    TextView suggestList;
    @ViewInject(R.id.analyseList)
    TextView analyseList;
    @ViewInject(R.id.chart)
    FrameLayout chart;
    @ViewInject(R.id.history)
    TextView history;
    @ViewInject(R.id.title)
    TextView titles;

    boolean isWeek;
    GetReportDetailP grdp;

    @Override
    protected void init() {
        String mTitle = getIntent().getStringExtra("title");
        // Any title other than TAG, null included, gives monthly mode.
        isWeek = TAG.equals(mTitle);
        setTitle(mTitle);
        grdp = (GetReportDetailP) new GetReportDetailP(isWeek).init(this);
        grdp.start();
        if(isWeek){
            findViewById(R.id.moon).setVisibility(View.GONE);
            // This text is sent as the title to ReportListAct. It equals ReportListAct.TAG, so the
            // history list opens in weekly mode too.
            history.setText("周报历史");
            titles.setText("周趋势图");
        }else{
            findViewById(R.id.week0).setVisibility(View.GONE);
            findViewById(R.id.week1).setVisibility(View.GONE);
            history.setText("月报历史");
            titles.setText("月趋势图");
        }
    }

    @Override
    public void initValue(ReportDetailBean report) {
        time.setText(report.startdate + " - " + report.enddate);

        if (isWeek) {
            risk.setText(report.risk);
            riskLvl.setText(report.riskLvl);
        } else {
            shr.setText(report.targetShr);
            dia.setText(report.targetDia);
        }

        suggestList.setText(report.suggestList());
        analyseList.setText(report.analyseList());
        //设置坐标
        setChart(report.list);

        // The report is stored here so getOnclick can download its file. Until this runs, results
        // is null.
        results = report;
    }
    ReportDetailBean results;
    @OnClick(R.id.history)
    public void onClick(View v) {
        Intent intent = new Intent(this, ReportListAct.class);
        intent.putExtra("title", history.getText().toString());
        startActivity(intent);
    }

    public void setChart(List<BpBean> list) {
        // Old views are removed first, so repeated loads do not stack charts.
        chart.removeAllViews();
        // -1 is MATCH_PARENT, so the placeholder or the chart fills the frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        // A null or empty list shows the placeholder layout instead of a chart.
        if (list == null||list.size()<1) {
            chart.setBackgroundResource(R.color.white);
            View noData = LayoutInflater.from(this).inflate(R.layout.layout_chart, chart, false);
            chart.addView(noData, params);
        } else {
            chart.setBackgroundResource(R.drawable.btn_bg);
            chart.addView(BPChart.createWeekChartViewNoArg(this, list), params);
        }
    }

    /**
     * Here it is null. ReportListAct instead returns the rid of the tapped row for the same
     * presenter.
     */
    @Override
    public String getRid() {
        return null;
    }
    @OnClick(R.id.download)
    public void getOnclick(View v){
        // Before data arrives, or when the report has no file name, this shows a toast and
        // downloads nothing.
        if(results == null || TextUtils.isEmpty(results.fileName)){
            XApp.showToast("没有报告");
            return;
        }
        new DownFileHelper.Builder(this)
                .isAutoInstall(true)
                .setCheckNetWork(false)
                .build()
                .showUpdateUI(results.fileName,"");
    }

    @Override
    public void fail() {
        findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
        findViewById(R.id.content).setVisibility(View.GONE);
    }
}
