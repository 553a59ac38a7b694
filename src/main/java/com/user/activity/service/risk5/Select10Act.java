/*
 * Final step of the ten-step flow. It records the diabetes answer and then, in place of opening
 * another step, asks whether to save the result to the health record. Either dialog button stores
 * the choice in fxpg0.isSave before starting the CommitP submission. getValue and toNext implement
 * CommitP.CommitV: getValue hands over the shared fxpg0, and toNext opens FxpgResultAct with the
 * received result and the subtitle.
 */
package com.user.activity.service.risk5;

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

/**
 * Reuses the act_select8 layout, which has to contain radio0, radio1 and toNext or the injected
 * fields stay null and init fails.
 */
@ContentView(R.layout.act_select8)
public class Select10Act extends SelectBaseAct implements CommitP.CommitV {
    @ViewInject({R.id.radio0, R.id.radio1})
    RadioButton radioButtons[] = new RadioButton[2];
    @ViewInject(R.id.toNext)
    Button toNextl;

    @Override
    protected void init() {
        super.init();

        // The usual next button becomes a submit button here, since no step follows.
        toNextl.setText("提交");
        // The presenter is created and bound to this view in init, before next can call start on
        // it.
        commitp = new CommitP("C233");
        commitp.init(this);

        // Restores an earlier answer when the user returns to this step; if the value is neither
        // "1" nor "0", both buttons stay unchecked.
        final String isDiabetes = fxpg0.isDiabetes;
        if ("1".equals(isDiabetes)) {
            radioButtons[0].setChecked(true);
        } else if ("0".equals(isDiabetes)) {
            radioButtons[1].setChecked(true);
        }
    }

    @Override
    public boolean checked() {
        // radio0 means yes ("1") and radio1 means no ("0"); with neither checked a toast is shown
        // and false blocks the dialog.
        if (radioButtons[0].isChecked()) {
            fxpg0.isDiabetes = "1";
        } else if (radioButtons[1].isChecked()) {
            fxpg0.isDiabetes = "0";
        } else {
            XApp.showToast("请选择是否患糖尿病");
            return false;
        }
        return true;
    }

    @Override
    public int getIndex() {
        return 10;
    }

    @Override
    public String getTip() {
        return "是否患糖尿病";
    }

    @Override
    public Object getValue() {
        return fxpg0;
    }

    @Override
    public void toNext(FxpgResult result) {
        // Passes the same shared bean reference, not a copy, so FxpgResultAct sees every answer
        // from steps 1 to 10.
        FxpgResultAct.fxpg = (FxpgBean) getValue();

        Intent intent = new Intent(this, FxpgResultAct.class);
        intent.putExtra("result", result);
        // The flag is the base class subtitle, the 10-year label.
        intent.putExtra("flag", getSubTitle());
        startActivity(intent);
        finish();
    }

    @Override
    public void next(View view) {
        // Replaces the base next, so S[getIndex()] is never used for this last step; navigation
        // happens later in toNext.
        if (checked()) {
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
                    })
                    .setButton2("是", new PromptDialog.OnClickListener() {
                        @Override
                        public void onClick(Dialog dialog, int which) {
                            fxpg0.isSave = "1";
                            commitp.start();
                            dialog.dismiss();
                        }
                    }).show();

        }
    }

    CommitP commitp;
}
