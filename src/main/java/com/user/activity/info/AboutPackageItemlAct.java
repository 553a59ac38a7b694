/*
 * Shows the details of one package chosen in the list. init reads the AboutPackageBean passed
 * under "value" and starts the presenter, which gets it back through getBean. The presenter then
 * delivers the fetched details to setValue. The title comes from the passed bean; the category
 * list and expiry date come from the fetched details.
 */
package com.user.activity.info;

import android.widget.TextView;

import com.bean.AboutPackageBean;
import com.bean.AboutPackageDetialBean;
import com.bean.MealDetailBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telbelix.BaseP;
import com.telbelix.info.AboutPackageDetialP;
import com.ralvoro.BaseAct;

/**
 * 关于套餐详细
 * 
 * 
 */
@ContentView(R.layout.act_aboutpackage_detial)
public class AboutPackageItemlAct extends BaseAct implements AboutPackageDetialP.AboutPackageDetialV {

	BaseP<AboutPackageDetialP.AboutPackageDetialV> mAboutPackDetialP;

	@ViewInject(R.id.tv_time)
	TextView tv_time;
	@ViewInject(R.id.tv_title)
	TextView tv_title;
	@ViewInject(R.id.tv_note)
	TextView tv_note;
	AboutPackageBean meanl;
	String note = "";
	@Override
	protected void init() {
		setTitle(R.string.title_set_meal_d);
		mAboutPackDetialP = new AboutPackageDetialP().init(this);
		meanl = (AboutPackageBean) getIntent().getSerializableExtra("value");
		// Runs after meanl is read, so getBean already returns the passed bean when the presenter
		// asks for it.
		mAboutPackDetialP.start();
	}

	@Override
	public AboutPackageBean getBean() {
		return meanl;
	}

	@Override
	public void setValue(AboutPackageDetialBean aboutPackageDetialBean) {
		tv_title.setText(meanl.getComboName());
		if(aboutPackageDetialBean.getList() != null && !"".equals(aboutPackageDetialBean.getList()) && aboutPackageDetialBean.getList().size()>0){
			for(int i = 0 ; i < aboutPackageDetialBean.getList().size(); i++){
				// List entries are cast to MealDetailBean. Each entry goes on a new line, numbered
				// from 1.
				note = note + "\n" + (i+1)+ ". " + ((MealDetailBean) aboutPackageDetialBean.getList().get(i)).categoryName;
			}
		}
		tv_note.setText(note);
		tv_time.setText(aboutPackageDetialBean.getExpiryDate());
	}

}
