/*
 * Shows one urine sugar reading passed in through the intent extra "value" as a BioBean. init
 * copies the reading's time and its value with the "mmol/L" text removed into the views, then
 * calls level twice: once with the bean's status and once with its level number.
 */
package com.user.activity.service;

import android.widget.TextView;

import com.bean.BioBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.BaseAct;

@ContentView(R.layout.niaotang_detial)
public class NiaotangDetialAct extends BaseAct {

    @ViewInject(R.id.yingxing)
    TextView yingxing;

    @ViewInject(R.id.cl_time)
    TextView cl_time;

    @ViewInject(R.id.suger_value)
    TextView suger_value;

    @ViewInject(R.id.img_value)
    TextView img_value;

    BioBean sugar;

    String sugarText;

    @Override
    protected void init() {
        setTitle("尿糖结果");
        sugar=(BioBean)getIntent().getSerializableExtra("value");
        // "".endsWith(x) is true only when x is empty, so the views are filled only for a non-null
        // bean with a non-null, non-empty value.
        if(sugar==null || sugar.getVal()==null || "".endsWith(sugar.getVal())){
        }else{
            sugarText=sugar.getVal().replace("mmol/L","");
            cl_time.setText(sugar.getTakeTime());
            level(sugar.getStatus());
            // This call runs second, so when it matches "2" or "3" it overrides what the status
            // call set. With status "2" and level 3, the screen ends in the red "3" styling.
            level(sugar.getNiaotanglevel()+"");
        }
    }

    /**
     * Only "2" and "3" change the views; any other string leaves them as they are.
     */
    public void level(String str){
        if ("2".equals(str)){
            img_value.setBackgroundResource(R.drawable.bg_normal);
            suger_value.setText(sugarText);
            yingxing.setText("阴性");
            yingxing.setTextColor(getResources().getColor(R.color.c_BP_green));
        }else
        if ("3".equals(str)){
            img_value.setBackgroundResource(R.drawable.bg_severe);
            suger_value.setTextColor(getResources().getColor(R.color.t_red));
            suger_value.setText(sugarText);
            yingxing.setText("阳性");
            yingxing.setTextColor(getResources().getColor(R.color.t_red));
        }

    }
}
