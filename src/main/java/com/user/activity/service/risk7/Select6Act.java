/*
 * Smoking step with two radio buttons. The first button means yes and is stored as "1"; the second
 * means no and is stored as "0". The order is the reverse of the button positions. It appears only
 * in the eight-step S1 list.
 */
package com.user.activity.service.risk7;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

// 吸烟
@ContentView(R.layout.act_select6_s)
public class Select6Act extends SelectBaseAct {
    @ViewInject({ R.id.radio0, R.id.radio1 })
    RadioButton[] rbs = new RadioButton[2];

    @Override
    protected void init() {
        super.init();
        // For example, a stored "0" checks rbs[1], the second button. Any other value leaves both
        // buttons clear.
        String flag = fxpg0.isSmoking;
        if ("1".equals(flag)) {
            rbs[0].setChecked(true);
        } else if ("0".equals(flag)) {
            rbs[1].setChecked(true);
        }
    }

    @Override
    public boolean checked() {
        if (rbs[0].isChecked()) {
            fxpg0.isSmoking = "1";
        } else if (rbs[1].isChecked()) {
            fxpg0.isSmoking = "0";
        } else {
            XApp.showToast("请选择是否吸烟");
            return false;
        }
        return true;
    }

    @Override
    public String getTip() {
        return "是否吸烟";
    }

    @Override
    public int getIndex() {
        return 6;
    }
}
