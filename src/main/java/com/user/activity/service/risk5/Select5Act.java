/*
 * Step 5 collects blood pressure. value0 is the systolic reading and goes to fxpg0.shr. value1 is
 * the diastolic reading and goes to fxpg0.dia. Each field is given a length of 3 and a digits-only
 * set, so decimals are not accepted.
 */
package com.user.activity.service.risk5;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select4_blood)
public class Select5Act extends SelectBaseAct {
    @ViewInject(R.id.value1)
    TextView value1;

    @Override
    protected void init() {
        super.init();

        this.value0.setText(fxpg0.shr);
        this.value1.setText(fxpg0.dia);

        // Both casts require act_select4_blood to define value0 and value1 as EditTexts.
        final EditText sp = (EditText) this.value0;
        GetValue.setMaxLength(sp,3);
        GetValue.setInputType(sp, systolicDigits);

        final EditText dia = (EditText) this.value1;
        GetValue.setMaxLength(dia,3);
        GetValue.setInputType(dia, diastolicDigits);
    }

    @Override
    public boolean checked() {
        // Systolic is checked first, and both values are saved only after both are present.
        if (TextUtils.isEmpty(value0.getText())) {
            XApp.showToast("请填写收缩压");
            return false;
        } else if (TextUtils.isEmpty(value1.getText())) {
            XApp.showToast("请填写舒张压");
            return false;
        } else {
            fxpg0.shr = value0.getText().toString();
            fxpg0.dia = value1.getText().toString();
            return true;
        }
    }

    @Override
    public int getIndex() {
        return 5;
    }

    @Override
    public String getTip() {
        return "请填写血压";
    }

    String diastolicDigits = "0123456789";
    String systolicDigits = "0123456789";
}
