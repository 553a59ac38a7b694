/*
 * Final questionnaire step, which asks about diabetes and also submits the whole assessment. init
 * relabels the next button and creates the CommitP presenter for this view. next asks whether to
 * save to the health record, stores the answer in fxpg0.isSave and starts the commit. The
 * presenter's CommitV callback toNext then receives the result, opens the result screen and closes
 * this one. Because next is overridden here, the base class's S[getIndex()] lookup is never used
 * from this screen.
 */
package com.user.activity.service.risk;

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
 *8.	糖尿病   是/否(是否同时有糖尿病)
 * */
@ContentView(R.layout.act_select6)
public class Select8Act extends SelectBaseAct implements CommitP.CommitV {
    @ViewInject({R.id.radio0,R.id.radio1})
    RadioButton rbs[]=new RadioButton[2];
    @ViewInject(R.id.toNext)
    Button toNextl;
    CommitP commitp;
    @Override
    protected void init() {
        super.init();
        toNextl.setText("提交");
        // The presenter is created in init, so it exists before any click reaches next, and
        // init(this) passes this activity as its CommitV.
        commitp=new CommitP("C097");
        commitp.init(this);
        String sex=fxpg0.isDiabetes;
        if("1".equals(sex)){
            rbs[0].setChecked(true);
        }else if("0".equals(sex)){
            rbs[1].setChecked(true);
        }
    }
    @Override
    public void next(View view){
        // Both dialog buttons submit the assessment and differ only in the isSave flag they set
        // first, so the flag is already in fxpg0 when commitp.start runs.
        if (checked()) {
            new PromptDialog.Builder(this)
                    .setViewStyle(1)
                    .setTitle("是否保存到您的健康档案中")
                    .setMessage("详细的健康档案有助于您的健康管理。")
                    .setTitleColor(getResources().getColor(R.color.white))
                    .setButton1("否", new PromptDialog.OnClickListener() {
                        @Override
                        public void onClick(Dialog dialog, int which) {
                            fxpg0.isSave="0";
                            commitp.start();
                            dialog.dismiss();
                        }
                    })
                    .setButton2("是", new PromptDialog.OnClickListener() {
                        @Override
                        public void onClick(Dialog dialog, int which) {
                            fxpg0.isSave="1";
                            commitp.start();
                            dialog.dismiss();
                        }
                    }).show();
        }
    }
    @Override
    public boolean checked() {
        if(rbs[0].isChecked()){
            fxpg0.isDiabetes="1";
        }else if(rbs[1].isChecked()){
            fxpg0.isDiabetes="0";
        }else{
            XApp.showToast("请选择是否患有糖尿病");
            return false;
        }
        return true;
    }
    @Override
    public int getIndex() {
        return 8;
    }

    @Override
    public Object getValue() {
        return fxpg0;
    }

    @Override
    public void toNext(FxpgResult result) {
        // The shared bean reaches FxpgResultAct through that class's static field, while the
        // result and the subtitle travel as intent extras.
        FxpgResultAct.fxpg=(FxpgBean) getValue();
        Intent intent=new Intent(this, FxpgResultAct.class);
        intent.putExtra("result",result);
        intent.putExtra("flag",getSubTitle());
        startActivity(intent);
        finish();
    }

    @Override
    public String getTip() {
        return "是否同时患有糖尿病";
    }
}
