/*
 * Step 7 takes total serum cholesterol in mmol/L as text in fxpg0.cholesterol. It uses the shared
 * act_select2 layout and sets the unit label itself. The field is given a length of 3 and allows
 * digits and a dot. checked() rejects only an empty field.
 */
package com.user.activity.service.risk5;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select2)
public class Select7Act extends SelectBaseAct {
    @Override
    protected void init() {
        super.init();

        unit0.setText("mmol/L");
        this.value0.setText(fxpg0.cholesterol);

        final EditText editText = (EditText) this.value0;
        // A length of 3 fits one decimal place: for example 5.2 uses all three characters.
        GetValue.setMaxLength(editText,3);
        GetValue.setInputType(editText, digits);
    }

    @Override
    public boolean checked() {
        if (TextUtils.isEmpty(value0.getText())) {
            XApp.showToast(getTip());
            return false;
        } else {
            fxpg0.cholesterol = value0.getText().toString();
            return true;
        }
    }

    @Override
    public int getIndex() {
        return 7;
    }

    @Override
    public String getTip() {
        return "请填写血清总胆固醇";
    }

    String digits = "0123456789.";
}
