package com.user.activity.service.shop;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bean.GoodsBean;
import com.bean.OrderBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.BaseAct;
import com.telbelix.BaseP;
import com.telbelix.service.shop.SubmitCommentP;

import java.util.ArrayList;

/**
 * Comment on a received order ("value" = OrderBean): a service and a logistics score, and per
 * product a score and a text, sent through SubmitCommentP (C138).
 */
@ContentView(R.layout.act_comment)
public class CommentAct extends BaseAct implements SubmitCommentP.SubmitCommentV {
	@ViewInject(R.id.serviceScore)
	RatingBar serviceScore;
	@ViewInject(R.id.logisticsScore)
	RatingBar logisticsScore;
	@ViewInject(R.id.list)
	LinearLayout list;
	OrderBean order;
	BaseP<SubmitCommentP.SubmitCommentV> mCommentP;

	@Override
	protected void init() {
		setTitle("评价");
		order = (OrderBean) getIntent().getSerializableExtra("value");
		mCommentP = new SubmitCommentP().init(this);
		if (order.list != null)
			for (GoodsBean g : order.list) {
				View row = getLayoutInflater().inflate(R.layout.comment_item, list, false);
				((TextView) row.findViewById(R.id.name)).setText(g.productName);
				row.setTag(g);
				list.addView(row);
			}
	}

	private static String score(RatingBar bar) {
		return String.valueOf((int) bar.getRating());
	}

	@Override
	public String getOrderNo() {
		return order.getOrderNo();
	}

	@Override
	public String getServiceScore() {
		return score(serviceScore);
	}

	@Override
	public String getLogisticsScore() {
		return score(logisticsScore);
	}

	@Override
	public ArrayList<SubmitCommentP.Bean> getValueBean() {
		ArrayList<SubmitCommentP.Bean> beans = new ArrayList<SubmitCommentP.Bean>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			GoodsBean g = (GoodsBean) row.getTag();
			SubmitCommentP.Bean b = new SubmitCommentP.Bean();
			b.orderDetailNo = g.orderDetailNo;
			b.productId = g.productId;
			b.productScore = score((RatingBar) row.findViewById(R.id.productScore));
			b.evaluateContent = ((EditText) row.findViewById(R.id.evaluateContent)).getText().toString();
			beans.add(b);
		}
		return beans;
	}

	@Override
	public void toNext() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu_save, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_save) {
			mCommentP.start();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
