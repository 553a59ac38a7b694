/*
 * Fetches one ReportDetailBean for a report id from the view, using request C048 when built with
 * isWeek true and C049 otherwise; the member number goes as the second argument. The view gets
 * startP() before the request and stopP() on the matching reply. It then receives the bean, or
 * fail() plus a toast of the reply text.
 */
package com.telbelix.service;

import android.os.Message;

import com.bean.ReportDetailBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class GetReportDetailP extends BaseP<GetReportDetailP.GetReportDetailV> {
    /**
     * Reply id from start(); handle() compares msg.what against it.
     */
    private int what_week;
    final boolean isWeek;

    public GetReportDetailP(boolean isWeek) {
        this.isWeek = isWeek;
    }

    @Override
    public void start() {
        mBaseV.startP();
        what_week = Task
                .create()
                .setRes(isWeek ? R.array.req_C048 : R.array.req_C049,
                        mBaseV.getRid(), Configs.getMemberNo())
                .setClazz(ReportDetailBean.class).start();
    }

    public interface GetReportDetailV extends BaseV {

        void stopP();

        void startP();

        void initValue(ReportDetailBean reportBeanPage);

        void fail();

        String getRid();

    }

    @Override
    public void handle(Message msg) {
        if (what_week == msg.what) {
            mBaseV.stopP();
            if (msg.arg1 == 0) {
                mBaseV.initValue((ReportDetailBean) msg.obj);
            } else {
                mBaseV.fail();
                XApp.showToast(msg.obj.toString());
            }
        }

    }

}
