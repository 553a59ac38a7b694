/*
 * Sends request C036 with the member number and no result class. On the matching reply, an arg1 of
 * 0 moves the view on with toNext(), and any other value shows the reply text as a toast. start()
 * sets the id that handle() matches.
 */
package com.telbelix.service;

import android.os.Message;

import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class LocationPostP extends BaseP<LocationPostP.LocationPostV> {
    int getPost;

    @Override
    public void start() {
        getPost = Task
                .create()
                .setRes(R.array.req_C036, Configs.getMemberNo()).start();

    }

    public interface LocationPostV extends BaseV {
        void toNext();
    }

    @Override
    public void handle(Message msg) {
        if (msg.what == getPost) {
            if (msg.arg1 == 0) {
                mBaseV.toNext();
            } else {
                XApp.showToast(msg.obj.toString());
            }
        }
    }


}
