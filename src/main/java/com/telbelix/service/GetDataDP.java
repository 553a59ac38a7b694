/*
 * Fetches one DataDBean through action C026 using the id the view supplies. On success the reply
 * object goes to the view; otherwise its text is shown as a toast. start() must run before
 * handle() can match the reply.
 */
package com.telbelix.service;

import android.os.Message;

import com.bean.DataDBean;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class GetDataDP extends BaseP<GetDataDP.GetDataDV> {
    int what;

    @Override
    public void start() {
        what = Task.create()
                .setActionId("C026").put("id", mBaseV.getId())
                .setClazz(DataDBean.class).start();
    }

    public interface GetDataDV extends BaseV {
        void init(Object obj);

        String getId();
    }

    @Override
    public void handle(Message msg) {
        if (what == msg.what) {
            if (msg.arg1 == 0) {
                mBaseV.init(msg.obj);
            } else {
                XApp.showToast(msg.obj.toString());
            }
        }
    }

}
