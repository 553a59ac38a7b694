/*
 * Side-drawer panel that, once inflated, adds its child layout, looks up the header views and
 * fills a list from a string resource. Each list tap is forwarded as an index to whichever
 * SilderPresenter was last set, and is ignored when none is set.
 */
package com.evmelor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmelor.user.R;
import com.ralvoro.Utils;
import com.uilistview.ui.UiListView;

/***
 * 侧边栏以及相关控件
 */
public class SildeDrawer extends RelativeLayout {
	/**
	 * These public views stay null until onFinishInflate has run bindViews.
	 */
	public ImageView mHeadImg;
	public TextView mTxtName;
	public TextView mTxtFunds;
	public Button mBtnQuit;
	public UiListView mUilist;

	private SilderPresenter persenterClick;

	public SildeDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SildeDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SildeDrawer(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setVerticalScrollBarEnabled(false);
		View.inflate(getContext(), R.layout.item_silde_view, this);
		bindViews();
		String[] items = getResources().getStringArray(R.array.silde_item);
		for (String str : items) {
			// Each entry has the form "drawableName,label": the part before the first comma is
			// resolved to a drawable id in this package and the rest becomes the label, so every
			// entry must contain a comma.
			int dId = getResources().getIdentifier(str.substring(0, str.indexOf(',')), "drawable", getContext().getPackageName());
			String string = str.substring(str.indexOf(',') + 1, str.length());
			// The "版本" entry gets the app version name appended, giving "版本(V<versionName>)".
			if (string.equals("版本"))
				string = string + "(V" + Utils.getVersionName(getContext()) + ")";
			mUilist.addBasicItem(dId, string);
		}
		mUilist.commit();
		// 点击监听
		mUilist.setClickListener(new UiListView.ClickListener() {
			@Override
			public void onClick(int index) {
				if(persenterClick!=null){
					persenterClick.onClick(index);
				}
			}
		});

	}

	/***
	 * 绑定控件
	 */
	private void bindViews() {
		mHeadImg = (ImageView) findViewById(R.id.headImg);
		mTxtName = (TextView) findViewById(R.id.txtName);
		mTxtFunds = (TextView) findViewById(R.id.txtFunds);
		mBtnQuit = (Button) findViewById(R.id.btnQuit);
		mUilist = (UiListView) findViewById(R.id.uilist);
	}
	public void setPersenterClick(SilderPresenter persenterClick){
		this.persenterClick=persenterClick;
	}
	public interface SilderPresenter{
		/*******
		 *传回下标 
		 */
		public void onClick(int index);
	}
	

}
