/*
 * Displays one uric acid reading passed as a serialized BioBean under the "value" extra. init
 * checks that a value exists, strips its unit, fills the time and hands the level codes to level,
 * which sets the label, background, colour, arrow icon and number.
 */
package com.user.activity.service;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.bean.BioBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.BaseAct;

/**
 * 尿酸结果页面
 */
@ContentView(R.layout.uric_acid_detial)
public class UricAcidDetialAct extends BaseAct {

    @ViewInject(R.id.cl_time)
    TextView cl_time;
    @ViewInject(R.id.img_value)
    TextView img_value;
    @ViewInject(R.id.suger_value)
    TextView suger_value;

    BioBean sugar;
    String valueText;
    @Override
    protected void init() {
        setTitle("尿酸结果");
        sugar = (BioBean) getIntent().getSerializableExtra("value");
        if(sugar!=null){
            // "".endsWith(x) is true only when x is empty, so this branch needs a non-empty value.
            // Otherwise no field is filled.
            if(sugar.getVal()!=null&&!"".endsWith(sugar.getVal())){
                valueText = sugar.getVal().replace("μmol/L","");
                cl_time.setText(sugar.getTakeTime());
                // level runs twice. When getUricAcidlevel gives "1", "2" or "3", the second call
                // overwrites what the status set.
                level(sugar.getStatus());
                level(sugar.getUricAcidlevel()+"");

            }
        }
    }
    /**
     * Codes 1, 2 and 3 mean low, normal and high. Any other string leaves every view, including
     * the number, unchanged.
     */
    public void level(String level){
        if("1".equals(level)){
            img_value.setText("尿酸偏低");
            img_value.setBackgroundResource(R.drawable.bg_low);
            suger_value.setTextColor(getResources().getColor(R.color.suger_low));
            Drawable drawable =  getResources().getDrawable(R.drawable.icon_decline);
            // setCompoundDrawables draws using the drawable's own bounds, so these are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            suger_value.setCompoundDrawables(null,null,drawable,null);
            suger_value.setText(valueText);
        }else if("2".equals(level)){
            img_value.setText("尿酸正常");
            img_value.setBackgroundResource(R.drawable.bg_normal);
            suger_value.setTextColor(getResources().getColor(R.color.c_BP_green));
            suger_value.setText(valueText);
        }else if("3".equals(level)){
            img_value.setText("尿酸偏高");
            img_value.setBackgroundResource(R.drawable.bg_severe);
            suger_value.setTextColor(getResources().getColor(R.color.t_red));
            Drawable drawable =  getResources().getDrawable(R.drawable.icon_rise);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            suger_value.setCompoundDrawables(null,null,drawable,null);
            suger_value.setText(valueText);
        }
    }
}
