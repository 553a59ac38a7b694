/*
 * Requests a MessageBean list for the current member through request C096 with arguments 0 and
 * 100, without the cache. On the matching reply it always calls end(). The list is passed on only
 * when arg1 is 0 and the list is non-null, and a failure shows nothing.
 */
package com.telbelix.service;

import android.os.Message;

import com.bean.MessageBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.net.Task;

import java.util.ArrayList;

public class GetDoctorMessageP extends BaseP<GetDoctorMessageP.GetDoctorMessageV> {
    int what;

    @Override
    public void start() {
        what = Task
                .create()
                .setRes(R.array.req_C096, Configs.getMemberNo(), 0,100)
                .setArrayClass().setClazz(MessageBean.class)
                .start();
    }

    public interface GetDoctorMessageV extends BaseV {
        void end();

        void initValue(ArrayList<MessageBean> list);
    }

    @Override
    public void handle(Message msg) {
        if (what == msg.what) {
            mBaseV.end();
            if (msg.arg1 == 0) {
                ArrayList<MessageBean> arr = (ArrayList<MessageBean>) msg.obj;
                if (arr != null) {
                    mBaseV.initValue(arr);
                }
            }
        }
    }
}
