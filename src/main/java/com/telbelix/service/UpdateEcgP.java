/*
 * Uploads one ECG recording and its file through req_C074, then routes the reply back to the view.
 * The id stored in requestWhat limits handle to this upload's reply. On success the local record
 * is deleted and ok is called.
 */
package com.telbelix.service;

import android.os.Message;

import com.bean.EcgBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

/**
 * 上传心电数据
 */
public class UpdateEcgP extends BaseP<UpdateEcgP.UpdateEcgV> {

    private int requestWhat;

    @Override
    public void handle(Message msg) {
        if (msg.what == requestWhat) {
            mBaseV.stopP();
            if (msg.arg1 == 0) {
                mBaseV.getValue().delete();
                mBaseV.ok();
            } else if (msg.arg1 == 22) {
                // Result code 22 gets its own view callback instead of the generic error toast.
                mBaseV.noInfo();
            } else {
                XApp.showToast(msg.obj.toString());
            }
        }
    }

    @Override
    public void start() {
        mBaseV.startP();
        EcgBean ecg = mBaseV.getValue();
        // When getLeads() is "1" the request carries HM502B3, 128 and a final 0. Any other value,
        // null included, carries HM502B6, 250 and 1. getTakeTime() fills two argument slots.
        requestWhat = Task.create()
                .setRes(R.array.req_C074, ecg.getUserNo(), ecg.getDeviceNo(), "1".equals(ecg.getLeads()) ? "HM502B3" : "HM502B6", 2, "1".equals(ecg.getLeads()) ? "128" : "250", ecg.getLongTime(), ecg.getTakeTime(), ecg.getEndTime(), ecg.getTakeTime(), ecg.getLon(), ecg.getLat(), "1".equals(ecg.getLeads()) ? "0" : "1")
                .setFile(ecg.getFile())
                .start();
    }


    public interface UpdateEcgV extends BaseV {
        void startP();

        void stopP();

        EcgBean getValue();

        void ok();

        void noInfo();
    }

}
