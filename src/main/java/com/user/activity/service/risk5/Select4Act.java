/*
 * Step 4 records an occupation type in fxpg0.occupation as "0", "1" or "2". Each code matches the
 * index of its radio button. init re-checks a stored code, and checked() stores the selected one
 * or shows a toast and returns false.
 */
package com.user.activity.service.risk5;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select_w)
public class Select4Act extends SelectBaseAct {
    @ViewInject({R.id.radio0, R.id.radio1, R.id.radio2})
    RadioButton radioButtons[] = new RadioButton[3];

    @Override
    protected void init() {
        super.init();

        final String occupation = fxpg0.occupation;
        if ("0".equals(occupation)) {
            radioButtons[0].setChecked(true);
        } else if ("1".equals(occupation)) {
            radioButtons[1].setChecked(true);
        } else if ("2".equals(occupation)) {
            radioButtons[2].setChecked(true);
        }
    }

    @Override
    public boolean checked() {
        // The buttons are tested in index order; if several were checked, the lowest index wins.
        if (radioButtons[0].isChecked()) {
            fxpg0.occupation = "0";
        } else if (radioButtons[1].isChecked()) {
            fxpg0.occupation = "1";
        } else if (radioButtons[2].isChecked()) {
            fxpg0.occupation = "2";
        } else {
            XApp.showToast("请选择职业类型");
            return false;
        }
        return true;
    }

    @Override
    public int getIndex() {
        return 4;
    }

    @Override
    public String getTip() {
        return "请选择职业类型";
    }
}
