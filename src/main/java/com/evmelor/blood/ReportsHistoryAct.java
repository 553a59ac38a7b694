/*
 * Lists the signed-in member's past weekly or monthly reports in a pull-to-refresh list, picked by
 * the "isWeek" intent extra. update first fills the adapter from ObjectCache, then starts a C047
 * list request; handle puts each successful list in the adapter and writes it back to the cache
 * under the same key. Each row's download button starts a C048 (weekly) or C049 (monthly) detail
 * request for that row's rid. handle sends the reply's fileName to DownFileHelper. Request ids
 * kept in fields link each reply to the request that caused it.
 */
package com.evmelor.blood;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.MonthReportDetailBean;
import com.bean.ReportsBean;
import com.bean.WeekReportDetailBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evmelor.BaseAct;
import com.evmelor.Configs;
import com.user.DownFileHelper;
import com.evmelor.user.R;
import com.ralvoro.ObjectCache;
import com.ralvoro.XBaseAdapter;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.net.Task;

import java.util.ArrayList;

@ContentView(R.layout.layout_list_view)
public class ReportsHistoryAct extends BaseAct implements XBaseAdapter.XFactory<ReportsBean>, PullToRefreshBase.OnRefreshListener<ListView> {
    @ViewInject(R.id.list)
    PullToRefreshListView listView;
    XBaseAdapter<ReportsBean> adapter;
    /**
     * Ids from Task.start: what for the list, what_week and what_month for the row downloads;
     * handle compares msg.what with each.
     */
    int what, what_week, what_month;
    boolean isWeek = false;

    @Override
    protected void handle(Message msg) {
        if (what == msg.what) {
            listView.onRefreshComplete();
            // arg1 of 0 means success; any other value only ends the refresh spinner.
            if (msg.arg1 == 0) {
                ArrayList<ReportsBean> list = (ArrayList<ReportsBean>) msg.obj;
                if(list != null){
                    adapter.clear();
                    adapter.addAll(list);
                    // The key must match the one update reads ("Reports" plus "week" or "mooth",
                    // with the member number), or the cache won't be found on the next visit.
                    ObjectCache.create().put("Reports" + (isWeek?"week":"mooth"), Configs.getMemberNo(), list);
                    adapter.notifyDataSetChanged();
                }
                else{
                    // A successful reply with a null list keeps whatever the adapter already holds
                    // and installs an empty view with a no-data message.
                    View v = LayoutInflater.from(this).inflate(R.layout.layout, null);
                    TextView empty = (TextView) v.findViewById(android.R.id.empty);
                    empty.setText("当前暂无数据");
                    listView.setEmptyView(v);
                }
            }
        } else if (msg.what == R.layout.act_main) {
            update();
        }
        else if(msg.what == what_week){
            if(msg.obj instanceof WeekReportDetailBean){
                WeekReportDetailBean weekreport = (WeekReportDetailBean) msg.obj;
                if(weekreport != null){
                    DownFileHelper.Builder builder = new DownFileHelper.Builder(this);
                    DownFileHelper updateHelper = builder.isAutoInstall(true).setCheckNetWork(false).build();
                    updateHelper.showUpdateUI(weekreport.fileName);
                }
            }
        }
        else if(msg.what == what_month){
            if(msg.obj instanceof MonthReportDetailBean){
                MonthReportDetailBean weekreport = (MonthReportDetailBean) msg.obj;
                if(weekreport != null){
                    DownFileHelper.Builder builder = new DownFileHelper.Builder(this);
                    DownFileHelper updateHelper = builder.isAutoInstall(true).setCheckNetWork(false).build();
                    updateHelper.showUpdateUI(weekreport.fileName);
                }
            }
        }
    }

    @Override
    public XBaseAdapter.XHolder<ReportsBean> getTag(View v) {
        // One holder per row view; its fields are injected from the R.layout.item_reports row.
        return new XBaseAdapter.XHolder<ReportsBean>(){

            @ViewInject(R.id.name)
            TextView name;
            @ViewInject(R.id.time)
            TextView time;


            ReportsBean rep;

            @Override
            public void init(ReportsBean t, int position) {
                rep = t;
                name.setText("统计区间：" + t.dateReg);
                // An empty or null doctor name shows the system-analysis label instead.
                if (TextUtils.isEmpty(t.doctorName)) {
                    time.setText("分析医生：系统分析");
                } else {
                    time.setText("分析医生：" + t.doctorName);
                }
            }

            @OnClick(R.id.downlod)
            public void downlodPdf(View v)
            {
                // isWeek is the activity's field, so every row uses the request kind chosen when
                // the activity opened.
                if(isWeek) {
                    what_week = Task.create()
                            .setRes(R.array.req_C048, rep.rid, Configs.getMemberNo())
                            .setClazz(WeekReportDetailBean.class)
                            .start();
                }
                else{
                    what_month = Task.create()
                            .setRes(R.array.req_C049, rep.rid, Configs.getMemberNo())
                            .setClazz(MonthReportDetailBean.class)
                            .start();

                }
            }
        };
    }

    public void update() {
        // The cached list is shown at once, before the network reply replaces it in handle.
        ArrayList<ReportsBean> buffer = ObjectCache.create().get("Reports" + (isWeek?"week":"mooth"), Configs.getMemberNo(), ReportsBean.class);
        adapter.clear();
        if(buffer != null){
            adapter.addAll(buffer);
        }

        // Type 1 asks for weekly reports and 2 for monthly ones, for the current member.
        what = Task.create().setRes(R.array.req_C047, isWeek?1:2, Configs.getMemberNo(), 0, 100)
                .setArrayClass()
                .setClazz(ReportsBean.class)
                .start();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Same request as update, but the cache is not reread, so the list keeps its rows until
        // the reply arrives.
        what = Task.create().setRes(R.array.req_C047, isWeek ? 1 : 2, Configs.getMemberNo(), 0, 100)
                .setArrayClass()
                .setClazz(ReportsBean.class)
                .start();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // isWeek must be read first, because the title, the cache key and the request type in
        // update all depend on it; the adapter must exist before update clears it.
        isWeek = getIntent().getBooleanExtra("isWeek", false);
        adapter = new XBaseAdapter<ReportsBean>(this, R.layout.item_reports, this);

        setTitle(isWeek ? "周报列表" : "月报列表");
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.getRefreshableView().setDivider(null);
        listView.getRefreshableView().setDividerHeight(5);

        update();
    }
}
