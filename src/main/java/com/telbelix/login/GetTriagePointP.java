/*
 * Loads triage points for the service hospital stored in Configs and passes them to the view.
 * start() requests a TriagePointBean array for getServiceHospitalId(). handle() calls end() for
 * any matching response, then either calls initValue on success or shows a toast, so initValue is
 * skipped when the request fails.
 */
package com.telbelix.login;

import android.os.Message;

import com.bean.TriagePointBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

import java.util.ArrayList;

public class GetTriagePointP extends BaseP<GetTriagePointP.GetTriagePointV> {
    /**
     * 获取医院分诊点
     */
    public interface GetTriagePointV extends BaseV {
        void initValue(ArrayList<TriagePointBean> points);

        void end();

    }

    /**
     * Id of the pending request, matched against msg.what in handle.
     */
    int what;

    @Override
    public void handle(Message msg) {
        if (what == msg.what) {
            mBaseV.end();
            if (msg.arg1 == 0) {
                ArrayList<TriagePointBean> points = (ArrayList<TriagePointBean>) msg.obj;
                mBaseV.initValue(points);
            } else {
                XApp.showToast(msg.obj.toString());
            }
        }
    }

    @Override
    public void start() {
        what = Task.create()
                .setRes(R.array.req_C040, Configs.getServiceHospitalId())
                .setArrayClass()
                .setClazz(TriagePointBean.class)
                .start();
    }
}
