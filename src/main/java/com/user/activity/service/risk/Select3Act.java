/*
 * Height and weight step: init loads both values from fxpg0 into two text fields and sets their
 * input limits. checked requires both fields to be filled before it writes either back, so a
 * missing weight also leaves the stored height unchanged.
 */
package com.user.activity.service.risk;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

/**
 *3.	体征 2个
 *身高和体重
 * */
@ContentView(R.layout.act_select3)
public class Select3Act extends SelectBaseAct {
    @ViewInject(R.id.value1)
    TextView value1;
    String digits = "0123456789";
    /**
     * Weight allows a decimal point and gets one more character than height, so a value such as
     * 65.5 fits in four.
     */
    String wdigits="0123456789.";
    @Override
    protected void init() {
        super.init();
        value0.setText(fxpg0.height);
        value1.setText(fxpg0.weight);
        EditText t=(EditText)value0;
        GetValue.setMaxLength(t,3);
        GetValue.setInputType(t,digits);
        t=(EditText)value1;
        GetValue.setMaxLength(t,4);
        GetValue.setInputType(t,wdigits);
    }
    @Override
    public boolean checked() {
        // Height is checked first, so when both fields are empty only the height toast appears.
        if(TextUtils.isEmpty(value0.getText())){
            XApp.showToast("请填写身高");
            return false;
        }

        if(TextUtils.isEmpty(value1.getText())){
            XApp.showToast("请填写体重");
            return false;
        }
        fxpg0.height=value0.getText().toString();
        fxpg0.weight=value1.getText().toString();
        return true;
    }
    @Override
    public int getIndex() {
        return 3;
    }

    @Override
    public String getTip() {
        return "请填写身高体重";
    }
}
