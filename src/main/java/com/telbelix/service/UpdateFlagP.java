/*
 * Sends the view's index string with the member number through req_C068. When the reply with the
 * matching id reports arg1 0, it calls okFlag; failures are ignored silently and no progress
 * callbacks are made.
 */
package com.telbelix.service;

import android.os.Message;

import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.net.Task;

public class UpdateFlagP extends BaseP<UpdateFlagP.UpdateFlagV> {

    int what;

    @Override
    public void handle(Message msg) {
        if (what == msg.what) {
            if (msg.arg1 == 0) {
                mBaseV.okFlag();
            }
        }
    }

    @Override
    public void start() {
        what = Task.create()
                .setRes(R.array.req_C068, mBaseV.getIndex(), Configs.getMemberNo())
                .start();
    }

    public interface UpdateFlagV extends BaseV {
        String getIndex();

        void okFlag();

    }
}
