/*
 * Age screen: init shows the stored fxpg0.age with the unit 岁 in a field limited to three digits,
 * and checked() copies the text back into fxpg0.age only when it is not empty.
 */
package com.user.activity.service.risk6;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select2_s)
public class Select2Act extends SelectBaseAct {
    String digits = "0123456789";
    @Override
    protected void init() {
        super.init();
        unit0.setText("岁");
        value0.setText(fxpg0.age);
        EditText v = (EditText) value0;
        GetValue.setMaxLength(v,3);
        GetValue.setInputType(v,digits);
    }

    @Override
    public boolean checked() {
        // Empty input shows the tip, blocks moving on and leaves fxpg0.age as it was.
        if(TextUtils.isEmpty(value0.getText())){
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
