/*
 * Drop-down style field: a value line above a collapsible list of option rows, built from a
 * string-array resource named by the view's tag or by the name passed to setTextValue. Clicking
 * the value line while enabled shows or hides the list. Clicking an option makes it the value,
 * hides that option and its divider, notifies the change listener, then toggles the list shut.
 * mChecked is the enabled flag, and setChecked(false) resets the value to DEF and greys it.
 * Indexes exchanged with callers are 1-based, with -1 meaning no match.
 */
package com.ralvoro.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmelor.user.R;
import com.lidroid.xutils.AnimationUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class XTextView extends LinearLayout implements View.OnClickListener, Checkable {

	@ViewInject(R.id.x_text_view_value)
	TextView value;
	@ViewInject(R.id.x_text_view_selects)
	LinearLayout selects;
	View[] dividers;
	TextView[] options;
	String[] values;
	
	private ColorStateList defColor;
	public static final int EDITABLE = 0xff8c8c8c;//灰色
	public static final String DEF = "未填";

	public XTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setOrientation(LinearLayout.VERTICAL);
		inflate(getContext(), R.layout.x_text_view, this);
		ViewUtils.inject(this, this);
		// The tag's text names the string-array; if no such array exists the name is logged and
		// the list stays empty.
		String tag = getTag().toString();
		Context ctx = getContext();
		Resources res = ctx.getResources();
		int resId = getContext().getResources().getIdentifier(tag,"array", ctx.getPackageName());
		if(resId == 0){
			Log.e(XTextView.class.getSimpleName(),tag);
			values = new String[0];
		}else
			values = res.getStringArray(resId);
		
		LayoutInflater inflater = LayoutInflater.from(ctx);
		options = new TextView[values.length];
		dividers = new View[values.length];
		// Each option is preceded by its own divider, so dividers[i] and options[i] share index i
		// and are shown or hidden together.
		for(int i = 0;i<values.length;i++){
			dividers[i] = inflater.inflate(R.layout.divider, selects,false);
			selects.addView(dividers[i]);
			options[i] = (TextView) inflater.inflate(R.layout.x_text_view_select, selects,false);
			selects.addView(options[i]);
			options[i].setText(values[i]);
			options[i].setOnClickListener(this);
		}
		// Kept so hideMenu and setChecked(true) can restore the original colors after the grey
		// EDITABLE color.
		defColor = value.getTextColors();
	}

	/**
	 * Same setup as onFinishInflate, but with the array name passed in. The layout is inflated
	 * only once; each call replaces the option rows.
	 */
	public void setTextValue(String tag) {
		setOrientation(LinearLayout.VERTICAL);
		if(value == null){
			inflate(getContext(), R.layout.x_text_view, this);
			ViewUtils.inject(this, this);
		}
		// Old rows are removed through their stored references before the arrays are replaced;
		// otherwise rows from the previous array would remain in the list.
		if(options != null){
			for(int i = 0;i<options.length;i++){
				selects.removeView(dividers[i]);
				selects.removeView(options[i]);
			}
		}
		Context ctx = getContext();
		Resources res = ctx.getResources();
		int resId = getContext().getResources().getIdentifier(tag,"array", ctx.getPackageName());
		if(resId == 0){
			Log.e(XTextView.class.getSimpleName(),tag);
			values = new String[0];
		}else
			values = res.getStringArray(resId);
		
		LayoutInflater inflater = LayoutInflater.from(ctx);
		options = new TextView[values.length];
		dividers = new View[values.length];
		for(int i = 0;i<values.length;i++){
			dividers[i] = inflater.inflate(R.layout.divider, selects,false);
			selects.addView(dividers[i]);
			options[i] = (TextView) inflater.inflate(R.layout.x_text_view_select, selects,false);
			selects.addView(options[i]);
			options[i].setText(values[i]);
			options[i].setOnClickListener(this);
		}
		defColor = value.getTextColors();
	}
	public void setValue(String value_){
		// The raw text is set first, so a value that matches no option still shows, with every
		// option left visible.
		value.setText(value_);
		for(int i = options.length;--i>=0;){
			if(values[i].equals(value_)){
				value.setText(options[i].getText());
				options[i].setVisibility(View.GONE);
				dividers[i].setVisibility(View.GONE);
			}else{
				dividers[i].setVisibility(View.VISIBLE);
				options[i].setVisibility(View.VISIBLE);
			}
		}
		// Fires on every setValue, including the DEF reset in setChecked(false), where the index
		// is -1 unless DEF is one of the values.
		if(onChangeListener != null){
			onChangeListener.onChange(getValueIndex());
		}
	}
	public String getValue(){
		return value.getText().toString();
	}
	
	public static interface OnChangeListener{
		public void onChange(int valueIndex);
	}
	OnChangeListener onChangeListener;
	public OnChangeListener getOnChangeListener() {
		return onChangeListener;
	}

	public void setOnChangeListener(OnChangeListener onChangeListener) {
		this.onChangeListener = onChangeListener;
	}


	public static interface OnToggleListener{
		void toggle(int visibility);
	}
	OnToggleListener onToggleListener;
	
	
	public OnToggleListener getOnToggleListener() {
		return onToggleListener;
	}


	public void setOnToggleListener(OnToggleListener onToggleListener) {
		this.onToggleListener = onToggleListener;
	}


	@OnClick(R.id.x_text_view_line)
	public void toggle(View v){
		// Clicks on the value line are ignored while the field is disabled.
		if(mChecked)
			toggle();
	}

	@Override
	public void onClick(View view) {
		// The list is open when an option is clicked, so the following toggle closes it.
		setValue(TextView.class.cast(view).getText().toString());
		toggle();
	}

	/**
	 * Starts enabled; only setChecked and setCheckable change it.
	 */
	private boolean mChecked = true;

	@Override
	public boolean isChecked() {
		return false;
	}

	@Override
	public void setChecked(boolean checked) {
		mChecked = checked;
		if (!mChecked) {
			setValue(DEF);
			if(selects.getVisibility() == View.VISIBLE){//防止将要显示列表的时候已经开始禁用
				hideMenu();
			}
			value.setTextColor(EDITABLE);//显示为设定颜色
		}else{
			value.setTextColor(defColor);
		}
	}
	
	/**
	 * Disables the field like setChecked(false) but keeps the current value and sends no change
	 * event.
	 */
	public void setCheckable() {
		if(selects.getVisibility() == View.VISIBLE){//防止将要显示列表的时候已经开始禁用
			hideMenu();
		}
		value.setTextColor(EDITABLE);//显示为设定颜色
		mChecked = false;
	}

	@Override
	public void toggle() {
		if (selects.getVisibility() == View.GONE) {
			showMenu();
		} else
			hideMenu();
	}
	
	/**
	 * hideMenu and showMenu swap both the text color and the trailing arrow icon, animate the list
	 * and tell onToggleListener the new visibility.
	 */
	private void hideMenu(){
		value.setTextColor(defColor);
		value.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_next_black, 0);
		AnimationUtils.setGone(selects);
		if(onToggleListener != null){
			onToggleListener.toggle(View.GONE);
		}
	}
	
	private void showMenu(){
		value.setTextColor(EDITABLE);
		value.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_return, 0);
		AnimationUtils.setVisible(selects);
		if(onToggleListener != null){
			onToggleListener.toggle(View.VISIBLE);
		}
	}
	
	/**
	 * Returns the 1-based position of the shown text in values, e.g. the second entry gives 2, or
	 * -1 when nothing matches, as with DEF.
	 */
	public int getValueIndex(){
		String el = getValue();
		for(int i = values.length;--i>=0;){
			if(el.equals(values[i]))
				return i + 1;
		}
		return -1;
	}
	
	public void setValueIndex(int index){
		// Out-of-range indexes, including 0, reset the value to DEF; valid ones map back through
		// index - 1.
		if(index < 1 || index>values.length)
			setValue(DEF);
		else
			setValue(values[index - 1]);
	}
}
