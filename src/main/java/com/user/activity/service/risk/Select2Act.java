/*
 * Age step: init fills the shared value0 field from fxpg0.age with a year unit and passes it a
 * length limit of 3 and a digits-only set, and checked copies the text back only when it is
 * non-empty, otherwise it toasts the tip and keeps the user on this screen.
 */
package com.user.activity.service.risk;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

/**
 *2.	年龄入组年龄
 * */
@ContentView(R.layout.act_select2)
public class Select2Act extends SelectBaseAct {
    String digits = "0123456789";

    @Override
    protected void init() {
        super.init();
        unit0.setText("岁");
        value0.setText(fxpg0.age);
        // The cast assumes the value0 view in the act_select2 layout is an EditText.
        EditText t=(EditText)value0;
        GetValue.setMaxLength(t,3);
        GetValue.setInputType(t,digits);
    }

    @Override
    public boolean checked() {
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
