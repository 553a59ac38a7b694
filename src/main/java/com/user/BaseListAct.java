/*
 * Base for list screens that pair a ListView with a SwipeRefreshLayout, so their layout must
 * contain swipe_refresh_layout, android list and android empty ids. init titles the screen from
 * the intent's TITLE extra, finds those views and registers this activity as refresh, item-click
 * and touch listener. Subclasses must supply onRefresh and onItemClick. onTouch lets a pull
 * refresh only while the list sits at its top.
 */
package com.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evmelor.user.R;
import com.ralvoro.BaseAct;

public abstract class BaseListAct extends BaseAct implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, View.OnTouchListener {
	protected SwipeRefreshLayout refrashLayout;
	protected ListView listView;
	protected String mTitle;
	private View emptyView;
	@Override
	protected void init() {
		mTitle = getIntent().getStringExtra(IntentArgs.TITLE);
		// A missing or empty title extra leaves the activity's existing title unchanged.
		if (!TextUtils.isEmpty(mTitle)) {
			setTitle(mTitle);
		}
		refrashLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		listView = (ListView) findViewById(android.R.id.list);
		listView.setOnTouchListener(this);
		emptyView = findViewById(android.R.id.empty);
		refrashLayout.setColorSchemeResources(R.color.color1,R.color.color2,R.color.color3,R.color.color4);
		refrashLayout.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	protected void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	/**
	 * The empty view is attached only here, so it never shows before the first load has ended;
	 * both steps are skipped if init has not set the refresh layout.
	 */
	public void end() {
		if (refrashLayout != null) {
			refrashLayout.setRefreshing(false);
			if (emptyView != null) {
				listView.setEmptyView(emptyView);
			}
		}
	}

    @Override
    public boolean onTouch(View v, MotionEvent event){
        // Only move events change the refresh layout's state, and returning false lets the
        // ListView still scroll and click normally.
        if(event.getAction()==MotionEvent.ACTION_MOVE) {
            boolean enable = false;
            // With no child rows the layout is disabled during the move, so an empty list cannot
            // be pulled to refresh.
            if(listView.getChildCount() > 0) {
                // 检查listView是否处于最顶端，如果是, 则让refRefreshLayout可用
                if (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getListPaddingTop()) {
                    enable = true;
                }
            }
            refrashLayout.setEnabled(enable);

        }
        return false;
    }
}
