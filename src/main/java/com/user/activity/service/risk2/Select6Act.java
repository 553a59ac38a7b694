/*
 * Step 6 stores whether the user smokes in fxpg0.isSmoking. The first radio button maps to "1" and
 * the second to "0", and checked rejects an unanswered question with a toast.
 */
package com.user.activity.service.risk2;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select6) public class Select6Act extends SelectBaseAct {

    @Override protected void init() {
        super.init();
        // Because of the yes-first order, "1" restores rbs[0]. Null or any other value leaves both
        // buttons unchecked.
        if ("1".equals(fxpg0.isSmoking))
            rbs[0].setChecked(true);
        else if ("0".equals(fxpg0.isSmoking))
            rbs[1].setChecked(true);
    }

    @Override public boolean checked() {
        if (rbs[0].isChecked())
            fxpg0.isSmoking = "1";
        else if (rbs[1].isChecked())
            fxpg0.isSmoking = "0";
        else {
            XApp.showToast("请选择是否吸烟");
            return false;
        }
        return true;
    }

    @Override public int getIndex() {
        return 6;
    }

    @Override public String getTip() {
        return "是否吸烟";
    }


    @ViewInject({R.id.radio0, R.id.radio1})
    RadioButton[] rbs = new RadioButton[2];
}
