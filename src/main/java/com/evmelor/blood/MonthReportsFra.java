/*
 * Shows one monthly blood-pressure report. init calls update, which shows the empty placeholder,
 * hides the body and calls flush, which starts a C049 request for the rid field and the member
 * number. handle matches the reply by the id that Task.start returned, fills the views through
 * setValue and swaps the placeholder for the body. A tap on the placeholder shows a progress
 * dialog and repeats the request. The buttons download the loaded report's file or open the report
 * history list.
 */
package com.evmelor.blood;

import android.content.Intent;
import android.os.Message;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.bean.MonthReportDetailBean;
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

@ContentView(R.layout.fra_month_reports)
public class MonthReportsFra extends BaseFra {

    /**
     * Id returned by the latest Task.start in flush; handle treats a message whose what equals it
     * as this report's reply, so each new flush replaces the id it waits for.
     */
    int what_month;
    /**
     * Last report that loaded; the download button reads its fileName, so a report must have
     * loaded before that button is used.
     */
    MonthReportDetailBean weekreport;

    /**
     * Both buttons share one handler, and the view id picks the branch.
     */
    @OnClick({ R.id.downlod, R.id.history })
    public void onclick(View v)
    {
        switch (v.getId()) {
            case R.id.downlod:
            {
                DownFileHelper updateHelper = new DownFileHelper.Builder(getActivity()).isAutoInstall(true).setCheckNetWork(false).build();
                updateHelper.showUpdateUI(weekreport.fileName);
            }
                break;
            case R.id.history:
            {
                // 查看历史月报
                System.out.println();
                // No isWeek extra is put here, so ReportsHistoryAct reads false and lists monthly
                // reports.
                Intent intent = new Intent(getActivity(), ReportsHistoryAct.class);
                getActivity().startActivity(intent);
            }
                break;
        }
    }


    @Override
    protected void handle(Message msg) {
        // The dialog is dismissed before the result is checked, so the one shown by onRefresh
        // closes on failure too; the placeholder then stays visible and can be tapped again.
        if (what_month == msg.what) {
            if (getActivity() instanceof BaseAct) {
                BaseAct act = (BaseAct) getActivity();
                act.onDismissDialog();
            }
            // arg1 of 0 marks success; instanceof also rejects a null obj.
            if (msg.arg1 == 0 && (msg.obj instanceof MonthReportDetailBean)) {
                weekreport = (MonthReportDetailBean) msg.obj;
                if (weekreport != null) {
                    setValue(weekreport);
                    empty.setVisibility(View.GONE);
                    body.setVisibility(View.VISIBLE);
                }
            }
        }
        else if (msg.what == R.layout.act_main) {
            // A message with what equal to R.layout.act_main reloads the report.
            update();
        }
    }

    public void setValue(MonthReportDetailBean bean)
    {
        txtTargetShr.setText(bean.targetShr);
        txtTargetDia.setText(bean.targetDia);

        TextSpannable resultSpanner = new TextSpannable(getString(R.string.doc_suggest),
                new TextAppearanceSpan(getActivity(), R.style.bpfra_greensmallfont_Style));
        // Joins the lines with a newline between them and none after the last, so ["a", "b"] gives
        // "a\nb"; when the list is null or empty, only the green heading is shown.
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
        // txtResult gets the doc_suggest heading followed by analyseList, and docsugest below gets
        // the new_result heading followed by suggestList.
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

        bloodChart.setChartTitle("月趋势图");
        bloodChart.setWeedBloodChart(bean.list);
    }

    @Override
    protected void init(View fragmentView) {
        update();
    }

    @OnClick(R.id.empty)
    public void onRefresh(View view) {
        if (getActivity() instanceof BaseAct) {
            BaseAct act = (BaseAct) (getActivity());
            // The dialog is only shown when the host is a BaseAct, which matches the check handle
            // makes before dismissing it.
            act.showProgressDialog("请稍候");
        }
        update();
    }

    private void update() {
        // Placeholder first, body hidden, so the old content stays out of view until the new reply
        // arrives.
        empty.setVisibility(View.VISIBLE);
        body.setVisibility(View.INVISIBLE);
        flush(rid);
    }

    public void flush(String rid) {
        // The request is built from resource array req_C049 with the report id and the member
        // number, and its reply is parsed into a MonthReportDetailBean.
        what_month = Task.create()
                .setRes(R.array.req_C049, rid, Configs.getMemberNo())
                .setClazz(MonthReportDetailBean.class)
                .start();
    }
    String rid;

    @ViewInject(R.id.assessLevel)
    TextView assessLevel;
    @ViewInject(R.id.textuserState)
    TextView textuserState;
    @ViewInject(R.id.txtTargetShr)
    TextView txtTargetShr;
    @ViewInject(R.id.txtTargetDia)
    TextView txtTargetDia;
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
