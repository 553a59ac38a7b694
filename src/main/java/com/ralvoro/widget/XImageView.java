/*
 * Image view that can keep a height-to-width ratio. A content description of the form "a-b" sets
 * the ratio a/b when the view is inflated. onMeasure then makes the height equal width × ratio.
 * setImageBitmap takes the ratio from the bitmap when none is set.
 */
package com.ralvoro.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ralvoro.FormatUtils;

public class XImageView extends ImageView {

	private float aspectRatio = 0f;
	
	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getContentDescription() != null){
			String[] gs = getContentDescription().toString().split("-");
			// With no second part, b stays 0, the ratio stays 0 and measuring falls back to the
			// base class; "3-4" gives 0.75.
			int b = gs.length > 1 ? FormatUtils.toInteger(gs[1],0) : 0;
			if (b != 0)
				aspectRatio = FormatUtils.toInteger(gs[0],0)*1f / b;
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(aspectRatio != 0){
			int w = View.MeasureSpec.getSize(widthMeasureSpec);
			int h = (int) (w * aspectRatio);
			setMeasuredDimension(w, h);
		}else{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
	
	@Override
	public void setImageBitmap(Bitmap bm) {
		// A ratio of 1.1 is treated like an unset one and replaced by the bitmap's height/width,
		// e.g. 300 wide by 200 high gives about 0.667.
		if(aspectRatio == 0 || Math.abs(aspectRatio - 1.1f) < 0.001f){// 未设比例时按位图的宽高比计算
			if(bm != null)
				aspectRatio = bm.getHeight() * 1f / bm.getWidth();
		}
		super.setImageBitmap(bm);
		invalidate();// 重设高度
	}
}
