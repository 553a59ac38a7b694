/*
 * Height and weight screen: init loads both values from fxpg0 into two fields, with height limited
 * to three digits and weight to four characters of digits or a point. checked() stores both only
 * when neither field is empty.
 */
package com.user.activity.service.risk6;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select3)
public class Select3Act extends SelectBaseAct {
    String digits = "0123456789";
    String wdigits = "0123456789.";
    /**
     * Second input; the base class only looks up value0, so this screen injects its own weight
     * field.
     */
    @ViewInject(R.id.value1)  TextView value1;
    @Override
    protected void init() {
        super.init();
        value0.setText(fxpg0.height);
        value1.setText(fxpg0.weight);
        EditText v = (EditText) value0;
        GetValue.setMaxLength(v,3);
        GetValue.setInputType(v,digits);

        EditText v1 = (EditText) value1;
        GetValue.setMaxLength(v1,4);
        GetValue.setInputType(v1,wdigits);//可以输入数字和小数点
    }

    @Override
    public boolean checked() {
        // Height is checked first, so with both fields empty only the height message appears, and
        // nothing is stored until both pass.
        if(TextUtils.isEmpty(value0.getText())){
            XApp.showToast("请填写身高");
            return false;
        }

        if(TextUtils.isEmpty(value1.getText())){
            XApp.showToast("请填写体重");
            return false;
        }
        fxpg0.height = value0.getText().toString();
        fxpg0.weight = value1.getText().toString();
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
