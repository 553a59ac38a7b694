/*
 * Asks in step 6 whether there is a family history of diabetes. The first button means yes and
 * stores "1"; the second means no and stores "0" in fxpg0.isFamilyDiseases.
 */
package com.user.activity.service.risk3;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select6)
public class Select6Act extends SelectBaseAct {

    @ViewInject({R.id.radio0, R.id.radio1})
    RadioButton[] rbs = new RadioButton[2];

    @Override
    protected void init() {
        super.init();
        String isFamilyDiseases = fxpg0.isFamilyDiseases;
        // The codes run opposite to the positions: "1" checks rbs[0] and "0" checks rbs[1]. A null
        // value leaves both clear.
        if ("1".equals(isFamilyDiseases)) {
            rbs[0].setChecked(true);
        } else if ("0".equals(isFamilyDiseases)) {
            rbs[1].setChecked(true);
        }
    }

    @Override
    public boolean checked() {
        if (rbs[0].isChecked()) {
            fxpg0.isFamilyDiseases = "1";
        } else if (rbs[1].isChecked()) {
            fxpg0.isFamilyDiseases = "0";
        } else {
            // Without an answer the toast is shown and the base next() stays on this step.
            XApp.showToast("请选择是否有糖尿病家族史");
            return false;
        }
        return true;
    }

    @Override
    public int getIndex() {
        return 6;
    }

    @Override
    public String getTip() {
        return "是否有糖尿病家族史";
    }

}
