/*
 * Fetches the hot triage point list and passes it to the view. start() asks for an array of
 * TriagePointBean. handle() calls initHotValue only when the id matches and arg1 is 0, so a failed
 * response gives no toast and no view callback.
 */
package com.telbelix.login;

import android.os.Message;

import com.bean.TriagePointBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.net.Task;

import java.util.ArrayList;

/**
 * C041
 */
public class GetHotTriagePointP extends BaseP<GetHotTriagePointP.GetHotTriagePointV> {

    //热点分诊
    private int what;

    public interface GetHotTriagePointV extends BaseV {
        void initHotValue(ArrayList<TriagePointBean> list);
    }

    @Override
    public void handle(Message msg) {
        if (what == msg.what && msg.arg1 == 0) {
            ArrayList<TriagePointBean> list = (ArrayList<TriagePointBean>) msg.obj;
            mBaseV.initHotValue(list);
        }
    }

    @Override
    public void start() {
        what = Task.create()
                .setRes(R.array.req_C041)
                .setArrayClass()
                .setClazz(TriagePointBean.class)
                .start();
    }
}
