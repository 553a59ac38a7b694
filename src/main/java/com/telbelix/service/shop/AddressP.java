/*
 * Loads the user's address list through req_C121 with the fixed arguments 0 and 100, parsed as
 * AddressBean items. Once the reply id matches mWhat, handle ends the view's loading state. It
 * then always calls initValue: with the parsed list on success, or with an empty list after a
 * toast on failure.
 */
package com.telbelix.service.shop;

import android.os.Message;

import com.bean.AddressBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

import java.util.ArrayList;

public class AddressP extends BaseP<AddressP.AddressV> {

    int mWhat;

    @Override
    public void handle(Message msg) {

        if (mWhat == msg.what) {
            mBaseV.end();
            ArrayList<AddressBean> list;
            if (msg.arg1 == 0) {
                list = (ArrayList<AddressBean>) msg.obj;
            } else {
                // On failure an empty list is passed, so the view is updated on this path too
                // rather than left waiting.
                list = new ArrayList<>();
                XApp.showToast(msg.obj.toString());
            }
            mBaseV.initValue(list);
        }
    }

    @Override
    public void start() {
        mWhat = Task.create()
                .setRes(R.array.req_C121, Configs.getUserNo(), 0, 100)
                .setArrayClass().setClazz(AddressBean.class).start();
    }

    public interface AddressV extends BaseV {
        void initValue(ArrayList<AddressBean> list);

        void end();
    }

}
