/*
 * Check box that reports each toggle to an optional XCheckBoxInterface listener, passing the new
 * checked state read after the base class has already changed it.
 */
package com.ralvoro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class XCheckBox extends CheckBox {
	
	private XCheckBoxInterface xbif;

	public XCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	@Override
	public void toggle() {
		super.toggle();
		if(xbif != null)
			xbif.flushCheckBox(isChecked());
	}
	
	public static interface XCheckBoxInterface{
		public void flushCheckBox(boolean isChecked);
	}


	public XCheckBoxInterface getXbif() {
		return xbif;
	}

	public void setXbif(XCheckBoxInterface xbif) {
		this.xbif = xbif;
	}

}
