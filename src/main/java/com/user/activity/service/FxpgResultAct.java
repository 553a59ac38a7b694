package com.user.activity.service;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bean.ChangRequestBean;
import com.bean.FxpgBean;
import com.bean.FxpgResult;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.BaseAct;
import com.telbelix.BaseP;
import com.telbelix.service.GetMealsP;
import com.user.Configs;

/**
 * The result of a risk assessment (extra "result", the assessment's name in "flag"; the answers
 * in the static fxpg, set by the last step): the risk with its level, against the lowest risk of
 * peers and after intervention, the advice; the meals for the member (C240) and the sport advice.
 */
@ContentView(R.layout.act_fxpg_result)
public class FxpgResultAct extends BaseAct implements GetMealsP.GetMealsPV {
    public static FxpgBean fxpg;
    @ViewInject(R.id.subTitle)
    TextView subTitle;
    @ViewInject(R.id.risk)
    TextView risk;
    @ViewInject(R.id.riskLvl)
    TextView riskLvl;
    @ViewInject(R.id.risk_lvl)
    TextView peers;
    @ViewInject(R.id.risk_lvl1)
    TextView intervene;
    @ViewInject(R.id.explicit_address)
    TextView explain;
    @ViewInject(R.id.suggest)
    TextView suggest;
    @ViewInject(R.id.eat)
    TextView meals;
    FxpgResult result;
    BaseP<GetMealsP.GetMealsPV> mGetMealsP;

    @Override
    protected void init() {
        setTitle("评估结果");
        result = (FxpgResult) getIntent().getSerializableExtra("result");
        subTitle.setText(getIntent().getStringExtra("flag"));
        risk.setText(result.risk);
        riskLvl.setText(result.riskEvaluation);
        peers.setText(result.lowestRiskOfPeers);
        intervene.setText(result.lowestRiskOfIntervene);
        explain.setText(result.explain);
        suggest.setText(result.suggestion);
        mGetMealsP = new GetMealsP().init(this);
        mGetMealsP.start();
    }

    @OnClick(R.id.sport)
    public void onSport(View v) {
        Intent intent = new Intent(this, FxpgSportAct.class);
        intent.putExtra("result", result);
        startActivity(intent);
    }

    @Override
    public ChangRequestBean getBean() {
        ChangRequestBean bean = new ChangRequestBean();
        bean.userNo = Configs.getMemberNo();
        if (fxpg != null) {
            bean.age = fxpg.age;
            bean.height = fxpg.height;
            bean.weight = fxpg.weight;
            bean.occupation = fxpg.occupation;
        }
        return bean;
    }

    @Override
    public String getType() {
        return result.riskEvaluationType;
    }

    @Override
    public void initValue(FxpgResult m) {
        meals.setText("早餐：" + m.breakfastFoodName + "\n午餐：" + m.lunchFoodName + "\n晚餐：" + m.dinnerFoodName);
    }

    @Override
    public void fail() {
        meals.setText("");
    }
}
