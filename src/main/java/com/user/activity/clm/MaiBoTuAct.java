/*
 * Shows a full-screen chart built by BPChart from the list passed in the "tag" intent extra.
 */
package com.user.activity.clm;

import android.widget.FrameLayout;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.user.activity.chart.BPChart;
import com.ralvoro.BaseAct;

import java.util.List;

import org.achartengine.GraphicalView;

@ContentView(R.layout.act_maibotu)
public class MaiBoTuAct extends BaseAct {
    @ViewInject(R.id.chart)
    FrameLayout chart;
    
    @Override
    protected void init() {
	FrameLayout.LayoutParams layoutparams=new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
	chart.setBackgroundResource(R.color.white);
	// The extra is cast to a raw List, so its element type is whatever the caller put in;
	// MATCH_PARENT makes the chart fill the white frame.
	GraphicalView graphicalView = BPChart.createChartView(this,
		  (List) getIntent().getSerializableExtra("tag"));
	chart.addView(graphicalView, layoutparams);
}
}
