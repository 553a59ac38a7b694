/*
 * Occupation step with three radio buttons, where the stored code equals the button position: "0",
 * "1" or "2" in fxpg0.occupation. init checks the matching button. An empty or unknown code leaves
 * all three unchecked. checked maps the selected button back to its code, or toasts and returns
 * false when none is selected.
 */
package com.user.activity.service.risk7;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

// 职业
@ContentView(R.layout.act_select_w)
public class Select4Act extends SelectBaseAct {
    @ViewInject({ R.id.radio0, R.id.radio1, R.id.radio2 })
    RadioButton[] rbs = new RadioButton[3];

    @Override
    protected void init() {
        super.init();
        String flag = fxpg0.occupation;
        if ("0".equals(flag)) {
            rbs[0].setChecked(true);
        } else if ("1".equals(flag)) {
            rbs[1].setChecked(true);
        } else if ("2".equals(flag)) {
            rbs[2].setChecked(true);
        }
    }

    @Override
    public boolean checked() {
        if (rbs[0].isChecked()) {
            fxpg0.occupation = "0";
        } else if (rbs[1].isChecked()) {
            fxpg0.occupation = "1";
        } else if (rbs[2].isChecked()) {
            fxpg0.occupation = "2";
        } else {
            // Uses the same text as getTip but passes it literally, so changing one does not
            // change the other.
            XApp.showToast("请选择职业类型");
            return false;
        }
        return true;
    }

    @Override
    public String getTip() {
        return "请选择职业类型";
    }

    @Override
    public int getIndex() {
        return 4;
    }
}
