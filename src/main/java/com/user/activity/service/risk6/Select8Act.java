/*
 * HDL cholesterol screen, the same shape as the total cholesterol one: the mmol/L field takes up
 * to three digits or points, for example 1.3, read from and written back to fxpg0.HDLC.
 */
package com.user.activity.service.risk6;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select2)
public class Select8Act extends SelectBaseAct {
    String digits = "0123456789.";
    @Override
    protected void init() {
        super.init();
        unit0.setText("mmol/L");
        value0.setText(fxpg0.HDLC);
        EditText v = (EditText) value0;
        GetValue.setMaxLength(v,3);
        GetValue.setInputType(v,digits);
    }

    @Override
    public boolean checked() {
        // An empty field shows the getTip() text and keeps the user on this screen.
        if(TextUtils.isEmpty(value0.getText())){
            XApp.showToast(getTip());
            return false;
        }
        fxpg0.HDLC = value0.getText().toString();
        return true;
    }


    @Override
    public int getIndex() {
        return 8;
    }

    @Override
    public String getTip() {
        return "请填写血清高密度脂蛋白胆固醇";
    }
}
