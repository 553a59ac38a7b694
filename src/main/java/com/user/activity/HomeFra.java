/*
 * Home fragment that shows a reminder list and up to three video tiles, and routes taps to other
 * screens. init builds two presenters with this fragment as their view. onResume starts both of
 * them, while onRefresh restarts only the reminder one. As their view, it receives initValue,
 * which replaces the reminder rows, initVideoValue, which fills the tiles and keeps the list for
 * clicks, and end, which attaches the empty view. Any clicked id not matched by onClick's branches
 * goes to a Bluetooth LE check before a location permission request.
 */
package com.user.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.HomeRemindBean;
import com.bean.VideoBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telbelix.BaseP;
import com.telbelix.GetHomeRemindP;
import com.telbelix.GetVideoP;
import com.user.activity.info.LifewayAct;
import com.user.activity.info.RemindAct;
import com.user.activity.service.MoreVideoAct;
import com.user.activity.service.shop.MallAct;
import com.ralvoro.BaseAct;
import com.ralvoro.BaseFra;
import com.ralvoro.ImageLoader;
import com.ralvoro.XAdapter;
import com.ralvoro.XApp;
import com.ralvoro.adapter.Adapters;
import com.ralvoro.widget.XImageView;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.fra_home)
public class HomeFra extends BaseFra implements SwipeRefreshLayout.OnRefreshListener,AdapterView.OnItemClickListener,
		GetHomeRemindP.GetHomeRemindV,GetVideoP.GetVideoV {
	@ViewInject(android.R.id.empty)
	private View emptyView;
	@ViewInject(android.R.id.list)
	private ListView listView;
	@ViewInject(R.id.first_img)
	XImageView first_img;
	@ViewInject(R.id.second_img)
	XImageView second_img;
	@ViewInject(R.id.third_img)
	XImageView third_img;
	@ViewInject(R.id.first)
	TextView first;
	@ViewInject(R.id.second)
	TextView second;
	@ViewInject(R.id.third)
	TextView third;
	@ViewInject(R.id.layout_vido)
	LinearLayout layout_vido;
	@ViewInject(R.id.more_video)
	TextView more_video;

	XAdapter<HomeRemindBean> adapter;
	BaseP<GetHomeRemindP.GetHomeRemindV> mGetHomeRemindP;
	BaseP<GetVideoP.GetVideoV> mGetVideoP;
    /**
     * Starts empty, so tile clicks that come before any video data find nothing and do nothing.
     */
    ArrayList<VideoBean> listBean = new ArrayList<>();

	@Override
	public void onResume() {
		super.onResume();
		// Both presenters are dereferenced here, so init must have created them before the
		// fragment resumes.
		mGetHomeRemindP.start();
		mGetVideoP.start();
	}

	@Override
	protected void init() {
		mGetHomeRemindP = new GetHomeRemindP().init(this);
		mGetVideoP = new GetVideoP().init(this);
		listView.setOnItemClickListener(this);
		Adapters adapters = Adapters.loadAdapter(getActivity(), R.xml.home_remind);
		adapter = new XAdapter<>(getActivity(),R.layout.item_home_remind, adapters);
		listView.setAdapter(adapter);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		// Type "99" opens the mall; any other type passes the tapped bean to ImportRemindAct,
		// which reads it back under the same "value" key.
		if("99".equals(adapter.getItem(position).getMsgType())){
			startActivity(new Intent(getActivity(),MallAct.class));
		}else{
			Intent bb = new Intent(getActivity(),ImportRemindAct.class);
			bb.putExtra("value",adapter.getItem(position));
			startActivity(bb);
		}
	}


	@Override
	public void onRefresh() {
		mGetHomeRemindP.start();
	}

	@Override
	public void initValue(ArrayList<HomeRemindBean> list) {
		// Clears the rows before adding the new ones, so each load replaces the list instead of
		// appending to it.
		adapter.clear();
		adapter.addAll(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void end() {
		listView.setEmptyView(emptyView);
	}

	@OnClick({ 2131165328, 2131165213, 2131165573, 2131165534, 2131165535, 2131165536, 2131165817 })
	public void onClick(View v) {
		if (v.getId() == R.id.alldata) {
			getActivity().startActivity(new Intent(getActivity(), LifewayAct.class));
		} else if(v.getId() == R.id.more_video){
			getActivity().startActivity(new Intent(getActivity(), MoreVideoAct.class));
		} else if(v.getId() == R.id.tixing){
			getActivity().startActivity(new Intent(getActivity(), RemindAct.class));
		} else if (v.getId() == R.id.linear1) {
			// The size and null checks make a tap on a tile with no video behind it do nothing.
			if (listBean.size() > 0 && listBean.get(0)!=null) {
				ToVideoPlay(listBean.get(0).videocurl);
			}
		}else if (v.getId() == R.id.linear2) {
			if (listBean.size() > 1 && listBean.get(1)!=null) {
				ToVideoPlay(listBean.get(1).videocurl);
			}
		}else if (v.getId() == R.id.linear3) {
			if (listBean.size() > 2 && listBean.get(2)!=null) {
				ToVideoPlay(listBean.get(2).videocurl);
			}
		}else {
			// Location permission is requested only on devices that pass the Bluetooth LE check;
			// others get a not-supported toast.
			if (isBleAble()) {
				((BaseAct)getActivity()).requestPermissionsLocaion();
			} else {
				XApp.showToast("您的手机不支持测量功能");
			}
		}
	}

	private boolean isBleAble() {
		// The Bluetooth LE APIs exist only from API 18 (JELLY_BEAN_MR2).
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			return false;
		}
		boolean flag = true;
		// Both the LE system feature and a default Bluetooth adapter must be present; if either is
		// missing the result is false.
		if (!XApp.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			flag = false;
		}
		if (BluetoothAdapter.getDefaultAdapter() == null) {
			flag = false;
		}
		return flag;
	}

	@Override
	public void initVideoValue(ArrayList<VideoBean> listBean) {
		// Kept even when empty, so onClick always indexes the latest list.
		this.listBean = listBean;
        // An empty list hides the whole video section instead of showing blank tiles.
        if(listBean.size()>0) {
            layout_vido.setVisibility(View.VISIBLE);
            if (listBean.size() > 0 && listBean.get(0)!=null) {
                first.setText(listBean.get(0).title);
                ImageLoader.load(first_img, listBean.get(0).graphicurl,R.drawable.video_bg);
            }
            if(listBean.size()>1 && listBean.get(1)!=null) {
                second.setText(listBean.get(1).title);
                ImageLoader.load(second_img, listBean.get(1).graphicurl,R.drawable.video_bg);
            }
            if(listBean.size()>2 && listBean.get(2)!=null) {
                third.setText(listBean.get(2).title);
                ImageLoader.load(third_img, listBean.get(2).graphicurl,R.drawable.video_bg);
            }
        }else{
            layout_vido.setVisibility(View.GONE);
        }
	}

	public void ToVideoPlay(String url) {
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}
		final PackageManager packageManager = getActivity().getPackageManager();// 获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		boolean flag = false;
		// Looks for com.UCMobile among the installed packages, ignoring case.
		for (int i = 0; i < pinfo.size(); i++) {
			if (pinfo.get(i).packageName.equalsIgnoreCase("com.UCMobile")) {
				flag = true;
				break;
			}
		}
		if (flag) {
			try {
				// getLaunchIntentForPackage can return null, and the empty catch silently absorbs
				// that and any launch failure.
				Intent intentUCweb = packageManager.getLaunchIntentForPackage("com.UCMobile");
				intentUCweb.setAction(Intent.ACTION_VIEW);
				intentUCweb.addCategory(Intent.CATEGORY_DEFAULT);
				intentUCweb.setData(Uri.parse(url));
				startActivity(intentUCweb);
			} catch (Exception e) {
			}

		} else {
			try {
				Uri play = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, play);
				startActivity(intent);
			} catch (Exception e) {
				XApp.showToast("");
			}
		}

	}

}
