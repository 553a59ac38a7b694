/*
 * Menu of four risk-assessment flows, each kept in its own package. Every package has its own
 * SelectBaseAct holding a static fxpg0 that its screens share. A tap first replaces that package's
 * fxpg0 with a new FxpgBean and then starts the same package's Select1Act, so a new run does not
 * start on answers from an earlier one.
 */
package com.user.activity.service;

import android.content.Intent;
import android.view.View;

import com.bean.FxpgBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.user.activity.service.risk.Select1Act;
import com.user.activity.service.risk.SelectBaseAct;
import com.ralvoro.BaseAct;

@ContentView(R.layout.act_other)
public class OtherAct extends BaseAct {
    @Override
    protected void init() {
        setTitle("风险评估");
    }

    @OnClick({R.id.title,R.id.title1,R.id.title2,R.id.title3})
    public void toNext(View v){
        switch (v.getId()){
            case R.id.title:
                // The bean must be assigned before startActivity, because the started screen reads
                // this static field.
                SelectBaseAct.fxpg0=new FxpgBean();
                startActivity(new Intent(this, Select1Act.class));
                break;
            case R.id.title1:
                com.user.activity.service.risk1.SelectBaseAct.fxpg0=new FxpgBean();
                startActivity(new Intent(this, com.user.activity.service.risk1.Select1Act.class));
                break;
            case R.id.title2:
                com.user.activity.service.risk3.SelectBaseAct.fxpg0=new FxpgBean();
                startActivity(new Intent(this, com.user.activity.service.risk3.Select1Act.class));
                break;
            case R.id.title3:
                com.user.activity.service.risk8.SelectBaseAct.fxpg0=new FxpgBean();
                startActivity(new Intent(this, com.user.activity.service.risk8.Select1Act.class));
                break;
        }
    }
}
