/*
 * Systolic pressure screen: init shows fxpg0.shr with the unit mmHg in a field limited to three
 * digits, for example 140, and checked() stores the text back only when it is not empty.
 */
package com.user.activity.service.risk6;

import android.text.TextUtils;
import android.widget.EditText;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select2_s)
public class Select5Act extends SelectBaseAct {
    String digits = "0123456789";
    @Override
    protected void init() {
        super.init();
        unit0.setText("mmHg");
        value0.setText(fxpg0.shr);
        EditText v = (EditText) value0;
        GetValue.setMaxLength(v,3);
        GetValue.setInputType(v,digits);
    }

    @Override
    public boolean checked() {
        if(TextUtils.isEmpty(value0.getText())){
            XApp.showToast(getTip());
            return false;
        }
        // Stored as the raw string; no number parsing happens here.
        fxpg0.shr = value0.getText().toString();
        return true;
    }

    @Override
    public int getIndex() {
        return 5;
    }

    @Override
    public String getTip() {
        return "请填写收缩压";
    }
}
