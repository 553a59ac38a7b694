/*
 * Runs an online question thread with a doctor: a chat list of the user's messages and the
 * doctor's replies, a text box and a send button. GetDoctorMessageP loads messages into initValue
 * and calls end when it is done. SendMessageP reads the text through getValue and calls begin,
 * endDialog, setText and flush, where flush reloads the thread. Swipe-to-refresh also reloads, and
 * onTouch enables it only while the list sits at its top, so scrolling back up inside the list is
 * not taken as a refresh.
 */
package com.user.activity.service;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.MessageBean;
import com.bean.UserInfo;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telbelix.BaseP;
import com.telbelix.service.GetDoctorMessageP;
import com.telbelix.service.SendMessageP;
import com.user.Configs;
import com.ralvoro.BaseAct;
import com.ralvoro.ImageLoader;
import com.ralvoro.XAdapter;

import java.util.ArrayList;
import java.util.Collections;

@ContentView(R.layout.act_my_doctor)
public class MyDoctorAct extends BaseAct implements XAdapter.XFactory<MessageBean>, SwipeRefreshLayout.OnRefreshListener
        , GetDoctorMessageP.GetDoctorMessageV, SendMessageP.SendMessageV, View.OnTouchListener {
    @ViewInject(android.R.id.list)
    ListView listView;

    @ViewInject(android.R.id.empty)
    View emptyView;
    @ViewInject(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshlayout;
    XAdapter<MessageBean> adapter;
    BaseP<GetDoctorMessageP.GetDoctorMessageV> getdoctormessP;
    BaseP<SendMessageP.SendMessageV> sendmessP;
    int ssss;
    int what;

    @ViewInject(R.id.etContent)
    TextView tv;

    @Override
    protected void init() {
        // The user's head photo url is captured once here and shared by every row's own-message
        // avatar; it stays null when no member is stored.
        UserInfo member = Configs.getMember();
        if (member != null) {
            url = member.getHeadPhoto();
        }


        setTitle("在线提问");
        getdoctormessP = new GetDoctorMessageP().init(this);
        sendmessP = new SendMessageP().init(this);
        refreshlayout.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
        refreshlayout.setOnRefreshListener(this);

        adapter = new XAdapter<MessageBean>(this, R.layout.list_message_item, this);
        listView.setOnTouchListener(this);
        listView.setAdapter(adapter);
        getdoctormessP.start();

    }

    @OnClick({R.id.sendBn})
    public void onClick(View view) {
        sendmessP.start();
    }

    @Override
    public void onRefresh() {
        getdoctormessP.start();
    }

    String url;

    @Override
    public XAdapter.XHolder<MessageBean> getTag(View parent) {
        return new XAdapter.XHolder<MessageBean>() {
            @ViewInject(R.id.tvThis)
            TextView tvThis;
            @ViewInject(R.id.layoutThat)
            View layoutThat;
            @ViewInject(R.id.layoutThis)
            View layoutThis;
            @ViewInject(R.id.ivThis)
            ImageView ivThis;
            @ViewInject(R.id.tvThat)
            TextView tvThat;
            @ViewInject(R.id.tvTime)
            TextView tvTime;

            @Override
            public void init(MessageBean value, int position) {
                ImageLoader.load(ivThis, url, R.drawable.img_head88);
                tvThis.setText(value.content);
                // Times are cut at the first '.', so "10:15:30.0" shows as "10:15:30"; a time with
                // no dot is shown whole.
                if (value.createTime != null) {
                    int i = value.createTime.indexOf('.');
                    if (i != -1)
                        tvTime.setText(value.createTime.substring(0, i));
                    else
                        tvTime.setText(value.createTime);

                } else {
                    tvTime.setText(value.createTime);
                }

                // The reply bubble is hidden when there is no reply text. Otherwise it shows the
                // reply with its time in brackets on a second line.
                if (TextUtils.isEmpty(value.replyContent)) {
                    layoutThat.setVisibility(View.GONE);
                } else {
                    layoutThat.setVisibility(View.VISIBLE);
                    if (value.replyTime != null) {
                        int i = value.replyTime.indexOf('.');
                        if (i != -1)
                            tvThat.setText(value.replyContent + "\n[" + value.replyTime.substring(0, i) + "]");
                        else
                            tvThat.setText(value.replyContent + "\n[" + value.replyTime + "]");
                    } else {
                        tvThat.setText(value.replyContent + "\n[" + value.replyTime + "]");
                    }
                }
            }
        };
    }


    @Override
    public void initValue(ArrayList<MessageBean> value) {
        adapter.clear();
        // The list is reversed in place before display, so the order the presenter delivered is
        // flipped.
        Collections.reverse(value);
        adapter.addAll(value);
        adapter.notifyDataSetChanged();
        // The jump to the last row waits one second after the data change, then scrolls the list
        // to its end.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(listView.getCount() - 1);
            }
        }, 1000);

    }

    @Override
    public void end() {
        // Stops the refresh spinner. The empty view is attached only here, so it does not appear
        // before the first load has finished.
        if (refreshlayout != null) {
            refreshlayout.setRefreshing(false);
            if (emptyView != null)
                listView.setEmptyView(emptyView);
        }

    }

    @Override
    public String getValue() {
        // Supplies the current input box text to the send presenter.
        return tv.getText().toString();
    }

    @Override
    public void begin() {
        showProgressDialog("请稍候...");
    }

    @Override
    public void endDialog() {

        onDismissDialog();
    }

    @Override
    public void flush() {

        getdoctormessP.start();
    }

    @Override
    public void setText() {
        tv.setText(null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Only move events are checked, so the swipe layout's enabled state stays as last set
        // until the finger moves.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // an empty list counts as scrolled to the top
            if (listView.getFirstVisiblePosition() == 0 && (listView.getChildCount() == 0
                    || listView.getChildAt(0).getTop() >= listView.getListPaddingTop())) {
                // The list counts as being at the top when the first visible row is position 0 and
                // its top edge is not above the list's top padding.
                refreshlayout.setEnabled(true);
            } else {
                refreshlayout.setEnabled(false);
            }
        }
        // Returning false leaves the event to the list, so normal scrolling still works.
        return false;
    }
}
