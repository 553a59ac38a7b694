/*
 * Age step, using a single numeric field with a 岁 unit label, prefilled from fxpg0.age and limited
 * to three characters from digits. checked refuses an empty field with the tip toast. Otherwise it
 * stores the text as typed.
 */
package com.user.activity.service.risk7;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

// 年龄
@ContentView(R.layout.act_select2_s)
public class Select2Act extends SelectBaseAct {
    String digits = "0123456789";

    @Override
    protected void init() {
        super.init();
        unit0.setText("岁");
        this.value0.setText(fxpg0.age);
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
        // Stored as the raw string, shaped only by the length and character limits set in init.
        fxpg0.age = value0.getText().toString();
        return true;
    }

    @Override
    public String getTip() {
        return "请填写年龄";
    }

    @Override
    public int getIndex() {
        return 2;
    }
}
