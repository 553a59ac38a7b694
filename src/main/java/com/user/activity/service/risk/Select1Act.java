/*
 * First step of the risk questionnaire: init restores the sex answer from the shared fxpg0 bean
 * into two radio buttons, and checked, which the base class calls before moving on, writes the
 * choice back as "1" or "2" or shows a toast and returns false when neither button is selected.
 */
package com.user.activity.service.risk;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

/**
 *1.	性别  男/女
 * */
@ContentView(R.layout.act_select1)
public class Select1Act extends SelectBaseAct {
    /**
     * Buttons are injected in this order, so index 0 maps to code "1" and index 1 maps to code
     * "2".
     */
    @ViewInject({R.id.radio0,R.id.radio1})
    RadioButton rbs[]=new RadioButton[2];

    @Override
    protected void init() {
        super.init();
        String sex=fxpg0.sex;
        if("1".equals(sex)){
            rbs[0].setChecked(true);
        }else if("2".equals(sex)){
            rbs[1].setChecked(true);
        }
    }
    @Override
    public boolean checked() {
        if(rbs[0].isChecked()){
            fxpg0.sex="1";
        }else if(rbs[1].isChecked()){
            fxpg0.sex="2";
        }else{
            XApp.showToast("请选择性别");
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
