package com.user.activity.service;

import android.content.Intent;
import android.view.View;

import com.bean.FxpgBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.BaseAct;

/**
 * Chooser of the coronary heart disease assessments: 2 years (risk4) or 10 years (risk5); each
 * starts its first step with a new answer bean.
 */
@ContentView(R.layout.act_coronary_heart_disease)
public class CoronaryHeartDiseaseAct extends BaseAct {
    @Override
    protected void init() {
        setTitle("风险评估");
    }

    @OnClick({R.id.title, R.id.title1})
    public void toNext(View view) {
        if (view.getId() == R.id.title) {
            com.user.activity.service.risk4.SelectBaseAct.fxpg0 = new FxpgBean();
            startActivity(new Intent(this, com.user.activity.service.risk4.Select1Act.class));
        } else {
            com.user.activity.service.risk5.SelectBaseAct.fxpg0 = new FxpgBean();
            startActivity(new Intent(this, com.user.activity.service.risk5.Select1Act.class));
        }
    }
}
