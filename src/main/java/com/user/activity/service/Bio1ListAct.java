/*
 * Urine-sugar list: GetBloodSugerP loads BioBean rows into initValue, an XAdapter built from
 * R.xml.niaotang draws them, and tapping a row opens NiaotangDetialAct with the bean as "value".
 * The title comes from the "title" extra.
 */
package com.user.activity.service;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bean.BioBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.telbelix.BaseP;
import com.telbelix.service.GetBloodSugerP;
import com.user.BaseListAct;
import com.ralvoro.XAdapter;
import com.ralvoro.adapter.Adapters;

import java.util.ArrayList;

/**
 * 尿糖列表.同血糖
 */
@ContentView(R.layout.act_list)
public class Bio1ListAct extends BaseListAct implements GetBloodSugerP.GetBloodSugerV {
    BaseP<GetBloodSugerP.GetBloodSugerV> mGetbloodsuP;
    XAdapter<BioBean> adapter;

    @Override
    protected void init() {
        super.init();
        setTitle(getIntent().getStringExtra("title"));
        mGetbloodsuP = new GetBloodSugerP().init(this);
        Adapters adapters = Adapters.loadAdapter(this, R.xml.niaotang);
        adapter = new XAdapter<>(this, R.layout.niaotang_item, adapters);
        setAdapter(adapter);
        // First load; onRefresh repeats the same call.
        mGetbloodsuP.start();
    }

    @Override
    public void onRefresh() {
        mGetbloodsuP.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this,NiaotangDetialAct.class);
        intent.putExtra("value",adapter.getItem(position));
        startActivity(intent);
    }

    @Override
    public void initValue(ArrayList<BioBean> listLtem) {
        // Clearing first makes each load replace the rows instead of appending to them.
        adapter.clear();
        adapter.addAll(listLtem);
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getType() {
        // Type code this screen reports through getType; it is the only setting besides the
        // layout, xml and detail screen that differs from the blood-sugar list.
        return "2";
    }
}
