/*
 * Final step. It has five condition checkboxes plus a "none" box that excludes them, and the
 * answer is stored in fxpg0.type as five '0'/'1' characters by position. Instead of opening
 * another step, next asks in a dialog whether to save to the health record, sets isSave, and
 * starts the CommitP submission. toNext, the CommitV callback, receives the FxpgResult and passes
 * the bean through a static field to FxpgResultAct.
 */
package com.user.activity.service.riska;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bean.FxpgBean;
import com.bean.FxpgResult;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telbelix.service.CommitP;
import com.user.activity.service.FxpgResultAct;

import google.zxing.client.android.view.PromptDialog;

@ContentView(R.layout.act_select5_s)
public class Select8Act extends SelectBaseAct implements CommitP.CommitV,CompoundButton.OnCheckedChangeListener{

	@ViewInject({R.id.check0,R.id.check1,R.id.check2,R.id.check3,R.id.check4})
	CheckBox[] check=new CheckBox[5];
	@ViewInject(R.id.check)
	CheckBox noneCheck;
	@ViewInject(R.id.toNext)
	Button toNext;
	CommitP commitp;
	
	@Override
	protected void init() {
		super.init();
		toNext.setText("提交");
		commitp=new CommitP("C238");
		commitp.init(this);
		noneCheck.setOnCheckedChangeListener(this);
		String type=fxpg0.type;
		// noneCheck's listener is attached first, so checking it here clears every condition box.
		// The condition listeners are attached afterwards, so restoring a condition later also
		// unchecks noneCheck.
		noneCheck.setChecked(true);
		for(int i=5;--i>=0;){
			check[i].setOnCheckedChangeListener(this);
		}
		if(!TextUtils.isEmpty(type)){
			// Only the first five characters are read, and only a '1' checks its box. For example,
			// type "01001" checks check[1] and check[4] and leaves noneCheck cleared.
			for(int i=Math.min(type.length(), 5);--i>=0;){
				if((type.charAt(i)-48)==1){
					check[i].setChecked(true);
					noneCheck.setChecked(false);
				}
			}
		}
		check[0].setText("\t糖尿病");
		check[1].setText("\t冠心病");
		check[2].setText("\t左室肥厚");
		check[3].setText("\t心脏瓣膜病");
		check[4].setText("\t心脏扩大");
		check[4].setVisibility(View.VISIBLE);
	}
	
	@Override
	public int getIndex() {
		return 8;
	}

	@Override
	public String getTip() {
		return "是否同时患有以下疾病";
	}
	
	@Override
	public boolean checked() {
		// This never fails: choosing "none" or checking nothing both produce "00000".
		StringBuilder b=new StringBuilder(5);
		for(int i=0;i<5;++i){
			if(check[i].isChecked()){
				b.append('1');
			}else{
				b.append('0');
			}
		}
		fxpg0.type=b.toString();
		return true;
	}
	
	@Override
	public void next(View view) {
		if(!checked()){
			return;
		}
		// The submission starts only from a dialog button, after isSave is set to "1" for 是 or "0"
		// for 否. Dismissing the dialog any other way submits nothing.
		new PromptDialog.Builder(this)
        .setViewStyle(1)
        .setTitle("是否保存到您的健康档案中")
        .setMessage("详细的健康档案有助于您的健康管理。")
        .setTitleColor(getResources().getColor(R.color.white))
        .setButton1("否", new PromptDialog.OnClickListener() {
			@Override
			public void onClick(Dialog d, int which) {
				fxpg0.isSave="0";
				commitp.start();
				d.dismiss();
			}
		})
        .setButton2("是", new PromptDialog.OnClickListener() {
			@Override
			public void onClick(Dialog d, int which) {
				fxpg0.isSave="1";
				commitp.start();
				d.dismiss();
			}
		})
        .show(); 
	}

	@Override
	public Object getValue() {
		return fxpg0;
	}

	@Override
	public void toNext(FxpgResult ret) {
		FxpgResultAct.fxpg=(FxpgBean) getValue();
		Intent intent=new Intent(this, FxpgResultAct.class);
		intent.putExtra("result", ret);
		intent.putExtra("flag", getSubTitle());
		startActivity(intent);
		finish();
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		// Checking "none" clears all five conditions, and checking any condition clears "none".
		// Unchecking a box changes nothing else, so every box may end up unchecked.
		if(v.getId()==R.id.check){
			if(isChecked){
				int i=check.length;
				while(--i>=0){
					check[i].setChecked(false);
				}
			}
		}else{
			if(isChecked){
				noneCheck.setChecked(false);
			}
		}
	}
}
