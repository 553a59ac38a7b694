/*
 * Requests the member's home remind list through a Task and hands the parsed list to its view.
 */
package com.telbelix;

import android.os.Message;

import com.bean.HomeRemindBean;
import com.evmelor.user.R;
import com.user.Configs;
import com.ralvoro.net.Task;

import java.util.ArrayList;

public class GetHomeRemindP extends BaseP<GetHomeRemindP.GetHomeRemindV> {

    /**
     * Request id returned by Task.start; handle ignores messages whose what differs from it.
     */
    int what;

    public interface GetHomeRemindV extends BaseV {
        void end();

        void initValue(ArrayList<HomeRemindBean> homeRemindBeans);
    }

    @Override
    public void handle(Message msg) {
        // end runs for every matching reply, success or not, while the list is delivered only when
        // arg1 is 0.
        if (what == msg.what) {
            mBaseV.end();
            if (msg.arg1 == 0) {
                @SuppressWarnings("unchecked") ArrayList<HomeRemindBean> homeRemindBeans = (ArrayList<HomeRemindBean>) msg.obj;
                mBaseV.initValue(homeRemindBeans);
            }

        }
    }

    @Override
    public void start() {
        what = Task.create().setRes(R.array.req_C059, Configs.getMemberNo()).setArrayClass().setClazz(HomeRemindBean.class).start();
    }
}
