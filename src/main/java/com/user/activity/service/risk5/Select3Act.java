/*
 * Step 3 collects height and weight into fxpg0.height and fxpg0.weight. Height is limited to 3
 * characters of digits only. Weight may have 4 characters including a dot, so a value like 65.5
 * fits.
 */
package com.user.activity.service.risk5;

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

    @Override
    protected void init() {
        super.init();

        this.value0.setText(fxpg0.height);
        this.value1.setText(fxpg0.weight);


        final EditText editText = (EditText) this.value0;
        GetValue.setMaxLength(editText,3);
        GetValue.setInputType(editText, digits);


        final EditText editText1 = (EditText) this.value1;
        GetValue.setMaxLength(editText1,4);
        GetValue.setInputType(editText1, wdigits);

    }

    @Override
    public boolean checked() {
        // Height is checked before weight, so only the first empty field is reported.
        if (TextUtils.isEmpty(value0.getText())) {
            XApp.showToast("请填写身高");
            return false;
        } else if (TextUtils.isEmpty(value1.getText())) {
            XApp.showToast("请填写体重");
            return false;
        } else {
            // Both fields are written only after both pass, so a half-filled screen changes
            // neither stored value.
            fxpg0.height = value0.getText().toString();
            fxpg0.weight = value1.getText().toString();
            return true;
        }
    }

    @Override
    public int getIndex() {
        return 3;
    }

    @Override
    public String getTip() {
        return "请填写身高体重";
    }

    String digits = "0123456789";
    String wdigits = "0123456789.";
}
