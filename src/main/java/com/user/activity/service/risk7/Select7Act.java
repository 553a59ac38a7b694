/*
 * Heart murmur step. It shares the smoking layout and its coding: the first button stores "1" for
 * yes and the second stores "0" for no in fxpg0.isHeartMurmur. It appears only in the eight-step
 * S1 list.
 */
package com.user.activity.service.risk7;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

// 心脏杂音
@ContentView(R.layout.act_select6_s)
public class Select7Act extends SelectBaseAct {
    @ViewInject({ R.id.radio0, R.id.radio1 })
    RadioButton[] rbs = new RadioButton[2];

    @Override
    protected void init() {
        super.init();
        String flag = fxpg0.isHeartMurmur;
        if ("1".equals(flag)) {
            rbs[0].setChecked(true);
        } else if ("0".equals(flag)) {
            rbs[1].setChecked(true);
        }
    }

    @Override
    public boolean checked() {
        if (rbs[0].isChecked()) {
            fxpg0.isHeartMurmur = "1";
        } else if (rbs[1].isChecked()) {
            fxpg0.isHeartMurmur = "0";
        } else {
            XApp.showToast("请选择是否患有心脏杂音");
            return false;
        }
        return true;
    }

    @Override
    public String getTip() {
        // Only this prompt mentions grade three or above; the toast in checked does not.
        return "是否患有心脏杂音(三级以上)";
    }

    @Override
    public int getIndex() {
        // Step 7 is the last yes/no question before the disease step, S1[7].
        return 7;
    }
}
