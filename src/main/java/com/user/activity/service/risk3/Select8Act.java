/*
 * Records serum HDL cholesterol for step 8, following step 7's pattern. It restores fxpg0.HDLC
 * into the single input, shows mmol/L, accepts up to three digit-or-dot characters, and stores the
 * text only if it is non-empty.
 */
package com.user.activity.service.risk3;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select2)
public class Select8Act extends SelectBaseAct {

    String digits = "0123456789.";

    @Override
    protected void init() {
        super.init();
        unit0.setText("mmol/L");
        this.value0.setText(fxpg0.HDLC);
        EditText value0 = (EditText) this.value0;
        GetValue.setMaxLength(value0, 3);
        GetValue.setInputType(value0, digits);
    }

    @Override
    public boolean checked() {
        // An empty field shows this step's own prompt from getTip() and keeps the user on this
        // page.
        if (TextUtils.isEmpty(value0.getText())) {
            XApp.showToast(getTip());
            return false;
        }
        fxpg0.HDLC = value0.getText().toString();
        return true;
    }

    @Override
    public int getIndex() {
        return 8;
    }

    @Override
    public String getTip() {
        return "请填写血清高密度脂蛋白胆固醇";
    }
}
