/*
 * Requests a DoctorAskBean list for the member through request C071 and passes only its first
 * element to the view. end() is called on every matching reply. A failure shows the reply text as
 * a toast and continues with an empty list, so an empty or failed result never reaches
 * initValue().
 */
package com.telbelix.service;

import android.os.Message;

import com.bean.DoctorAskBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

import java.util.ArrayList;

public class PressureMeasureP extends BaseP<PressureMeasureP.PressureMeasureV> {
    int mWhat;

    @Override
    public void start() {
        mWhat = Task.create().setRes(R.array.req_C071, Configs.getMemberNo()).setArrayClass().setClazz(DoctorAskBean.class).start();
    }

    public interface PressureMeasureV extends BaseV {

        void end();

        void initValue(DoctorAskBean result);
    }

    @Override
    public void handle(Message msg) {
        if (mWhat == msg.what) {
            mBaseV.end();
            ArrayList<DoctorAskBean> arr;
            if (msg.arg1 == 0) {
                arr = (ArrayList<DoctorAskBean>) msg.obj;
            } else {
                XApp.showToast(msg.obj.toString());
                arr = new ArrayList<>();
            }
            if (!arr.isEmpty()) {
                mBaseV.initValue(arr.get(0));
            }
        }
    }

}
