package com.ralvoro.adapter;

import android.content.Context;
import android.view.View;

/**
 * Puts one transformed field into one view of a row; the "as" of a BindItem names it.
 */
public abstract class XBinder {
	protected final Context mContext;
	protected final XTransformation mTransformation;

	public XBinder(Context context, XTransformation transformation) {
		mContext = context;
		mTransformation = transformation;
	}

	public abstract void bind(View view, Object data, String dataField);
}
