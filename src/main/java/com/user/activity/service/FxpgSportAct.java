/*
 * Shows exercise guidance from an assessment result passed in the launching Intent under "result":
 * a grid of exercise rows plus calorie, frequency, intensity and precaution texts. init reads the
 * result, builds one sport row per exercise mode and hands the rows to an XAdapter whose holders
 * come from getTag. Nothing is filled in when no result was passed.
 */
package com.user.activity.service;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bean.FxpgResult;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.BaseAct;
import com.ralvoro.XAdapter;

import java.util.ArrayList;

@ContentView(R.layout.act_fxpg_sport)
public class FxpgSportAct extends BaseAct implements XAdapter.XFactory<FxpgSportAct.sport>{
    @ViewInject(R.id.list)
    GridView list;
    @ViewInject(R.id.kaluli)
    TextView kaluli;
    @ViewInject(R.id.sport_fre)
    TextView sport_fre;
    @ViewInject(R.id.zhuyishixiang)
    TextView zhuyishixiang;
    @ViewInject(R.id.sport_qiangdu)
    TextView sport_qiangdu;
    XAdapter<sport> adapter;
    FxpgResult result;
    ArrayList<sport> sportlist=new ArrayList<FxpgSportAct.sport>();
    @Override
    protected void init() {
        setTitle("运动指导");
        result = (FxpgResult) getIntent().getSerializableExtra("result");
        adapter = new XAdapter<sport>(this, R.layout.gridview_item, this);
        
        // Both exerciseMode and exerciseLength must be non-null inside this block, because replace
        // is called on them directly.
        if(result!=null&&!"".equals(result)){
        	   String exerciseMode=result.exerciseMode;
               String exerciseLength=result.exerciseLength;
               // Both '|' and ',' act as separators, so the two strings become parallel arrays
               // that are matched by index.
               exerciseMode=exerciseMode.replace("|", ",");
               exerciseLength=exerciseLength.replace("|", ",");
        	String[] split = exerciseMode.split(",");
        	String[] split2 = exerciseLength.split(",");
        	for (int i = 0; i < split.length; i++) {
      		  sport value = new sport();
        		  value.sport_type=split[i];
        		  // There may be fewer lengths than modes. With modes "A|B,C" and lengths "10|20",
        		  // the rows are A/10, B/20 and C with an empty time, and any surplus lengths are
        		  // dropped.
        		  value.sport_time=i<split2.length?split2[i]:"";
        		  sportlist.add(value);
			}
        	
        	adapter.addAll(sportlist);
        	list.setAdapter(adapter);
			
			kaluli.setText(result.exerciseAmount+"千卡");
			sport_fre.setText("\t\t\t"+result.exerciseFrequency);
			sport_qiangdu.setText("\t\t\t"+result.exerciseIntensity);
			zhuyishixiang.setText("\t\t\t"+result.attentions);
        }
       
       
	}
	@Override
	public XAdapter.XHolder<sport> getTag(View parent) {
		 return new XAdapter.XHolder<sport>() {
	         @ViewInject(R.id.sport_type)
	         TextView sport_type;
	         @ViewInject(R.id.sport_time)
	         TextView sport_time;
	         @Override
	         public void init(sport value, int position) {
	        	 sport_type.setText(value.sport_type);
	        	 sport_time.setText(value.sport_time);
	         }
	     };
	}
	/**
	 * One grid row holding an exercise type and its duration text, which the holder built in
	 * getTag copies into its two TextViews.
	 */
	public class sport{
		String sport_type;
		String sport_time;
	}
}
