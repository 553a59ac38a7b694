/*
 * Bare list screen on the shared act_list layout: it runs only the base setup, and pull-to-refresh
 * and row taps do nothing.
 */
package com.user.activity.service;

import android.view.View;
import android.widget.AdapterView;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.user.BaseListAct;

@ContentView(R.layout.act_list)
public class AddData1Act extends BaseListAct {
    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
