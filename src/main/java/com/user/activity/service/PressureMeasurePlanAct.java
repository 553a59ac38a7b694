/*
 * Shows a blood pressure measuring plan and lets the user switch each archive entry in the plan on
 * or off. init creates three presenters bound to this activity and starts PressureMeasureP. Its
 * result comes back through initValue, which fills the target ranges and the list and decides the
 * options menu. Ticking a row goes through doit: it records the row in value and starts
 * OpenPressureP or CloseP. Those presenters read value, advid and the period back through the
 * getters below, and report back through toNext or fail.
 */
package com.user.activity.service;

import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bean.DoctorAskBean;
import com.bean.DoctorRrchiveBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telbelix.BaseP;
import com.telbelix.service.CloseP;
import com.telbelix.service.OpenPressureP;
import com.telbelix.service.PressureMeasureP;
import com.user.BaseListAct;
import com.user.Configs;
import com.ralvoro.FormatUtils;
import com.ralvoro.XAdapter;
import com.ralvoro.adapter.Adapters;

/**
 * 测压计划
 */
@ContentView(R.layout.act_pressuremeasure__plan)
public class PressureMeasurePlanAct extends BaseListAct implements PressureMeasureP.PressureMeasureV, Adapters.CheckedChanged, CloseP.CloseV, OpenPressureP.OpenPressureV {
    XAdapter<DoctorRrchiveBean> adapter;
    @ViewInject(R.id.shr)
    TextView shr;
    @ViewInject(R.id.dia)
    TextView dia;
    @ViewInject(R.id.jiangyamubiao)
    View v;
    BaseP<CloseP.CloseV> mCloseP;
    BaseP<OpenPressureP.OpenPressureV> mOpenPressureP;
    BaseP<PressureMeasureP.PressureMeasureV> mgetpressp;
    DoctorRrchiveBean value;
    String id;
    /**
     * Menu mode: -1 means no menu, 0 means R.menu.menu_plan and 1 means R.menu.menu_plan_show. It
     * is set in initValue.
     */
    private int status = -1;
    /**
     * Advice id from the last plan load. getAdviceId returns it.
     */
    String advid;

    @Override
    protected void init() {
        super.init();
        setTitle("测压计划");

        mCloseP = new CloseP().init(this);
        mOpenPressureP = new OpenPressureP().init(this);

        mgetpressp = new PressureMeasureP().init(this);
        // Loads the plan. onRefresh repeats the same request.
        mgetpressp.start();

        Adapters adapters = Adapters.loadAdapter(this, R.xml.pressure_measure);
        adapters.setCheckedChanged(this).addCheckedChangedViewId(R.id.check);
        adapter = new XAdapter<>(this, R.layout.pressure_measure_item, adapters);
        setAdapter(adapter);
        listView.setDividerHeight(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    public void onRefresh() {
        mgetpressp.start();
    }

    @Override
    public void initValue(DoctorAskBean bean) {
        // A null plan changes nothing, so the target view stays in its layout state and the
        // previous list stays.
        if (bean == null) {
            return;
        }
        advid = bean.getAdviceId();
        id = bean.getPeriod();

        v.setVisibility(View.VISIBLE);

        // Values are stored in mmHg. For kPa each bound is parsed as an int and divided by 7.5, so
        // 120 becomes 16. A non-numeric bound makes Integer.parseInt throw.
        if (Configs.isKpa()) {
            shr.setText(
                    FormatUtils.formatDouble("###.#", (Integer.parseInt(bean.getShrBottom())) / 7.5) + "-" +
                            FormatUtils.formatDouble("###.#", (Integer.parseInt(bean.getShrTop())) / 7.5) + " kPa"
            );
        } else {
            shr.setText(bean.getShrBottom() + "--" + bean.getShrTop() + " mmHg");
        }

        if (Configs.isKpa()) {
            dia.setText(
                    FormatUtils.formatDouble("###.#", (Integer.parseInt(bean.getDiaBottom())) / 7.5) + "-" +
                            FormatUtils.formatDouble("###.#", (Integer.parseInt(bean.getDiaTop())) / 7.5) + " kPa"
            );
        } else {
            dia.setText(bean.getDiaBottom() + "--" + bean.getDiaTop() + " mmHg");
        }


        adapter.clear();
        adapter.add(bean.getArchive());
        adapter.notifyDataSetChanged();
        status = "1".equals(bean.getStatus()) ? 1 : 0;
        // An empty archive list hides the menu, whatever status the plan has.
        if (adapter.isEmpty()) status = -1;
        // invalidateOptionsMenu makes the system call onCreateOptionsMenu again, which reads the
        // new status.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (status != -1) {
            menu.clear();
            getMenuInflater().inflate(status == 1 ? R.menu.menu_plan_show : R.menu.menu_plan, menu);
            return true;
        }
        // Returning false while status is -1 leaves the menu hidden.
        return false;
    }

    @Override
    public void doit(int position, Object item, boolean ischeck) {
        value = (DoctorRrchiveBean) item;
        // Only a change in state starts a request. An item marked "0" that gets ticked is opened.
        // Any other item that gets unticked is closed. All other combinations do nothing.
        if ("0".equals(value.isChecked())) {
            if (ischeck) mOpenPressureP.start();
        } else if (!ischeck) {
            mCloseP.start();
        }
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public String getAdviceId() {
        return advid;
    }

    @Override
    public String getJssid() {
        // This reads the row chosen in the last doit call.
        return value.getJssid();
    }

    @Override
    public void toNext(String jssid) {
        // A successful request stores the returned jssid on the row and then redraws the list.
        value.setJssid(jssid);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void fail() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getPeriodUnit() {
        return id;
    }
}
