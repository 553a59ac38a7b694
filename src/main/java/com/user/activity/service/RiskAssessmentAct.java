/*
 * Shows a fixed menu of sixteen risk assessments, each row pairing an icon from resId with a title
 * from ts at the same index and offering two buttons. The holder built in getTag remembers its row
 * position and routes taps to one of two methods. riskLvl replaces the static FxpgBean of the
 * matching assessment package and opens that package's Select1Act. riskHistory opens
 * FxpgHistoryListAct for that assessment. Array order, list position and the switch cases must
 * stay aligned.
 */
package com.user.activity.service;

import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bean.FxpgBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.user.BaseListAct;
import com.user.activity.service.risk.Select1Act;
import com.user.activity.service.risk.SelectBaseAct;
import com.ralvoro.XAdapter;

@ContentView(R.layout.act_list)
public class RiskAssessmentAct extends BaseListAct
        implements XAdapter.XFactory<Pair<Integer, String>>{
    public XAdapter<Pair<Integer,String>> adapter;
    /**
     * Titles indexed by list position. The same index picks the icon in resId, the branch in
     * riskLvl, and the title and tag sent by riskHistory, so an entry cannot be moved or inserted
     * here alone.
     */
    public static String[] ts={"10年缺血性心血管风险评估","10年脑卒中首发风险评估",
            "8年糖尿病风险评估","1年高血压风险评估","2年高血压风险评估","4年高血压风险评估",
            "2年冠心病风险评估","10年冠心病风险评估",
            "10年心梗风险评估","2年再发心梗风险评估",
            "5年房颤风卒中险评估","5年房颤卒中及死亡风险评估",
            "4年跛行风险评估","10年房颤风险评估",
            "4年心衰风险评估","10年房颤心衰风险评估"};


    int[] resId={
            R.drawable.icon_risk_list_cardiovascular,R.drawable.icon_risk_list_stroke,
            R.drawable.icon_risk_list_diabetes,R.drawable.icon_risk_list_hypertension_1y,
            R.drawable.icon_risk_list_hypertension_2y,R.drawable.icon_risk_list_hypertension_4y,
            R.drawable.icon_risk_list_chd_2y,R.drawable.icon_risk_list_chd_10y,
            R.drawable.icon_risk_list_mi,R.drawable.icon_risk_list_mi_2y,
            R.drawable.icon_risk_list_atrialfibrillation_5y,R.drawable.icon_risk_list_atrialfibrillation_die,
            R.drawable.icon_risk_list_limp,R.drawable.icon_risk_list_atrialfibrillation,
            R.drawable.icon_risk_list_dhf,R.drawable.icon_risk_list_dhf_10y
    };
    /**
     * Adds one Pair per assessment, with the icon resource as first and the title as second, which
     * the holder's init reads back. The loop bound comes from resId, so ts needs at least as many
     * entries or indexing throws ArrayIndexOutOfBoundsException.
     */
    void initAdapter(){
        for(int i=0; i<resId.length; i++){
            adapter.add(Pair.create(resId[i],ts[i]));
        }
    }

    /**
     * Passes the title and the list position as the integer tag, so the history screen gets the
     * same index used for this menu.
     */
    protected void riskHistory(int position){
        Intent intent = new Intent(this,FxpgHistoryListAct.class);
        intent.putExtra("title",ts[position]);
        intent.putExtra("tag",position);
        startActivity(intent);
    }

    /**
     * Each branch puts a new FxpgBean into fxpg0 of that assessment's own SelectBaseAct before
     * starting its Select1Act. A position outside 0 to 15 matches no case, so nothing starts.
     */
    protected void riskLvl(int position){
        switch(position){
        case 0://10年缺血性心血管
            SelectBaseAct.fxpg0=new FxpgBean();
            startActivity(new Intent(this, Select1Act.class));
            break;
        case 1://卒中
            com.user.activity.service.risk1.SelectBaseAct.fxpg0=new FxpgBean();
            startActivity(new Intent(this, com.user.activity.service.risk1.Select1Act.class));
            break;
        case 2://糖尿病
            com.user.activity.service.risk3.SelectBaseAct.fxpg0=new FxpgBean();
            startActivity(new Intent(this, com.user.activity.service.risk3.Select1Act.class));
            break;
        case 3://高血压1
        case 4://高血压2
        case 5://高血压4
            com.user.activity.service.risk2.SelectBaseAct.fxpg0=new FxpgBean();
            Intent intent=new Intent(this, com.user.activity.service.risk2.Select1Act.class);
            // Maps positions 3, 4 and 5 to types 1, 2 and 4, the year spans in their titles. 3-2
            // gives 1 and 4-2 gives 2, while 5-2 gives 3, which the ternary turns into 4.
            intent.putExtra("type", position-2==3?4:position-2);
            startActivity(intent);
            break;
        case 6://冠心病2
            com.user.activity.service.risk4.SelectBaseAct.fxpg0=new FxpgBean();
            startActivity(new Intent(this, com.user.activity.service.risk4.Select1Act.class));
            break;
        case 7://冠心病10
            com.user.activity.service.risk5.SelectBaseAct.fxpg0=new FxpgBean();
            startActivity(new Intent(this, com.user.activity.service.risk5.Select1Act.class));
            break;
        case 8://心梗10
        case 9://再发心梗2
            com.user.activity.service.risk6.SelectBaseAct.fxpg0=new FxpgBean();
            Intent intent6=new Intent(this, com.user.activity.service.risk6.Select1Act.class);
            // Positions 8 and 9 give types 1 and 2, the only value separating the two assessments
            // that share the risk6 screens.
            intent6.putExtra("type", position-7);
            startActivity(intent6);
            break;
        case 10://房颤卒中5
        case 11://房颤卒中及死亡5
            com.user.activity.service.risk7.SelectBaseAct.fxpg0=new FxpgBean();
            Intent intent7=new Intent(this, com.user.activity.service.risk7.Select1Act.class);
            // Positions 10 and 11 likewise give types 1 and 2 for the risk7 screens.
            intent7.putExtra("type", position-9);
            startActivity(intent7);
            break;
        case 12://跛行
            com.user.activity.service.risk8.SelectBaseAct.fxpg0=new FxpgBean();
            startActivity(new Intent(this, com.user.activity.service.risk8.Select1Act.class));
            break;
        case 13://房颤风险评估
            com.user.activity.service.risk9.SelectBaseAct.fxpg0=new FxpgBean();
            startActivity(new Intent(this, com.user.activity.service.risk9.Select1Act.class));
            break;
            //心衰风险评估
        case 14:
            com.user.activity.service.riska.SelectBaseAct.fxpg0=new FxpgBean();
            startActivity(new Intent(this, com.user.activity.service.riska.Select1Act.class));
            break;
            //10年房颤心衰风险评估
        case 15:
            com.user.activity.service.riskb.SelectBaseAct.fxpg0=new FxpgBean();
            startActivity(new Intent(this, com.user.activity.service.riskb.Select1Act.class));
            break;
        }

    }

    @Override
    protected void init() {
        super.init();
        setTitle("风险评估");
        adapter=new XAdapter<>(this, R.layout.item_risk, this);
        initAdapter();
        setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        end();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public XAdapter.XHolder<Pair<Integer, String>> getTag(View v) {
        // The holder keeps the position from its latest init call, so its buttons act on the row
        // it currently shows.
        return new XAdapter.XHolder<Pair<Integer, String>>(){
            @ViewInject(R.id.icon)
            ImageView icon;
            @ViewInject(R.id.title)
            TextView title;
            @ViewInject(R.id.risk_lvl)
            TextView risk_lvl;
            @ViewInject(R.id.risk_history)
            TextView risk_history;
            int position;

            // One handler serves both buttons: the risk_lvl id starts an assessment, and any other
            // id, here only risk_history, opens the history.
            @OnClick({R.id.risk_lvl, R.id.risk_history})
            public void onclicks(View v){
                if(R.id.risk_lvl==v.getId())
                    riskLvl(position);
                else
                    riskHistory(position);
            }

            @Override
            public void init(Pair<Integer, String> data, int position) {
                icon.setImageResource(data.first);
                title.setText(data.second);
                this.position=position;
            }
        };
    }



}
