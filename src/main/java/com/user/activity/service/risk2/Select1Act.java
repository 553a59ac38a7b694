/*
 * One step of a seven-screen questionnaire that stores sex in the shared fxpg0 record as "1" or
 * "2". init restores a stored answer into two radio buttons, and checked writes the chosen one
 * back or shows a toast and blocks moving on.
 */
package com.user.activity.service.risk2;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select1) public class Select1Act extends SelectBaseAct {

    @Override protected void init() {
        super.init();
        // Null or any other stored value leaves both buttons unchecked, so checked will insist on
        // a choice.
        if ("1".equals(fxpg0.sex))
            rbs[0].setChecked(true);
        else if ("2".equals(fxpg0.sex))
            rbs[1].setChecked(true);
    }

    @Override public boolean checked() {
        if (rbs[0].isChecked())
            fxpg0.sex = "1";
        else if (rbs[1].isChecked())
            fxpg0.sex = "2";
        else {
            XApp.showToast("请选择性别");
            return false;
        }
        return true;
    }

    @Override public int getIndex() {
        return 1;
    }

    @Override public String getTip() {
        return "请选择性别";
    }

    @ViewInject({R.id.radio0, R.id.radio1})
    RadioButton[] rbs = new RadioButton[2];
}
