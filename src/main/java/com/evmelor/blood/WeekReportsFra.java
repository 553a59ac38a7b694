/*
 * Shows one weekly blood-pressure report, the way MonthReportsFra shows a monthly one, with a C048
 * request and WeekReportDetailBean. init calls update, which shows the empty placeholder and calls
 * flush for the rid field. handle matches the reply by the stored task id, fills the views through
 * setValue and shows the body. The history button opens the weekly list for a result, and a
 * returned "rid" extra is loaded directly through flush.
 */
package com.evmelor.blood;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.bean.WeekReportDetailBean;
import com.evmelor.BaseAct;
import com.evmelor.BaseFra;
import com.evmelor.Configs;
import com.user.DownFileHelper;
import com.evmelor.TextSpannable;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.net.Task;

@ContentView(R.layout.fra_week_reports)
public class WeekReportsFra extends BaseFra {

    /**
     * Id from the latest Task.start in flush; only a message whose what equals it is taken as the
     * report reply.
     */
    int what_week;
    WeekReportDetailBean weekreport;

    @OnClick({ R.id.downlod, R.id.history })
    public void onclick(View v)
    {
        switch (v.getId()) {
            // fileName comes from the last report loaded by handle.
            case R.id.downlod:
            {
                DownFileHelper.Builder builder = new DownFileHelper.Builder(getActivity());
                DownFileHelper updateHelper = builder.isAutoInstall(true).setCheckNetWork(false).build();
                updateHelper.showUpdateUI(weekreport.fileName);
            }
                break;
            case R.id.history:
            {
                Intent intent = new Intent(getActivity(), ReportsHistoryAct.class);
                // true makes ReportsHistoryAct list weekly reports and use the weekly cache key.
                intent.putExtra("isWeek", true);
                // Started through the fragment, so the result reaches this fragment's
                // onActivityResult. 101 must match the
                // check below.
                startActivityForResult(intent, 101);
            }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 101){
            if(resultCode == Activity.RESULT_OK){
                // Only an OK result is handled, and it must carry a "rid" extra; that report is
                // then loaded without calling update, so the current body stays visible until the
                // reply arrives.
                String rid = data.getStringExtra("rid");
                flush(rid);
            }
        }
    }


    @Override
    protected void handle(Message msg) {
        if (what_week == msg.what) {
            // Dismissing before the success check closes the onRefresh dialog even when the
            // request fails.
            if (getActivity() instanceof BaseAct) {
                BaseAct act = (BaseAct) getActivity();
                act.onDismissDialog();
            }
            // arg1 of 0 means success; instanceof also excludes a null obj, so a failure leaves
            // the placeholder shown.
            if (msg.arg1 == 0 && (msg.obj instanceof WeekReportDetailBean)) {
                weekreport = (WeekReportDetailBean) msg.obj;
                if (weekreport != null) {
                    setValue(weekreport);
                    empty.setVisibility(View.GONE);
                    body.setVisibility(View.VISIBLE);
                }
            }
        }
        else if (R.layout.act_main == msg.what) {
            update();
        }
    }

    public void setValue(WeekReportDetailBean bean)
    {
        // The weekly report shows two risk texts where the monthly one shows the target values.
        txtBpLevel.setText(bean.riskLvl);
        txtRateLevel.setText(bean.risk);
        TextSpannable resultSpanner = new TextSpannable(getString(R.string.doc_suggest),
                new TextAppearanceSpan(getActivity(), R.style.bpfra_greensmallfont_Style));
        // Lines are joined with a newline only between items, so ["a", "b"] becomes "a\nb"; a null
        // or empty list leaves just the heading.
        StringBuilder sb = new StringBuilder();
        if (bean.analyseList != null && bean.analyseList.length > 0) {
            for (int i = 0; i < bean.analyseList.length; i++) {
                sb.append(bean.analyseList[i]);
                if (i < bean.analyseList.length - 1) {
                    sb.append("\n");
                }
            }
            resultSpanner.append(sb.toString(), new TextAppearanceSpan(getActivity(),
                    R.style.bpfra_blackfont_Style));
        }
        txtResult.setText(resultSpanner);

        resultSpanner = new TextSpannable(getString(R.string.new_result),
                new TextAppearanceSpan(getActivity(), R.style.bpfra_greensmallfont_Style));
        StringBuilder sb2 = new StringBuilder();
        if (bean.suggestList != null && bean.suggestList.length > 0) {
            for (int i = 0; i < bean.suggestList.length; i++) {
                sb2.append(bean.suggestList[i]);
                if (i < bean.suggestList.length - 1) {
                    sb2.append("\n");
                }
            }
            resultSpanner.append(sb2.toString(), new TextAppearanceSpan(getActivity(),
                    R.style.bpfra_blackfont_Style));
        }
        docsugest.setText(resultSpanner);

        // The chart is given the report's list of readings.
        bloodChart.setChartTitle("周趋势图");
        bloodChart.setWeedBloodChart(bean.list);
    }

    @Override
    protected void init(View fragmentView) {
        update();
    }

    @OnClick(R.id.empty)
    public void onRefresh(View view) {
        // The progress dialog only appears when the host is a BaseAct, and handle dismisses it
        // under the same check.
        if (getActivity() instanceof BaseAct) {
            BaseAct act = (BaseAct) (getActivity());
            act.showProgressDialog("请稍候");
        }

        update();
    }

    private void update() {
        // Hides the old body so that it stays hidden until a successful reply shows it again.
        empty.setVisibility(View.VISIBLE);
        body.setVisibility(View.INVISIBLE);
        flush(rid);
    }

    public void flush(String rid) {
        // The request is built from resource array req_C048 with the report id and the member
        // number.
        what_week = Task.create()
                .setRes(R.array.req_C048, rid, Configs.getMemberNo())
                .setClazz(WeekReportDetailBean.class)
                .start();
    }

    String rid;

    @ViewInject(R.id.txtBpLevel)
    TextView txtBpLevel;
    @ViewInject(R.id.txtRateLevel)
    TextView txtRateLevel;
    @ViewInject(R.id.txtResult)
    TextView txtResult;
    @ViewInject(R.id.docsugest)
    TextView docsugest;
    @ViewInject(R.id.downlod)
    TextView downlod;
    @ViewInject(R.id.history)
    TextView history;

    @ViewInject(R.id.empty)
    View empty;
    @ViewInject(R.id.body)
    View body;

    @ViewInject(R.id.bloodChart)
    BloodChartView bloodChart;
}
