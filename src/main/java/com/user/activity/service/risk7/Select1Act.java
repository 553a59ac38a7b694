/*
 * First step of the risk questionnaire, recording sex in the shared fxpg0 bean as "1" for the
 * first radio button or "2" for the second. init restores any earlier answer. checked writes the
 * current choice back, or shows the tip and blocks moving on when neither button is picked.
 */
package com.user.activity.service.risk7;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

// 性别
@ContentView(R.layout.act_select1)
public class Select1Act extends SelectBaseAct {
    @ViewInject({ R.id.radio0, R.id.radio1 })
    RadioButton[] rbs = new RadioButton[2];

    @Override
    protected void init() {
        super.init();
        String flag = fxpg0.sex;
        if ("1".equals(flag)) {
            rbs[0].setChecked(true);
        } else if ("2".equals(flag)) {
            rbs[1].setChecked(true);
        }
    }

    @Override
    public boolean checked() {
        if (rbs[0].isChecked()) {
            fxpg0.sex = "1";
        } else if (rbs[1].isChecked()) {
            fxpg0.sex = "2";
        } else {
            XApp.showToast(getTip());
            return false;
        }
        return true;
    }

    @Override
    public String getTip() {
        return "请选择性别";
    }

    @Override
    public int getIndex() {
        // Step 1 sits at position 0 of both S and S1, so the base next opens position 1, the age
        // step.
        return 1;
    }

}
