/*
 * Shows the result of a package setup from the extras written by AboutPackageAct.toIntent. Flag
 * "0" is a success: it closes the entry form, shows the numbered category list and the expiry
 * date, and hides the retry button. Flag "1" is a failure that shows the message text. Any other
 * flag is a failure without text. In both failure cases the retry button only closes this screen,
 * so the still-open entry form is shown again.
 */
package com.user.activity.info;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.MealBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.BaseAct;

@ContentView(R.layout.act_about_package_detial)
public class AboutPackageDetialAct extends BaseAct {

	@ViewInject(R.id.line01)
	LinearLayout line01;
	@ViewInject(R.id.line02)
	LinearLayout line02;
	@ViewInject(R.id.tv_note_fial)
	TextView tv_note_fial;
	@ViewInject(R.id.tv_title)
	TextView tv_title;
	@ViewInject(R.id.tv_note)
	TextView tv_note;
	@ViewInject(R.id.packagain)
	Button packagain;

	@ViewInject(R.id.tv_time)
	TextView tv_time;

	@ViewInject(R.id.img)
	ImageView img;

	/**
	 * Accumulates the category lines; it stays empty when the list is null or empty.
	 */
	String note = "";

	@Override
	protected void init() {
		setTitle(R.string.title_set_meal);
		MealBean mealBean = (MealBean)getIntent().getSerializableExtra("success");
		String whihc = getIntent().getStringExtra("flag");
		String fial = getIntent().getStringExtra("faile");
		if("0".equals(whihc)){//成功
			// Relies on AboutPackageAct.instance having been set in that screen's init. Finishing
			// the form here means going back skips past it after a success.
			AboutPackageAct.instance.finish();
			line01.setVisibility(View.VISIBLE);
			line02.setVisibility(View.VISIBLE);
			tv_note_fial.setVisibility(View.GONE);
			packagain.setVisibility(View.GONE);
			tv_title.setText(R.string.text_set_ok);

			// Each category becomes a line numbered from 1. For example, categories A and B give
			// "\n1. A\n2. B", so the text always starts with a newline.
			if (mealBean.list != null && !"".equals(mealBean.list) && mealBean.list.size() > 0) {
				for (int i = 0; i < mealBean.list.size(); i++) {
					note = note + "\n" + (i + 1) + ". " + mealBean.list.get(i).categoryName;
				}
			}
			img.setImageResource(R.drawable.package_success);
			tv_note.setText(note);
			tv_time.setText(mealBean.expiryDate);
		}else if("1".equals(whihc)){//失败
			line01.setVisibility(View.GONE);
			line02.setVisibility(View.GONE);
			tv_note_fial.setVisibility(View.VISIBLE);
			packagain.setVisibility(View.VISIBLE);
			tv_title.setText(R.string.text_set_fail);
			tv_title.setTextColor(getResources().getColor(R.color.gray));
			tv_note_fial.setText(fial);
			img.setImageResource(R.drawable.package_failed);
			getonclick();
		}else{//失败
			tv_title.setText(R.string.text_set_fail);
			tv_title.setTextColor(getResources().getColor(R.color.gray));
			line01.setVisibility(View.GONE);
			line02.setVisibility(View.GONE);
			tv_note_fial.setVisibility(View.GONE);
			packagain.setVisibility(View.VISIBLE);
			img.setImageResource(R.drawable.package_failed);
			getonclick();
		}
	}

	/**
	 * Only a failure path attaches this listener. Tapping retry just finishes this screen, because
	 * a failure never closes the entry form.
	 */
	public void  getonclick(){
		packagain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
