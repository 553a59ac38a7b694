/*
 * Collects height and weight in step 3. Both are restored from fxpg0; height is limited to three
 * digits, and weight to four characters of digits and dots. checked() stores both only when
 * neither is empty, and its toast names the first empty field.
 */
package com.user.activity.service.risk3;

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

    @ViewInject(R.id.value1)
    TextView value1;

    String digits = "0123456789";
    /**
     * Only weight accepts a decimal point, so "65.5" fits its four-character limit while height
     * takes whole numbers such as "172".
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

        EditText value1 = (EditText) this.value1;
        GetValue.setMaxLength(value1, 4);
        GetValue.setInputType(value1, wdigits);
    }

    @Override
    public boolean checked() {
        if (TextUtils.isEmpty(value0.getText())) {
            XApp.showToast("请填写身高");
            return false;
        }
        if (TextUtils.isEmpty(value1.getText())) {
            XApp.showToast("请填写体重");
            return false;
        }
        // Both values are written only after both checks pass, so a failed check leaves fxpg0
        // unchanged.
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
