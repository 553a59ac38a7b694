/*
 * Shared base for the nine question screens: each subclass supplies its position, tip and
 * validation, while this class fills in the title, the numbered tip and a weighted progress bar.
 * All screens share the static fxpg0, so answers persist as next() and up() replace one screen
 * with its neighbour from S.
 */
package com.user.activity.service.risk6;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.FxpgBean;
import com.evmelor.user.R;
import com.ralvoro.BaseAct;
import com.ralvoro.FormatUtils;

public abstract class SelectBaseAct  extends BaseAct {
    public String evaluationType;
    protected TextView tip, progressDone;
    View progressRest;

    public static FxpgBean fxpg0 = new FxpgBean();


    protected TextView unit0;
    protected TextView value0;

    @Override
    protected void init() {
        // Only a launch with a "type" extra changes evaluationType; screens started by next() or
        // up() carry no extra and keep the earlier value.
        int type = getIntent().getIntExtra("type", -1);
        if(type != -1){
            fxpg0.evaluationType = ""+type;
        }
        findById(R.id.subTitle).setText(getSubTitle());

        setTitle("风险评估");
        unit0 = findById(R.id.unit0);
        value0 = findById(R.id.value0);

        tip = findById(R.id.tip);
        tip.setText(getIndex()+"."+getTip());
        // For index 3 the done bar gets weight 3 and the rest 9-3=6, labelled "3/9".
        progressDone = findById(R.id.tip0);
        progressRest = findViewById(R.id.tip1);

        ((LinearLayout.LayoutParams) progressDone.getLayoutParams()).weight = getIndex();
        ((LinearLayout.LayoutParams) progressRest.getLayoutParams()).weight = S.length-getIndex();
        progressDone.setText(getIndex()+"/"+S.length);
    }

    private TextView findById(int id){
        View v  = findViewById(id);
        if(v != null){
            return (TextView) v;
        }
        return null;
    }

    public abstract boolean checked();
    public abstract int getIndex();
    public abstract String getTip();

    public  static Class<?>[] S = {Select1Act.class,Select2Act.class,Select3Act.class,Select4Act.class,Select5Act.class,Select6Act.class,Select7Act.class,Select8Act.class,Select9Act.class};

    public void next(View v){
        if(checked()) {
            // S is zero-based while getIndex() starts at 1, so S[getIndex()] is the following
            // screen and up() uses getIndex()-2 for the previous one.
            startActivity(new Intent(this, S[getIndex()]));
            finish();
        }
    }

    public void up(View v){
        startActivity(new Intent(this, S[getIndex()-2]));
        finish();
    }

    // evaluationType 为 1 时是10年评估，否则是2年再发评估
    public String getSubTitle(){
        int type = FormatUtils.toInteger(fxpg0.evaluationType, 1);
        return (type==1?"10年":"2年再发")+"心梗风险评估";
    }
}
