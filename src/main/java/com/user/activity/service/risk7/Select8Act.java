/*
 * Final disease step for both flows. Four checkboxes are packed into fxpg0.type as a string of '1'
 * and '0' characters. A separate "none" box is kept mutually exclusive with the four. Instead of
 * opening another step, next asks whether to save to the health record, sets isSave, and starts
 * commitp. commitp is bound to this activity in init and created with "C235". toNext takes an
 * FxpgResult, passes the bean to FxpgResultAct through its static field, opens that screen and
 * closes this one.
 */
package com.user.activity.service.risk7;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bean.FxpgBean;
import com.bean.FxpgResult;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telbelix.service.CommitP;
import com.user.activity.service.FxpgResultAct;

import google.zxing.client.android.view.PromptDialog;

// 疾病
@ContentView(R.layout.act_select5_s)
public class Select8Act extends SelectBaseAct implements CommitP.CommitV, CompoundButton.OnCheckedChangeListener {
    /**
     * Position i of this array matches character i of fxpg0.type. noneCheck has no character of
     * its own.
     */
    @ViewInject({ R.id.check0, R.id.check1, R.id.check2, R.id.check3 })
    CheckBox[] check = new CheckBox[4];
    @ViewInject(R.id.check)
    CheckBox noneCheck;
    @ViewInject(R.id.toNext)
    Button toNext;

    CommitP commitp;

    @Override
    protected void init() {
        super.init();
        toNext.setText("提交");
        // A new CommitP is created and bound on every init, before any dialog button can start it.
        commitp = new CommitP("C235");
        commitp.init(this);

        // The listener is attached to noneCheck before it is checked, while the four boxes have
        // none yet. Checking it therefore clears the four without firing their callbacks back.
        noneCheck.setOnCheckedChangeListener(this);
        String type = fxpg0.type;
        noneCheck.setChecked(true);
        for (int i = 4; --i >= 0;) {
            check[i].setOnCheckedChangeListener(this);
        }
        if (!TextUtils.isEmpty(type)) {
            // Only the first four characters are read, and only '1' counts as checked. For
            // example, "0101" checks boxes 3 and 1 and clears noneCheck. An empty or all-'0' value
            // leaves noneCheck on.
            for (int i = Math.min(type.length(), 4); --i >= 0;) {
                if (type.charAt(i) - 0x30 == 1) {
                    check[i].setChecked(true);
                    noneCheck.setChecked(false);
                }
            }
        }
        // In the short flow the fourth box is hidden, but it still keeps its space and its checked
        // state, and checked still writes it as the fourth character.
        if (flag()) {
            check[0].setText("\t糖尿病");
            check[1].setText("\t短暂性脑缺血");
            check[2].setText("\t脑卒中");
            check[3].setVisibility(View.INVISIBLE);
        } else {
            check[0].setText("\t糖尿病");
            check[1].setText("\t充血性心力衰竭");
            check[2].setText("\t左室肥厚");
            check[3].setText("\t心肌梗死");
        }
    }

    @Override
    public boolean checked() {
        // Always succeeds, since no selection is a valid answer encoded as "0000". For example,
        // boxes 0 and 2 give "1010".
        StringBuilder sb = new StringBuilder(4);
        for (int i = 0; i < 4; i++) {
            sb.append(check[i].isChecked() ? '1' : '0');
        }
        fxpg0.type = sb.toString();
        return true;
    }

    @Override
    public String getTip() {
        return "是否同时患有以下疾病";
    }

    @Override
    public int getIndex() {
        // Index 6 is the last of the six S steps and 8 the last of the eight S1 steps. The base
        // next would look up S[6] or S1[8], past the end of both arrays, which is why next is
        // overridden here.
        return flag() ? 6 : 8;
    }

    @Override
    public void next(View v) {
        // The dialog opens only after checked has written type, so both buttons submit the current
        // answers.
        if (checked()) {
            new PromptDialog.Builder(this)
                    .setViewStyle(1)
                    .setTitle("是否保存到您的健康档案中")
                    .setMessage("详细的健康档案有助于您的健康管理。")
                    .setTitleColor(getResources().getColor(R.color.white))
                    .setButton1("否", new PromptDialog.OnClickListener() {

                        @Override
                        public void onClick(Dialog dialog, int which) {
                            // Either button sets isSave before starting commitp, so the submitted
                            // bean carries the choice: "0" for no, "1" for yes.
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

    @Override
    public Object getValue() {
        // The shared fxpg0 bean itself is returned, so the result screen and the submission see
        // the same object.
        return fxpg0;
    }

    @Override
    public void toNext(FxpgResult result) {
        // The bean is handed over through a static field rather than the Intent. Only the result
        // and the subtitle travel as extras.
        FxpgResultAct.fxpg = (FxpgBean) getValue();
        Intent it = new Intent(this, FxpgResultAct.class);
        it.putExtra("result", result);
        it.putExtra("flag", getSubTitle());
        startActivity(it);
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking "none" clears all four boxes. Checking any box clears "none". Unchecking either
        // does nothing.
        if (buttonView.getId() == R.id.check) {
            if (isChecked) {
                for (int i = check.length; --i >= 0;) {
                    check[i].setChecked(false);
                }
            }
        } else {
            if (isChecked) {
                noneCheck.setChecked(false);
            }
        }
    }

}
