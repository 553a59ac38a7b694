/*
 * Shared base for the questionnaire steps. The static fxpg0 bean carries answers from one step
 * activity to the next. S and S1 list the steps in order for the two evaluation types, and
 * getIndex, counted from 1, locates each step in them. init reads the evaluation type, sets the
 * titles, looks up the common views and sizes a progress bar. Subclasses call super.init first
 * because their init uses value0 and unit0. next and up start the neighbouring step and finish the
 * current one.
 */
package com.user.activity.service.risk7;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.FxpgBean;
import com.evmelor.user.R;
import com.ralvoro.BaseAct;
import com.ralvoro.FormatUtils;

// 基类
public abstract class SelectBaseAct extends BaseAct {
    /**
     * Static and never reset here, so each step's init prefills from whatever answers are already
     * stored.
     */
    public static FxpgBean fxpg0 = new FxpgBean();
    /**
     * S is the six-step list used when flag() is true; S1 is the eight-step list. A step's
     * position is getIndex() - 1.
     */
    public static Class<?>[] S = { Select1Act.class, Select2Act.class, Select3Act.class, Select4Act.class,
            Select5Act.class, Select8Act.class };
    public static Class<?>[] S1 = { Select1Act.class, Select2Act.class, Select3Act.class, Select4Act.class,
            Select5Act.class, Select6Act.class, Select7Act.class, Select8Act.class };
    protected TextView unit0;
    protected TextView value0;
    protected TextView tip0;
    View tip1;
    protected TextView tip;

    @Override
    protected void init() {
        Intent intent = getIntent();
        // -1 means the extra is absent, so the evaluation type chosen on an earlier screen is
        // kept.
        int type = intent.getIntExtra("type", -1);
        if (type != -1) {
            fxpg0.evaluationType = String.valueOf(type);
        }
        findById(R.id.subTitle).setText(getSubTitle());
        setTitle("风险评估");
        unit0 = findById(R.id.unit0);
        value0 = findById(R.id.value0);
        tip = findById(R.id.tip);
        tip.setText(getIndex() + "." + getTip());
        tip0 = findById(R.id.tip0);

        tip1 = findViewById(R.id.tip1);

        // Progress is shown by layout weights. For example, step 3 in the short flow gives tip0
        // weight 3, tip1 weight 3 and the text "3/6". In the long flow it gives 3, 5 and "3/8".
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) tip0.getLayoutParams();
        llp.weight = getIndex();
        llp = (LinearLayout.LayoutParams) tip1.getLayoutParams();
        llp.weight = (flag() ? S.length : S1.length) - getIndex();
        tip0.setText(getIndex() + "/" + (flag() ? S.length : S1.length));
    }

    public void next(View v) {
        if (checked()) {
            // getIndex is 1-based, so S[getIndex()] is the following step. For example, step 2
            // opens S[2], Select3Act.
            Intent it = new Intent(this, flag() ? S[getIndex()] : S1[getIndex()]);
            startActivity(it);
            finish();
        }
    }

    public abstract boolean checked();

    public abstract int getIndex();

    public abstract String getTip();

    public void up(View v) {
        // getIndex() - 2 is the previous step. For example, step 3 opens S[1], Select2Act.
        Intent it = new Intent(this, flag() ? S[getIndex() - 2] : S1[getIndex() - 2]);
        startActivity(it);
        finish();
    }

    public String getSubTitle() {
        // Uses the same test as flag(), so the short flow gets the first title.
        return FormatUtils.toInteger(fxpg0.evaluationType, 1) == 1 ? "5年房颤卒中风险评估" : "5年房颤卒中及死亡风险评估";
    }

    /**
     * Returns null when the layout has no view with this id.
     */
    private TextView findById(int id) {
        View findViewById = findViewById(id);
        if (findViewById != null) {
            return (TextView) findViewById;
        }
        return null;
    }

    /**
     * True selects the six-step list S; false selects the eight-step list S1.
     */
    protected boolean flag() {
        return FormatUtils.toInteger(fxpg0.evaluationType, 1) == 1;
    }
}
