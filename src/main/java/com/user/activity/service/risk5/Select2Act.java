/*
 * Step 2 takes the age as typed text in fxpg0.age, shown with the unit 岁. value0 is treated as an
 * EditText: it is given a length of 3 and a digits-only set. checked() rejects only an empty
 * field, then copies the text into the bean.
 */
package com.user.activity.service.risk5;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select2_s)
public class Select2Act extends SelectBaseAct {
    @Override
    protected void init() {
        super.init();

        unit0.setText("岁");
        this.value0.setText(fxpg0.age);

        // The cast requires act_select2_s to define value0 as an EditText.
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
            // Stored as the raw string; no numeric range is checked here.
            fxpg0.age = value0.getText().toString();
            return true;
        }
    }

    @Override
    public int getIndex() {
        return 2;
    }

    @Override
    public String getTip() {
        return "请填写年龄";
    }

    String digits = "0123456789";
}
