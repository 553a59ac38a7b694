/*
 * Shows the user's step total and a bar chart of step history. init builds a StepCounterP
 * presenter with this activity as its view and starts it, and the result arrives in initValue.
 */
package com.user.activity.service;

import android.widget.TextView;

import com.bean.StepCounter;
import com.bean.StepCounterBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telbelix.BaseP;
import com.telbelix.service.StepCounterP;
import com.ralvoro.BaseAct;
import com.ralvoro.FormatUtils;
import com.ralvoro.widget.StepCountView;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.act_stepcounter)
public class StepCounterAct extends BaseAct implements StepCounterP.StepCounterV{
    BaseP<StepCounterP.StepCounterV> stepcountP;
    @ViewInject(R.id.txtNum)
    TextView txtNum;//当日用户步数
    @ViewInject(R.id.barChart)
    StepCountView barChart;
    ArrayList<StepCounter> listDate =null;

    @Override
    protected void init() {
        setTitle("计步");
        stepcountP=new StepCounterP().init(this);
        stepcountP.start();
    }

    @Override
    public void initValue(StepCounter data) {
        txtNum.setText(data.step_count);

        // Builds parallel arrays with one slot per record, so x[i] and y[i] describe the same
        // entry. Each yyyy-MM-dd HH:mm:ss timestamp becomes an MM-dd label, and each count is
        // converted with 0 passed as the fallback.
        List<StepCounterBean> list=data.list;
        String[]x=new String[list.size()];
        int[] y=new int[list.size()];
        for(int i=0; i<list.size(); i++){
            x[i]=FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", "MM-dd", list.get(i).take_time);
            y[i]=FormatUtils.toInteger(list.get(i).step_count, 0);
        }
        barChart.setDataSet(x, y);
    }
}
