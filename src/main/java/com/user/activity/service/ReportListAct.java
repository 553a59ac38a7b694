/*
 * Lists past weekly or monthly reports. As in ReportAct, the mode comes from comparing the "title"
 * extra with TAG. GetReportListP loads the list on start and on refresh. GetReportDetailP is only
 * created in init and starts when a row is tapped. It reads the row id through getRid, and its
 * result goes to initValue(ReportDetailBean), which opens the report file with DownFileHelper.
 */
package com.user.activity.service;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bean.ReportBean;
import com.bean.ReportDetailBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.telbelix.service.GetReportDetailP;
import com.telbelix.service.GetReportListP;
import com.user.BaseListAct;
import com.user.DownFileHelper;
import com.ralvoro.XAdapter;
import com.ralvoro.adapter.Adapters;

import java.util.ArrayList;

/**
 * 周期历史
 */
@ContentView(R.layout.act_list)
public class ReportListAct extends BaseListAct implements GetReportListP.GetReportListV, GetReportDetailP.GetReportDetailV {
    public static final String TAG = "周报历史";
    XAdapter<ReportBean> adapter;
    GetReportListP mGetReportListP;
    GetReportDetailP grdp;
    boolean isWeek;
    String rid;

    @Override
    protected void init() {
        super.init();
        String mTitle = getIntent().getStringExtra("title");
        isWeek = TAG.equals(mTitle);
        setTitle(mTitle);

        Adapters adapters = Adapters.loadAdapter(this, R.xml.report);
        adapter = new XAdapter<>(this, R.layout.item_report, adapters);
        setAdapter(adapter);

        mGetReportListP = (GetReportListP) new GetReportListP(isWeek).init(this);
        mGetReportListP.start();

        // Not started here; each row tap starts it.
        grdp = (GetReportDetailP) new GetReportDetailP(isWeek).init(this);
    }

    @Override
    public void onRefresh() {
        mGetReportListP.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
       // rid must be set before start, because the presenter reads it through getRid.
       rid =  adapter.getItem(position).rid;
        grdp.start();
    }


    @Override
    public void initValue(ArrayList<ReportBean> reports) {
        // Each load replaces the whole list rather than adding to it.
        adapter.clear();
        adapter.addAll(reports);
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getRid() {
        return rid;
    }

    @Override
    public void fail() {

    }

    @Override
    public void initValue(ReportDetailBean report) {
        //打开报告
        if(TextUtils.isEmpty(report.fileName)){
            return;
        }
        new DownFileHelper.Builder(this)
                .isAutoInstall(true)
                .setCheckNetWork(false)
                .build()
                .showUpdateUI(report.fileName,"");
    }
}
