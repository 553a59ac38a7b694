/*
 * Pages through FxpgResult history through action C099 with type 0, a page size of 10 and the page
 * index from the view, and accumulates results across calls. start() clears the accumulated list
 * when the view reports page 0. A refresh therefore starts over, while later pages append.
 */
package com.telbelix.service;

import android.os.Message;

import com.bean.FxpgResult;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.net.Task;

import java.util.ArrayList;

public class GetFxpgHistoryP extends BaseP<GetFxpgHistoryP.GetFxpgHistoryV> {
    /**
     * Shared across pages: the view receives this same list each time, and it grows with every
     * successful page.
     */
    ArrayList<FxpgResult> result = new ArrayList<>();
    int what;

    @Override
    public void start() {
        if (mBaseV.getPb() == 0) {
            result.clear();
        }
        what = Task.create()
                .setActionId("C099")
                .put("userNo", Configs.getUserNo())
                .put("type", "0")
                .put("pb", mBaseV.getPb())
                .put("ps", "10")
                .setClazz(FxpgResult.class).setArrayClass().start();
    }

    public interface GetFxpgHistoryV extends BaseV {

        void end();

        void endMore();

        void initValue(ArrayList<FxpgResult> list);

        int getPb();
    }


    @Override
    public void handle(Message msg) {
        if (msg.what == what) {
            mBaseV.end();
            ArrayList<FxpgResult> temp;
            if (msg.arg1 == 0) {
                temp = ((ArrayList<FxpgResult>) msg.obj);
                // A page shorter than 10 marks the last page. For example, 7 items call endMore()
                // and are still appended. A failed reply adds nothing and shows no toast.
                if (temp.size() < 10) {
                    mBaseV.endMore();
                }
                result.addAll(temp);
                mBaseV.initValue(result);
            }
        }
    }
}
