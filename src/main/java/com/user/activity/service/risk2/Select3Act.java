/*
 * Step 3 stores height and weight as text in fxpg0, and both fields are prefilled from it. checked
 * tests height before weight, so the toast names the first empty field. Height takes up to three
 * characters from digits. Weight takes up to four from wdigits, which also allows a decimal point,
 * as in "72.5".
 */
package com.user.activity.service.risk2;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select3) public class Select3Act extends SelectBaseAct {

    @Override protected void init() {
        super.init();
        value0.setText(fxpg0.height);
        value1.setText(fxpg0.weight);

        EditText t = (EditText) value0;
        GetValue.setMaxLength(t, 3);
        GetValue.setInputType(t, digits);

        EditText w = (EditText) value1;
        GetValue.setMaxLength(w, 4);
        GetValue.setInputType(w, wdigits);
    }

    @Override public boolean checked() {
        if (TextUtils.isEmpty(value0.getText())) {
            XApp.showToast("请填写身高");
            return false;
        }

        if (TextUtils.isEmpty(value1.getText())) {
            XApp.showToast("请填写体重");
            return false;
        }

        // Neither value is stored until both fields are filled, so a half-filled screen leaves the
        // earlier answers untouched.
        fxpg0.height = value0.getText().toString();
        fxpg0.weight = value1.getText().toString();
        return true;
    }

    @Override public int getIndex() {
        return 3;
    }

    @Override public String getTip() {
        return "请填写身高体重";
    }


    @ViewInject(R.id.value1) TextView value1;

    String digits = "0123456789";

    String wdigits = "0123456789.";
}
