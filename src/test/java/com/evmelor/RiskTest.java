/*
 * Drives the risk assessment screens from the Service tab through to their results. following
 * waits for the next started intent that names a component and builds that activity from it.
 * answer fills each questionnaire step with fixed choices, confirms any save dialog and follows
 * the screens until a result screen appears. The first test takes all sixteen list rows in order,
 * checks each result and the stored assessment type, then opens one row's history; the second goes
 * through the chooser and the hypertension screen to the sport advice.
 */
package com.evmelor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evmelor.user.R;
import com.user.Configs;
import com.user.activity.MainAct;
import com.user.activity.service.FxpgHistoryListAct;
import com.user.activity.service.FxpgResultAct;
import com.user.activity.service.FxpgSportAct;
import com.user.activity.service.HighbloodPressureAct;
import com.user.activity.service.RiskAssessFirstAct;
import com.user.activity.service.RiskAssessmentAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Risk assessment: the list and the chooser, every questionnaire, result, sport, history. */
public class RiskTest extends AppTest {

    /** Whatever screen the app starts next, started in its turn. */
    private static Activity following(Activity from) throws Exception {
        // A one-slot array lets the lambda below hand back the intent it found, since a lambda may
        // only capture effectively final locals.
        Intent[] found = new Intent[1];
        // The predicate accepts only intents with an explicit component, because the class to
        // build is read from that component.
        waitFor("the screen after " + from.getClass().getName(), () -> (found[0] = take(i -> i.getComponent() != null)) != null);
        Class<? extends Activity> cls = Class.forName(found[0].getComponent().getClassName()).asSubclass(Activity.class);
        // The activity is built with the found intent itself, so its extras reach the new screen,
        // and setup runs it up to resumed.
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }

    /** Answers each step (first choice, 60 in each field) and goes on until the result shows. */
    private static FxpgResultAct answer(Activity step) throws Exception {
        // At most sixteen steps are walked; a questionnaire that never reaches the result ends in
        // the AssertionError below.
        for (int n = 0; n < 16; n++) {
            // Each RadioGroup gets its first child checked, which assumes that child is a
            // RadioButton; visible plain checkboxes end with only check0 ticked and the rest
            // cleared; every text field gets 60.
            for (View v : all(step.getWindow().getDecorView()))
                if (v instanceof RadioGroup && ((RadioGroup) v).getChildCount() > 0)
                    ((RadioButton) ((RadioGroup) v).getChildAt(0)).setChecked(true);
                else if (v instanceof CheckBox && v.getVisibility() == View.VISIBLE && !(v instanceof RadioButton))
                    ((CheckBox) v).setChecked(v.getId() == R.id.check0);
                else if (v instanceof EditText)
                    ((EditText) v).setText("60");
            // Clearing the dialog record first means a dialog found below was opened by this
            // click, not left over from an earlier step.
            ShadowDialog.reset();
            step.findViewById(R.id.toNext).performClick();
            Dialog save = ShadowDialog.getLatestDialog();
            // When a dialog opens, its 是 button is clicked to confirm; with no dialog the step
            // just moves on.
            if (save != null)
                for (View v : all(save.getWindow().getDecorView()))
                    if (v instanceof Button && "是".equals(((Button) v).getText().toString()))
                        v.performClick();
            step = following(step);
            if (step instanceof FxpgResultAct)
                return (FxpgResultAct) step;
        }
        throw new AssertionError("no result");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void everyAssessmentOfTheListGivesItsResultAndHistory() throws Exception {
        String userNo = loggedIn("13800000090", "secret90");
        MainAct main = start(MainAct.class);
        waitFor("the member", () -> Configs.getMember() != null);
        tab(main, 1).findViewById(R.id.b16).performClick();
        RiskAssessmentAct list = next(main, RiskAssessmentAct.class);
        ListView rows = (ListView) list.findViewById(android.R.id.list);
        // The loop relies on this count matching the names in RiskAssessmentAct.ts, which are read
        // by position.
        assertEquals(16, rows.getAdapter().getCount());
        for (int position = 0; position < 16; position++) {
            // getView with a null convertView builds a fresh row for this position, so the click
            // reaches that row's own listener.
            rows.getAdapter().getView(position, null, rows).findViewById(R.id.risk_lvl).performClick();
            FxpgResultAct result = answer(following(list));
            String name = RiskAssessmentAct.ts[position];
            // The meal text is filled in after the screen opens, hence the wait before the risk
            // text is checked.
            waitFor("the meals", () -> text(result, R.id.eat).startsWith("早餐："));
            assertTrue(name + " gave " + text(result, R.id.risk), text(result, R.id.risk).endsWith("%"));
            // Stored assessments are read by position, so this holds only if each questionnaire
            // adds exactly one record, in list order.
            assertEquals(name, backend.store().where("assessments", "userNo", userNo).get(position).get("riskEvaluationType").getAsString());
        }
        // Row 3's type was assessed once in the loop, so its history is expected to hold one
        // entry.
        rows.getAdapter().getView(3, null, rows).findViewById(R.id.risk_history).performClick();
        FxpgHistoryListAct history = next(list, FxpgHistoryListAct.class);
        ListView done = (ListView) history.findViewById(android.R.id.list);
        waitFor("the history", () -> done.getAdapter().getCount() == 1);
        assertEquals("1年高血压风险评估", ((TextView) done.getAdapter().getView(0, null, done).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void chooserLeadsToAQuestionnaireWhoseResultGivesSportAdvice() throws Exception {
        loggedIn("13800000091", "secret91");
        MainAct main = start(MainAct.class);
        waitFor("the member", () -> Configs.getMember() != null);
        tab(main, 1).findViewById(R.id.b15).performClick();
        RiskAssessFirstAct chooser = next(main, RiskAssessFirstAct.class);
        chooser.findViewById(R.id.gaoxue).performClick();
        HighbloodPressureAct hypertension = next(chooser, HighbloodPressureAct.class);
        hypertension.findViewById(R.id.title2).performClick();
        FxpgResultAct result = answer(following(hypertension));
        // The result screen receives the assessment as a serialized FxpgResult in its result
        // extra.
        assertEquals("4年高血压风险评估", ((com.bean.FxpgResult) result.getIntent().getSerializableExtra("result")).riskEvaluationType);
        result.findViewById(R.id.sport).performClick();
        FxpgSportAct sport = next(result, FxpgSportAct.class);
        assertEquals("300千卡", text(sport, R.id.kaluli));
        assertEquals(3, ((android.widget.GridView) sport.findViewById(R.id.list)).getAdapter().getCount());
    }
}
