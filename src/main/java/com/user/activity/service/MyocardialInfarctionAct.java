/*
 * Entry screen for a second risk assessment. The two title views each launch risk6.Select1Act,
 * with type 1 or 2. Both first replace the static risk6 SelectBaseAct.fxpg0 with a new FxpgBean,
 * so the shared answers bean starts empty for each new run.
 */
package com.user.activity.service;

import android.content.Intent;
import android.view.View;

import com.bean.FxpgBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.user.activity.service.risk6.Select1Act;
import com.user.activity.service.risk6.SelectBaseAct;
import com.ralvoro.BaseAct;

@ContentView(R.layout.act_myocardial_infarc)
public class MyocardialInfarctionAct extends BaseAct {
    @Override
    protected void init() {
        setTitle("风险评估");

    }
    @OnClick({R.id.title , R.id.title1})
    public void toNext(View view){
    	Intent intent ;
        switch (view.getId()) {
            case R.id.title:
            	// Resetting before the launch keeps the two type choices from sharing answers.
            	SelectBaseAct.fxpg0 = new FxpgBean();
            	intent = new Intent(this, Select1Act.class);
            	intent.putExtra("type", 1);
            	startActivity(intent);
                break;
            case R.id.title1:
            	SelectBaseAct.fxpg0 = new FxpgBean();
            	intent = new Intent(this, Select1Act.class);
            	intent.putExtra("type", 2);
            	startActivity(intent);
                break;
        }

    }
}
