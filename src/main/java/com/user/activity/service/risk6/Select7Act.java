/*
 * Total cholesterol screen: init loads fxpg0.cholesterol into a field with unit mmol/L that
 * accepts digits and a decimal point, capped at three characters such as 5.2, and checked() saves
 * non-empty text back.
 */
package com.user.activity.service.risk6;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select2)
public class Select7Act extends SelectBaseAct {
    String digits = "0123456789.";
    @Override
    protected void init() {
        super.init();
        unit0.setText("mmol/L");
        value0.setText(fxpg0.cholesterol);
        EditText v = (EditText) value0;
        GetValue.setMaxLength(v,3);
        GetValue.setInputType(v,digits);
    }

    @Override
    public boolean checked() {
        if(TextUtils.isEmpty(value0.getText())){
            XApp.showToast(getTip());
            return false;
        }
        // Only emptiness is tested before the text is stored as typed.
        fxpg0.cholesterol = value0.getText().toString();
        return true;
    }


    @Override
    public int getIndex() {
        return 7;
    }

    @Override
    public String getTip() {
        return "请填写血清总胆固醇";
    }
}
