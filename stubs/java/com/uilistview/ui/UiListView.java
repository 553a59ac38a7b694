/*
 * Stand-in for the UiListView table widget (not served by any registry), written from the
 * project's calls: rows of an icon and a title are added, shown on commit(), and a click hands
 * the row's index to the listener.
 */
package com.uilistview.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class UiListView extends LinearLayout {
    public interface ClickListener {
        void onClick(int index);
    }

    private final List<TextView> rows = new ArrayList<TextView>();
    private ClickListener clickListener;

    public UiListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** A row with the icon (0 for none) left of the title. */
    public void addBasicItem(int iconRes, String title) {
        TextView row = new TextView(getContext());
        row.setText(title);
        row.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(24, 24, 24, 24);
        final int index = rows.size();
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onClick(index);
            }
        });
        rows.add(row);
    }

    /** Shows the rows added so far. */
    public void commit() {
        removeAllViews();
        for (TextView row : rows)
            addView(row);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
