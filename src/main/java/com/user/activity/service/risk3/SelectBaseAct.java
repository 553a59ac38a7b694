/*
 * Base class for the nine questionnaire screens. All steps share the static fxpg0 bean, so answers
 * persist as each screen replaces the last, and S lists the step classes in order. init fills the
 * common title, numbered prompt and progress bar from getIndex() and getTip(). next() validates
 * through checked() before opening the following step, and up() reopens the previous one.
 * Subclasses must call super.init() before they use value0 or unit0.
 */
package com.user.activity.service.risk3;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.FxpgBean;
import com.evmelor.user.R;
import com.ralvoro.BaseAct;

public abstract class SelectBaseAct extends BaseAct {
    public static FxpgBean fxpg0 = new FxpgBean();

    /**
     * Order matters: getIndex() is 1-based, so S[getIndex()] is the next step and S[getIndex() -
     * 2] is the previous one.
     */
    public static Class<?>[] S = new Class[]{
            Select1Act.class,
            Select2Act.class,
            Select3Act.class,
            Select4Act.class,
            Select5Act.class,
            Select6Act.class,
            Select7Act.class,
            Select8Act.class,
            Select9Act.class
    };

    protected TextView unit0;
    protected TextView value0;
    protected TextView tip;
    protected TextView tip0;
    View progressRest;

    public abstract boolean checked();

    public abstract int getIndex();

    public abstract String getTip();

    public String getSubTitle() {
        return "8年糖尿病风险评估";
    }

    @Override
    protected void init() {
        findById(R.id.subTitle).setText(getSubTitle());
        setTitle("风险评估");

        unit0 = findById(R.id.unit0);
        value0 = findById(R.id.value0);
        tip = findById(R.id.tip);
        tip.setText(getIndex() + "." + getTip());
        tip0 = findById(R.id.tip0);
        progressRest = findViewById(R.id.tip1);
        // progress bar: the filled part is weighted by the current step, the rest by the remaining steps
        LinearLayout.LayoutParams progressLabelLayout = (LinearLayout.LayoutParams) tip0.getLayoutParams();
        // For step 3 of 9, the bar is split 3:6 and the label reads "3/9".
        progressLabelLayout.weight = getIndex();
        LinearLayout.LayoutParams progressRestLayout = (LinearLayout.LayoutParams) progressRest.getLayoutParams();
        progressRestLayout.weight = S.length - getIndex();
        tip0.setText(getIndex() + "/" + S.length);
    }

    public void next(View view) {
        if (checked()) {
            startActivity(new Intent(this, S[getIndex()]));
            finish();
        }
    }

    /**
     * up() skips checked(), so going back neither validates nor saves the current input.
     */
    public void up(View view) {
        startActivity(new Intent(this, S[getIndex() - 2]));
        finish();
    }

    private TextView findById(int id) {
        View textView = findViewById(id);
        if (textView != null) {
            return (TextView) textView;
        }
        return null;
    }
}
