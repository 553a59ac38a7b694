/*
 * First question of the assessment: init preselects one of two radio buttons from the shared
 * fxpg0.sex, and checked() writes the checked button back as "1" or "2", or shows the tip when
 * neither is checked.
 */
package com.user.activity.service.risk6;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select1)
public class Select1Act extends SelectBaseAct {
    /**
     * Filled by view injection in id order, so index 0 maps to code "1" and index 1 to code "2".
     */
    @ViewInject({R.id.radio0,R.id.radio1}) RadioButton rbs[] = new RadioButton[2];

    @Override
    protected void init() {
        super.init();

        String d = fxpg0.sex;

        if("1".equals(d)){
            rbs[0].setChecked(true);
        }else if("2".equals(d)){
            rbs[1].setChecked(true);
        }
    }

    @Override
    public boolean checked() {
        if(rbs[0].isChecked()){
            fxpg0.sex = "1";
            return true;
        }else if(rbs[1].isChecked()){
            fxpg0.sex = "2";
            return true;
        }

        XApp.showToast(getTip());
        return false;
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
