/*
 * Service tab fragment showing a grid of entries, some marked with red dots that GetRedInfoP
 * fetches on each onResume. Clicking an entry opens the activity named in its view tag, with the
 * entry's text as the title. If that entry's dot is visible, its flag number is stored in index
 * and UpdateFlagP is started, and okFlag then fetches the dots again. Entries b1 to b10 map to
 * flag numbers 2 to 11 through resIds and redViews, and b13 and b14 map to 13 and 14.
 */
package com.user.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telbelix.BaseP;
import com.telbelix.GetRedInfoP;
import com.telbelix.service.UpdateFlagP;
import com.ralvoro.BaseFra;

import java.util.ArrayList;

@ContentView(R.layout.fra_service)
public class ServiceFra extends BaseFra implements GetRedInfoP.GetRedInfoV, UpdateFlagP.UpdateFlagV {

    /**
     * redViews[i] is the dot for resIds[i] and for flag number i + 2, so both arrays must keep the
     * same order and length.
     */
    @ViewInject({R.id.red2, R.id.red3, R.id.red4, R.id.red5, R.id.red6,
            R.id.red7, R.id.red8, R.id.red9, R.id.red10, R.id.red11})
    View[] redViews = new View[10];
    @ViewInject(R.id.red13)
    View redV13;
    @ViewInject(R.id.red14)
    View redV14;

    BaseP<GetRedInfoP.GetRedInfoV> mGetRedInfoP;
    BaseP<UpdateFlagP.UpdateFlagV> mUpdateFlagP;

    @Override
    protected void init() {
        mGetRedInfoP = new GetRedInfoP().init(this);
        mUpdateFlagP = new UpdateFlagP().init(this);
    }

    int[] resIds = new int[]{R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6, R.id.b7, R.id.b8, R.id.b9, R.id.b10};
    /**
     * Flag number handed to UpdateFlagP through getIndex; it holds the last clicked entry whose
     * dot was visible.
     */
    String index = "0";

    @OnClick({2131165220, 2131165221, 2131165231, 2131165232, 2131165233, 2131165234, 2131165235, 2131165236,
            2131165237, 2131165238, 2131165222, 2131165223, 2131165224, 2131165225, 2131165226, 2131165227, 2131165228,
            2131165229, 2131165230, 2131165701, 2131165702})
    public void onClick(View v) throws ClassNotFoundException {
        // Example: clicking b3 matches i = 2, so if red4 is visible, index becomes "4" and the
        // flag update starts.
        for (int i = resIds.length; --i >= 0; ) {
            if (v.getId() == resIds[i]) {
                if (redViews[i].getVisibility() == View.VISIBLE) {
                    index = String.valueOf(i + 2);
                    mUpdateFlagP.start();
                }
                break;
            }
        }

        if (v.getId() == R.id.b13) {
            if (redV13.getVisibility() == View.VISIBLE) {
                index = String.valueOf(13);
                mUpdateFlagP.start();
            }
        } else if (v.getId() == R.id.b14) {
            if (redV14.getVisibility() == View.VISIBLE) {
                index = String.valueOf(14);
                mUpdateFlagP.start();
            }
        }
        // the view's tag holds the class name of the activity to open
        Intent intent = new Intent(v.getContext(), Class.forName(v.getTag().toString()));
        // Each bound view needs a tag holding a full activity class name, or the line above
        // throws; the title is the first text getTextView finds, or null if the view holds no
        // TextView.
        intent.putExtra("title", getTextView(v));
        startActivity(intent);
    }

    /**
     * Depth-first search that visits children from last to first and returns the first TextView's
     * text, even if it is empty; for a layout with an icon and then a label, it reaches the label
     * first.
     */
    private String getTextView(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = vg.getChildCount(); --i >= 0; ) {
                String s = getTextView(vg.getChildAt(i));
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }

    @Override
    public void begin() {
        for (int i = redViews.length; --i >= 0; ) {
            redViews[i].setVisibility(View.GONE);
        }
    }

    @Override
    public void init(ArrayList<String> indexs) {
        for (int i = redViews.length; --i >= 0; ) {
            redViews[i].setVisibility(indexs.contains(String.valueOf(i + 2)) ? View.VISIBLE : View.GONE);
        }
        redV13.setVisibility(indexs.contains(String.valueOf(13)) ? View.VISIBLE : View.GONE);
        redV14.setVisibility(indexs.contains(String.valueOf(14)) ? View.VISIBLE : View.GONE);
    }


    @Override
    public void okFlag() {
        mGetRedInfoP.start();
    }

    @Override
    public String getIndex() {
        return index;
    }

    @Override
    public void onResume() {
        super.onResume();
        mGetRedInfoP.start();
    }
}
