/*
 * Shared base for the seven questionnaire screens. Each subclass supplies its position, prompt and
 * validation, while this class builds the header and progress bar and moves between screens
 * through the ordered class table S. Every screen reads and writes one static FxpgBean, so answers
 * survive as each screen finishes and the next one starts.
 */
package com.user.activity.service.risk2;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.FxpgBean;
import com.evmelor.user.R;
import com.ralvoro.BaseAct;
import com.ralvoro.FormatUtils;

public abstract class SelectBaseAct extends BaseAct {

    @Override protected void init() {


        // A type extra, when present, overrides fxpg0.type. The value -1 means the extra is absent
        // and keeps the earlier type.
        int type = getIntent().getIntExtra("type", -1);
        System.out.println(type + "===========");
        if (type != -1)
            fxpg0.type = String.valueOf(type);

        ((TextView) findById(R.id.subTitle)).setText(getSubTitle());

        setTitle("风险评估");
        unit0 = findById(R.id.unit0);
        value0 = findById(R.id.value0);

        tip = findById(R.id.tip);
        tip.setText(getIndex() + "." + getTip());

        tip0 = findById(R.id.tip0);
        // The progress bar is split by layout weight. On step 3 of 7, tip0 gets weight 3 and tip1
        // gets weight 4.
        tip1 = findViewById(R.id.tip1);

        ((LinearLayout.LayoutParams) tip0.getLayoutParams()).weight = getIndex();
        ((LinearLayout.LayoutParams) tip1.getLayoutParams()).weight = S.length - getIndex();

        tip0.setText(getIndex() + "/" + S.length);
    }

    public void next(View v) {
        if (checked()) {
            // Indices are 1-based, so S[getIndex()] is the following screen. Step 3 opens S[3],
            // Select4Act, and up opens S[1], Select2Act.
            startActivity(new Intent(this, S[getIndex()]));
            finish();
        }
    }

    public abstract boolean checked();

    public void up(View v) {
        startActivity(new Intent(this, S[getIndex() - 2]));
        finish();
    }

    public String getSubTitle() {
        int type = FormatUtils.toInteger(fxpg0.type, 1);
        System.out.println(type + "-------");
        return type + "年高血压风险评估";
    }

    public abstract int getIndex();

    public abstract String getTip();


    private TextView findById(int id) {
        View view = findViewById(id);
        if (view != null)
            return (TextView) view;
        return null;
    }

    protected TextView tip, tip0, unit0, value0;

    View tip1;

    public static FxpgBean fxpg0 = new FxpgBean();
    public static Class<?>[] S = new Class<?>[]{Select1Act.class, Select2Act.class,
            Select3Act.class, Select4Act.class, Select5Act.class, Select6Act.class, Select7Act.class};

}
