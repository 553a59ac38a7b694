/*
 * Systolic pressure step in mmHg. It reuses the age layout and behaves the same way: one field
 * limited to three digits, prefilled from fxpg0.shr, rejected when empty and otherwise stored as
 * typed text.
 */
package com.user.activity.service.risk7;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

// 收缩压
@ContentView(R.layout.act_select2_s)
public class Select5Act extends SelectBaseAct {
    String digits = "0123456789";

    @Override
    protected void init() {
        super.init();
        unit0.setText("mmHg");
        this.value0.setText(fxpg0.shr);
        EditText value0 = (EditText) this.value0;
        GetValue.setMaxLength(value0, 3);
        GetValue.setInputType(value0, digits);
    }

    @Override
    public boolean checked() {
        if (TextUtils.isEmpty(value0.getText())) {
            XApp.showToast(getTip());
            return false;
        }
        fxpg0.shr = value0.getText().toString();
        return true;
    }

    @Override
    public String getTip() {
        return "请填写收缩压";
    }

    @Override
    public int getIndex() {
        // Step 5 is present in both flows, so next opens S[5] or S1[5] depending on the evaluation
        // type.
        return 5;
    }
}
