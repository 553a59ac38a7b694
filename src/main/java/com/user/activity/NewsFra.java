/*
 * Shows a list of news items loaded by GetNewsP and opens NewsDetailAct for a tapped item. Rows
 * come from an XAdapter whose holders are built in getTag, which wraps the holder of a factory
 * loaded from R.xml.news and adds the logo image. The presenter is started in init, on every
 * onResume and on an act_list message. Each result replaces the adapter contents in initValue.
 */
package com.user.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bean.News;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telbelix.BaseP;
import com.telbelix.news.GetNewsP;
import com.user.activity.news.NewsDetailAct;
import com.ralvoro.BaseFra;
import com.ralvoro.ImageLoader;
import com.ralvoro.XAdapter;
import com.ralvoro.adapter.Adapters;
import com.ralvoro.widget.XImageView;

import java.util.ArrayList;

@ContentView(R.layout.fg_list)
public class NewsFra extends BaseFra implements AdapterView.OnItemClickListener, GetNewsP.GetNewsV, XAdapter.XFactory<News> {


    @ViewInject(android.R.id.empty)
    private View emptyView;
    BaseP<GetNewsP.GetNewsV> mGetNewsP;
    @ViewInject(android.R.id.list)
    protected ListView listView;
    XAdapter<News> adapter;


    @Override
    protected void init() {
        listView.setOnItemClickListener(this);
        mGetNewsP = new GetNewsP().init(this);
        // baseFactory must be loaded before the adapter creates rows, because getTag calls it for
        // every new holder.
        baseFactory = Adapters.loadAdapter(getActivity(), R.xml.news);
        adapter = new XAdapter<>(getActivity(), R.layout.item_news, this);
        listView.setAdapter(adapter);
        mGetNewsP.start();
    }

    protected void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    /**
     * The empty view is attached only when a load ends, so it does not show while the first
     * request is pending.
     */
    @Override
    public void end() {
        if (emptyView != null)
            listView.setEmptyView(emptyView);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
        Intent intent = new Intent(getActivity(), NewsDetailAct.class);
        // The News item itself goes into the "value" extra, so News must be a Parcelable or
        // Serializable type.
        intent.putExtra("value", adapter.getItem(position));
        startActivity(intent);
    }

    @Override
    public void initValue(final ArrayList<News> t) {
        // Clearing before addAll makes each result replace the list; an empty result leaves it
        // empty.
        adapter.clear();
        adapter.addAll(t);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        mGetNewsP.start();
    }

    @Override
    protected void handle(Message ms) {
        super.handle(ms);
        if (ms.what == R.layout.act_list) {
            onRefresh();
        }
    }

    private void onRefresh() {
        mGetNewsP.start();
    }

    /**
     * Each holder lets the XML-configured holder fill the text fields, then loads the logo URL
     * into item_img with news_pic as the fallback drawable.
     */
    @Override
    public XAdapter.XHolder<News> getTag(final View v) {
        return new XAdapter.XHolder<News>() {
            XAdapter.XHolder<News> xh = baseFactory.getTag(v);

            @ViewInject(R.id.item_img)
            XImageView item_img;

            @Override
            public void init(News t, int p) {
                xh.init(t, p);
                ImageLoader.load(item_img, t.getLogoURL(), R.drawable.news_pic);
            }
        };
    }

    XAdapter.XFactory<News> baseFactory;
}
