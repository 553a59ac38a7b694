/*
 * Sets a minimum height equal to (Test.getScreenWidth - 20) times a ratio parsed from the layout's
 * tag.
 */
package com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.Test;
import com.ralvoro.FormatUtils;

/**
 * 带有比例属性的，自定义线性布局
 */
public class XLinearLayout extends LinearLayout {
    
    public XLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        
        double d;
        // The tag must be set, since toString is called on it. Tag 0.5 with width 1080 gives
        // (1080-20)*0.5 = 530. A ratio of 0 leaves the height unchanged.
        d = FormatUtils.toDouble(getTag().toString(),0.0);
        int width=Test.getScreenWidth(getContext())-20;
        if(d!=0){
            setMinimumHeight((int)(width*d));
        }
    }

}
