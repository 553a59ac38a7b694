/*
 * Loads reminders of the view's message type for the current member. start() reads getMsgType()
 * and requests an ImportRemindBean array. handle() matches the id and calls end(), then always
 * calls initValue. It passes the response on success, or an empty list after a toast on failure.
 */
package com.telbelix.login;

import android.os.Message;

import com.bean.ImportRemindBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

import java.util.ArrayList;

public class ImportRemindP extends BaseP<ImportRemindP.ImportRemindV> {

    public interface ImportRemindV extends BaseV {
        void end();

        void initValue(ArrayList<ImportRemindBean> list);

        String getMsgType();
    }

    int mWhat;

    @Override
    public void handle(Message msg) {
        if (mWhat == msg.what) {
            mBaseV.end();
            // A new ArrayList means initValue gets a non-null, mutable, empty list when the
            // request fails.
            ArrayList<ImportRemindBean> list = new ArrayList<>();
            if (msg.arg1 == 0) {
                list = (ArrayList<ImportRemindBean>) msg.obj;
            } else {
                XApp.showToast(msg.obj.toString());
            }
            mBaseV.initValue(list);
        }
    }

    @Override
    public void start() {
        String msgType = mBaseV.getMsgType();
        mWhat = Task
                .create()
                .setRes(R.array.req_C058, Configs.getMemberNo(), msgType)
                .setArrayClass()
                .setClazz(ImportRemindBean.class)
                .start();
    }


}
