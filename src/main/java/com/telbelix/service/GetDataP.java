/*
 * Loads the user's DataBean list through cached action C022, filtered by a file type fixed at
 * construction. handle() matches the reply id saved by start() and calls end() on the view. It
 * then hands over the parsed list, or an empty list after a toast when arg1 is nonzero; an arg2 of
 * -1 only shows a toast.
 */
package com.telbelix.service;

import android.os.Message;

import com.bean.DataBean;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

import java.util.ArrayList;

public class GetDataP extends BaseP<GetDataP.GetDataV> {
    private int what;
    String fileType;

    /**
     * true maps to fileType "1" and false to "0"; the value stays fixed for this presenter's life.
     */
    public GetDataP(boolean isLabFile) {
        this.fileType = isLabFile ? "1" : "0";
    }

    @Override
    public void start() {
        what = Task.create()
                .setActionId("C022").put("userNo", Configs.getUserNo()).put("fileType", fileType)
                .setClazz(DataBean.class).setArrayClass().setCache().start();
    }

    public interface GetDataV extends BaseV {

        void end();

        void initValue(ArrayList<DataBean> list);
    }

    @Override
    public void handle(Message msg) {
        if (what == msg.what) {
            mBaseV.end();
            ArrayList<DataBean> arr;
            if (msg.arg2 == -1) {
                XApp.showToast(msg.obj.toString());
                return;
            } else if (msg.arg1 == 0) {
                arr = (ArrayList<DataBean>) msg.obj;
            } else {
                XApp.showToast(msg.obj.toString());
                arr = new ArrayList<DataBean>();
            }
            mBaseV.initValue(arr);
        }
    }

}
