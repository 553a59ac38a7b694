package com.user.activity.service;

import android.widget.TextView;

import com.bean.BioBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.BaseAct;

/**
 * 血糖结果页面
 */
@ContentView(R.layout.blood_suger_detial)
public class BloodSugerDetialAct extends BaseAct {

    @ViewInject(R.id.cl_time)
    TextView cl_time;
    @ViewInject(R.id.img_value)
    TextView img_value;
    @ViewInject(R.id.suger_value)
    TextView suger_value;

    BioBean sugar;

    @Override
    protected void init() {
        setTitle("血糖结果");
        sugar = (BioBean) getIntent().getSerializableExtra("value");
        if (sugar != null && sugar.getVal() != null && !"".equals(sugar.getVal())) {
            suger_value.setText(sugar.getVal().replace("mmol/L", ""));
            cl_time.setText(sugar.getTakeTime());
            // The server's status wins when it has one; a value measured here is judged locally.
            level(sugar.getStatus() != null ? sugar.getStatus() : sugar.getBloodSugerlevel() + "");
        }
    }

    /**
     * "1" is low, "2" is normal and "3" is high. Any other value leaves the views unchanged.
     */
    public void level(String level) {
        if ("1".equals(level)) {
            img_value.setText("血糖偏低");
            img_value.setBackgroundResource(R.drawable.bg_low);
            suger_value.setTextColor(getResources().getColor(R.color.suger_low));
        } else if ("2".equals(level)) {
            img_value.setText("血糖正常");
            img_value.setBackgroundResource(R.drawable.bg_normal);
            suger_value.setTextColor(getResources().getColor(R.color.c_BP_green));
        } else if ("3".equals(level)) {
            img_value.setText("血糖偏高");
            img_value.setBackgroundResource(R.drawable.bg_severe);
            suger_value.setTextColor(getResources().getColor(R.color.t_red));
        }
    }
}
