/*
 * Custom layout that frames a blood pressure chart. It has a title, a period label, a hidden date
 * line and a hidden week/month switch above a container that holds either a chart built by BPChart
 * or a no-data placeholder. Its child views exist only after onFinishInflate inflates
 * blood_chart_view into it, so every setter needs the view to come from XML first. Flipping the
 * switch notifies the registered OnCheckedListener and then restyles the switch and the title.
 * setBloodChart and setWeedBloodChart replace the container's content on each call.
 */
package com.evmelor.blood;

import android.content.Context;
import android.content.res.Resources;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bean.BloodBean;
import com.bean.BloodInfoBean;
import com.evmelor.TextSpannable;
import com.evmelor.chart.BPChart;
import com.evmelor.user.R;

import java.util.ArrayList;
import java.util.List;

public class BloodChartView extends RelativeLayout {
    
    private ViewGroup mLayoutChart;
    private TextView mCharTitle;
    private TextView txTime;
    private TextView mCharDateTime;
    private LinearLayout mLayoutChartXYTitle;
    private CheckBox mToggleBtn;
    private View mLine1;
    private View mLine2;
    private String emptyText;
    
    
    public BloodChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BloodChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BloodChartView(Context context) {
        super(context);
    }
    
    @Override
    protected void onFinishInflate() {
        // Inflation happens here rather than in the constructors, so the fields stay null until
        // XML inflation finishes; a view created only in code never binds them.
        super.onFinishInflate();
        inflate(getContext(), R.layout.blood_chart_view, this);
        bindViews();
    }
    
    /**
     * Holds a single listener: setting a new one replaces the old one, and null silences the
     * switch.
     */
    private OnCheckedListener onchecked;

    public void setOnchecked(OnCheckedListener onchecked) {
        this.onchecked = onchecked;
    }

    private void bindViews(){
        mCharTitle = (TextView) findViewById(R.id.charTitle);
        mCharDateTime = (TextView) findViewById(R.id.charDateTime);
        // The date line and the switch start hidden; callers reveal them through toggleDateTime
        // and toggleBtn.
        mCharDateTime.setVisibility(View.GONE);
        mToggleBtn = (CheckBox) findViewById(R.id.toggleBtn);
        mToggleBtn.setVisibility(View.GONE);
        txTime = (TextView) findViewById(R.id.txTime);
        mLine1 = findViewById(R.id.line1);
        mLayoutChartXYTitle = (LinearLayout) findViewById(R.id.layoutChartXYTitle);
        mLine2 = findViewById(R.id.line2);
        mLayoutChart = (ViewGroup) findViewById(R.id.layoutChart);
        final Resources res = getResources();
        mToggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                // The listener runs before the title changes, so anything it reads from this view
                // still shows the previous period.
                if (onchecked != null) {
                    onchecked.onChecked(isChecked);;
                }
                // Checked means week: left-switch background, week label in green and month label
                // in white, and the week title. Unchecked mirrors this for month.
                if(isChecked){
                    mToggleBtn.setBackgroundResource(R.drawable.btn_switch_left);
                    TextSpannable zt = new TextSpannable(res.getString(R.string.chart_week), new ForegroundColorSpan(getResources().getColor(R.color.green)));
                    // A full-width space separates the two labels inside one spanned text.
                    zt.appendText("　");
                    zt.append(res.getString(R.string.chart_month), new ForegroundColorSpan(getResources().getColor(R.color.white)));
                    mToggleBtn.setText(zt);
                    setChartTitle(res.getString(R.string.chart_week_title));
                }else{
                    mToggleBtn.setBackgroundResource(R.drawable.btn_switch_right);
                    TextSpannable zt = new TextSpannable(res.getString(R.string.chart_week), new ForegroundColorSpan(getResources().getColor(R.color.white)));
                    zt.appendText("　");
                    zt.append(res.getString(R.string.chart_month), new ForegroundColorSpan(getResources().getColor(R.color.green)));
                    mToggleBtn.setText(zt);
                    setChartTitle(res.getString(R.string.chart_month_title));
                }
            }
            
            
        });
        
    }
    
    /**
     * CompoundButton calls the change listener only when the state actually changes, so checking
     * an already-checked switch triggers nothing.
     */
    public void setCheckToggleBtn(boolean isCheck){
        mToggleBtn.setChecked(isCheck);
    }
    
    
    /**
     * The time label is made visible on its first use.
     */
    public void setTextTime(String time){
        txTime.setVisibility(View.VISIBLE);
        txTime.setText(time);
    }
    
    public void setChartTitle(String chartTitle){
        mCharTitle.setText(chartTitle);
    }
    
    public void setDateTime(String dateTime){
        mCharDateTime.setText(dateTime);
    }
    
    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void toggleBtn(int visible){
        mToggleBtn.setVisibility(visible);
    }
    
    public void toggleDateTime(int visible){
        mCharDateTime.setVisibility(visible);
    }
        
    
    public interface OnCheckedListener{
        public void onChecked(boolean checked);
    }
    
    public void setEmpty(String emptyText){
        this.emptyText = emptyText;
    }
    
    public void setBloodChart(ArrayList<BloodBean> list){
        // Old content is removed first, so the container never shows more than one chart or
        // placeholder.
        mLayoutChart.removeAllViews();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Null and empty lists both get a white background and a placeholder inflated from
        // R.layout.layout, whose android.R.id.empty text is set to a fixed no-data message.
        if (list == null || list.size() < 1) {
            mLayoutChart.setBackgroundResource(R.color.white);
            View v = LayoutInflater.from(getContext()).inflate(R.layout.layout, null);
            TextView t = (TextView) v.findViewById(android.R.id.empty);
            t.setText("当前暂无数据");
            mLayoutChart.addView(v, lp);
        }else{
            // When there is data, a chart from BPChart is drawn on the btn_bg background, centred
            // and filling the container.
            mLayoutChart.setBackgroundResource(R.drawable.btn_bg);
            mLayoutChart.addView(BPChart.createChartViewNoArg(
                    getContext(), list), lp);
        }
    }
    
    /**
     * Same as setBloodChart, but for BloodInfoBean lists through BPChart's week chart, and without
     * centre gravity in the layout parameters.
     */
    public void setWeedBloodChart(List<BloodInfoBean> list){
        mLayoutChart.removeAllViews();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (list == null || list.size() < 1) {
            mLayoutChart.setBackgroundResource(R.color.white);
            View v = LayoutInflater.from(getContext()).inflate(R.layout.layout, null);
            TextView t = (TextView) v.findViewById(android.R.id.empty);
            t.setText("当前暂无数据");
            mLayoutChart.addView(v, lp);
        }else{
            mLayoutChart.setBackgroundResource(R.drawable.btn_bg);
            mLayoutChart.addView(BPChart.createWeekChartViewNoArg(
                    getContext(), list), lp);
        }
    }
}
