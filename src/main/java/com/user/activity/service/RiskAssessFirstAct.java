/*
 * Starting screen for risk assessment. Each of the five buttons opens a separate assessment
 * activity, and the "other" button opens the OtherAct menu. The options menu from
 * R.menu.menu_history has an action_history item that opens FxpgHistoryListAct. Any other menu
 * item is passed to the superclass.
 */
package com.user.activity.service;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.BaseAct;

@ContentView(R.layout.act_risk_assess_first)
public class RiskAssessFirstAct extends BaseAct {
    @Override
    protected void init() {
        setTitle("风险评估");
    }

    @OnClick({R.id.fangchan, R.id.gaoxue, R.id.xingeng, R.id.guanxinb, R.id.other})
    public void toNext(View v) {
        switch (v.getId()) {
            case R.id.fangchan://房颤
                startActivity(new Intent(this, AtrialFibrillationAct.class));
                break;
            case R.id.gaoxue://高血压
                startActivity(new Intent(this, HighbloodPressureAct.class));
                break;
            case R.id.xingeng://心梗
                startActivity(new Intent(this, MyocardialInfarctionAct.class));
                break;
            case R.id.guanxinb://冠心病
                startActivity(new Intent(this, CoronaryHeartDiseaseAct.class));
                break;
            case R.id.other://其他
                startActivity(new Intent(this, OtherAct.class));
                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_history, menu);
        // Returning true makes the menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_history) {
            startActivity(new Intent(this, FxpgHistoryListAct.class));
            return true;
        }
        // Returning true above marks the history item as handled. Other items fall through to
        // BaseAct.
        return super.onOptionsItemSelected(item);
    }
}
