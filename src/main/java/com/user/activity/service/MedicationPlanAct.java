/*
 * Lists a medication plan and lets the user switch each drug on or off. PressureMeasureP loads the
 * plan into initValue, which replaces the rows and sets status for the menu. Checkbox changes
 * arrive in doit, which starts OpenMelP or CloseP, and those presenters read the chosen row back
 * through getValue, getJssid and getAdviceId. onRefresh reloads through the same loading
 * presenter.
 */
package com.user.activity.service;

import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;

import com.bean.DoctorAskBean;
import com.bean.DoctorMedlistBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.telbelix.BaseP;
import com.telbelix.service.CloseP;
import com.telbelix.service.OpenMelP;
import com.telbelix.service.PressureMeasureP;
import com.user.BaseListAct;
import com.ralvoro.XAdapter;
import com.ralvoro.adapter.Adapters;

@ContentView(R.layout.act_list)
public class MedicationPlanAct extends BaseListAct
        implements PressureMeasureP.PressureMeasureV, Adapters.CheckedChanged, CloseP.CloseV, OpenMelP.OpenMelV {
    XAdapter<DoctorMedlistBean> adapter;
    BaseP<PressureMeasureP.PressureMeasureV> mgetpressp;
    BaseP<OpenMelP.OpenMelV> mOpenPressureP;
    BaseP<CloseP.CloseV> mCloseP;
    DoctorMedlistBean value;
    private String advid;
    /**
     * Menu state: -1 shows no plan menu, 0 inflates menu_plan and 1 inflates menu_plan_show.
     */
    int status = -1;

    @Override
    protected void init() {
        super.init();
        setTitle("用药计划");
        mCloseP = new CloseP().init(this);
        mOpenPressureP = new OpenMelP().init(this);
        mgetpressp = new PressureMeasureP().init(this);
        mgetpressp.start();
        Adapters as = Adapters.loadAdapter(this, R.xml.medication_plan);
        as.setCheckedChanged(this).addCheckedChangedViewId(R.id.check);
        adapter = new XAdapter<DoctorMedlistBean>(this, R.layout.medication_plan_item, as);
        setAdapter(adapter);
        listView.setDividerHeight(0);
    }

    @Override
    public void onRefresh() {
        mgetpressp.start();
    }

    @Override
    public void initValue(DoctorAskBean value) {
        advid = value.getAdviceId();
        adapter.clear();
        adapter.addAll(value.getMedlist());
        adapter.notifyDataSetChanged();
        // Any status other than "1" maps to 0, and an empty plan forces -1 whatever the server
        // sent; invalidateOptionsMenu then rebuilds the menu from this value.
        status = "1".equals(value.getStatus()) ? 1 : 0;
        if (adapter.isEmpty()) {
            status = -1;
        }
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
        // Returning false while status is -1 keeps the options menu from being shown.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void doit(int postion, Object value, boolean checked) {
        this.value = (DoctorMedlistBean) value;
        // A change is acted on only when it differs from the row's stored state. An unchecked row
        // ("0") that gets checked is opened, and any other row that gets unchecked is closed.
        if ("0".equals(this.value.isChecked())) {
            if (checked)
                mOpenPressureP.start();
        } else {
            if (!checked)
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
        // Reads the row stored by doit, so it is only meaningful after a checkbox change.
        return value.getJssid();
    }


    @Override
    public void toNext(String value) {
        this.value.setJssid(value);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void fail() {
        // Redraws the rows from their bean data after a failed request.
        adapter.notifyDataSetChanged();
    }
}
