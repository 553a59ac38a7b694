package com.user.activity.news;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.News;
import com.bean.PingLunBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.BaseAct;
import com.ralvoro.XAdapter;
import com.ralvoro.adapter.Adapters;
import com.telbelix.BaseP;
import com.telbelix.news.CollectionP;
import com.telbelix.news.IsCollectionP;
import com.telbelix.news.PingLunP;
import com.telbelix.news.SendMessageP;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ralvoro.XApp;

import java.util.ArrayList;

/**
 * One news item (extra "value"): the article, its comments (C171), a comment of one's own
 * (C170), collecting it or not (C164, C161/C162), and sharing it.
 */
@ContentView(R.layout.act_new_detail)
public class NewsDetailAct extends BaseAct implements PingLunP.PingLunV, SendMessageP.SendMessageV, CollectionP.CollectionV {
	@ViewInject(R.id.title)
	TextView title;
	@ViewInject(R.id.webView)
	WebView webView;
	@ViewInject(android.R.id.list)
	ListView list;
	@ViewInject(R.id.evaluateContent)
	EditText evaluateContent;
	News news;
	XAdapter<PingLunBean> adapter;
	BaseP<PingLunP.PingLunV> mPingLunP;
	BaseP<SendMessageP.SendMessageV> mSendMessageP;
	BaseP<CollectionP.CollectionV> mCollectionP, mIsCollectionP;
	MenuItem collect;

	@Override
	protected void init() {
		news = (News) getIntent().getSerializableExtra("value");
		setTitle(news.categoryName);
		title.setText(news.title);
		if (news.consultingURL != null)
			webView.loadUrl(news.consultingURL);
		adapter = new XAdapter<>(this, R.layout.pinglun_item, Adapters.<PingLunBean>loadAdapter(this, R.xml.pinglun));
		list.setAdapter(adapter);
		mPingLunP = new PingLunP().init(this);
		mSendMessageP = new SendMessageP().init(this);
		mCollectionP = new CollectionP().init(this);
		mIsCollectionP = new IsCollectionP().init(this);
		mPingLunP.start();
		mIsCollectionP.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_news, menu);
		collect = menu.findItem(R.id.action_collection);
		toNext();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_collection) {
			mCollectionP.start();
			return true;
		} else if (item.getItemId() == R.id.action_share) {
			new ShareAction(this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).withTargetUrl(news.consultingURL)
					.setListenerList(shareListener, shareListener).open();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private final UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			XApp.showToast(R.string.toast_share_ok);
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			XApp.showToast(R.string.toast_share_fail);
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
		}
	};

	@OnClick(R.id.btnSend)
	public void send(View v) {
		mSendMessageP.start();
	}

	@Override
	public void initPinlunValue(ArrayList<PingLunBean> pingluns) {
		adapter.clear();
		adapter.addAll(pingluns);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void end() {
	}

	@Override
	public String consultingId() {
		return news.consultingId;
	}

	@Override
	public String evaluateContent() {
		return evaluateContent.getText().toString();
	}

	@Override
	public void toNexts() {
		evaluateContent.setText("");
		mPingLunP.start();
	}

	@Override
	public News getValue() {
		return news;
	}

	/** The collect item shows whether the item is collected (rid set). */
	@Override
	public void toNext() {
		if (collect != null)
			collect.setTitle(news.rid == null || news.rid.isEmpty() ? "收藏" : "取消收藏");
	}
}
