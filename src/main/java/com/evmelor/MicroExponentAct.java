/*
 * Shows the current member's index number as a large figure followed by a smaller unit string, and
 * offers four buttons that each open one screen. The activity handles no messages.
 */
package com.evmelor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.bean.UserInfo;
import com.evmelor.blood.BloodTestAct;
import com.evmelor.info.FamilyNumAct;
import com.evmelor.info.HealthAccountAct;
import com.user.activity.info.InfomationAct;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.act_micro_exponent)
public class MicroExponentAct extends BaseAct
{

	@Override
	protected void handle(Message msg)
	{

	}

	@ViewInject(R.id.txExponent)
	TextView txExponent;

	@Override
	protected void init(Bundle savedInstanceState)
	{
		UserInfo bbib = Configs.getMemberInfo();
		// Without member info, init returns before setting any text, so the field keeps its layout
		// default.
		if (bbib == null)
			return;
		// The number gets the large style and the appended unit the small style, both in one
		// spannable.
		TextSpannable spannable = new TextSpannable(bbib.getIndexNum(), new TextAppearanceSpan(this, R.style.homefra_weizhishu_bigfont_Style2));
		spannable.append(getString(R.string.home_fen), new TextAppearanceSpan(this, R.style.homefra_weizhishu_smalllfont_Style2));
		txExponent.setText(spannable);

	}

	@OnClick({ R.id.btnInfor, R.id.btnLivetype, R.id.btnAddNo, R.id.btnTestBP })
	public void click(View v)
	{
		// Each button opens a single screen: profile info, lifestyle account, family members or a
		// blood test.
		switch (v.getId())
		{
			case R.id.btnInfor:
				startActivity(new Intent(this, InfomationAct.class));
				break;
			case R.id.btnLivetype:
				startActivity(new Intent(this, HealthAccountAct.class));
				break;
			case R.id.btnAddNo:
				startActivity(new Intent(this, FamilyNumAct.class));
				break;
			case R.id.btnTestBP:
				startActivity(new Intent(this, BloodTestAct.class));
				break;

			default:
				break;
		}
	}
}
