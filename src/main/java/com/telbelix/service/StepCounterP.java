/*
 * Fetches the member's StepCounter through request C039, with startP() before sending and stopP()
 * on the matching reply. On success the object is stored in the list field and passed to
 * initValue(). Otherwise the reply text is shown as a toast and the stored value stays as it was.
 */
package com.telbelix.service;

import android.os.Message;

import com.bean.StepCounter;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class StepCounterP extends BaseP<StepCounterP.StepCounterV> {
    int getHeartWhat;
    StepCounter list;

    @Override
    public void start() {
        mBaseV.startP();
        getHeartWhat = Task
                .create()
                .setRes(R.array.req_C039, Configs.getMemberNo())
                .setClazz(StepCounter.class).start();

    }

    public interface StepCounterV extends BaseV {
        void initValue(StepCounter list);

        void stopP();

        void startP();
    }

    @Override
    public void handle(Message msg) {
        if (msg.what == getHeartWhat) {
            mBaseV.stopP();
            if (msg.arg1 == 0) {
                list = (StepCounter) msg.obj;
                mBaseV.initValue(list);
            } else {
                XApp.showToast(msg.obj.toString());
            }
        }
    }


}
