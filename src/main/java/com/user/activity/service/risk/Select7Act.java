/*
 * Smoking step: init checks the first radio button when fxpg0.isSmoking is "1" and the second when
 * it is "0", and checked writes the same codes back, or returns false with a toast when neither
 * button is chosen.
 */
package com.user.activity.service.risk;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

/**
 *7.	吸烟   是/否
 * */
@ContentView(R.layout.act_select6)
public class Select7Act extends SelectBaseAct {
    @ViewInject({R.id.radio0,R.id.radio1})
    RadioButton rbs[]=new RadioButton[2];

    @Override
    protected void init() {
        super.init();
        // These codes differ from Select1Act: here the first button means "1" and the second means
        // "0".
        String sex=fxpg0.isSmoking;
        if("1".equals(sex)){
            rbs[0].setChecked(true);
        }else if("0".equals(sex)){
            rbs[1].setChecked(true);
        }
    }
    @Override
    public boolean checked() {
        if(rbs[0].isChecked()){
            fxpg0.isSmoking="1";
        }else if(rbs[1].isChecked()){
            fxpg0.isSmoking="0";
        }else{
            XApp.showToast(getTip());
            return false;
        }
        return true;
    }
    @Override
    public int getIndex() {
        return 7;
    }

    @Override
    public String getTip() {
        return "请选择是否吸烟";
    }
}
