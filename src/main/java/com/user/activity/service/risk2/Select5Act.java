/*
 * Step 5 fills fxpg0.shr and fxpg0.dia from two fields, and the toasts identify them as systolic
 * and diastolic pressure. Each field takes up to three characters, so a reading such as 120 over
 * 80 fits. Both fields are prefilled from fxpg0. checked stores nothing until both are filled and
 * reports the first one that is empty.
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

@ContentView(R.layout.act_select4_blood) public class Select5Act extends SelectBaseAct {

    @Override protected void init() {
        super.init();
        value0.setText(fxpg0.shr);
        value1.setText(fxpg0.dia);

        EditText t = (EditText) value0;
        GetValue.setMaxLength(t, 3);
        // The shr and dia passed here are this class's allowed-character strings, not the fxpg0
        // fields of the same names.
        GetValue.setInputType(t, shr);

        EditText w = (EditText) value1;
        GetValue.setMaxLength(w, 3);
        GetValue.setInputType(w, dia);
    }

    @Override public boolean checked() {
        if (TextUtils.isEmpty(value0.getText())) {
            XApp.showToast("请填写收缩压");
            return false;
        }

        if (TextUtils.isEmpty(value1.getText())) {
            XApp.showToast("请填写舒张压");
            return false;
        }

        fxpg0.shr = value0.getText().toString();
        fxpg0.dia = value1.getText().toString();
        return true;
    }

    @Override public int getIndex() {
        return 5;
    }

    @Override public String getTip() {
        return "请填写血压";
    }


    @ViewInject(R.id.value1) TextView value1;
    String dia = "0123456789";
    String shr = "0123456789";

}
