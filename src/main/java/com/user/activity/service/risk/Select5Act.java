/*
 * Total cholesterol step on the single-field act_select2 layout: init shows the stored
 * fxpg0.cholesterol with an mmol/L unit and sets the field's limits, and checked writes the text
 * back only when it is non-empty.
 */
package com.user.activity.service.risk;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

/**
 *5.	血脂 一个
 *总胆固醇
 * */
@ContentView(R.layout.act_select2)
public class Select5Act extends SelectBaseAct {
    /**
     * Unlike the age and blood-pressure steps, this set includes a decimal point, and the field
     * gets a length limit of 4, as in 5.20.
     */
    String digits = "0123456789.";

    @Override
    protected void init() {
        super.init();
        unit0.setText("mmol/L");
        value0.setText(fxpg0.cholesterol);
        EditText t=(EditText)value0;
        GetValue.setMaxLength(t,4);
        GetValue.setInputType(t,digits);
    }

    @Override
    public boolean checked() {
        if(TextUtils.isEmpty(value0.getText())){
            XApp.showToast(getTip());
            return false;
        }
        fxpg0.cholesterol = value0.getText().toString();
        return true;
    }

    @Override
    public int getIndex() {
        return 5;
    }

    @Override
    public String getTip() {
        return "请填写总胆固醇";
    }
}
