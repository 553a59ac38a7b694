package com;

import android.content.Context;

/** Screen measures for the views that size themselves by the screen (XLinearLayout). */
public class Test {
    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
