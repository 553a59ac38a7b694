/*
 * Risk-assessment menu: each of five title views launches a questionnaire flow from the riska,
 * riskb, risk7 or risk9 package. Before launching, it replaces that flow's static fxpg0 with a
 * fresh FxpgBean, so answers from an earlier run do not carry over into the new one.
 */
package com.user.activity.service;

import android.content.Intent;
import android.view.View;

import com.bean.FxpgBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.user.activity.service.riska.Select1Act;
import com.user.activity.service.riska.SelectBaseAct;
import com.ralvoro.BaseAct;

/**
 * 风险评估
 */
@ContentView(R.layout.act_atrial_fibrillation)
public class AtrialFibrillationAct extends BaseAct {

    @Override
    protected void init() {
        setTitle("风险评估");
    }

    @OnClick({R.id.title, R.id.title1, R.id.title2, R.id.title3, R.id.title4})
    public void toNext(View view) {
        // An id that matches none of the cases starts nothing.
        Intent intent;
        switch (view.getId()) {
            case R.id.title:
                SelectBaseAct.fxpg0 = new FxpgBean();
                startActivity(new Intent(this, Select1Act.class));
                break;
            case R.id.title1:
                // Fully qualified names are needed here because riska's SelectBaseAct and
                // Select1Act already hold those simple names through the imports.
                com.user.activity.service.riskb.SelectBaseAct.fxpg0 = new FxpgBean();
                startActivity(new Intent(this, com.user.activity.service.riskb.Select1Act.class));
                break;
            case R.id.title2:
                com.user.activity.service.risk7.SelectBaseAct.fxpg0 = new FxpgBean();
                intent = new Intent(this, com.user.activity.service.risk7.Select1Act.class);
                // title2 and title3 open the same risk7 flow and are told apart only by the "type"
                // extra, 1 or 2.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.title3:
                com.user.activity.service.risk7.SelectBaseAct.fxpg0 = new FxpgBean();
                intent = new Intent(this, com.user.activity.service.risk7.Select1Act.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.title4:
                com.user.activity.service.risk9.SelectBaseAct.fxpg0 = new FxpgBean();
                startActivity(new Intent(this, com.user.activity.service.risk9.Select1Act.class));
                break;
        }
    }
}
