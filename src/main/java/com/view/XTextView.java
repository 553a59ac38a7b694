/*
 * A vertical selector: a value TextView shows the current choice, and a LinearLayout below it
 * holds a divider and a clickable option TextView for each string in a string-array resource,
 * named by the view's tag or by the argument to setTextValue. Tapping the value opens or closes
 * the options panel while mChecked is true. Tapping an option calls setValue, which hides that
 * option and reports its 1-based index to the change listener, then closes the panel. Indexes
 * passed to and from getValueIndex and setValueIndex start at 1.
 */
package com.view;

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

	public static final String DEF = "未填";
	/**
	 * Grey ARGB colour for the value text while the panel is open or the view cannot be selected.
	 */
	public static final int EDITABLE = 0xFF8C8C8C;

	private boolean mChecked = true;

	public XTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	OnChangeListener onChangeListener;

	public interface OnChangeListener {
		public void onChange(int index);
	}

	public OnChangeListener getOnChangeListener() {
		return onChangeListener;
	}

	public void setOnChangeListener(OnChangeListener onChangeListener) {
		this.onChangeListener = onChangeListener;
	}

	OnToggleListener onToggleListener;

	public interface OnToggleListener {
		public void toggle(int vis);
	}

	public OnToggleListener getOnToggleListener() {
		return onToggleListener;
	}

	public void setOnToggleListener(OnToggleListener onToggleListener) {
		this.onToggleListener = onToggleListener;
	}

	/**
	 * values, selectViews and dividers are parallel arrays of the same length, and index i in each
	 * refers to the same option.
	 */
	String[] values;
	TextView[] selectViews;
	View[] dividers;

	/**
	 * Captured after inflation so that hideMenu and setChecked(true) can restore the value's
	 * original colour after EDITABLE.
	 */
	private ColorStateList defColor;

	/**
	 * 获得属性值,从中获取值，再把值parse,在inflate
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setOrientation(VERTICAL);
		View.inflate(getContext(), R.layout.x_text_view, this);
		ViewUtils.inject(this, this);

		// The tag must hold the array resource name, and a null tag makes toString throw.
		String array = getTag().toString();

		Context context = getContext();
		Resources res = context.getResources();
		int id = getContext().getResources().getIdentifier(array, "array",
				context.getPackageName());
		// An id of 0 means no array has that name, so the name is logged and the panel gets no
		// options.
		if (id == 0) {
			Log.e("XTextView", array);
			values = new String[] {};
		} else {
			values = res.getStringArray(id);
		}

		LayoutInflater inflater = LayoutInflater.from(context);
		selectViews = new TextView[values.length];
		dividers = new View[values.length];
		// Each option is preceded by its own divider, so the children of selects alternate
		// divider, option.
		for (int i = 0; i < values.length; i++) {
			dividers[i] = inflater.inflate(R.layout.divider, selects, false);
			selects.addView(dividers[i]);
			selectViews[i] = (TextView) inflater.inflate(
					R.layout.x_text_view_select, selects, false);
			selects.addView(selectViews[i]);
			selectViews[i].setText(values[i]);
			selectViews[i].setOnClickListener(this);
		}
		defColor = value.getTextColors();
	}

	/**
	 * 动态inflate XTextView
	 */
	public void setTextValue(String array) {
		// Does the same setup as onFinishInflate for views built in code, and each call adds the
		// layout to this view's children again.
		setOrientation(VERTICAL);
		View.inflate(getContext(), R.layout.x_text_view, this);
		ViewUtils.inject(this, this);
		Context context = getContext();
		Resources res = context.getResources();
		int id = getContext().getResources().getIdentifier(array, "array",
				context.getPackageName());
		if (id == 0) {
			Log.e("XTextView", array);
			values = new String[] {};
		} else {
			values = res.getStringArray(id);
		}

		LayoutInflater inflater = LayoutInflater.from(context);
		selectViews = new TextView[values.length];
		dividers = new View[values.length];
		for (int i = 0; i < values.length; i++) {
			dividers[i] = inflater.inflate(R.layout.divider, selects, false);
			selects.addView(dividers[i]);
			selectViews[i] = (TextView) inflater.inflate(
					R.layout.x_text_view_select, selects, false);
			selects.addView(selectViews[i]);
			selectViews[i].setText(values[i]);
			selectViews[i].setOnClickListener(this);
		}
		defColor = value.getTextColors();
	}

	/**
	 * 设置值、选择
	 */
	public void setValue(String text) {
		value.setText(text);
		// Scans from the last option to the first. Each option equal to text is hidden together
		// with its divider. If nothing matches, every option stays visible and the value keeps
		// text as given, for example DEF.
		for (int i = selectViews.length; --i >= 0;) {
			if (values[i].equals(text)) {
				value.setText(selectViews[i].getText());
				selectViews[i].setVisibility(GONE);
				dividers[i].setVisibility(GONE);
			} else {
				dividers[i].setVisibility(VISIBLE);
				selectViews[i].setVisibility(VISIBLE);
			}

		}
		// Fires on every setValue, including calls from setChecked(false) and setValueIndex, and
		// passes -1 when the text is not in values.
		if (onChangeListener != null) {
			onChangeListener.onChange(getValueIndex());
		}
	}

	/**
	 * 获得值
	 */
	public String getValue() {
		return value.getText().toString();
	}

	@OnClick(R.id.x_text_view_value)
	public void toggle(View v) {
		// While mChecked is false, taps on the value are ignored.
		if (mChecked) {
			toggle();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the option views are given this listener, so the cast holds.
		TextView tv = (TextView) v;
		setValue(tv.getText().toString());
		toggle();
	}

	/**
	 * 设置当前是否可选
	 * 
	 * @param checked
	 */
	@Override
	public void setChecked(boolean checked) {
		mChecked = checked;
		if (!mChecked) {
			// For example, if the value is "A", it becomes DEF, all options are shown again and
			// the listener gets -1 unless DEF is in the array.
			setValue(DEF);
			if (selects.getVisibility() == View.VISIBLE) {
				hideMenu();
			}
			value.setTextColor(EDITABLE);
		} else {
			value.setTextColor(defColor);
		}
	}

	/**
	 * 设置为不可选
	 */
	public void setCheckable() {
		// Unlike setChecked(false), this keeps the current value and does not notify the change
		// listener.
		if (selects.getVisibility() == View.VISIBLE) {
			hideMenu();
		}
		value.setTextColor(EDITABLE);
		mChecked = false;
	}

	/**
	 * 显示、隐藏功能菜单
	 */
	@Override
	public void toggle() {
		// Any visibility other than GONE, including INVISIBLE, is treated as open.
		if (selects.getVisibility() == View.GONE) {
			showMenu();
		} else {
			hideMenu();
		}
	}

	private void hideMenu() {
		value.setTextColor(defColor);
		value.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.icon_next_black, 0);
		AnimationUtils.setGone(selects);
		if (onToggleListener != null) {
			onToggleListener.toggle(GONE);
		}
	}

	private void showMenu() {
		value.setTextColor(EDITABLE);
		value.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.icon_return, 0);
		AnimationUtils.setVisible(selects);
		if (onToggleListener != null) {
			onToggleListener.toggle(VISIBLE);
		}
	}

	/**
	 * 返回当前的索引值(从1开始，未找到返回-1)
	 */
	public int getValueIndex() {
		String value = getValue();
		// For example, with values {"A","B","C"} and value "B", i=1 returns 2. With duplicate
		// entries, the last matching index wins.
		for (int i = values.length; --i >= 0;) {
			if (value.equals(values[i])) {
				return i + 1;
			}
		}
		return -1;
	}

	/**
	 * 设定当前的索引值(从1开始)
	 * 
	 * @param i
	 */
	public void setValueIndex(int i) {
		// Out-of-range indexes, such as 0 or values.length+1, reset the value to DEF.
		if (i < 1 || i > values.length) {
			setValue(DEF);
		} else {
			setValue(values[i - 1]);
		}
	}

	@Override
	public boolean isChecked() {
		return false;
	}

}
