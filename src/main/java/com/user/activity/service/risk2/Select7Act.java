/*
 * The final step records family history of hypertension in fxpg0 and then submits the whole record
 * instead of moving on. It reuses the smoking screen's layout and relabels the next button as
 * submit. It also overrides next to ask in a dialog whether to save the answers to the health
 * record. Either answer sets fxpg0.isSave and starts the CommitP request, which gets the record
 * through getValue. toNext receives the FxpgResult, opens the result screen and closes this one.
 */
package com.user.activity.service.risk2;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.bean.FxpgBean;
import com.bean.FxpgResult;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telbelix.service.CommitP;
import com.user.activity.service.FxpgResultAct;
import com.ralvoro.XApp;

import google.zxing.client.android.view.PromptDialog;

@ContentView(R.layout.act_select6) public class Select7Act extends SelectBaseAct implements CommitP.CommitV {

    @Override protected void init() {
        super.init();
        toNextl.setText("提交");
        // The presenter is created and bound to this screen in init, so it exists before either
        // dialog button can call start.
        commitp = new CommitP("C231");
        commitp.init(this);

        if ("1".equals(fxpg0.isFamilyDiseases))
            rbs[0].setChecked(true);
        else if ("0".equals(fxpg0.isFamilyDiseases))
            rbs[1].setChecked(true);
    }

    /**
     * This replaces the base navigation. S holds seven classes, so S[7] does not exist, and this
     * last step must not fall through to SelectBaseAct.next.
     */
    @Override public void next(View v) {
        if (checked())
            new PromptDialog.Builder(this)
                    .setViewStyle(1)
                    .setTitle("是否保存到您的健康档案中")
                    .setMessage("详细的健康档案有助于您的健康管理。")
                    .setTitleColor(getResources().getColor(R.color.white))
                    .setButton1("否", new PromptDialog.OnClickListener() {
                        @Override
                        public void onClick(Dialog dialog, int which) {
                            fxpg0.isSave = "0";
                            commitp.start();
                            dialog.dismiss();
                        }
                    }).setButton2("是", new PromptDialog.OnClickListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    fxpg0.isSave = "1";
                    commitp.start();
                    dialog.dismiss();
                }
            }).show();
    }

    @Override public boolean checked() {
        if (rbs[0].isChecked())
            fxpg0.isFamilyDiseases = "1";
        else if (rbs[1].isChecked())
            fxpg0.isFamilyDiseases = "0";
        else {
            XApp.showToast("请选择是否有高血压家族史");
            return false;
        }
        return true;
    }

    @Override public Object getValue() {
        return SelectBaseAct.fxpg0;
    }

    @Override public void toNext(FxpgResult result) {
        // getValue returns the static fxpg0 itself. The result screen's static field therefore
        // refers to the same bean, not a snapshot.
        FxpgResultAct.fxpg = (FxpgBean) getValue();
        Intent i = new Intent(this, FxpgResultAct.class);
        i.putExtra("result", result);
        i.putExtra("flag", getSubTitle());
        startActivity(i);
        finish();

    }

    @Override public int getIndex() {
        return 7;
    }

    @Override public String getTip() {
        return "是否有高血压家族史";
    }

    @ViewInject(R.id.toNext) Button toNextl;

    @ViewInject({R.id.radio0, R.id.radio1})
    RadioButton[] rbs = new RadioButton[2];

    CommitP commitp;
}
