/*
 * Shows a pull-to-refresh list of heart-rate alert records for the current member, each row with
 * its heart rate and time. update() first fills the adapter from the "EcgWarm" cache, then starts
 * a request with arguments 0 and 100 and keeps its id in what. handle() matches that id and, on a
 * reply with arg1 0 and a non-null list, replaces the adapter contents and the cache. Row taps do
 * nothing.
 */
package com.evmelor.ecg;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.EcgWarmBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evmelor.BaseFra;
import com.evmelor.Configs;
import com.evmelor.user.R;
import com.ralvoro.ObjectCache;
import com.ralvoro.XBaseAdapter;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.net.Task;

import java.util.ArrayList;

@ContentView(R.layout.layout_list_view)
public class EcgWarmFra extends BaseFra  implements XBaseAdapter.XFactory<EcgWarmBean>,
        PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener{

    XBaseAdapter<EcgWarmBean> adapter;
    /**
     * Id of the latest alert request; a newer request overwrites it, so only its reply is applied.
     */
    int what;

    @ViewInject(R.id.list)
    PullToRefreshListView listView;

    @Override
    protected void handle(Message msg) {
        if (what == msg.what) {
            listView.onRefreshComplete();
            // Failed replies or a null list leave the current rows and the cache unchanged.
            if (msg.arg1 == 0) {
                @SuppressWarnings("unchecked")
                ArrayList<EcgWarmBean> list = (ArrayList<EcgWarmBean>) msg.obj;
                if (list != null) {
                    adapter.clear();
                    adapter.addAll(list);
                    ObjectCache.create().put("EcgWarm",
                            Configs.getMemberNo(), list);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (msg.what == R.layout.act_main) {
            update();
        }
    }

    @Override
    protected void init(View fragmentView) {
        adapter = new XBaseAdapter<EcgWarmBean>(getActivity(),
                R.layout.item_warm_ecg, this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        listView.getRefreshableView().setDivider(null);
        listView.getRefreshableView().setDividerHeight(8);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout,
                null);
        ((TextView) v.findViewById(android.R.id.empty))
                .setText("当前暂无心率告警数据");
        listView.setEmptyView(v);
        update();
    }

    @Override
    public XBaseAdapter.XHolder<EcgWarmBean> getTag(View v) {
        return new XBaseAdapter.XHolder<EcgWarmBean>() {

            @ViewInject(R.id.heart)
            TextView heart;
            @ViewInject(R.id.time)
            TextView time;

            @Override
            public void init(EcgWarmBean t, int position) {
                heart.setText(t.heartRate);
                time.setText(t.takeTime);
            }
        };
    }

    public void update() {
        ArrayList<EcgWarmBean> buffer = ObjectCache.create().get(
                "EcgWarm", Configs.getMemberNo(), EcgWarmBean.class);
        // Cleared before adding the cache, so rows from another member never remain.
        adapter.clear();
        if (buffer != null) {
            adapter.addAll(buffer);
        }
        what = Task.create()
                .setRes(R.array.req_C044, Configs.getMemberNo(),0,100).setArrayClass()
                .setClazz(EcgWarmBean.class).start();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Only requests; the cache is not re-read on a pull.
        what = Task.create()
                .setRes(R.array.req_C044, Configs.getMemberNo(),0,100).setArrayClass()
                .setClazz(EcgWarmBean.class).start();

    }

    /**
     * Taps are ignored; rows have no detail view.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }
}
