package com.user.activity.service;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bean.FxpgResult;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XAdapter;
import com.telbelix.BaseP;
import com.telbelix.service.GetFxpgHistoryP;
import com.user.BaseListAct;

import java.util.ArrayList;

/**
 * The saved risk assessments (C099, ten a page, the next page when the list is pulled again),
 * of one assessment when extra "tag" names it (its position in RiskAssessmentAct), else all.
 */
@ContentView(R.layout.act_list)
public class FxpgHistoryListAct extends BaseListAct implements GetFxpgHistoryP.GetFxpgHistoryV, XAdapter.XFactory<FxpgResult> {
    XAdapter<FxpgResult> adapter;
    BaseP<GetFxpgHistoryP.GetFxpgHistoryV> mHistoryP;
    int pb;
    boolean more = true;
    String type;

    @Override
    protected void init() {
        super.init();
        if (mTitle == null)
            setTitle("评估历史");
        int tag = getIntent().getIntExtra("tag", -1);
        type = tag < 0 ? null : RiskAssessmentAct.ts[tag];
        adapter = new XAdapter<>(this, R.layout.item_fxpg_history, this);
        setAdapter(adapter);
        mHistoryP = new GetFxpgHistoryP().init(this);
        mHistoryP.start();
    }

    @Override
    public void onRefresh() {
        if (more)
            mHistoryP.start();
        else
            end();
    }

    @Override
    public int getPb() {
        return pb;
    }

    @Override
    public void initValue(ArrayList<FxpgResult> list) {
        adapter.clear();
        for (FxpgResult r : list)
            if (type == null || type.equals(r.riskEvaluationType))
                adapter.add(r);
        adapter.notifyDataSetChanged();
        pb = list.size();
    }

    @Override
    public void endMore() {
        more = false;
    }

    @Override
    public XAdapter.XHolder<FxpgResult> getTag(View row) {
        return new XAdapter.XHolder<FxpgResult>() {
            @ViewInject(R.id.title)
            TextView title;
            @ViewInject(R.id.risk)
            TextView risk;
            @ViewInject(R.id.time)
            TextView time;

            @Override
            public void init(FxpgResult t, int position) {
                title.setText(t.riskEvaluationType);
                risk.setText(t.risk + " " + t.riskEvaluation);
                time.setText(t.taskTime);
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
