/*
 * Collects age as step 2. It shows fxpg0.age in the base class's value0 with a "岁" unit and limits
 * input to three digits. The text is copied back to fxpg0.age only when it is non-empty.
 */
package com.user.activity.service.risk3;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select2)
public class Select2Act extends SelectBaseAct {
    String digits = "0123456789";

    @Override
    protected void init() {
        super.init();
        unit0.setText("岁");
        this.value0.setText(fxpg0.age);
        // value0 is typed as TextView in the base class; this cast relies on act_select2 supplying
        // an EditText with that id.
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
        fxpg0.age = value0.getText().toString();
        return true;
    }

    @Override
    public int getIndex() {
        return 2;
    }

    @Override
    public String getTip() {
        return "请填写年龄";
    }

}
