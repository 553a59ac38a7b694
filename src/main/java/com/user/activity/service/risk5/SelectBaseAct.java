/*
 * Base screen for the ten-step flow. Every step writes its answers into the static fxpg0, which
 * stays alive across screens. init builds the header and a progress row from the step number and
 * S.length. next validates with checked() and then opens the following class in S. up opens the
 * previous one, and both finish the current screen.
 */
package com.user.activity.service.risk5;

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

        // With ten entries in S, step 4 gives tip0 weight 4 and tip1 weight 6, and this label
        // reads 4/10.
        tip0.setText(getIndex() + "/" + S.length);
    }

    public abstract int getIndex();

    public abstract String getTip();

    public abstract boolean checked();

    public String getSubTitle() {
        // Select10Act also sends this text to the result screen as its flag.
        return "10年冠心病风险评估";
    }

    protected TextView tip;
    protected TextView unit0;
    protected TextView value0;

    protected TextView tip0;
    View tip1;

    public void next(View view) {

        // Step 10 overrides next, so from this method S[getIndex()] only runs for steps 1 to 9 and
        // reads S[1] to S[9].
        if (checked()) {
            Intent intent = new Intent(this, S[getIndex()]);
            startActivity(intent);
            finish();
        }
    }

    public void up(View view) {
        // Step 2 opens S[0], which is step 1.
        Intent intent = new Intent(this, S[getIndex() - 2]);
        startActivity(intent);
        finish();
    }

    /**
     * Returns null when the id is absent, and callers such as init use the result without a null
     * check.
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
    };
}
