/*
 * Height and weight step. value0 takes up to three digits for height and value1 up to four
 * characters for weight, both prefilled from fxpg0. checked tests height first, then weight, each
 * with its own toast rather than getTip. Both values are written to the bean only when both fields
 * hold text.
 */
package com.user.activity.service.risk7;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.user.activity.info.GetValue;
import com.ralvoro.XApp;

// 身高体重
@ContentView(R.layout.act_select3)
public class Select3Act extends SelectBaseAct {
    @ViewInject(R.id.value1)
    TextView value1;
    String digits = "0123456789";
    /**
     * The decimal point is allowed only for weight, so within four characters a value such as 72.5
     * fits.
     */
    String wdigits = "0123456789.";

    @Override
    protected void init() {
        super.init();
        this.value0.setText(fxpg0.height);
        this.value1.setText(fxpg0.weight);
        EditText value0 = (EditText) this.value0;
        GetValue.setMaxLength(value0, 3);
        GetValue.setInputType(value0, digits);
        final EditText value = (EditText) this.value1;
        GetValue.setMaxLength(value, 4);
        GetValue.setInputType(value, wdigits);
    }

    @Override
    public boolean checked() {
        // With both fields empty only the height message shows. Neither value is saved until both
        // are filled.
        if (TextUtils.isEmpty(value0.getText())) {
            XApp.showToast("请填写身高");
            return false;
        } else if (TextUtils.isEmpty(value1.getText())) {
            XApp.showToast("请填写体重");
            return false;
        }
        fxpg0.height = value0.getText().toString();
        fxpg0.weight = value1.getText().toString();
        return true;
    }

    @Override
    public String getTip() {
        return "请填写身高体重";
    }

    @Override
    public int getIndex() {
        return 3;
    }

}
