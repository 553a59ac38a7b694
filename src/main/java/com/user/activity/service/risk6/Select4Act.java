/*
 * Occupation screen with three radio buttons: init checks the one matching fxpg0.occupation ("0",
 * "1" or "2"), and checked() writes the code of the checked button back.
 */
package com.user.activity.service.risk6;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select_w)
public class Select4Act extends SelectBaseAct {
    /**
     * Array position equals the stored code, so radio2 stands for "2"; any other stored value
     * leaves all three unchecked.
     */
    @ViewInject({R.id.radio0,R.id.radio1,R.id.radio2}) RadioButton rbs[] = new RadioButton[3];

    @Override
    protected void init() {
        super.init();
        String d = fxpg0.occupation;

        if("0".equals(d)){
            rbs[0].setChecked(true);
        }else if("1".equals(d)){
            rbs[1].setChecked(true);
        }else if("2".equals(d)){
            rbs[2].setChecked(true);
        }
    }

    @Override
    public boolean checked() {
        if(rbs[0].isChecked()){
            fxpg0.occupation = "0";
            return true;
        }else if(rbs[1].isChecked()){
            fxpg0.occupation = "1";
            return true;
        }else if(rbs[2].isChecked()){
            fxpg0.occupation = "2";
            return true;
        }

        // The toast uses its own literal, which is the same text getTip() returns.
        XApp.showToast("请选择职业类型");
        return false;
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
