/*
 * Blank view that takes up layout space but draws nothing. The constructor turns a visible view
 * INVISIBLE, draw is empty, and onMeasure sizes the view from its suggested minimum width and
 * height.
 */
package com.ralvoro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * An empty view of fixed size.
 * 空白栏，永远看不见
 * 
 */
public final class XSpace extends View
{
	public XSpace(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

        // A GONE view is left GONE, so it can still be dropped from the layout.
        if (getVisibility() == VISIBLE)
        {
        	setVisibility(INVISIBLE);
        }
	}

	public XSpace(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public XSpace(Context context)
	{
		this(context, null);
	}

	/**
	 * Unlike View.getDefaultSize, AT_MOST yields the smaller of the minimum and the limit rather
	 * than the full limit, so wrap_content keeps the minimum, e.g. minimum 0 under AT_MOST 500
	 * gives 0.
	 */
	private static int getDefaultSize2(int size, int measureSpec)
	{
		int result = size;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		switch (specMode)
		{
		case MeasureSpec.UNSPECIFIED:
			result = size;
			break;
			
		case MeasureSpec.AT_MOST:
			result = Math.min(size, specSize);
			break;
			
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		}
		return result;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension(getDefaultSize2(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize2(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	public void draw(Canvas canvas) 
	{
	}
}
