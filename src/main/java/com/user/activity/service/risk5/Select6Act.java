/*
 * Step 6 records smoking in fxpg0.isSmoking, storing "1" for radio0 (yes) and "0" for radio1 (no).
 * init restores a stored answer. checked() writes the selection back or shows a toast and returns
 * false, which keeps the base next from advancing.
 */
package com.user.activity.service.risk5;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select6_s)
public class Select6Act extends SelectBaseAct {
    @ViewInject({R.id.radio0, R.id.radio1})
    RadioButton radioButtons[] = new RadioButton[2];

    @Override
    protected void init() {
        super.init();

        final String isSmoking = fxpg0.isSmoking;
        if ("1".equals(isSmoking)) {
            radioButtons[0].setChecked(true);
        } else if ("0".equals(isSmoking)) {
            radioButtons[1].setChecked(true);
        }
    }

    @Override
    public boolean checked() {
        if (radioButtons[0].isChecked()) {
            // Only these two codes are written; any other stored value leaves both buttons
            // unchecked in init.
            fxpg0.isSmoking = "1";
        } else if (radioButtons[1].isChecked()) {
            fxpg0.isSmoking = "0";
        } else {
            XApp.showToast("请选择是否吸烟");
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
        return "是否吸烟";
    }
}
