/*
 * Shows the current user's family members around a circle and lets the user switch the active
 * member, delete a member, or add new ones while fewer than eight are cached. update requests the
 * member list, and handle caches the reply under "Member" keyed by the user number. flush then
 * rebuilds the circle from that cache and adds an entry for the user when the list lacks one.
 * Tapping a member opens a dialog: viewing switches the member number in Configs and messages the
 * main screen, and deleting sends a request and reloads on success. Adding goes through
 * AddMemberAct and reloads on RESULT_OK.
 */
package com.evmelor.member;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.bean.MemberInfo;
import com.telbelix.ble.EcgService;
import com.evmelor.BaseAct;
import com.user.Configs;
import com.evmelor.user.R;
import com.ralvoro.Cache;
import com.ralvoro.ObjectCache;
import com.ralvoro.UiHandler;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.net.Task;
import com.view.CircleItemView;
import com.view.CircleLayout;
import google.zxing.client.android.view.PromptDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

@ContentView(R.layout.act_my_member)
public class MyMemberAct extends BaseAct implements CircleLayout.OnItemClickListener {
	@ViewInject(R.id.main_circle_layout)
	CircleLayout circleLayout;

	private int what_C032;
	int whatDel;
	int whatFlush;
	/**
	 * Hold the last tapped member; the dialog callbacks read them after doit returns.
	 */
	String memberNo;
	String rid;

	@Override
	protected void handle(Message msg) {
		// This is the delayed local message sent in init, not a network reply: it draws the cached
		// list before the fresh list arrives.
		if (R.id.what_c032 == msg.what) {
			flush();
		} else if (msg.what == whatDel) {
			onDismissDialog();
			if (msg.arg1 == 0) {
				// Deleting the active member clears the stored member number so it no longer
				// refers to a removed entry.
				if (Configs.getMemberNo().equals(memberNo)) {
					Configs.setMemberNo(null);
				}
				showToast("删除成功");
				update();
			} else {
				showToast("删除失败");
			}
		} else if (msg.what == what_C032) {
			this.onDismissDialog();
			// Only a list reply overwrites the cache; any other reply redraws the old cache.
			if (msg.obj instanceof ArrayList<?>) {
				ArrayList<MemberInfo> list = (ArrayList<MemberInfo>) msg.obj;
				ObjectCache.create().put("Member", Configs.getUserNo(), list);
			}
			flush();
		}
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setTitle("我的家人");
		circleLayout.invalidate();
		UiHandler.create(R.id.what_c032).sendDelayed(100);
		circleLayout.setOnItemClickListener(this);
		update();
	}

	public void flush() {
		ArrayList<MemberInfo> mss = ObjectCache.create().get("Member",
				Configs.getUserNo(), MemberInfo.class);
		if (mss == null) {
			mss = new ArrayList<MemberInfo>();
		}
		circleLayout.removeAllViews();
		// Stays true until a cached member has the user's own number; for example, two relatives
		// cached without the user gives three views, the third being a self entry.
		boolean flag = true;
		for (MemberInfo m : mss) {
			CircleItemView civ = circleLayout.createView();
			civ.setBody(m);
			if (Configs.getUserNo().equals(m.getMemberNo()))
				flag = false;
			circleLayout.addView(civ);
		}
		if (flag) {
			MemberInfo ms = new MemberInfo();
			ms.setMemberNo(Configs.getUserNo());
			ms.setRelation("我");
			CircleItemView civ = circleLayout.createView();
			civ.setBody(ms);
			circleLayout.addView(civ);
		}
	}

	@Override
	public void onItemClick(View view, int position, long id, String name) {
		// Negative positions are ignored.
		if (position > -1) {
			MemberInfo memberDataSupport = ((CircleItemView) view)
					.getBody();
			if (memberDataSupport != null) {
				doit(memberDataSupport);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		ArrayList<MemberInfo> mss = ObjectCache.create().get("Member",
				Configs.getUserNo(), MemberInfo.class);
		if(mss==null){
			mss = new ArrayList<MemberInfo>();
		}
		// The add action is inflated only while fewer than eight members are cached; the same
		// limit is checked again when it is tapped.
		if (mss.size() < 8) {
			getMenuInflater().inflate(R.menu.my_member, menu);
		}
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		if (item.getItemId() == R.id.action_add) {
			ArrayList<MemberInfo> mss = ObjectCache.create().get(
					"Member", Configs.getUserNo(), MemberInfo.class);
			if(mss==null){
				mss = new ArrayList<MemberInfo>();
			}
			if (mss.size() < 8) {
				startActivityForResult(new Intent(this, AddMemberAct.class), 0);
			} else {
				showToast("您添加的家人过多，请删除后再添加");
			}
		}
		return super.onMenuItemSelected(featureId, item);
	}

	private void doit(MemberInfo ms) {
		memberNo = ms.getMemberNo();
		rid = ms.getRid();
		PromptDialog.Builder builder = new PromptDialog.Builder(this).setViewStyle(3).setTitle(ms.getRelation()).setButton1("查看",  new PromptDialog.OnClickListener() {

			@Override
			public void onClick(Dialog dialog, int which) {
				// Picking the already active member skips the switch and just closes the screen.
				if (memberNo != null
						&& !memberNo.equals(Configs.getMemberNo())) {
					// If the "h24" flag is set, it is cleared and the switch goes ahead; otherwise
					// the switch is refused while EcgService.saving is true, and the screen stays
					// open.
					if(Cache.create().getBoolean("h24", false)){
						Cache.create().edit().putBoolean("h24", false).commit();
					}else if (EcgService.saving) {
						Toast.makeText(MyMemberAct.this, "正在保存心电数据分析不能切换", Toast.LENGTH_SHORT).show();
						return;
					}
					Configs.setNick(ms.getRelation());
					Configs.setMemberNo(memberNo);
					// Notifies the handler registered under the main layout id of the new member.
					UiHandler.create(R.layout.act_main).send();
				}
				finish();
			}
		});
		// The user's own entry offers only view and cancel; other members also get delete, which
		// sends their rid.
		if (!Configs.getUserNo().equals(memberNo))
			builder = builder.setButton2("删除", new PromptDialog.OnClickListener() {

				@Override
				public void onClick(Dialog d, int which) {
					d.dismiss();
					MyMemberAct.this.showProgressDialog("请稍候...");
					whatDel = Task.create().setRes(R.array.req_C031, rid).start();
				}
			}).setButton3("取消", new PromptDialog.OnClickListener() {

				@Override
				public void onClick(Dialog d, int which) {
					d.dismiss();
				}
			});
		else
			builder = builder.setButton2("取消", new PromptDialog.OnClickListener() {

				@Override
				public void onClick(Dialog d, int which) {
					d.dismiss();
				}
			});
		builder.show();
	}

	/**
	 * Creates an instance of the class named by clzz through reflection and reads its int field
	 * resName from that instance. Any failure, such as a missing class, no public no-argument
	 * constructor, or no such field, prints the trace and returns -1.
	 */
	public static int getResId(String resName, String clzz) {
		try {
			Class<?> maClass = Class.forName(clzz);
			Object maObject = maClass.newInstance();
			Field idField = maClass.getDeclaredField(resName);
			int id = idField.getInt(maObject);
			return id;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	public void update() {
		this.showProgressDialog("请稍候...");
		what_C032 = Task.create().setArrayClass().setClazz(MemberInfo.class)
				.setRes(R.array.req_C032, Configs.getUserNo()).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the one used when launching AddMemberAct.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			update();
		}
	}

}
