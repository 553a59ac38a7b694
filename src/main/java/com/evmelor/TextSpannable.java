package com.evmelor;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/** Text put together piece by piece, each piece with its own span (colour, text appearance). */
public class TextSpannable extends SpannableStringBuilder {

    public TextSpannable(CharSequence text, Object span) {
        append(text, span);
    }

    /** Adds the text with the span over it alone; no text (null) adds nothing. */
    public TextSpannable append(CharSequence text, Object span) {
        int start = length();
        super.append(text == null ? "" : text);
        setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** Adds the text with no span of its own. */
    public TextSpannable appendText(CharSequence text) {
        super.append(text);
        return this;
    }
}
