/*
 * Records fasting glucose in mmol/L for step 7, using the shared single-value layout. It restores
 * fxpg0.fastingGlucose, limits input to three digit-or-dot characters, and saves a non-empty entry
 * back.
 */
package com.user.activity.service.risk3;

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
        this.value0.setText(fxpg0.fastingGlucose);
        EditText value0 = (EditText) this.value0;
        // A reading such as 5.6 fits in three characters; one like 12.5 would need four and cannot
        // be typed in full.
        GetValue.setMaxLength(value0, 3);
        GetValue.setInputType(value0, digits);
    }

    @Override
    public boolean checked() {
        if (TextUtils.isEmpty(value0.getText())) {
            XApp.showToast(getTip());
            return false;
        }
        fxpg0.fastingGlucose = value0.getText().toString();
        return true;
    }

    @Override
    public int getIndex() {
        return 7;
    }

    @Override
    public String getTip() {
        return "请填写空腹血糖";
    }

}
