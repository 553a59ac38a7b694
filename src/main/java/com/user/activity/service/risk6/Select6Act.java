/*
 * Smoking screen: init checks the first radio button when fxpg0.isSmoking is "1" and the second
 * when it is "0", and checked() writes that same mapping back.
 */
package com.user.activity.service.risk6;

import android.widget.RadioButton;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select6_s)
public class Select6Act extends SelectBaseAct {
    /**
     * Index 0 stands for "1" and index 1 for "0", the reverse of the index-equals-code pattern in
     * the occupation screen.
     */
    @ViewInject({R.id.radio0,R.id.radio1}) RadioButton rbs[] = new RadioButton[2];
    @Override
    protected void init() {
        super.init();

        String d = fxpg0.isSmoking;

        if("1".equals(d)){
            rbs[0].setChecked(true);
        }else if("0".equals(d)){
            rbs[1].setChecked(true);
        }
    }

    @Override
    public boolean checked() {
        if(rbs[0].isChecked()){
            fxpg0.isSmoking = "1";
            return true;
        }else if(rbs[1].isChecked()){
            fxpg0.isSmoking = "0";
            return true;
        }

        XApp.showToast("请选择是否吸烟");
        return false;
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
