/*
 * Base screen for one step of a stepped questionnaire. Answers collect in the static fxpg0 bean,
 * which every subclass shares and which outlives each finished screen. Subclasses supply a 1-based
 * step number, a prompt and a checked() validator. init fills the header and progress row, next
 * advances only when checked() passes, and up steps back, each opening a class from S and
 * finishing this screen.
 */
package com.user.activity.service.risk4;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.FxpgBean;
import com.evmelor.user.R;
import com.ralvoro.BaseAct;

public abstract class SelectBaseAct extends BaseAct {

    public static FxpgBean fxpg0 = new FxpgBean();

    protected void init() {
        findById(R.id.subTitle).setText(getSubTitle());
        setTitle("风险评估");
        unit0 = findById(R.id.unit0);
        value0 = findById(R.id.value0);
        tip = findById(R.id.tip);
        tip.setText(getIndex() + "." + getTip());

        tip0 = findById(R.id.tip0);
        tip1 = findViewById(R.id.tip1);

        ((LinearLayout.LayoutParams) tip0.getLayoutParams()).weight = getIndex();
        ((LinearLayout.LayoutParams) tip1.getLayoutParams()).weight = S.length - getIndex();

        // The weights set above split the progress row. At step 3 of the eleven entries in S, tip0
        // gets weight 3, tip1 gets weight 8, and this label reads 3/11.
        tip0.setText(getIndex() + "/" + S.length);
    }

    public abstract int getIndex();

    public abstract String getTip();

    public abstract boolean checked();

    public String getSubTitle() {
        return "2年冠心病风险评估";
    }

    protected TextView tip;
    protected TextView unit0;
    protected TextView value0;

    protected TextView tip0;
    View tip1;

    public void next(View view) {

        if (checked()) {
            // Step numbers start at 1, so S[getIndex()] is the next step's class; step 3 opens
            // S[3], the fourth entry.
            Intent intent = new Intent(this, S[getIndex()]);
            startActivity(intent);
            finish();
        }
    }

    public void up(View view) {
        // Two below the step number is the previous step's slot: step 3 opens S[1], the second
        // entry.
        Intent intent = new Intent(this, S[getIndex() - 2]);
        startActivity(intent);
        finish();
    }

    /**
     * Returns null when the id is absent; a view that is not a TextView makes the cast throw.
     */
    private TextView findById(int id) {
        View view = findViewById(id);
        if (view != null) {
            return (TextView) view;
        }
        return null;
    }

    public static Class<?>[] S = {
            Select1Act.class, Select2Act.class,
            Select3Act.class, Select4Act.class,
            Select5Act.class, Select6Act.class,
            Select7Act.class, Select8Act.class,
            Select9Act.class, Select10Act.class,
            Select11Act.class,
    };
}
