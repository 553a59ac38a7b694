/*
 * Occupation-type step with three radio buttons: init selects the button that matches
 * fxpg0.occupation ("0", "1" or "2"), and checked stores the selected button's code back, or
 * toasts the tip and returns false when none is chosen.
 */
package com.user.activity.service.risk;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

/**
 *4.	职业类型
 * */
@ContentView(R.layout.act_select_w)
public class Select4Act extends SelectBaseAct {
    @ViewInject({R.id.radio0,R.id.radio1,R.id.radio2})
    RadioButton rbs[]=new RadioButton[3];

    @Override
    protected void init() {
        super.init();
        // Any other value, including null, leaves all buttons unchecked, so checked then refuses
        // to advance until the user picks one.
        String sex = fxpg0.occupation;
        if ("0".equals(sex)) {
            rbs[0].setChecked(true);
        } else if("1".equals(sex)){
            rbs[1].setChecked(true);
        }else if("2".equals(sex)){
            rbs[2].setChecked(true);
        }

    }


    @Override
    public boolean checked() {
        if(rbs[0].isChecked()){
            fxpg0.occupation="0";
        }else if(rbs[1].isChecked()){
            fxpg0.occupation="1";
        }else if(rbs[2].isChecked()){
            fxpg0.occupation="2";
        }else{
            XApp.showToast(getTip());
            return false;
        }
        return true;
    }
    @Override
    public int getIndex() {
        return 4;
    }

    @Override
    public String getTip() {
        return "请选择职业类型";
    }
}
