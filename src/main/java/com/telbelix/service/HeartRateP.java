/*
 * Fetches a HearReats object for the member through request C038, showing progress with startP()
 * and stopP() around the call. A successful reply is kept in the list field and passed to the
 * view. Any other result shows the reply text as a toast and leaves the field unchanged.
 */
package com.telbelix.service;

import android.os.Message;

import com.bean.HearReats;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class HeartRateP extends BaseP<HeartRateP.HeartRateV> {
    int getHeartWhat;
    HearReats list;

    @Override
    public void start() {
        mBaseV.startP();
        getHeartWhat = Task
                .create()
                .setRes(R.array.req_C038, Configs.getMemberNo())
                .setClazz(HearReats.class).start();

    }

    public interface HeartRateV extends BaseV {
        void initValue(HearReats list);

        void stopP();

        void startP();
    }

    @Override
    public void handle(Message msg) {
        if (msg.what == getHeartWhat) {
            mBaseV.stopP();
            if (msg.arg1 == 0) {
                list = (HearReats) msg.obj;
                mBaseV.initValue(list);
            } else {
                XApp.showToast(msg.obj.toString());
            }
        }
    }


}
