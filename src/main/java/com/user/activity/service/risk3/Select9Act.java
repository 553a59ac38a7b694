/*
 * Records serum triglycerides like the earlier steps, then asks whether to save the results to the
 * health record instead of opening another step. The answer sets fxpg0.isSave before a CommitP
 * submission starts. CommitP reports back through toNext, which hands the collected bean to
 * FxpgResultAct through its static field, opens that screen with the result and subtitle, and
 * closes this one. next() is overridden because S has no tenth entry to open.
 */
package com.user.activity.service.risk3;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bean.FxpgBean;
import com.bean.FxpgResult;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telbelix.service.CommitP;
import com.user.activity.info.GetValue;
import com.user.activity.service.FxpgResultAct;
import com.ralvoro.XApp;

import google.zxing.client.android.view.PromptDialog;

// 最后一步
@ContentView(R.layout.act_select2)
public class Select9Act extends SelectBaseAct implements CommitP.CommitV {

    @ViewInject(R.id.toNext)
    Button toNextl;

    String digits = "0123456789.";

    CommitP commitp;

    @Override
    protected void init() {
        super.init();
        toNextl.setText("提交");
        // commitp must be built and bound to this view here, because both dialog buttons call
        // start() on it.
        commitp = new CommitP("C230");
        commitp.init(this);

        unit0.setText("mmol/L");
        this.value0.setText(fxpg0.triglyceride);
        EditText value0 = (EditText) this.value0;
        GetValue.setMaxLength(value0, 3);
        GetValue.setInputType(value0, digits);
    }

    @Override
    public boolean checked() {
        if (TextUtils.isEmpty(value0.getText())) {
            XApp.showToast(getTip());
            return false;
        }
        fxpg0.triglyceride = value0.getText().toString();
        return true;
    }

    /**
     * Returns the shared fxpg0 bean; toNext reads it back through this method and casts it to
     * FxpgBean.
     */
    @Override
    public Object getValue() {
        return fxpg0;
    }

    @Override
    public void toNext(FxpgResult result) {
        // The bean travels through a static field, while only the result and the subtitle flag go
        // into the intent as extras.
        FxpgResultAct.fxpg = (FxpgBean) getValue();
        Intent intent = new Intent(Select9Act.this, FxpgResultAct.class);
        intent.putExtra("result", result);
        intent.putExtra("flag", getSubTitle());
        startActivity(intent);
        finish();
    }

    @Override
    public void next(View view) {
        // Nothing is submitted until validation passes. The two buttons differ only in the isSave
        // value set before start().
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
                    }).setButton2("是", new PromptDialog.OnClickListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    fxpg0.isSave = "1";
                    commitp.start();
                    dialog.dismiss();
                }
            })
                    .show();
        }
    }

    @Override
    public int getIndex() {
        return 9;
    }

    @Override
    public String getTip() {
        return "请填写血清甘油三酯";
    }

}
