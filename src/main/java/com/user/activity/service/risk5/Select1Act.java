/*
 * Step 1 records sex in fxpg0.sex, storing "1" for radio0 and "2" for radio1. init re-checks the
 * stored choice, and checked() writes the current one back. With nothing selected, checked() shows
 * the prompt as a toast and returns false, so the base next stays on this screen.
 */
package com.user.activity.service.risk5;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select1)
public class Select1Act extends SelectBaseAct {

    @ViewInject({R.id.radio0, R.id.radio1})
    RadioButton radioButtons[] = new RadioButton[2];

    @Override
    protected void init() {
        super.init();

        final String sex = fxpg0.sex;
        if ("1".equals(sex)) {
            radioButtons[0].setChecked(true);
        } else if ("2".equals(sex)) {
            radioButtons[1].setChecked(true);
        }
    }

    @Override
    public boolean checked() {
        if (radioButtons[0].isChecked()) {
            fxpg0.sex = "1";
        } else if (radioButtons[1].isChecked()) {
            fxpg0.sex = "2";
        } else {
            // The prompt text from getTip doubles as the error message.
            XApp.showToast(getTip());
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
