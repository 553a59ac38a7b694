/*
 * Radio button that passes its checked state to an optional listener after each toggle. Because
 * RadioButton's toggle never unchecks a checked button, the listener can receive true again on
 * repeated toggles.
 */
package com.ralvoro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class XRadioButton extends RadioButton {
	private XCheckBoxInterface xbif;

	public XRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void toggle() {
		super.toggle();
		if(xbif != null)
			xbif.flushCheckBox(isChecked());
	}

	public static interface XCheckBoxInterface {
		public void flushCheckBox(boolean isChecked);
	}

	public XCheckBoxInterface getXbif() {
		return xbif;
	}

	public void setXbif(XCheckBoxInterface xbif) {
		this.xbif = xbif;
	}
}
