/*
 * Writes a transformed data field into a TextView as its text and turns on strike-through drawing
 * for that view's paint; a view that is not a TextView is left as it is.
 */
package com;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.ralvoro.adapter.XBinder;
import com.ralvoro.adapter.XTransformation;

public class LineBinder extends XBinder {
    public LineBinder(Context context, XTransformation transformation) {
        super(context, transformation);
    }

    @Override
    public void bind(View view, Object data, String dataField) {
        if (view instanceof TextView) {
            Object v = mTransformation.transform(data, dataField);
            // A null transform result is passed on as null, not as the string "null".
            String value = (v == null ? null : v.toString());
            TextView tv = (TextView) view;
            tv.setText(value);

            TextPaint tp = tv.getPaint();
            // The OR keeps the flags already set on the paint. Nothing here ever clears this flag,
            // so it stays on the view for later binds.
            tp.setFlags(tp.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
