/*
 * Lists ReportBean entries for the member through request C047, passing "1" when isWeek is true
 * and "2" otherwise, with arguments 0 and 100. On the matching reply, end() is called first. The
 * parsed list goes to the view when arg1 is 0; otherwise the reply text is shown as a toast and
 * initValue() is not called.
 */
package com.telbelix.service;

import android.os.Message;

import com.bean.ReportBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

import java.util.ArrayList;

public class GetReportListP extends BaseP<GetReportListP.GetReportListV> {
    private int what_week;
    final boolean isWeek;

    public GetReportListP(boolean isWeek) {
        this.isWeek = isWeek;
    }

    @Override
    public void start() {
        what_week = Task
                .create()
                .setRes(R.array.req_C047,
                        isWeek ? "1" : "2", Configs.getMemberNo(), 0, 100)
                .setArrayClass().setClazz(ReportBean.class).start();
    }

    public interface GetReportListV extends BaseV {

        void end();

        void initValue(ArrayList<ReportBean> reportBeanPage);
    }

    @Override
    public void handle(Message msg) {
        if (what_week == msg.what) {
            mBaseV.end();
            if (msg.arg1 == 0) {
                mBaseV.initValue((ArrayList<ReportBean>) msg.obj);
            } else {
                XApp.showToast(msg.obj.toString());
            }
        }

    }

}
