/*
 * Last screen: its single yes/no question depends on fxpg0.evaluationType, and instead of opening
 * another question it submits. next() validates, asks whether to save to the health record, sets
 * fxpg0.isSave and starts the CommitP created in init. toNext(result) then hands fxpg0 and the
 * result to FxpgResultAct and closes this screen.
 */
package com.user.activity.service.risk6;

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

@ContentView(R.layout.act_select8)
public class Select9Act extends SelectBaseAct implements CommitP.CommitV {
    CommitP commitp;
    @ViewInject(R.id.toNext) Button toNextl;
    @ViewInject({R.id.radio0,R.id.radio1}) RadioButton rbs[] = new RadioButton[2];
    @Override
    protected void init() {
        super.init();
        toNextl.setText("提交");

        // Created for each screen and bound to this activity as its CommitV in init, before next()
        // can start a submission.
        commitp = new CommitP("C234");
        commitp.init(this);

        String d = getV();

        if("1".equals(d)){
            rbs[0].setChecked(true);
        }else if("0".equals(d)){
            rbs[1].setChecked(true);
        }
    }

    /**
     * Type "1" reads isMedication and any other type reads isDiabetes; setV picks its field by the
     * same test, so reading and writing always use one field.
     */
    public String getV(){

        return isFlag()?fxpg0.isMedication:fxpg0.isDiabetes;
    }

    public void setV(String v){
        if(isFlag()){
            fxpg0.isMedication = v;
        }else{
            fxpg0.isDiabetes = v;
        }
    }

    @Override
    public boolean checked() {
        if(rbs[0].isChecked()){
            setV("1");
            return true;
        }else if(rbs[1].isChecked()){
            setV("0");
            return true;
        }

        XApp.showToast("请选择"+getTip());
        return false;
    }


    @Override
    public String getTip() {
        return isFlag()?"是否启动药物治疗":"是否患糖尿病";
    }


    /**
     * Drives getV, setV and getTip, so the question text and the stored field switch together.
     */
    public boolean isFlag(){

        return "1".equals(fxpg0.evaluationType);
    }
    @Override
    public Object getValue() {
        return fxpg0;
    }



    @Override
    public void toNext(FxpgResult result) {
        // The bean goes through a static field of FxpgResultAct rather than the intent; only the
        // result and the subtitle travel as extras.
        FxpgResultAct.fxpg = (FxpgBean) getValue();

        Intent intent = new Intent(this,FxpgResultAct.class);

        intent.putExtra("result",result);
        intent.putExtra("flag",getSubTitle());
        startActivity(intent);
        finish();
    }

    @Override
    public void next(View v) {
        // Overrides the base next(), which would look up S[9], past the end of the nine-entry
        // array; nothing is submitted until a button is checked.
        if(!checked()) return;
        new PromptDialog.Builder(this)
                .setViewStyle(1)
                .setTitle("是否保存到您的健康档案中")
                .setMessage("详细的健康档案有助于您的健康管理。")
                .setTitleColor(getResources().getColor(R.color.white))
                .setButton1("否", new PromptDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        // Each button sets isSave before calling start, so the choice is recorded
                        // before the submission begins.
                        SelectBaseAct.fxpg0.isSave = "0";
                        commitp.start();
                        dialog.dismiss();
                    }
                })
                .setButton2("是", new PromptDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        SelectBaseAct.fxpg0.isSave = "1";
                        commitp.start();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public int getIndex() {
        return 9;
    }
}
