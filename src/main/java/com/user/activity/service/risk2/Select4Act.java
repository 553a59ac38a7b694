/*
 * Step 4 stores the occupation type in fxpg0 as "0", "1" or "2", matched to three radio buttons by
 * position. init restores the stored code, and checked writes the selected code back or shows a
 * toast and refuses to advance.
 */
package com.user.activity.service.risk2;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select_w) public class Select4Act extends SelectBaseAct {

    @Override protected void init() {
        super.init();
        // Codes here start at 0, unlike the sex step, so rbs[0] means "0". An unknown code leaves
        // every button unchecked.
        if ("0".equals(fxpg0.occupation))
            rbs[0].setChecked(true);
        else if ("1".equals(fxpg0.occupation))
            rbs[1].setChecked(true);
        else if ("2".equals(fxpg0.occupation))
            rbs[2].setChecked(true);
    }

    @Override public boolean checked() {
        if (rbs[0].isChecked())
            fxpg0.occupation = "0";
        else if (rbs[1].isChecked())
            fxpg0.occupation = "1";
        else if (rbs[2].isChecked())
            fxpg0.occupation = "2";
        else {
            XApp.showToast("请选择职业类型");
            return false;
        }
        return true;
    }

    @Override public int getIndex() {
        return 4;
    }

    @Override public String getTip() {
        return "请选择职业类型";
    }


    @ViewInject({R.id.radio0, R.id.radio1, R.id.radio2})
    RadioButton[] rbs = new RadioButton[3];
}
