/*
 * Collects blood pressure in step 5. value0 holds the systolic reading (fxpg0.shr) and value1 the
 * diastolic one (fxpg0.dia). Both fields take digits only, capped at three and four characters,
 * and both are saved only after each is confirmed non-empty.
 */
package com.user.activity.service.risk3;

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

    /**
     * The two allowed-character sets are identical; each field is given the set named after the
     * value it holds.
     */
    String dia = "0123456789";
    String shr = "0123456789";

    @Override
    protected void init() {
        super.init();
        this.value0.setText(fxpg0.shr);
        this.value1.setText(fxpg0.dia);
        EditText value0 = (EditText) this.value0;
        GetValue.setMaxLength(value0, 3);
        GetValue.setInputType(value0, shr);

        EditText value1 = (EditText) this.value1;
        GetValue.setMaxLength(value1, 4);
        GetValue.setInputType(value1, dia);
    }

    @Override
    public boolean checked() {
        if (TextUtils.isEmpty(value0.getText())) {
            XApp.showToast("请填写收缩压");
            return false;
        }
        if (TextUtils.isEmpty(value1.getText())) {
            XApp.showToast("请填写舒张压");
            return false;
        }
        // Writes happen only after both checks, so fxpg0 keeps its old readings when either field
        // is empty.
        fxpg0.shr = value0.getText().toString();
        fxpg0.dia = value1.getText().toString();
        return true;
    }

    @Override
    public int getIndex() {
        return 5;
    }

    @Override
    public String getTip() {
        return "请填写血压";
    }

}
