/*
 * Step 2 stores age as text in fxpg0, and its field is capped at three characters from the digits
 * set.
 */
package com.user.activity.service.risk2;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select2) public class Select2Act extends SelectBaseAct {


    @Override protected void init() {
        super.init();
        unit0.setText("岁");
        // fxpg0 is static, so an age typed earlier reappears when the user returns to this screen.
        value0.setText(fxpg0.age);

        EditText t = (EditText) value0;
        GetValue.setMaxLength(t, 3);
        GetValue.setInputType(t, digits);
    }

    @Override public boolean checked() {
        // Only emptiness is checked here. Any other limits on the value come from the settings
        // made in init.
        if (TextUtils.isEmpty(value0.getText())) {
            XApp.showToast(getTip());
            return false;
        }

        fxpg0.age = value0.getText().toString();
        return true;
    }

    @Override public int getIndex() {
        return 2;
    }

    @Override public String getTip() {
        return "请填写年龄";
    }


    String digits = "0123456789";

}
