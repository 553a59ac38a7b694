/*
 * Asks for sex as step 1 of the questionnaire. It restores the earlier choice from the shared
 * fxpg0 bean into two radio buttons and, on leaving, writes "1" or "2" back. It refuses to advance
 * while neither button is checked.
 */
package com.user.activity.service.risk3;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select1)
public class Select1Act extends SelectBaseAct {

    @ViewInject({R.id.radio0, R.id.radio1})
    RadioButton[] rbs = new RadioButton[2];

    @Override
    protected void init() {
        super.init();
        String sex = fxpg0.sex;
        // Any other value, including null, leaves both buttons unchecked, so checked() blocks
        // until the user picks one.
        if ("1".equals(sex)) {
            rbs[0].setChecked(true);
        } else if ("2".equals(sex)) {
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
            XApp.showToast("请选择性别");
            return false;
        }
        return true;
    }

    @Override
    public int getIndex() {
        return 1;
    }

    @Override
    public String getTip() {
        return "请选择性别";
    }

}
