/*
 * Step 9 takes LDL cholesterol in mmol/L as text in fxpg0.LDLC. It has the same layout, length of
 * 3 and digits-plus-dot set as steps 7 and 8. checked() blocks the move to step 10 until the field
 * is non-empty.
 */
package com.user.activity.service.risk5;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select2)
public class Select9Act extends SelectBaseAct {
    @Override
    protected void init() {
        super.init();

        unit0.setText("mmol/L");
        this.value0.setText(fxpg0.LDLC);

        final EditText editText = (EditText) this.value0;
        GetValue.setMaxLength(editText,3);
        GetValue.setInputType(editText, digits);
    }

    @Override
    public boolean checked() {
        if (TextUtils.isEmpty(value0.getText())) {
            XApp.showToast(getTip());
            return false;
        } else {
            // Stored unparsed, so a lone dot passes this check.
            fxpg0.LDLC = value0.getText().toString();
            return true;
        }
    }

    @Override
    public int getIndex() {
        return 9;
    }

    @Override
    public String getTip() {
        return "请填写血清低密度脂蛋白胆固醇";
    }

    String digits = "0123456789.";
}
