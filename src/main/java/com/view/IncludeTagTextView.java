/*
 * Inflates a tag text and a content text into this layout over a bordered background, and offers
 * setters for each text.
 */
package com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmelor.user.R;

public class IncludeTagTextView extends RelativeLayout {


    TextView txtTag;
    TextView txtContent;

    public IncludeTagTextView(Context context) {
        this(context, null);
    }

    public IncludeTagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs for every creation path, including
     * inflation from XML.
     */
    public IncludeTagTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.bg_border_white_shape);
        // With this as the root, inflate attaches the layout and returns this view, so the lookups
        // below search this view's children.
        View v = inflate(getContext(), R.layout.item_text_advice_view, this);
        txtTag = (TextView) v.findViewById(R.id.txTag);
        txtTag.setText("");
        txtContent = (TextView) v.findViewById(R.id.txtContent);
        txtContent.setText("");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Takes a string resource id rather than literal text.
     */
    public void setItemTextTagId(int resId) {
        txtTag.setText(resId);
    }
    public void setItemTextTag(String tag) {
        txtTag.setText(tag);
    }
    public void setItemTextContent(String textContent) {
        txtContent.setText(textContent);
    }

}
