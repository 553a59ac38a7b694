/*
 * Systolic blood pressure step on the shared single-field layout: init fills value0 from fxpg0.shr
 * with an mmHg unit, a length limit of 3 and a digits-only set, and checked stores the entered
 * text, or toasts the tip and returns false when the field is empty.
 */
package com.user.activity.service.risk;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

/**
 *6.	血压一个
 * 收缩压
 * */
@ContentView(R.layout.act_select2)
public class Select6Act extends SelectBaseAct {
    String digits = "0123456789";

    @Override
    protected void init() {
        super.init();
        unit0.setText("mmHg");
        value0.setText(fxpg0.shr);
        EditText t=(EditText)value0;
        GetValue.setMaxLength(t,3);
        GetValue.setInputType(t,digits);
    }

    @Override
    public boolean checked() {
        // Only emptiness is checked, and the text is stored as typed without being parsed.
        if(TextUtils.isEmpty(value0.getText())){
            XApp.showToast(getTip());
            return false;
        }
        fxpg0.shr = value0.getText().toString();
        return true;
    }

    @Override
    public int getIndex() {
        return 6;
    }

    @Override
    public String getTip() {
        return "请填写收缩压";
    }
}
