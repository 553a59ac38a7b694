/*
 * Base class for the eight-step risk questionnaire. Every step shares the static fxpg0 bean, and S
 * lists the steps in order, so the step whose getIndex is i sits at S[i-1]. init builds the common
 * header and progress bar. next advances only after the subclass's checked accepts and stores the
 * input, and up returns to the earlier step; both finish the current activity.
 */
package com.user.activity.service.risk;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.FxpgBean;
import com.evmelor.user.R;
import com.ralvoro.BaseAct;

public abstract class SelectBaseAct extends BaseAct {
    public static FxpgBean fxpg0=new FxpgBean();
    public static Class<?>S[]=new Class<?>[]{Select1Act.class,Select2Act.class,Select3Act.class,
                Select4Act.class,Select5Act.class,Select6Act.class,Select7Act.class,Select8Act.class};
    protected TextView tip;
    protected TextView tip0;
    View tip1;
    protected TextView unit0;
    protected TextView value0;
    public abstract boolean checked();
    public abstract int getIndex();
    @Override
    protected void init() {
        findById(R.id.subTitle).setText(getSubTitle());
        setTitle("风险评估");
        unit0=findById(R.id.unit0);
        value0=findById(R.id.value0);
        tip=findById(R.id.tip);
        tip.setText(getIndex()+"."+getTip());
        tip0=findById(R.id.tip0);
        tip1=findViewById(R.id.tip1);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tip0.getLayoutParams();
        layoutParams.weight = getIndex();
        layoutParams = (LinearLayout.LayoutParams) tip1.getLayoutParams();
        // The weights split the bar in proportion to progress: step 3 gives tip0 a weight of 3 and
        // tip1 a weight of 5, and the label reads 3/8.
        layoutParams.weight = S.length-getIndex();
        tip0.setText(getIndex()+"/"+S.length);
    }
    public abstract String getTip();
    public String getSubTitle(){
        return "10年缺血性心血管病";
    }
    public void next(View view){
        if(checked()){
            // Indexes are 1-based, so S[getIndex()] is the following step.
            startActivity(new Intent(this,S[getIndex()]));
            finish();
        }
    }
    public void up(View view){
        startActivity(new Intent(this,S[getIndex()-2]));
        finish();
    }
    /**
     * Returns null when the layout has no view with this id, so unit0 or value0 stay null in
     * layouts that lack them.
     */
    private TextView findById(int id){
        View v=findViewById(id);
        if(v!=null){
            return (TextView)v;
        }
        return null;
    }
}
